/*
 * Reads and writes two keys of the IM_PROFILE preferences file through PrefsHelper, behind one
 * instance shared by all callers.
 */
package com.obbero.creditchecking.utils;

/**
 * 当前用户的 IM 资料（昵称、头像）
 */
public class Prefs {

    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_AVATAR = "avatar";

    private static final Prefs instance = new Prefs();

    /**
     * Built at class load, which works because PrefsHelper opens the file only on each access.
     */
    private final PrefsHelper prefs = PrefsHelper.getInstance("IM_PROFILE");

    public static Prefs getInstance() {
        return instance;
    }

    public void clear() {
        prefs.clear();
    }

    /**
     * Saving null removes the key, so reads return null again; the same holds for saveAvatar.
     */
    public void saveNickname(String nickname) {
        prefs.put(KEY_NICKNAME, nickname);
    }

    public void saveAvatar(String avatar) {
        prefs.put(KEY_AVATAR, avatar);
    }

    /**
     * 未保存时返回 null
     */
    public String readNickname() {
        return prefs.getString(KEY_NICKNAME, null);
    }

    /**
     * 未保存时返回 null
     */
    public String readAvatar() {
        return prefs.getString(KEY_AVATAR, null);
    }
}
