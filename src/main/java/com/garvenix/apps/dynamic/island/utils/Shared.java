package com.garvenix.apps.dynamic.island.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's settings, kept in its default SharedPreferences. */
public class Shared {
    /** The ad unit ids. */
    public static final String Key_AM_Interstitial = "am_interstitial";
    public static final String Key_AM_Native = "am_native";
    public static final String Key_AM_Banner = "am_banner";
    /** Milliseconds to wait after a failed interstitial load before loading again. */
    public static final String Key_AM_Time = "am_time";

    /** The stored string, null when unset. */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /** The stored int, 0 when unset. */
    public static int getInteger(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }
}
