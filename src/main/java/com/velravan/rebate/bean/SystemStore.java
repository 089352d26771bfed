package com.velravan.rebate.bean;

import java.io.Serializable;

/**
 * Serializable because GoodDetail, which holds it, is. The app reads none of its fields.
 */
public class SystemStore implements Serializable {
}
