/*
 * Wraps one SharedPreferences file as a singleton bound to the application context. Reads fall
 * back to "", 0 or false, and every save commits synchronously.
 */
package com.alvovik.neighbourmother.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用唯一的偏好设置文件。getString 对不存在的键返回 ""（请求头不接受 null）。
 */
public class PreferenceUtil {
    private static final String PREF_NAME = "neighbour_mother";
    private static PreferenceUtil instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private PreferenceUtil(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtil getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context, compared by reference, replaces the instance.
        if (instance == null || instance.appContext != appContext) {
            instance = new PreferenceUtil(appContext);
        }
        return instance;
    }

    public String getString(String key) {
        String value = preferences.getString(key, "");
        // A missing key and a stored null both read as "".
        return value == null ? "" : value;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value that is not an int.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void save(String key, String value) {
        // A null value is stored as "", so a later read cannot tell it from a missing key.
        preferences.edit().putString(key, value == null ? "" : value).commit();
    }

    public void save(String key, int value) {
        // commit writes to disk on the calling thread before returning.
        preferences.edit().putInt(key, value).commit();
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
