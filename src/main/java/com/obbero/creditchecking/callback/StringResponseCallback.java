/*
 * Delivers the response body to onSuccess as text and skips JSON parsing, while keeping the error
 * toast and loading-box handling it inherits.
 */
package com.obbero.creditchecking.callback;

import android.app.Activity;

import okhttp3.Response;

/**
 * 返回原始字符串的网络请求回调：onSuccess 收到的是回复体本身（String）。
 * 类型参数只为原始类型使用（new StringResponseCallback(this)，onSuccess(Object ...)）而设。
 */
public abstract class StringResponseCallback<T> extends ResponseCallback<T> {

    public StringResponseCallback(Activity activity) {
        super(activity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertSuccess(Response response) throws Exception {
        // A null body becomes "". The unchecked cast only fits when T is String or Object.
        return (T) (response.body() == null ? "" : response.body().string());
    }
}
