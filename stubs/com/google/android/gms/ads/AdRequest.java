// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves: only
// what AdmobAds calls, enough for its code to run; it serves no real ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class AdRequest {
    private AdRequest() {
    }

    /**
     * The stand-in's answer to a load, posted to the main thread so that it comes after the load
     * call returns: a fault, or else a blank unit id, fails it; any other unit id is served.
     */
    public void answer(String adUnitId, String fault, Consumer<LoadAdError> failed, Runnable served) {
        String why = fault != null ? fault
                : adUnitId == null || adUnitId.trim().isEmpty() ? "The ad unit id is blank." : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (why == null) {
                served.run();
            } else {
                failed.accept(new LoadAdError(1, why));
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
