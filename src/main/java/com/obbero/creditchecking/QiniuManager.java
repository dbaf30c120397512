/*
 * Keeps one Qiniu UploadManager per app storage directory. It is created either from init or
 * lazily from getUploadManager, and both paths go through the synchronized create.
 */
package com.obbero.creditchecking;

import android.content.Context;

import com.qiniu.android.storage.UploadManager;

import java.io.File;

/**
 * 七牛云存储：持有唯一的 UploadManager
 */
public class QiniuManager {

    private static final QiniuManager instance = new QiniuManager();

    private static UploadManager uploadManager;
    private static File storageDir;

    private QiniuManager() {
    }

    public static QiniuManager getInstance() {
        return instance;
    }

    /**
     * 为这个应用的存储目录创建 UploadManager
     */
    public void init(Context context) {
        create(context);
    }

    /**
     * 从不返回 null：init 还没跑完时，用应用的 Context 当场创建
     */
    public static UploadManager getUploadManager() {
        return create(MApp.getAppContext());
    }

    /**
     * 应用的存储目录变了（如测试里每个用例一个新应用）就换一个新的 UploadManager
     */
    private static synchronized UploadManager create(Context context) {
        // The path filesDir/qiniu is rebuilt on each call, so a Context with a different files
        // directory gives a new path and so a new manager.
        File dir = new File(context.getFilesDir(), "qiniu");
        // Example: the first call finds uploadManager null and creates one; a later call with an
        // equal dir returns that same manager unchanged.
        if (uploadManager == null || !dir.equals(storageDir)) {
            storageDir = dir;
            uploadManager = new UploadManager(dir);
        }
        return uploadManager;
    }
}
