// Stands in for the Qiniu Android SDK's com.qiniu.android.http.ResponseInfo: whether the stand-in upload
// worked, and why not.
package com.qiniu.android.http;

/**
 * 上传结果
 */
public class ResponseInfo {

    private final String error;

    /**
     * @param error 失败原因，成功时为 null
     */
    public ResponseInfo(String error) {
        this.error = error;
    }

    public boolean isOK() {
        return error == null;
    }

    @Override
    public String toString() {
        return isOK() ? "{ok}" : "{error:" + error + "}";
    }
}
