// Stands in for the Hyphenate IM SDK's com.hyphenate.EMCallBack (the SDK cannot be had here).
package com.hyphenate;

/**
 * 操作结果回调，在后台线程调用
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
