/*
 * Wraps one named SharedPreferences file. Writes go through put, which picks the editor method by
 * the value's runtime type and applies asynchronously; reads use typed getters, with get and
 * getString as synonyms. Instances hold only the name.
 */
package com.obbero.creditchecking.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obbero.creditchecking.MApp;

/**
 * 按文件名存取的 SharedPreferences（同名即同一文件）
 */
public class PrefsHelper {

    private final String name;

    private PrefsHelper(String name) {
        this.name = name;
    }

    /**
     * A new helper on each call; nothing is cached, as only the name is kept.
     */
    public static PrefsHelper getInstance(String name) {
        return new PrefsHelper(name);
    }

    /**
     * 每次都从应用 Context 取文件，所以在应用创建前建好的实例也能用
     */
    private SharedPreferences prefs() {
        return MApp.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 存 String、boolean、int、long；null 删除该键
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            // Removing the key makes later reads return the caller's default.
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as a Float, is stored as its toString text, so 1.5f comes back
            // only through getString, as "1.5".
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    /**
     * 没有该键时返回 ""
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * 同 getString。静态工厂只有 getInstance：若工厂也叫 get(String)，会与本方法签名重复
     */
    public String get(String key) {
        return getString(key);
    }

    public String get(String key, String def) {
        return getString(key, def);
    }

    /**
     * Removes every key in the file, including ones other helpers with this name wrote.
     */
    public void clear() {
        prefs().edit().clear().apply();
    }
}
