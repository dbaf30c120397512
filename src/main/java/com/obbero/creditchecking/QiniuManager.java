/*
 * Eager singleton that creates one shared Qiniu UploadManager on first need. getUploadManager
 * calls init itself, so callers need not call init beforehand.
 */
package com.obbero.creditchecking;

import android.content.Context;

import com.qiniu.android.storage.UploadManager;

/**
 * 七牛云存储：持有唯一的 UploadManager
 */
public class QiniuManager {

    private static final QiniuManager instance = new QiniuManager();

    private static UploadManager uploadManager;

    private QiniuManager() {
    }

    public static QiniuManager getInstance() {
        return instance;
    }

    /**
     * 创建唯一的 UploadManager（只创建一次）
     */
    public synchronized void init(Context context) {
        // init is synchronized on the single instance, so concurrent first calls create only one
        // UploadManager.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
    }

    /**
     * 从不返回 null：init 还没跑完时，先在这里 init
     */
    public static UploadManager getUploadManager() {
        instance.init(MApp.getAppContext());
        return uploadManager;
    }
}
