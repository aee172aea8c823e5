package com.garvenix.apps.dynamic.island.utils;

public class Glob {
    /** Ads on or off for the whole app. */
    public static boolean show_ads = true;
    /** The count that AdmobAds.clickad must reach before ShowAdmobInit shows an interstitial. */
    public static int InteractionCount = 3;
    /** The same threshold for AdmobAds.clickad2 in ShowAdmobInit_plus. */
    public static int InteractionCount2 = 3;
}
