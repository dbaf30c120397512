/*
 * Singleton in-memory store of IM profiles keyed by hxId. Writes go through profileOf, which
 * creates a profile on first use. Reads go through copyOf on a new thread, so callers get copies,
 * and their callbacks run off the main thread. uploadAvatar needs init to have set a context first
 * and writes the bytes before recording the avatar.
 */
package com.obbero.creditchecking.session;

import android.content.Context;
import android.net.Uri;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IM 用户资料服务：按 IM 账号（hxId）保存昵称与头像，供 UserSession 调用。
 * 代替 IM 服务端的用户资料：资料目录保存在内存中；头像上传写入应用的 files 目录，返回 file:// 地址。
 * 查询结果在后台线程回调。
 */
public class ChatService {

    /**
     * 与环信 EMError.USER_NOT_FOUND 相同
     */
    private static final int USER_NOT_FOUND = 204;

    /**
     * Created eagerly, so getInstance never returns null and every caller shares the same profile
     * map.
     */
    private static final ChatService instance = new ChatService();

    /**
     * hxId -> 资料
     */
    private final Map<String, EaseUser> profiles = new ConcurrentHashMap<>();

    /**
     * Application context, so no Activity is held; stays null until init gets a non-null context.
     */
    private Context context;

    private ChatService() {
    }

    public static ChatService getInstance() {
        return instance;
    }

    /**
     * A null argument leaves any earlier context in place.
     */
    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 查询这些账号的资料；没有资料的账号不在结果中
     */
    public void fetchUsers(final List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        // Each call starts its own thread, so onSuccess never runs on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EaseUser> users = new ArrayList<>();
                if (usernames != null) {
                    for (String hxId : usernames) {
                        EaseUser user = copyOf(hxId);
                        if (user != null) {
                            users.add(user);
                        }
                    }
                }
                // Results follow the order of usernames, skip unknown ids and repeat duplicates;
                // null usernames give an empty list.
                callback.onSuccess(users);
            }
        }).start();
    }

    /**
     * 修改当前用户的昵称
     *
     * @return 没有登录的用户时为 false
     */
    public boolean updateNickname(String nickname) {
        // The current IM login decides whose profile changes.
        String hxId = EMClient.getInstance().getCurrentUser();
        if (hxId == null) {
            return false;
        }
        // Creates the profile on first use, so a nickname can be set before any avatar.
        profileOf(hxId).setNick(nickname);
        return true;
    }

    /**
     * 上传当前用户的头像
     *
     * @return 头像地址（file://），失败时为 null
     */
    public String uploadAvatar(byte[] data) {
        String hxId = EMClient.getInstance().getCurrentUser();
        if (hxId == null || data == null || context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "avatar");
        // The timestamp suffix gives each upload a new file, so an earlier avatar file stays on
        // disk.
        File file = new File(dir, hxId + "_" + System.currentTimeMillis());
        FileOutputStream out = null;
        try {
            dir.mkdirs();
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The profile gets the new address only after the write succeeded; on IOException the old
        // avatar remains.
        String url = Uri.fromFile(file).toString();
        profileOf(hxId).setAvatar(url);
        return url;
    }

    public void fetchCurrentUser(EMValueCallBack<EaseUser> callback) {
        fetchUserInfo(EMClient.getInstance().getCurrentUser(), callback);
    }

    public void fetchUserInfo(final String hxId, final EMValueCallBack<EaseUser> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null hxId, as when nobody is logged in, reports USER_NOT_FOUND instead of
                // looking it up.
                EaseUser user = hxId == null ? null : copyOf(hxId);
                if (user != null) {
                    callback.onSuccess(user);
                } else {
                    callback.onError(USER_NOT_FOUND, "no profile for " + hxId);
                }
            }
        }).start();
    }

    /**
     * synchronized makes the get-then-put atomic, so two threads never create separate profiles
     * for one hxId.
     */
    private synchronized EaseUser profileOf(String hxId) {
        EaseUser user = profiles.get(hxId);
        if (user == null) {
            user = new EaseUser(hxId);
            profiles.put(hxId, user);
        }
        return user;
    }

    /**
     * 资料的副本，没有资料时为 null
     */
    private synchronized EaseUser copyOf(String hxId) {
        // Returns a fresh EaseUser holding the nick and avatar, so callers' edits never reach the
        // stored profile.
        EaseUser saved = profiles.get(hxId);
        if (saved == null) {
            return null;
        }
        EaseUser user = new EaseUser(hxId);
        user.setNick(saved.getNick());
        user.setAvatar(saved.getAvatar());
        return user;
    }
}
