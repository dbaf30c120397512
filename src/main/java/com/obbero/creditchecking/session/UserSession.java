/*
 * Tracks the signed-in user's chat-profile state: init starts the chat service once and creates
 * the listener list, after which listeners can be registered and told of login changes. The
 * current user's profile is built lazily from the chat client's id plus the nickname and avatar
 * saved in Prefs, and every successful nickname or avatar change updates both that cached object
 * and Prefs. init must run before addListener, removeListener or dispatchStatus, because the
 * listener list is null until then.
 */
package com.obbero.creditchecking.session;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.obbero.creditchecking.AppConfig;
import com.obbero.creditchecking.utils.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话管理器
 */
public class UserSession {
    /**
     * 当前用户IM信息缓存
     */
    private EaseUser currentUser;
    /**
     * 上下文
     */
    protected Context context = null;
    /**
     * 是否初始化
     */
    private boolean initialized = false;
    /**
     * 是否加载中
     */
    private boolean loading = false;

    /**
     * 登录状态监听集合
     */
    private List<AppConfig.StateListener> listeners;

    /**
     * 初始化IM服务与监听集合
     */
    public synchronized boolean init(Context context) {
        // Guarded by initialized, so repeated calls neither restart the chat service nor discard
        // already registered listeners.
        if (!initialized) {
            ChatService.getInstance().init(context);
            listeners = new ArrayList<>();
            initialized = true;
        }
        // Returns true on every call, whether or not this call did the setup.
        return true;
    }

    public UserSession() {
    }

    public void addListener(AppConfig.StateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppConfig.StateListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void fetchUsers(final List<String> usernames,
                           final EMValueCallBack<List<EaseUser>> callback) {
        // While a fetch is in flight a second call is dropped silently and its callback is never
        // invoked.
        if (!loading) {
            loading = true;
            ChatService.getInstance().fetchUsers(usernames,
                    new EMValueCallBack<List<EaseUser>>() {
                        @Override
                        public void onSuccess(List<EaseUser> value) {
                            handleUsers(value);
                        }

                        public void handleUsers(List<EaseUser> users) {
                            // Cleared before the login check so a logged-out result still unblocks
                            // later fetches.
                            loading = false;
                            // Results reach the caller only while logged in; after logout the
                            // success is discarded with no callback at all.
                            if (AppConfig.getInstance().isLoggedIn()) {
                                if (callback != null) {
                                    callback.onSuccess(users);
                                }
                            }
                        }

                        @Override
                        public void onError(final int error, final String errorMsg) {
                            loading = false;
                            if (callback != null) {
                                callback.onError(error, errorMsg);
                            }
                        }
                    });
        }
    }

    /**
     * Calls listeners in registration order; adding or removing one from inside onStatusChanged
     * would modify the ArrayList during iteration and throw ConcurrentModificationException.
     */
    public void dispatchStatus(boolean isLogin) {
        for (AppConfig.StateListener listener : listeners) {
            listener.onStatusChanged(isLogin);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 重置，退出清除
     */
    public synchronized void reset() {
        // Listeners and the initialized flag survive a reset; only the loading flag, cached
        // profile and saved prefs are cleared, so the next getCurrentUserInfo rebuilds from the
        // chat client.
        loading = false;
        currentUser = null;
        Prefs.getInstance().clear();
    }

    /**
     * 当前登录用户的IM信息
     */
    public synchronized EaseUser getCurrentUserInfo() {
        if (currentUser == null) {
            String hxId = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(hxId);
            String nick = readSavedNickname();
            // Falls back to the chat id when no nickname was saved, for example after reset
            // cleared Prefs.
            currentUser.setNick(nick != null ? nick : hxId);
            String avatar = readSavedAvatar();
            currentUser.setAvatar(avatar);
        }
        return currentUser;
    }

    /**
     * 修改昵称
     *
     * @param nickName 新昵称
     */
    public boolean updateNickname(String nickName) {
        boolean isSuccess = ChatService.getInstance().updateNickname(nickName);
        if (isSuccess) {
            saveNickname(nickName);
        }
        return isSuccess;
    }

    /**
     * 上传头像
     *
     * @param data 数据流
     * @return 远程头像地址
     */
    public String uploadAvatar(byte[] data) {
        String url = ChatService.getInstance().uploadAvatar(data);
        // A null URL is taken as a failed upload, leaving the cached and saved avatar unchanged.
        if (url != null) {
            saveAvatar(url);
        }
        return url;
    }

    /**
     * 更新当前用户在线信息
     */
    public void refreshUser() {
        ChatService.getInstance().fetchCurrentUser(new EMValueCallBack<EaseUser>() {
            @Override
            public void onSuccess(EaseUser value) {
                handleUser(value);
            }

            public void handleUser(EaseUser user) {
                if (user != null) {
                    saveNickname(user.getNick());
                    saveAvatar(user.getAvatar());
                }
            }

            // Errors are ignored, so on failure the cached profile and Prefs keep their previous
            // values.
            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    public void fetchUserInfo(String hxId, EMValueCallBack<EaseUser> callBack) {
        ChatService.getInstance().fetchUserInfo(hxId, callBack);
    }

    private void saveNickname(String nickName) {
        getCurrentUserInfo().setNick(nickName);
        Prefs.getInstance().saveNickname(nickName);
    }

    public void saveAvatar(String path) {
        getCurrentUserInfo().setAvatar(path);
        Prefs.getInstance().saveAvatar(path);
    }

    private String readSavedNickname() {
        return Prefs.getInstance().readNickname();
    }

    private String readSavedAvatar() {
        return Prefs.getInstance().readAvatar();
    }
}
