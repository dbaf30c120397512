/*
 * Receives payment results the WeChat SDK delivers by intent, hands them to the SDK handler, and
 * closes. The static callback links it to the screen that started the payment; onResp calls it
 * only for a successful pay response and finishes in every case.
 */
package com.obbero.creditchecking.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obbero.creditchecking.UrlConstants;
import com.obbero.creditchecking.listener.PayCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：微信把支付结果送到这里，支付成功时通知 setPayCallback 设下的回调，然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static so it can be set before this activity exists; it stays set until setPayCallback is
     * called again.
     */
    private static PayCallback payCallback;

    private IWXAPI api;

    /**
     * 发起微信支付前设置，支付成功时调用它的 onPaySuccess
     */
    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, UrlConstants.wxAppId);
        // 不是微信送来的结果时不会回调 onResp，直接关闭
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest result, as the activity may be reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests from WeChat are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or failed payments (non-zero errCode) and other response types close the page
        // without calling back.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0 && payCallback != null) {
            payCallback.onPaySuccess();
        }
        finish();
    }
}
