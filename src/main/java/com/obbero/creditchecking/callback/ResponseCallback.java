/*
 * OkGo callback base that turns the response body into the reply type T, found by reflection on
 * the concrete callback subclass. Parsing goes through a shared Gson whose Void adapter discards
 * data. Errors are logged and toasted, and every request ends by hiding the shared loading dialog.
 */
package com.obbero.creditchecking.callback;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lzy.okgo.callback.AbsCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.utils.DialogUtils;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.ToastUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求回调：把返回的 JSON 解析成整个回复 T（如 LzyResponse<List<UserEntity>>）。
 * 无论 status 是什么，解析出的回复都交给 onSuccess，由页面自己判断 "0000"。
 */
public abstract class ResponseCallback<T> extends AbsCallback<T> {

    private static final String TAG = "ResponseCallback";

    /**
     * LzyResponse<Void> 的 data 一律为 null，不管服务器给了什么
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
                @Override
                public void write(JsonWriter out, Void value) throws IOException {
                    out.nullValue();
                }

                @Override
                public Void read(JsonReader in) throws IOException {
                    // The value must be consumed, or the reader would be left mid-token and
                    // parsing of the enclosing object would fail.
                    in.skipValue();
                    return null;
                }
            })
            .create();

    /**
     * @param activity 发起请求的页面（不保留）
     */
    public ResponseCallback(Activity activity) {
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        return convert(response, getClass(), ResponseCallback.class);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Uses the message, or toString when there is none; a null exception gives a null message.
        String message = e == null ? null : (e.getMessage() != null ? e.getMessage() : e.toString());
        LogUtils.e(TAG, "请求失败 " + message);
        ToastUtils.showToast(message);
    }

    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        // Runs after both success and error, so the dialog closes either way.
        super.onAfter(t, e);
        // 关闭 DialogUtils.showLoading 打开的加载框
        DialogUtils.hideLoading();
    }

    /**
     * 把回复体解析成 callbackClass 所要的类型
     *
     * @param callbackClass 回调的实际类（通常是匿名子类）
     * @param base          ResponseCallback 或 JsonCallback
     */
    @SuppressWarnings("unchecked")
    static <T> T convert(Response response, Class<?> callbackClass, Class<?> base) throws Exception {
        // A missing body becomes "", which Gson parses to null, so the check below throws for both
        // a missing and an empty body.
        String body = response.body() == null ? "" : response.body().string();
        T reply = GSON.fromJson(body, replyType(callbackClass, base));
        if (reply == null) {
            throw new IllegalStateException("empty response body");
        }
        return reply;
    }

    /**
     * 回复类型：优先取子类写明的类型参数；原始类型使用时（new ResponseCallback(this)），
     * 取匿名类自己声明的方法中第一个参数为 LzyResponse<X> 的那个类型（如 handleResponse）；
     * 都没有时退回 LzyResponse。
     */
    private static Type replyType(Class<?> callbackClass, Class<?> base) {
        // Walks up from the callback class to the class that directly extends base. For new
        // ResponseCallback<LzyResponse<List<UserEntity>>>(this){...} it returns
        // LzyResponse<List<UserEntity>>.
        for (Class<?> c = callbackClass; c != null && c != base; c = c.getSuperclass()) {
            if (c.getSuperclass() == base) {
                Type superType = c.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                    // A type variable means a generic subclass passed its own T through, which
                    // gives no concrete type, so the method search below is used.
                    if (!(arg instanceof TypeVariable)) {
                        return arg;
                    }
                }
            }
        }
        // getDeclaredMethods has no guaranteed order, so if several methods take an LzyResponse<X>
        // first parameter, which one is picked is not fixed.
        for (Class<?> c = callbackClass; c != null && c != base; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Bridge and synthetic methods are skipped so that only the class's own declared
                // methods are matched.
                if (method.isSynthetic() || method.isBridge()) {
                    continue;
                }
                Type[] params = method.getGenericParameterTypes();
                if (params.length > 0 && params[0] instanceof ParameterizedType
                        && ((ParameterizedType) params[0]).getRawType() == LzyResponse.class) {
                    return params[0];
                }
            }
        }
        // With the raw LzyResponse type, Gson has no element type for data and uses its default
        // map and list forms.
        return LzyResponse.class;
    }
}
