// Stands in for the Qiniu Android SDK's com.qiniu.android.storage.UploadManager: the cloud can't be reached
// and the app's token is a placeholder, so put() keeps the file in the app's storage folder under its key.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上传管理
 */
public class UploadManager {

    private final File storageDir;

    /**
     * @param storageDir 文件按 key 存放的目录
     */
    public UploadManager(File storageDir) {
        this.storageDir = storageDir;
    }

    /**
     * 在后台线程把文件复制到 storageDir/key，再在主线程回调 complete(key, info, {"key": key})
     */
    public void put(final File file, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                try {
                    copy(file, new File(storageDir, key));
                    info = new ResponseInfo(null);
                } catch (IOException e) {
                    info = new ResponseInfo(e.toString());
                }
                final ResponseInfo result = info;
                final JSONObject response = new JSONObject();
                try {
                    response.put("key", key);
                } catch (JSONException ignored) {
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, result, result.isOK() ? response : null);
                    }
                });
            }
        }).start();
    }

    private static void copy(File from, File to) throws IOException {
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
