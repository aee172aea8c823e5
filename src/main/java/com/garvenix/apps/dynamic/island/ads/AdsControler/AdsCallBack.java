package com.garvenix.apps.dynamic.island.ads.AdsControler;

/**
 * Handed in by a screen to the interstitial flows of AdmobAds, which call it when the screen may
 * go on: at once when no ad shows, after the ad is closed when one shows.
 */
public interface AdsCallBack {
    void adsCallBack();
}
