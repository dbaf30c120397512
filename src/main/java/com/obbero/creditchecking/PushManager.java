/*
 * Eagerly built singleton whose init passes the Application to JPushInterface.init to start JPush.
 */
package com.obbero.creditchecking;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送初始化
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        JPushInterface.init(application);
    }
}
