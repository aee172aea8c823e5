package com.garvenix.apps.dynamic.island.application;

import android.app.Application;

import com.kaopiz.kprogresshud.KProgressHUD;

/** The app's Application class, created by the host from the manifest. */
public class LauncherApp extends Application {
    private static LauncherApp instance;
    /** The progress HUD that AdmobAds.ShowAdmobNative's load callbacks dismiss. */
    public static KProgressHUD progreessdialog;

    public static LauncherApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
