// Stands in for the Qiniu Android SDK's com.qiniu.android.storage.UploadManager: the cloud can't be reached
// and the app's token is a placeholder, so put() sends the file's bytes under its key to the stand-in server
// (PUT of the raw bytes to the key's path), through the OkGo replacement's client and api.server.url setting.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传管理
 */
public class UploadManager {

    /** 上传地址的主机，由 api.server.url 换成本地服务器；没设时无处可传，回调失败 */
    static final String UPLOAD_HOST = "http://upload.example";

    /**
     * 在后台把文件 PUT 到服务器的 key 路径，服务器存下后在主线程回调 complete(key, OK, {"key": key})，
     * 否则回调失败原因
     */
    public void put(File file, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        Request request = new Request.Builder().url(BaseRequest.serverUrl(UPLOAD_HOST + key))
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                deliver(response.isSuccessful() ? null : "HTTP " + response.code());
            }

            private void deliver(String error) {
                final ResponseInfo info = new ResponseInfo(error);
                final JSONObject json = new JSONObject();
                try {
                    json.put("key", key);
                } catch (JSONException ignored) {
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, info, info.isOK() ? json : null);
                    }
                });
            }
        });
    }
}
