/*
 * Wraps Google Mobile Ads for the app's screens. It loads and shows one shared interstitial, fills
 * native ad slots and places adaptive banners, reading each ad unit id from Shared and doing no ad
 * work when Glob.show_ads is false. LoadAdmobInit keeps the static interstitialAd filled. The two
 * ShowAdmobInit methods show that ad only when their call counters reach Glob.InteractionCount or
 * Glob.InteractionCount2, reload it after it is dismissed, and return control through AdsCallBack
 * whether or not an ad appears. The native methods swap a placeholder layout for an inflated
 * NativeAdView that populateUnifiedNativeAdView fills, and isOnline gates the requests. All state
 * is static and touches views, so every screen shares the loaded ad, the counters and the native
 * retry flag, and calls belong on the UI thread.
 */
package com.garvenix.apps.dynamic.island.ads.AdsControler;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.garvenix.apps.dynamic.island.R;
import com.garvenix.apps.dynamic.island.application.LauncherApp;
import com.garvenix.apps.dynamic.island.utils.Glob;
import com.garvenix.apps.dynamic.island.utils.Shared;

/**
 * Holds only static members, so it is used without instances and its state lasts as long as the
 * process.
 */
public class AdmobAds {
    /**
     * The one interstitial shared by both show methods; non-null means a loaded ad that has not
     * been shown yet. LoadAdmobInit fills it, and it is cleared as soon as the ad shows or fails
     * to show, so the same ad object is not shown again.
     */
    public static InterstitialAd interstitialAd;
    public static boolean isAdmobIntShow = true;
    /**
     * Gate for LoadAdmobInit: true allows a load. A failed load sets it false, and a timer of
     * Shared.Key_AM_Time milliseconds sets it back, which spaces out retries.
     */
    public static boolean isAdmobIntShowFail = true;
    /**
     * Call counter for ShowAdmobInit, running from 1 up to Glob.InteractionCount; the interstitial
     * shows only on a call where the two are equal.
     */
    public static int clickad = 1;
    /**
     * The same kind of counter for ShowAdmobInit_plus, measured against Glob.InteractionCount2.
     * The two entry points therefore pace ads separately while drawing on the same interstitialAd.
     */
    public static int clickad2 = 1;
    /**
     * Set when a native load fails, which allows one automatic retry. ShowAdmobNative and
     * ShowAdmobNative11 both read it, and this class only ever sets it to true.
     */
    public static boolean isfailedad = false;

    /**
     * Shows the interstitial when the counter has reached its target and an ad is ready; otherwise
     * it starts a load and continues at once. The caller's next step goes in adsCallBack, which
     * runs after the ad closes or fails to show, or immediately when no ad is shown.
     */
    public static void ShowAdmobInit(final Activity activity, final AdsCallBack adsCallBack) {

        // With ads turned off, the callback runs at once so the caller still proceeds.
        if (!Glob.show_ads) {

            if (adsCallBack != null) {
                adsCallBack.adsCallBack();
            }
            return;
        }
        try {

            Log.e(TAG, "ShowAdmobInit:-- ---clickad-----" + clickad);
            Log.e(TAG, "ShowAdmobInit:-- --- Glob.InteractionCount -----" + Glob.InteractionCount);

            // All three must hold: an ad is loaded, the counter has reached the target and an
            // interstitial unit id is stored. Example with InteractionCount 3 and an ad loaded:
            // the first and second calls take the else branch and raise clickad to 2, then 3; the
            // third call shows the ad.
            if (interstitialAd != null && clickad == Glob.InteractionCount && Shared.getString(activity, Shared.Key_AM_Interstitial) != null) {

                // Reset before showing. The increment at the end of this method still runs in the
                // same call, so with a target above 1 the counter leaves this call at 2.
                clickad = 1;

                // Installed on every show, so the callbacks capture this caller's activity and
                // adsCallBack.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                        if (adsCallBack != null) {
                            adsCallBack.adsCallBack();
                        }

                        // Cleared here without a reload; the next ShowAdmobInit call takes the
                        // else branch and starts one.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        // The ad is spent, so a fresh load starts before control returns to the
                        // caller.
                        interstitialAd = null;
                        LoadAdmobInit(activity);
                        if (adsCallBack != null) {
                            adsCallBack.adsCallBack();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                        // Cleared as soon as the ad appears, so a call made while it is on screen
                        // finds no ad to show; the dismiss callback above still reloads.
                        interstitialAd = null;
                    }
                });

