/*
 * Holds app-wide state in one lazily created singleton: the current user name and a single
 * UserSession that lasts as long as the instance. Setting a different user name resets that
 * session, and each getUserProfile call initializes it with the application context before
 * returning it. Login status comes from the IM client, not from a field here.
 */
package com.obbero.creditchecking;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.obbero.creditchecking.session.UserSession;

/**
 * 应用全局状态：IM 登录状态、当前用户名，以及应用唯一的会话管理器 UserSession
 */
public class AppConfig {

    private static AppConfig instance;

    /**
     * 登录状态监听
     */
    public interface StateListener {
        void onStatusChanged(boolean isLogin);
    }

    private final UserSession userSession = new UserSession();

    /**
     * 当前用户名（手机号，也是 IM 账号）
     */
    private volatile String currentUserName;

    private AppConfig() {
    }

    /**
     * The instance is created on first call; synchronization keeps concurrent first calls from
     * building two instances.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * IM 是否已登录
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 换了用户时重置会话：IM 资料跟着新用户
     */
    public synchronized void setCurrentUserName(String currentUserName) {
        // TextUtils.equals treats two nulls as equal, so the session is reset only when the name
        // actually changes, including to or from null.
        if (!TextUtils.equals(this.currentUserName, currentUserName)) {
            userSession.reset();
        }
        this.currentUserName = currentUserName;
    }

    /**
     * 当前用户的会话管理器（首次取用时初始化）
     */
    public UserSession getUserProfile() {
        // init runs on every call, before the session is handed out.
        userSession.init(MApp.getAppContext());
        return userSession;
    }
}
