package com.li.mall.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.li.mall.LiMallApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Utils {

    /**
     * Lowercase hex md5 of s's UTF-8 bytes.
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device's id, which the backend knows a device user by.
     */
    public static String getDeviceSN() {
        String id = Settings.Secure.getString(LiMallApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? Build.SERIAL : id;
    }

    /**
     * The push key used before the push service gives one: the device's id.
     */
    public static String getDefaultKey() {
        return getDeviceSN();
    }

    /**
     * A tag of its own for each screen's requests, so one screen cancels only its own.
     */
    public static String getDefaultTag() {
        return UUID.randomUUID().toString();
    }

    public static <T> ArrayList<T> getNotNullList(ArrayList<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    public static String getNotNullStr(String s) {
        return s == null ? "" : s;
    }

    /**
     * A number to show: "0" when s is empty.
     */
    public static String formalNotNullStr(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    /**
     * Length counting a character outside Latin-1 (e.g. Chinese) as two.
     */
    public static int getWordCount(String s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            count += s.charAt(i) <= 0xff ? 1 : 2;
        }
        return count;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dip2px(LiMallApplication.getInstance(), dp);
    }

    public static String list2JsonStr(List<String> list) {
        return new Gson().toJson(list);
    }
}
