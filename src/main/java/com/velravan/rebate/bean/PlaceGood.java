/*
 * Holds one line of an order being placed (its quantity, true price, and product info with image,
 * store name and an attribute holding suk), with the nested classes static so they can exist
 * without any PlaceGood.
 */
package com.velravan.rebate.bean;

public class PlaceGood {

    private int cart_num;
    /**
     * truePrice is a String here, unlike the float in ShoppingCarGood, so it must be converted
     * before any arithmetic.
     */
    private String truePrice;
    private ProductInfo productInfo;

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public String getTruePrice() {
        return truePrice;
    }

    public void setTruePrice(String truePrice) {
        this.truePrice = truePrice;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public static class ProductInfo {

        private String image;
        private String store_name;
        /**
         * Reaching suk takes getProductInfo().getAttrInfo().getSuk(), and each step can be null
         * until set.
         */
        private AttrInfo attrInfo;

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
