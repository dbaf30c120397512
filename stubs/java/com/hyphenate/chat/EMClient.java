// Stands in for the Hyphenate IM SDK's com.hyphenate.chat.EMClient, a service that cannot be had here:
// a plain in-memory sign-in. Any non-empty user name signs in; callbacks run on a new background thread.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

/**
 * 登录、退出与当前用户
 */
public class EMClient {

    /**
     * 无效的用户名
     */
    private static final int INVALID_USER_NAME = 101;

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * 所有数据都在内存里，无需准备
     */
    public void init(Context context) {
    }

    public void login(final String user, String pwd, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(user)) {
                    callback.onError(INVALID_USER_NAME, "invalid user name");
                } else {
                    currentUser = user;
                    callback.onSuccess();
                }
            }
        }).start();
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                callback.onSuccess();
            }
        }).start();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
