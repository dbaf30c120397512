/*
 * Same parsing as ResponseCallback, but without its error toast or loading-dialog handling.
 */
package com.obbero.creditchecking.callback;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

/**
 * 不带页面和加载框的网络请求回调：与 ResponseCallback 一样把 JSON 解析成整个回复 T
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        // JsonCallback is passed as the base class, so the type lookup stops at this class.
        return ResponseCallback.convert(response, getClass(), JsonCallback.class);
    }
}
