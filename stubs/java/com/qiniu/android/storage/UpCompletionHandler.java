// Stands in for the Qiniu Android SDK's com.qiniu.android.storage.UpCompletionHandler (the cloud can't be
// reached here).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 上传完成回调，在主线程调用
 */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
