// Stands in for OkGo 2.x (com.lzy.okgo.OkGo), which no registry serves: a small replacement over OkHttp 3
// with only the members the app calls. No init call is needed; the OkHttpClient is made on first use.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 网络请求入口
 */
public class OkGo {

    private static OkGo instance;

    private OkHttpClient okHttpClient;
    private Handler delivery;

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // The client keeps OkHttp's default ten-second timeouts and adds no logging, while
            // OkGo 2.x sets its own sixty-second timeouts.
            okHttpClient = new OkHttpClient.Builder().cookieJar(new MemoryCookieJar()).build();
        }
        return okHttpClient;
    }

    /**
     * 主线程 Handler，回调都经它送出
     */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    /**
     * 取消带有该 tag 的请求（排队中和进行中的）
     */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /**
     * 内存中的 Cookie，按名字保存，不分主机：所有请求都发往同一个服务器
     */
    private static class MemoryCookieJar implements CookieJar {
        private final Map<String, Cookie> cookies = new LinkedHashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    cookies.remove(cookie.name());
                } else {
                    cookies.put(cookie.name(), cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            return new ArrayList<>(cookies.values());
        }
    }
}
