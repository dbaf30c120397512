// Stands in for OkGo 2.x com.lzy.okgo.callback.AbsCallback: the hooks the app's callbacks override.
package com.lzy.okgo.callback;

import android.support.annotation.Nullable;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调。convertSuccess 在 IO 线程；onBefore、onSuccess 或 onError、onAfter 依次在主线程
 *
 * @param <T> 转换后的结果类型
 */
public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(@Nullable T t, @Nullable Exception e) {
    }
}
