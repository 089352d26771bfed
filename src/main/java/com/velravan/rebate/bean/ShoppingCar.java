/*
 * Splits cart entries into a valid list and an invalid list of ShoppingCarGood.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class ShoppingCar {

    private List<ShoppingCarGood> valid;
    /**
     * Both lists are set independently, so nothing here stops one item from appearing in both.
     */
    private List<ShoppingCarGood> invalid;

    public List<ShoppingCarGood> getValid() {
        return valid;
    }

    public void setValid(List<ShoppingCarGood> valid) {
        this.valid = valid;
    }

    public List<ShoppingCarGood> getInvalid() {
        return invalid;
    }

    public void setInvalid(List<ShoppingCarGood> invalid) {
        this.invalid = invalid;
    }
}
