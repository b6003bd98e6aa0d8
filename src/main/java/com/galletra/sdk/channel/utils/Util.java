/*
 * Shared helpers: one Gson instance maps JSON to a class by field names, giving null for null or
 * empty input, and showToast shows short text on an activity.
 */
package com.galletra.sdk.channel.utils;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;

public class Util {
    private static final Gson GSON = new Gson();

    /**
     * Json 字符串转为对象
     */
    public static <T> T json2Obj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static void showToast(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
