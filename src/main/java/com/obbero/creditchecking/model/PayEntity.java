/*
 * Serializable holder of one order string.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

/**
 * 支付宝订单
 */
public class PayEntity implements Serializable {

    /**
     * 交给支付宝 PayTask.payV2 的订单串
     */
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
