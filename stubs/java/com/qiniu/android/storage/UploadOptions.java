// Stands in for the Qiniu Android SDK's com.qiniu.android.storage.UploadOptions; the app passes none.
package com.qiniu.android.storage;

/**
 * 上传选项（未使用）
 */
public class UploadOptions {
}
