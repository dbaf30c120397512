/*
 * Notifies a listener that a payment has succeeded.
 */
package com.obbero.creditchecking.listener;

/**
 * 支付结果回调
 */
public interface PayCallback {

    void onPaySuccess();
}
