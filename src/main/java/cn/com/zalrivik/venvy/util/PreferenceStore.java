/*
 * Reads and writes single values in a private SharedPreferences file chosen by name, and each call
 * looks the file up again through prefs. A key that was never stored reads as 0 or false. Every
 * write uses apply, so the new value is visible to reads at once while the disk write happens
 * later. Several setters differ only in name, and all of them write a boolean.
 */
package cn.com.zalrivik.venvy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The overlay's remembered state (likes, votes, collected cards, click times), one preferences
 * file per name.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when the key was never stored.
     */
    public static long getLong(Context context, String name, String key) {
        return prefs(context, name).getLong(key, 0L);
    }

    public static void putLong(Context context, String name, String key, long value) {
        prefs(context, name).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key) {
        return prefs(context, name).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        prefs(context, name).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key of this one file and leaves files with other names untouched.
     */
    public static void clear(Context context, String name) {
        prefs(context, name).edit().clear().apply();
    }

    public static boolean isLiked(Context context, String name, String key) {
        return getBoolean(context, name, key);
    }

    public static void setLiked(Context context, String name, String key, boolean liked) {
        putBoolean(context, name, key, liked);
    }

    public static void save(Context context, String name, String key, boolean value) {
        putBoolean(context, name, key, value);
    }

    /**
     * The Boolean is unboxed when passed to putBoolean, so a null value throws
     * NullPointerException.
     */
    public static void saveLikeState(Context context, String name, String key, Boolean liked) {
        putBoolean(context, name, key, liked);
    }

    public static void saveVoteIndex(Context context, String name, String key, int index) {
        prefs(context, name).edit().putInt(key, index).apply();
    }
}