                Log.d(TAG, "ShowAdmobInit:" + "timee" + Shared.getInteger(activity, Shared.Key_AM_Time));
                // From here the caller waits for the callbacks above; adsCallBack is not called on
                // this path until the ad is dismissed or fails to show.
                interstitialAd.show(activity);
            } else {

                // No ad was shown: request one for a later call (LoadAdmobInit returns early if
                // one is already held), then let the caller continue without waiting.
                LoadAdmobInit(activity);

                if (adsCallBack != null) {
                    adsCallBack.adsCallBack();
                }
            }


            // Counts this call toward the next show but stops at the target. A call that reaches
            // the target with no ad loaded therefore leaves the counter there, and the next call
            // that finds a loaded ad shows it at once.
            if (clickad != Glob.InteractionCount) {
                clickad++;

            }

        } catch (Exception e) {

            // Any exception in the synchronous part still releases the caller through the
            // callback.
            if (adsCallBack != null) {
                adsCallBack.adsCallBack();
            }
            Log.d("TAG", "ShowFBInit:" + e.getMessage());
        }
    }

    /**
     * Same flow as ShowAdmobInit, but paced by clickad2 and Glob.InteractionCount2. It shows and
     * clears the same interstitialAd, so an ad shown here is also gone for ShowAdmobInit.
     */
    public static void ShowAdmobInit_plus(final Activity activity, final AdsCallBack adsCallBack) {
        Log.e(TAG, "ShowAdmobInit_plus: "+activity );

        if (!Glob.show_ads) {

            if (adsCallBack != null) {
                adsCallBack.adsCallBack();
            }
            return;
        }
        try {

            Log.e(TAG, "ShowAdmobInit:-- ---clickad2-----" + clickad2);
            Log.e(TAG, "ShowAdmobInit:-- --- Glob.InteractionCount2 -----" + Glob.InteractionCount2);

            // Same three conditions as in ShowAdmobInit, measured with the second counter.
            if (interstitialAd != null && clickad2 == Glob.InteractionCount2 && Shared.getString(activity, Shared.Key_AM_Interstitial) != null) {

                clickad2 = 1;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                        if (adsCallBack != null) {
                            adsCallBack.adsCallBack();
                        }

                        interstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        interstitialAd = null;
                        // Reloads through the shared loader, so the next ad serves both show
                        // methods.
                        LoadAdmobInit(activity);
                        if (adsCallBack != null) {
                            adsCallBack.adsCallBack();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                        interstitialAd = null;
                    }
                });

                Log.d(TAG, "ShowAdmobInit:" + "timee" + Shared.getInteger(activity, Shared.Key_AM_Time));
                interstitialAd.show(activity);
            } else {

                LoadAdmobInit(activity);

                if (adsCallBack != null) {
                    adsCallBack.adsCallBack();
                }
            }


            // Caps clickad2 at Glob.InteractionCount2, as ShowAdmobInit does with its own counter.
            if (clickad2 != Glob.InteractionCount2) {
                clickad2++;

            }

        } catch (Exception e) {

            if (adsCallBack != null) {
                adsCallBack.adsCallBack();
            }
            Log.d("TAG", "ShowFBInit:" + e.getMessage());
        }
    }

    /**
     * Loads one native ad into ll_Admob_Native_Ads_Container. While the request runs,
     * llAdmobNativeAds serves as a placeholder and a blocking spinner is shown. isheightFix
     * chooses a fixed 250-pixel placeholder instead of a zero-height one, and isShowMedia decides
     * whether the media view is shown.
     */
    public static void ShowAdmobNative(final Activity activity, final LinearLayout ll_Admob_Native_Ads_Container, final LinearLayout llAdmobNativeAds,
                                       final boolean isheightFix, final boolean isShowMedia) {
        if (!Glob.show_ads) {

            llAdmobNativeAds.setVisibility(View.GONE);
            ll_Admob_Native_Ads_Container.setVisibility(View.GONE);

            return;
        }

        // The user cannot cancel the spinner, so every exit below dismisses it. It is published in
        // LauncherApp.progreessdialog so the asynchronous callbacks can reach it.
        KProgressHUD progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setCancellable(false);
        progressDialog.c();
        progressDialog.setAnimationSpeed(2);
        progressDialog.setDimAmount(0.5f);
        progressDialog.setMaxProgress(100);
        progressDialog.show();
        // Stored globally: a second call replaces the reference, and each callback dismisses
        // whichever dialog is stored when it runs.
        LauncherApp.progreessdialog=progressDialog;
        if(!progressDialog.isShowing()){
            LauncherApp.progreessdialog.show();}
        // When offline, the spinner goes away at once and the try block below does nothing,
        // leaving both layouts as they were.
        if (!isOnline(activity)){

            LauncherApp.progreessdialog.dismiss();
        }

        try {
            if (isOnline(activity)) {
                if ( (Shared.getString(activity, Shared.Key_AM_Native) != null && !Shared.getString(activity, Shared.Key_AM_Native).isEmpty())) {
                    Log.e(TAG, "onNativeAdLoaded::::::::isheightFix::::::::: " + isheightFix);
                    // 250 is in pixels because LayoutParams heights are pixel values; weight 0
                    // keeps a parent LinearLayout from stretching the placeholder.
                    if (isheightFix) {
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llAdmobNativeAds.getLayoutParams();
                        linearParams.height = 250;
                        linearParams.weight=0;
                        llAdmobNativeAds.setLayoutParams(linearParams);
                    }
                    else {
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llAdmobNativeAds.getLayoutParams();
                        linearParams.height = 0;
                        llAdmobNativeAds.setLayoutParams(linearParams);
                    }
                    llAdmobNativeAds.setVisibility(View.VISIBLE);
                    // The unit id is read from Shared again here; the check above ensures it is
                    // non-empty.
                    AdLoader.Builder builder = new AdLoader.Builder(activity, Shared.getString(activity, Shared.Key_AM_Native))
                            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                                @SuppressLint("ResourceType")
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    // Dismissed first, so the spinner clears even when the
                                    // activity turns out to be destroyed.
                                    if(LauncherApp.progreessdialog!=null&&LauncherApp.progreessdialog.isShowing()){
                                        LauncherApp.progreessdialog.dismiss();
                                     }

                                    Log.e(TAG, "onNativeAdLoaded::::::::::::::::: ");

                                    // The screen closed while the ad was loading, so the ad is
                                    // freed instead of being inflated into a destroyed activity.
                                    if (activity.isDestroyed()) {
                                        nativeAd.destroy();
                                        return;
                                    }

                                    // Inflated with a null parent, so the layout root's own size
                                    // attributes are not applied, and addView gives it the
                                    // container's default params.
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.ary_ad_content_admob_native, null);

                                    // Clears any earlier ad so that repeated calls replace views
                                    // instead of stacking them.
                                    ll_Admob_Native_Ads_Container.removeAllViews();
                                    ll_Admob_Native_Ads_Container.addView(adView);

                                    if (isheightFix) {
                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_Admob_Native_Ads_Container.getLayoutParams();
                                        linearParams.weight=0;
                                        ll_Admob_Native_Ads_Container.setLayoutParams(linearParams);
                                    }
                                    else {
                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_Admob_Native_Ads_Container.getLayoutParams();
                                        linearParams.height = 0;
                                        ll_Admob_Native_Ads_Container.setLayoutParams(linearParams);
                                    }


                                    // Populated after the view is attached;
                                    // populateUnifiedNativeAdView ends by handing the ad to the
                                    // view.
                                    populateUnifiedNativeAdView(nativeAd, adView,isheightFix,isShowMedia);
                                }
                            });

                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .setStartMuted(false)
                            .build();
                    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .setRequestCustomMuteThisAd(true)
                            .build();
                    builder.withNativeAdOptions(adOptions);

                    AdLoader adLoader = builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            if(LauncherApp.progreessdialog!=null&&LauncherApp.progreessdialog.isShowing()){
                                LauncherApp.progreessdialog.dismiss();
                            }

                            Log.e(TAG, "onNativeAdLoaded::::::::onAdFailedToLoad::::::::: ");

                            // The first failure seen here starts one new request with the same
                            // arguments. That request builds its own spinner and listener, and
                            // with isfailedad now true, it will not retry again.
                            if(!isfailedad)
                            {
                                isfailedad=true;
                                ShowAdmobNative(activity, ll_Admob_Native_Ads_Container, llAdmobNativeAds,isheightFix,isShowMedia);
                            }



                            // These run after the retry's synchronous setup, so the placeholder
                            // ends up hidden either way. A successful retry shows the container
                            // again from its own onAdLoaded.
                            llAdmobNativeAds.setVisibility(View.GONE);
                            ll_Admob_Native_Ads_Container.setVisibility(View.GONE);

                            Log.d("failtoloadadmob", "" + loadAdError);
                        }

                        @Override
                        public void onAdLoaded() {

                            Log.e(TAG, "onNativeAdLoaded::::::::onAdLoaded::::::::: ");
                            if(LauncherApp.progreessdialog!=null&&LauncherApp.progreessdialog.isShowing()){
                                LauncherApp.progreessdialog.dismiss();
                            }
                            // Fires along with onNativeAdLoaded: hides the placeholder and shows
                            // the container that holds the populated view.
                            llAdmobNativeAds.setVisibility(View.GONE);
                            ll_Admob_Native_Ads_Container.setVisibility(View.VISIBLE);


                            super.onAdLoaded();
                        }
                    }).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
                else {
                    // No native unit id is stored, so the spinner is dropped and both layouts
                    // collapse.
                    LauncherApp.progreessdialog.dismiss();
                    llAdmobNativeAds.setVisibility(View.GONE);
                    ll_Admob_Native_Ads_Container.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

            // Catches only errors raised while building and starting the request; exceptions
            // inside the ad callbacks are not caught here.
            Log.e(TAG, "onNativeAdLoaded::::::::ee::::::::: " + e);
            if(LauncherApp.progreessdialog!=null&&LauncherApp.progreessdialog.isShowing()){
                LauncherApp.progreessdialog.dismiss();
            }
            llAdmobNativeAds.setVisibility(View.GONE);
            ll_Admob_Native_Ads_Container.setVisibility(View.GONE);
        }
    }


    /**
     * Starts loading the shared interstitial unless ads are off, the device is offline, a recent
     * failure is still cooling down, no unit id is stored or an ad is already held. The result
     * arrives later in interstitialAd, so callers never wait on this method.
     */
    public static void LoadAdmobInit(final Activity activity) {

        if (!Glob.show_ads) {
            return;

        }

        try {


            // The connectivity check uses the application instance, while the activity is still
            // used for the Shared reads and the load itself.
            if (!isOnline(LauncherApp.getInstance())) {
                return;
            }

            if (isAdmobIntShowFail) {


                if (Shared.getString(activity, Shared.Key_AM_Interstitial) != null) {


                    // An ad that is already held is kept, so repeated calls after a successful
                    // load start no new request.
                    if (interstitialAd == null) {

                        InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                Log.d(TAG, "onAdFailedToLoad:" + "aaaa " + loadAdError.getMessage());
                                interstitialAd = null;
                                // Blocks further loads until the timer below finishes. Example:
                                // with Shared.Key_AM_Time at 30000, the next load can start 30
                                // seconds after this failure, because CountDownTimer takes
                                // milliseconds.
                                isAdmobIntShowFail = false;
                                // Allow another load attempt once the configured delay has passed
                                new CountDownTimer(Shared.getInteger(activity, Shared.Key_AM_Time), 1000) {

                                    // Nothing happens per tick; only the finish matters.
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    public void onFinish() {
                                        isAdmobIntShowFail = true;
                                    }
                                }.start();
                            }


                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                super.onAdLoaded(ad);
                                // Kept for the next ShowAdmobInit or ShowAdmobInit_plus call that
                                // reaches its target.
                                interstitialAd = ad;

                                Log.d(TAG, "onAdLoaded: aaaa");
                            }
                        };


                        AdRequest adRequest = new AdRequest.Builder().build();

                        InterstitialAd.load(activity, Shared.getString(activity, Shared.Key_AM_Interstitial), adRequest, adLoadCallback);

                    }

                }


            }
        } catch (Exception e) {
        }
    }

    /**
     * Places an adaptive banner in fl_Admob_Banner_Ads_Container, with llAdmobBannerAds shown as a
     * placeholder while it loads. When offline or without a banner unit id, no view is changed.
     */
    public static void ShowAdmobBanner(final Activity activity, final FrameLayout fl_Admob_Banner_Ads_Container, final LinearLayout llAdmobBannerAds) {
        if (!Glob.show_ads) {

            // With ads off, only the placeholder is hidden; the frame keeps its layout visibility.
            llAdmobBannerAds.setVisibility(View.GONE);
            return;


        }


        if (isOnline(activity)) {
            if (Shared.getString(activity, Shared.Key_AM_Banner) != null) {
                llAdmobBannerAds.setVisibility(View.VISIBLE);
                AdView mAdView = new AdView(activity);
                mAdView.setAdUnitId(Shared.getString(activity, Shared.Key_AM_Banner));
                // Removes any earlier banner from the frame before the new one is added.
                fl_Admob_Banner_Ads_Container.removeAllViews();
                fl_Admob_Banner_Ads_Container.addView(mAdView);

                // Sized after being added; getAdSize falls back to the screen width if the frame
                // has not been laid out yet.
                mAdView.setAdSize(getAdSize(activity, fl_Admob_Banner_Ads_Container));
                mAdView.loadAd(new AdRequest.Builder().build());
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {

                        // On failure only the placeholder is hidden; the frame keeps whatever
                        // visibility it had.
                        llAdmobBannerAds.setVisibility(View.GONE);
                        Log.d(TAG, "onAdFailedToLoad: sdjf"+adError.getMessage().toString());
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        // The frame is shown and the placeholder hidden only once a banner has
                        // actually loaded.
                        fl_Admob_Banner_Ads_Container.setVisibility(View.VISIBLE);
                        llAdmobBannerAds.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
            }
        }
    }


    /**
     * Binds each asset view of the inflated layout to the NativeAdView, fills the assets the ad
     * provides, hides the rest, then registers the ad. The layout must hold a MediaView,
     * TextViews, an AppCompatButton, an ImageView and a RatingBar at these ids, because the casts
     * below assume those types.
     */
    private static void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean isheightFix,boolean isShowMedia) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        MediaContent mediaContent = nativeAd.getMediaContent();
        mediaContent.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();

            }

            @Override
            public void onVideoMute(boolean isMuted) {
                super.onVideoMute(isMuted);
            }

            @Override
            public void onVideoPause() {
                super.onVideoPause();
            }

            @Override
            public void onVideoPlay() {
                super.onVideoPlay();
            }

            @Override
            public void onVideoStart() {
                super.onVideoStart();
            }
        });

        // Each set call registers a child so the SDK can track that asset; all of them come before
        // setNativeAd at the end.
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        adView.setBodyView(adView.findViewById(R.id.ad_body));

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        adView.setPriceView(adView.findViewById(R.id.ad_price));

        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

        adView.setStoreView(adView.findViewById(R.id.ad_store));

        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // Without media the view is gone. When media is allowed, the view keeps its inflated
        // visibility unless the ad has video, which makes it visible.
        if (!isShowMedia) {
            mediaView.setVisibility(View.GONE);
        }else {
            if (mediaContent.hasVideoContent()) {
                nativeAd.getMediaContent().getAspectRatio();
                nativeAd.getMediaContent().getDuration();

                mediaView.setVisibility(View.VISIBLE);

                // Video takes up room, so the body text is limited to two lines.
                TextView tv_ad_body=adView.findViewById(R.id.ad_body);

                tv_ad_body.setMaxLines(2);

                // Fixed-height slots get a 300-pixel media area when the ad carries video.
                if (isheightFix) {
                    Log.d(TAG, "inflateAdwere: ");
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mediaView.getLayoutParams();
                    linearParams.height = 300;
                }
            }
        }


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((AppCompatButton) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to

        // check before trying to display them.

        if (nativeAd.getIcon() == null) {

            // Among the optional assets, a missing icon, price or store collapses with GONE, while
            // a missing star rating or advertiser below uses INVISIBLE and keeps its space.
            adView.getIconView().setVisibility(View.GONE);

        } else {

            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

            adView.getIconView().setVisibility(View.VISIBLE);

        }

        if (nativeAd.getPrice() == null) {

            adView.getPriceView().setVisibility(View.GONE);

        } else {

            adView.getPriceView().setVisibility(View.VISIBLE);

            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());

        }

        if (nativeAd.getStore() == null) {

            adView.getStoreView().setVisibility(View.GONE);

        } else {

            adView.getStoreView().setVisibility(View.VISIBLE);

            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());

        }

        if (nativeAd.getStarRating() == null) {

            // INVISIBLE keeps the row's height steady when the rating is missing.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);

        } else {

            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());

            adView.getStarRatingView().setVisibility(View.VISIBLE);

        }

        if (nativeAd.getAdvertiser() == null) {

            adView.getAdvertiserView().setVisibility(View.INVISIBLE);

        } else {

            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

            adView.getAdvertiserView().setVisibility(View.VISIBLE);

        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your

        // native ad view with this native ad.

        adView.setNativeAd(nativeAd);

    }

    /**
     * Same request flow as ShowAdmobNative but without the progress dialog. Its one retry calls
     * this method again and draws on the same isfailedad flag.
     */
    public static void ShowAdmobNative11(final Activity activity, final LinearLayout ll_Admob_Native_Ads_Container, final LinearLayout llAdmobNativeAds,
                                       final boolean isheightFix, final boolean isShowMedia) {
        if (!Glob.show_ads) {

            llAdmobNativeAds.setVisibility(View.GONE);
            ll_Admob_Native_Ads_Container.setVisibility(View.GONE);

            return;
        }

        try {
            if (isOnline(activity)) {
                if ( (Shared.getString(activity, Shared.Key_AM_Native) != null && !Shared.getString(activity, Shared.Key_AM_Native).isEmpty())) {
                    Log.e(TAG, "onNativeAdLoaded::::::::isheightFix::::::::: " + isheightFix);
                    if (isheightFix) {
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llAdmobNativeAds.getLayoutParams();
                        linearParams.height = 250;
                        linearParams.weight=0;
                        llAdmobNativeAds.setLayoutParams(linearParams);
                    }
                    else {
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llAdmobNativeAds.getLayoutParams();
                        linearParams.height = 0;
                        llAdmobNativeAds.setLayoutParams(linearParams);
                    }
                    llAdmobNativeAds.setVisibility(View.VISIBLE);
                    AdLoader.Builder builder = new AdLoader.Builder(activity, Shared.getString(activity, Shared.Key_AM_Native))
                            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                                @SuppressLint("ResourceType")
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {

                                    Log.e(TAG, "onNativeAdLoaded::::::::::::::::: ");

                                    if (activity.isDestroyed()) {
                                        nativeAd.destroy();
                                        return;
                                    }

                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.ary_ad_content_admob_native, null);

                                    ll_Admob_Native_Ads_Container.removeAllViews();
                                    ll_Admob_Native_Ads_Container.addView(adView);

                                    if (isheightFix) {
                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_Admob_Native_Ads_Container.getLayoutParams();
                                        linearParams.weight=0;
                                        ll_Admob_Native_Ads_Container.setLayoutParams(linearParams);
                                    }
                                    else {
                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_Admob_Native_Ads_Container.getLayoutParams();
                                        linearParams.height = 0;
                                        ll_Admob_Native_Ads_Container.setLayoutParams(linearParams);
                                    }


                                    populateUnifiedNativeAdView(nativeAd, adView,isheightFix,isShowMedia);
                                }
                            });

                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .setStartMuted(false)
                            .build();
                    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .setRequestCustomMuteThisAd(true)
                            .build();
                    builder.withNativeAdOptions(adOptions);

                    AdLoader adLoader = builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);


                            Log.e(TAG, "onNativeAdLoaded::::::::onAdFailedToLoad::::::::: ");

                            // isfailedad is shared with ShowAdmobNative, so a retry used by either
                            // method is used for both.
                            if(!isfailedad)
                            {
                                isfailedad=true;
                                ShowAdmobNative11(activity, ll_Admob_Native_Ads_Container, llAdmobNativeAds,isheightFix,isShowMedia);
                            }



                            llAdmobNativeAds.setVisibility(View.GONE);
                            ll_Admob_Native_Ads_Container.setVisibility(View.GONE);

                            Log.d("failtoloadadmob", "" + loadAdError);
                        }

                        @Override
                        public void onAdLoaded() {

                            Log.e(TAG, "onNativeAdLoaded::::::::onAdLoaded::::::::: ");

                            llAdmobNativeAds.setVisibility(View.GONE);
                            ll_Admob_Native_Ads_Container.setVisibility(View.VISIBLE);


                            super.onAdLoaded();
                        }
                    }).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
                else {
                    llAdmobNativeAds.setVisibility(View.GONE);
                    ll_Admob_Native_Ads_Container.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

            Log.e(TAG, "onNativeAdLoaded::::::::ee::::::::: " + e);

            llAdmobNativeAds.setVisibility(View.GONE);
            ll_Admob_Native_Ads_Container.setVisibility(View.GONE);
        }
    }


    /**
     * Variant that trades llTop against the ad: llTop stays visible whenever no ad is shown (ads
     * off, offline, no unit id, load failure or exception) and is hidden only once an ad loads. It
     * makes no retry, and it sets the placeholder height only when isheightFix is true.
     */
    public static void ShowAdmobNativeTopHide(final Activity activity, final LinearLayout ll_Admob_Native_Ads_Container, final LinearLayout llAdmobNativeAds, final LinearLayout llTop,
                                       final boolean isheightFix, final boolean isShowMedia) {
        if (!Glob.show_ads) {

            llTop.setVisibility(View.VISIBLE);
            llAdmobNativeAds.setVisibility(View.GONE);
            ll_Admob_Native_Ads_Container.setVisibility(View.GONE);

            return;
        }

        try {
            if (isOnline(activity) ) {
                if ( (Shared.getString(activity, Shared.Key_AM_Native) != null && !Shared.getString(activity, Shared.Key_AM_Native).isEmpty())) {
                    if (isheightFix) {
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llAdmobNativeAds.getLayoutParams();
                        linearParams.height = 250;
                        linearParams.weight=0;
                        llAdmobNativeAds.setLayoutParams(linearParams);
                    }
                    llAdmobNativeAds.setVisibility(View.VISIBLE);
                    AdLoader.Builder builder = new AdLoader.Builder(activity, Shared.getString(activity, Shared.Key_AM_Native))
                            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                                @SuppressLint("ResourceType")
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {

                                    // Here the view is populated before it is attached to the
                                    // container.
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.ary_ad_content_admob_native, null);


                                    populateUnifiedNativeAdView(nativeAd, adView,isheightFix,isShowMedia);


                                    ll_Admob_Native_Ads_Container.removeAllViews();
                                    ll_Admob_Native_Ads_Container.addView(adView);

                                    if (isheightFix) {
                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_Admob_Native_Ads_Container.getLayoutParams();
                                        linearParams.weight=0;
                                        ll_Admob_Native_Ads_Container.setLayoutParams(linearParams);
                                    }
                                    else {
                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_Admob_Native_Ads_Container.getLayoutParams();
                                        linearParams.height = 0;
                                        ll_Admob_Native_Ads_Container.setLayoutParams(linearParams);
                                    }
                                }
                            });

                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .setStartMuted(false)
                            .build();
                    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .setRequestCustomMuteThisAd(true)
                            .build();
                    builder.withNativeAdOptions(adOptions);

                    AdLoader adLoader = builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);



                            llTop.setVisibility(View.VISIBLE);
                            llAdmobNativeAds.setVisibility(View.GONE);
                            ll_Admob_Native_Ads_Container.setVisibility(View.GONE);

                            Log.d("failtoloadadmob", "" + loadAdError);
                        }

                        @Override
                        public void onAdLoaded() {


                            // The ad replaces llTop, so llTop and the placeholder are hidden
                            // together.
                            llTop.setVisibility(View.GONE);
                            llAdmobNativeAds.setVisibility(View.GONE);
                            ll_Admob_Native_Ads_Container.setVisibility(View.VISIBLE);



                            super.onAdLoaded();
                        }
                    }).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
                else {
                    llTop.setVisibility(View.VISIBLE);
                    llAdmobNativeAds.setVisibility(View.GONE);
                    ll_Admob_Native_Ads_Container.setVisibility(View.GONE);
                }
            }else {
                // Unlike ShowAdmobNative, the offline case resets the layouts explicitly so llTop
                // is shown.
                llTop.setVisibility(View.VISIBLE);
                llAdmobNativeAds.setVisibility(View.GONE);
                ll_Admob_Native_Ads_Container.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            llTop.setVisibility(View.VISIBLE);
            llAdmobNativeAds.setVisibility(View.GONE);
            ll_Admob_Native_Ads_Container.setVisibility(View.GONE);
        }
    }


    /**
     * Converts the container's width to dp for an anchored adaptive banner in the current
     * orientation. Example: a 1080-pixel-wide frame at density 2.625 gives 1080 / 2.625 = 411 dp
     * after the int cast truncates.
     */
    public static AdSize getAdSize(Activity activity, FrameLayout storyBanner) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = storyBanner.getWidth();
        if (adWidthPixels == 0) {
            // If the ad hasn't been laid out, default to the full screen width
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Returns true when the active network is connected or still connecting, so a connecting
     * network counts as online; no active network gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
}
