// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves: only
// what AdmobAds calls, enough for its code to run; it serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The listener is read when the answer comes, so one set after this call still hears it. */
    public void loadAd(AdRequest request) {
        request.answer(adUnitId, adSize == null ? "The ad size is not set." : null,
                error -> adListener.onAdFailedToLoad(error), () -> adListener.onAdLoaded());
    }
}
