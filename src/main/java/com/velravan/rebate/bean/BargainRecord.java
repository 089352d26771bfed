/*
 * Holds one record as plain fields. bargain_id has only a getter, so no method here can change it,
 * and it reads 0 unless filled outside these methods.
 */
package com.velravan.rebate.bean;

public class BargainRecord {

    private int bargain_id;
    private String image;
    private String title;
    private String residue_price;
    /**
     * datatime is a long, and this class does not fix its unit.
     */
    private long datatime;
    /**
     * is_del and status are bare ints with no constants here; both read 0 when unset.
     */
    private int is_del;
    private int status;
    /**
     * residue_price and bargain_price_min are Strings, so comparing them needs parsing first;
     * compared as text, "10.00" sorts before "9.00".
     */
    private String bargain_price_min;

    public int getBargain_id() {
        return bargain_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResidue_price() {
        return residue_price;
    }

    public void setResidue_price(String residue_price) {
        this.residue_price = residue_price;
    }

    public long getDatatime() {
        return datatime;
    }

    public void setDatatime(long datatime) {
        this.datatime = datatime;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBargain_price_min() {
        return bargain_price_min;
    }

    public void setBargain_price_min(String bargain_price_min) {
        this.bargain_price_min = bargain_price_min;
    }
}
