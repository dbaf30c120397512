// Stands in for the Hyphenate IM SDK's com.hyphenate.chat.EMClient, a service that cannot be had here:
// a plain sign-in. Any non-empty user name signs in; as in the real service the signed-in user is kept in
// the app's storage (SharedPreferences of its own) across restarts. Callbacks run on a new background thread.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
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
    private SharedPreferences store;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * 读回上次登录的用户（重启后仍在）
     */
    public void init(Context context) {
        store = context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
        currentUser = store.getString("user", null);
    }

    public void login(final String user, String pwd, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(user)) {
                    callback.onError(INVALID_USER_NAME, "invalid user name");
                } else {
                    currentUser = user;
                    if (store != null) store.edit().putString("user", user).commit();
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
                if (store != null) store.edit().remove("user").commit();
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
