/*
 * Wraps one private preferences file; each call fetches it from the context, and writes use apply,
 * so they are saved in the background while a read right after already sees the new value.
 */
package com.ixtatia.photocollage.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences; a value never written reads as 0 or false.
 */
public class Prefs {
    private static final String PREFS_NAME = "photo_collage";
    private static final String KEY_RATED = "is_rated";
    private static final String KEY_LAST_INTERSTITIAL = "last_interstitial_time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Callers pass their own keys, such as the save count; the named keys below have their own
     * typed accessors.
     */
    public static int getPrefInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getPrefLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void setPrefLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean isRated(Context context) {
        return prefs(context).getBoolean(KEY_RATED, false);
    }

    public static void setRated(Context context, boolean rated) {
        prefs(context).edit().putBoolean(KEY_RATED, rated).apply();
    }

    public static long getLastInterstitialTime(Context context) {
        return getPrefLong(context, KEY_LAST_INTERSTITIAL);
    }

    /**
     * The time is stored as whatever long the caller passes; nothing here fixes its unit.
     */
    public static void setLastInterstitialTime(Context context, long time) {
        setPrefLong(context, KEY_LAST_INTERSTITIAL, time);
    }
}
