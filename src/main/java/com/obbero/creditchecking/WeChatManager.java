/*
 * Eagerly built singleton that creates the WeChat IWXAPI in init and registers the app id from
 * UrlConstants with it.
 */
package com.obbero.creditchecking;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 SDK 注册
 */
public class WeChatManager {

    private static final WeChatManager instance = new WeChatManager();

    private IWXAPI api;

    private WeChatManager() {
    }

    public static WeChatManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The true argument asks the SDK to check the app signature; api stays null until init
        // runs.
        api = WXAPIFactory.createWXAPI(context, UrlConstants.wxAppId, true);
        api.registerApp(UrlConstants.wxAppId);
    }
}
