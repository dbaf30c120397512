// Stands in for the Hyphenate IM SDK's com.hyphenate.EMValueCallBack (the SDK cannot be had here).
package com.hyphenate;

/**
 * 带返回值的回调，在后台线程调用
 */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
