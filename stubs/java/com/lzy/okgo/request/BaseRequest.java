// Stands in for OkGo 2.x com.lzy.okgo.request.BaseRequest: the builder methods the app calls and execute(),
// which sends the request with OkHttp and hands the answer to the AbsCallback.
package com.lzy.okgo.request;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求基类
 *
 * @param <R> 子类自身，使链式调用返回子类
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * 同名参数后者覆盖前者；值为 null 的参数不发送
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    /**
     * 不做缓存
     */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        // This key is ignored, as is cacheMode; in OkGo it names the cached response.
        return (R) this;
    }

    /**
     * 系统属性 api.server.url 设了时，替换地址的 scheme、主机和端口，路径和参数不变
     */
    protected String serverUrl() {
        return serverUrl(url);
    }

    /**
     * 同上，给任一地址用（如七牛上传）
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("api.server.url");
        if (server == null || server.isEmpty()) return url;
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        if (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        return server + path;
    }

    protected abstract Request generateRequest();

    /**
     * onBefore 在主线程、请求发出前调用；convertSuccess 在 IO 线程；onSuccess 或 onError，再 onAfter，在主线程。
     * 被取消的请求不再回调。
     */
    @SuppressWarnings("unchecked")
    public void execute(final AbsCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
                // Every call goes straight to the network and nothing is cached, whatever
                // cacheMode or cacheKey was given; OkGo instead reads or writes its cache
                // according to that mode.
                okGo.getOkHttpClient().newCall(generateRequest()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (!call.isCanceled()) deliverError(callback, call, null, e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code());
                            }
                            Object data = callback.convertSuccess(response);
                            deliverSuccess(callback, data, call, response);
                        } catch (Exception e) {
                            if (!call.isCanceled()) deliverError(callback, call, response, e);
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            okGo.getDelivery().post(start);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(final AbsCallback callback, final Object data, final Call call, final Response response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data, call, response);
                callback.onAfter(data, null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverError(final AbsCallback callback, final Call call, final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
