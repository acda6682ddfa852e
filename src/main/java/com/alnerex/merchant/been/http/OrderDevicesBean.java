/*
 * Request data that carries only a merchant code, set once when built.
 */
package com.alnerex.merchant.been.http;

public class OrderDevicesBean {
    String merchantCode;

    public OrderDevicesBean(String merchantCode) {
        this.merchantCode = merchantCode;
    }
}
