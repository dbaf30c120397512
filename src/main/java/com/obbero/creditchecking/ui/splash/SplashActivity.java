/*
 * Shows the welcome screen while it asks the server about the installed version, then moves on to
 * login. onCreate starts the check, and the request callback saves the returned status and
 * download URL into preferences. Its onAfter hook then posts message 0 to the handler with a one
 * second delay. The handler opens LoginActivity and finishes this activity, so the app leaves the
 * splash whether or not version data arrived.
 */
package com.obbero.creditchecking.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.VersionEntity;
import com.obbero.creditchecking.ui.login.LoginActivity;
import com.obbero.creditchecking.utils.AppUtils;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 欢迎界面
 */
public class SplashActivity extends BaseActivity {


    /**
     * Only message 0 is acted on; any other what value is ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    goToLogin();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //检查版本更新
        checkVersion();
    }

    /**
     * 版本检测
     */
    private void checkVersion() {
        // The version name is read for this fixed package name and sent unchanged to the server.
        String currentVersionName = AppUtils.getVersionName("com.obbero.creditchecking");
        requestVersion(currentVersionName);
    }

    /**
     * 去网络请求版本验证信息
     */
    private void requestVersion(String currentVersionName) {
        RequestApi.getVersion(currentVersionName, new ResponseCallback<LzyResponse<VersionEntity>>(this){
            @Override
            public void onSuccess(LzyResponse<VersionEntity> t, Call call, Response response) {
                LogUtils.e("checkVsrsion() 请求成功 ");
                if (t.data != null) {
                    // 保存版本状态和下载地址
                    SplashActivity.this.preferences.put("versionHandler", t.data.getStatus());
                    SplashActivity.this.preferences.put("apkUrl", t.data.getUrl());
                } else {
                    LogUtils.e("checkVsrsion() 请求成功,data 为空！");
                }
            }

            @Override
            public void onAfter(@Nullable LzyResponse<VersionEntity> t, @Nullable Exception e) {
                super.onAfter(t, e);
                // Navigation is scheduled here rather than in onSuccess, because OkGo calls
                // onAfter after either success or error. A failed request, which only shows a
                // toast in onError, therefore still leads to login after one second.
                handler.sendEmptyMessageDelayed(0,1000);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e("checkVsrsion() 请求失败 " + e.getMessage());
                ToastUtils.showToast(e.getMessage());
            }

        }, "checkVsrsion");
    }

    /**
     * 跳转到登录页面
     */
    private void goToLogin() {
        // finish removes the splash so pressing Back from login does not come back here.
        LoginActivity.launch(this);
        finish();

    }

}
