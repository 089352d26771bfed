/*
 * Builds the body for saving an address: contact name, phone, street detail, a default flag and a
 * nested Address with province, city, city_id and district. The caller fills the fields through
 * setters before the body is written.
 */
package com.velravan.rebate.bean;

/**
 * Body of POST /api/address/edit, written with Gson; id stays null (and is omitted) when creating.
 */
public class EditAddressParam {

    private String id;
    private String real_name;
    private String phone;
    private String detail;
    /**
     * is_default is an int, not a boolean, so it is written as a number; it stays 0 when never
     * set, and a primitive is written even at 0.
     */
    private int is_default;
    /**
     * Left null, the nested address is left out of the body entirely, since Gson skips null fields
     * by default.
     */
    private Address address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Static nested class, so it can be created and serialized on its own without an outer
     * instance.
     */
    public static class Address {

        private String province;
        private String city;
        /**
         * city_id travels alongside the city name; nothing here checks that the two match.
         */
        private String city_id;
        private String district;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
