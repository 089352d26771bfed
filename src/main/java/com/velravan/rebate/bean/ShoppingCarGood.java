/*
 * Holds one cart line: a nullable id, quantity, true stock and price, product info with its own
 * id, image, name and an attribute holding suk, plus a local checked flag, with the nested classes
 * static and given their own accessors.
 */
package com.velravan.rebate.bean;

/**
 * checked is local selection state; the server does not send it.
 */
public class ShoppingCarGood {

    /**
     * An Integer rather than an int, so a missing id stays null, and unboxing it into an int then
     * throws NullPointerException.
     */
    private Integer id;
    private int cart_num;
    /**
     * trueStock and cart_num are separate ints, and nothing here caps cart_num at trueStock, so
     * callers must do that.
     */
    private int trueStock;
    /**
     * Held as a float, unlike the String prices in the other models, so it can be used in
     * arithmetic without parsing.
     */
    private float truePrice;
    private ProductInfo productInfo;
    /**
     * Starts false on each new instance, so items begin unselected.
     */
    private boolean checked;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public int getTrueStock() {
        return trueStock;
    }

    public void setTrueStock(int trueStock) {
        this.trueStock = trueStock;
    }

    public float getTruePrice() {
        return truePrice;
    }

    public void setTruePrice(float truePrice) {
        this.truePrice = truePrice;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static class ProductInfo {

        private int id;
        private String image;
        private String store_name;
        private AttrInfo attrInfo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public AttrInfo getAttrInfo() {
            return attrInfo;
        }

        public void setAttrInfo(AttrInfo attrInfo) {
            this.attrInfo = attrInfo;
        }
    }

    public static class AttrInfo {

        private String suk;

        public String getSuk() {
            return suk;
        }

        public void setSuk(String suk) {
            this.suk = suk;
        }
    }
}
