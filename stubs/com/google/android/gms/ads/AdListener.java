// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves: only
// what AdmobAds calls, enough for its code to run; it serves no real ads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
