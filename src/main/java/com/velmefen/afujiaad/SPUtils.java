/*
 * Stores and reads int values in a private SharedPreferences file named afujia_ad. put uses apply,
 * so a later get sees the value at once while the disk write happens in the background.
 */
package com.velmefen.afujiaad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the network weights in the app's SharedPreferences.
 */
public class SPUtils {
    private static final String FILE_NAME = "afujia_ad";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int get(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }
}
