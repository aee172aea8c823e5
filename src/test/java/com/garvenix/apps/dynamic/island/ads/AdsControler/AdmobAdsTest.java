/*
 * Checks AdmobAds against both loaded and failed ad loads, on a Robolectric activity whose main
 * looper runs posted tasks only when idle() or idleFor is called. A blank unit id makes a load
 * fail and any other id is served, and either answer arrives only on the next idle(), so asserts
 * before idle() see the pending state and asserts after it see the result. setUp resets every
 * static the flows share: the interstitial, the click counters, the retry and show-fail flags, the
 * HUD, the Glob switches and the stored ids, since static fields can carry over between tests.
 * Each test then drives one flow and checks callbacks, dialogs, visibility and the views placed in
 * the container.
 */
package com.garvenix.apps.dynamic.island.ads.AdsControler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.garvenix.apps.dynamic.island.R;
import com.garvenix.apps.dynamic.island.application.LauncherApp;
import com.garvenix.apps.dynamic.island.utils.Glob;
import com.garvenix.apps.dynamic.island.utils.Shared;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {
    private Activity activity;
    private LinearLayout screen;
    private LinearLayout container;
    private LinearLayout placeholder;
    /**
     * Counts AdsCallBack runs; the lambdas in each test increment it.
     */
    private int callbacks;

    @Before
    public void setUp() {
        // Drops any interstitial a previous test left loaded, so the first flow must load its own.
        AdmobAds.interstitialAd = null;
        // The preload test expects this flag to turn false after a failed load and loads to stay
        // held back until Key_AM_Time has passed.
        AdmobAds.isAdmobIntShowFail = true;
        // Both counters start at 1, so with thresholds of 3 the interstitial test expects the
        // third ShowAdmobInit call to be the one that shows.
        AdmobAds.clickad = 1;
        AdmobAds.clickad2 = 1;
        // false means no native retry has been made yet.
        AdmobAds.isfailedad = false;
        LauncherApp.progreessdialog = null;
        Glob.show_ads = true;
        Glob.InteractionCount = 3;
        Glob.InteractionCount2 = 3;
        // commit() writes synchronously, so the flows read these ids straight away.
        store(Shared.Key_AM_Interstitial, "test-interstitial");
        store(Shared.Key_AM_Native, "test-native");
        store(Shared.Key_AM_Banner, "test-banner");
        // 5000 ms is the wait that the preload test steps through as 4000 ms plus 1000 ms.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(Shared.Key_AM_Time, 5000).commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);
        // Both views sit in the vertical screen at 100 px each, ready for the native and banner
        // flows.
        container = add(new LinearLayout(activity));
        placeholder = add(new LinearLayout(activity));
    }

    @Test
    public void appStartsFromManifest() {
        // The runner creates the manifest's Application and runs onCreate, which is what sets the
        // instance.
        assertSame(RuntimeEnvironment.getApplication(), LauncherApp.getInstance());
    }

    @Test
    public void interstitialShowsAtThresholdAndCallbackRunsAfterClose() {
        AdsCallBack count = () -> callbacks++;
        // Below the threshold each call hands back at once and shows no dialog, but the test
        // expects a load to start, and idle() completes it, so interstitialAd is set once the loop
        // ends.
        for (int call = 1; call <= 2; call++) {
            AdmobAds.ShowAdmobInit(activity, count);
            idle();
            assertEquals(call, callbacks);
            assertNull(ShadowDialog.getLatestDialog());
        }
        InterstitialAd loaded = AdmobAds.interstitialAd;
        assertNotNull(loaded);
        // The plus flow moves only clickad2 and, still under its own threshold, hands back at once
        // without using or replacing the loaded ad.
        AdmobAds.ShowAdmobInit_plus(activity, count);
        assertEquals("the plus flow keeps its own counter", 2, AdmobAds.clickad2);
        assertSame(loaded, AdmobAds.interstitialAd);
        assertEquals(3, callbacks);

        // No idle() is needed here: the ad is already loaded and show() opens its dialog
        // synchronously, while the callback waits for the close.
        AdmobAds.ShowAdmobInit(activity, count);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("the callback waits for the close", 3, callbacks);
        assertEquals(2, AdmobAds.clickad);
        // Dialog dismissal is delivered through a posted message, so idle() is needed before the
        // callback and the new ad's load answer arrive.
        ad.onBackPressed();
        idle();
        assertEquals(4, callbacks);
        assertNotNull("a new ad loads after the close", AdmobAds.interstitialAd);
        assertFalse(loaded == AdmobAds.interstitialAd);
    }

    @Test
    public void interstitialPlusShowsAtItsOwnThresholdAndFailedShowHandsBack() {
        // A threshold of 1 lets the first plus call count toward a show, and idle() completes the
        // load it starts.
        Glob.InteractionCount2 = 1;
        AdmobAds.ShowAdmobInit_plus(activity, () -> callbacks++);
        idle();
        // A finishing activity makes show() report a failure instead of opening a dialog; the test
        // expects the flow to hand back anyway and drop the ad.
        activity.finish();
        AdmobAds.ShowAdmobInit_plus(activity, () -> callbacks++);
        assertEquals(2, callbacks);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(AdmobAds.interstitialAd);
        assertEquals("ShowAdmobInit's counter is untouched", 1, AdmobAds.clickad);
    }

    @Test
    public void preloadKeepsOneAdAndWaitsAfterAFailedLoad() {
        AdmobAds.LoadAdmobInit(activity);
        idle();
        InterstitialAd loaded = AdmobAds.interstitialAd;
        assertNotNull(loaded);
        // A second preload keeps the existing ad instead of replacing it.
        AdmobAds.LoadAdmobInit(activity);
        idle();
        assertSame(loaded, AdmobAds.interstitialAd);

        AdmobAds.interstitialAd = null;
        // A single space is blank once trimmed, so this load fails and starts the 5000 ms
        // hold-off.
        store(Shared.Key_AM_Interstitial, " ");
        AdmobAds.LoadAdmobInit(activity);
        idle();
        assertFalse(AdmobAds.isAdmobIntShowFail);
        store(Shared.Key_AM_Interstitial, "test-interstitial");
        AdmobAds.LoadAdmobInit(activity);
        // The load requested just before falls inside the wait, so after 4000 ms there is still no
        // ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull("no load before Key_AM_Time has passed", AdmobAds.interstitialAd);
        // The last 1000 ms completes the wait (4000 + 1000 = 5000), so the next call loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AdmobAds.LoadAdmobInit(activity);
        idle();
        assertNotNull(AdmobAds.interstitialAd);
    }

    @Test
    public void nativeAdFillsLayoutAndShowsContainerWhileHudWaits() {
        // With the fourth argument true, the test expects the placeholder shown at 250 px while
        // the HUD waits.
        AdmobAds.ShowAdmobNative(activity, container, placeholder, true, true);
        assertTrue(LauncherApp.progreessdialog.isShowing());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(250, placeholder.getLayoutParams().height);
        // idle() delivers the ad: the native listener fills the layout before onAdLoaded runs, and
        // the HUD is dismissed afterwards.
        idle();
        assertFalse(LauncherApp.progreessdialog.isShowing());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());
        // Exactly one NativeAdView is expected in the container, with its MediaView wrapped in a
        // LinearLayout.
        NativeAdView adView = (NativeAdView) container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertTrue(adView.findViewById(R.id.ad_media) instanceof MediaView);
        assertTrue(adView.findViewById(R.id.ad_media).getParent() instanceof LinearLayout);
        assertEquals("Native ad test-native", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertTrue(((TextView) adView.findViewById(R.id.ad_body)).getText().toString().contains("test-native"));
        AppCompatButton button = adView.findViewById(R.id.ad_call_to_action);
        assertEquals("Open test-native", button.getText().toString());
        // Icon, price and store are expected GONE, while stars and advertiser are INVISIBLE and
        // keep their space.
        assertEquals(View.GONE, ((ImageView) adView.findViewById(R.id.ad_app_icon)).getVisibility());
        assertEquals(View.GONE, ((TextView) adView.findViewById(R.id.ad_price)).getVisibility());
        assertEquals(View.GONE, ((TextView) adView.findViewById(R.id.ad_store)).getVisibility());
        assertEquals(View.INVISIBLE, ((RatingBar) adView.findViewById(R.id.ad_stars)).getVisibility());
        assertEquals(View.INVISIBLE, ((TextView) adView.findViewById(R.id.ad_advertiser)).getVisibility());
        assertNotNull(adView.getNativeAd());
    }

    @Test
    public void nativeWithoutHudHidesMediaWhenNotWanted() {
        // No HUD is made here, so progreessdialog stays the null that setUp left, and the
        // placeholder height is 0.
        AdmobAds.ShowAdmobNative11(activity, container, placeholder, false, false);
        assertNull(LauncherApp.progreessdialog);
        assertEquals(0, placeholder.getLayoutParams().height);
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());
        // With the last argument false, the media view is expected to be GONE.
        assertEquals(View.GONE, container.findViewById(R.id.ad_media).getVisibility());
    }

    @Test
    public void failedNativeLoadIsRetriedOnceThenHidesBoth() {
        // A space is blank once trimmed, so the request is still made and then fails.
        store(Shared.Key_AM_Native, " ");
        AdmobAds.ShowAdmobNative(activity, container, placeholder, false, true);
        idle();
        // Two dialogs are expected: the first HUD and the HUD of the one retry, which sets
        // isfailedad.
        assertEquals("the first HUD and the retry's", 2, ShadowDialog.getShownDialogs().size());
        assertTrue(AdmobAds.isfailedad);
        assertFalse(LauncherApp.progreessdialog.isShowing());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());

        // isfailedad is still true, so this failing load adds only its own HUD and the total is 3,
        // not 4.
        AdmobAds.ShowAdmobNative(activity, container, placeholder, false, true);
        idle();
        assertEquals("no retry once one was made", 3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void topBarHidesOnlyOnceAnAdLoads() {
        LinearLayout top = add(new LinearLayout(activity));
        // The bar stays VISIBLE while the load is pending and goes GONE only when the ad arrives.
        AdmobAds.ShowAdmobNativeTopHide(activity, container, placeholder, top, false, true);
        assertEquals(View.VISIBLE, top.getVisibility());
        idle();
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Native ad test-native", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());

        // The bar is set GONE first so the test can see the flow put it back: with an empty id no
        // request is made, and the bar and both views change without idle().
        store(Shared.Key_AM_Native, "");
        top.setVisibility(View.GONE);
        AdmobAds.ShowAdmobNativeTopHide(activity, container, placeholder, top, true, true);
        assertEquals("no request, so the bar is back at once", View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void bannerLoadsAtContainerWidthInDp() {
        // The banner has MATCH_PARENT width, so its width in dp is widthPixels / density, cut to
        // an int.
        FrameLayout banner = add(new FrameLayout(activity));
        AdmobAds.ShowAdmobBanner(activity, banner, placeholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        idle();
        assertEquals(View.GONE, placeholder.getVisibility());
        AdView adView = (AdView) banner.getChildAt(0);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals((int) (metrics.widthPixels / metrics.density), adView.getAdSize().getWidth());

        // An empty banner id still leaves the placeholder hidden after idle().
        store(Shared.Key_AM_Banner, "");
        placeholder.setVisibility(View.VISIBLE);
        AdmobAds.ShowAdmobBanner(activity, banner, placeholder);
        idle();
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void adsOffShowsNothingAndHandsBackAtOnce() {
        // With ads off, every flow is expected to skip loading: both interstitial calls hand back,
        // no HUD or ad dialog shows, the top bar returns to VISIBLE and no AdView is added.
        Glob.show_ads = false;
        LinearLayout top = add(new LinearLayout(activity));
        FrameLayout banner = add(new FrameLayout(activity));
        top.setVisibility(View.GONE);
        AdmobAds.ShowAdmobInit(activity, () -> callbacks++);
        AdmobAds.ShowAdmobInit_plus(activity, () -> callbacks++);
        AdmobAds.ShowAdmobNative(activity, container, placeholder, false, true);
        AdmobAds.ShowAdmobNativeTopHide(activity, container, placeholder, top, false, true);
        AdmobAds.ShowAdmobBanner(activity, banner, placeholder);
        idle();
        assertEquals(2, callbacks);
        assertNull(AdmobAds.interstitialAd);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void offlineLoadsNothingAndDismissesHudAtOnce() {
        // A null active network makes isOnline false; the flows then load nothing, the HUD is
        // dismissed before the call returns, and the interstitial callback runs.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AdmobAds.isOnline(activity));
        AdmobAds.ShowAdmobInit(activity, () -> callbacks++);
        AdmobAds.ShowAdmobNative(activity, container, placeholder, false, true);
        assertFalse(LauncherApp.progreessdialog.isShowing());
        idle();
        assertEquals(1, callbacks);
        assertNull(AdmobAds.interstitialAd);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void missingNativeUnitIdLoadsNothingAndHidesBoth() {
        // With an empty native id the HUD is dismissed at once and no request is made, so no retry
        // sets isfailedad.
        store(Shared.Key_AM_Native, "");
        AdmobAds.ShowAdmobNative(activity, container, placeholder, false, true);
        assertFalse("the HUD goes at once", LauncherApp.progreessdialog.isShowing());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());
        AdmobAds.ShowAdmobNative11(activity, container, placeholder, false, true);
        idle();
        assertFalse("no request, so no retry", AdmobAds.isfailedad);

        // With the key removed, Shared.getString returns null, and that null id is expected to be
        // handled like the empty one.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove(Shared.Key_AM_Native).commit();
        container.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.VISIBLE);
        AdmobAds.ShowAdmobNative11(activity, container, placeholder, false, true);
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    /**
     * Writes to the application's default preferences with commit(), so the value can be read on
     * the very next line.
     */
    private void store(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    /**
     * Full width, 100 px tall, added under the screen's vertical layout.
     */
    private <V extends View> V add(V view) {
        screen.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
        return view;
    }

    /**
     * Runs only the main-looper tasks that are due now; the timed hold-off needs idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
