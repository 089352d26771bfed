/*
 * Holds one article's title, cart_name, add_time, content, image list, an int product_id and an
 * optional nested GoodInfo with an image, a name and two prices. product_id and store_info are
 * separate fields, and nothing here keeps them in step.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class NewsDetail {

    private String title;
    private String cart_name;
    private String add_time;
    /**
     * content is a single string stored as given; any markup in it is passed on untouched.
     */
    private String content;
    private List<String> image_input;
    /**
     * product_id reads 0 when never set.
     */
    private int product_id;
    private GoodInfo store_info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCart_name() {
        return cart_name;
    }

    public void setCart_name(String cart_name) {
        this.cart_name = cart_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImage_input() {
        return image_input;
    }

    public void setImage_input(List<String> image_input) {
        this.image_input = image_input;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public GoodInfo getStore_info() {
        return store_info;
    }

    public void setStore_info(GoodInfo store_info) {
        this.store_info = store_info;
    }

    /**
     * The goods linked to the article (store_info); null when there is none.
     */
    public static class GoodInfo {

        private String image;
        private String store_name;
        private String price;
        /**
         * price and ot_price are both strings, so comparing them needs numeric parsing, since as
         * text "100" sorts before "99".
         */
        private String ot_price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOt_price() {
            return ot_price;
        }

        public void setOt_price(String ot_price) {
            this.ot_price = ot_price;
        }
    }
}
