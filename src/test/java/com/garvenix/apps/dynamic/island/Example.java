/*
 * Runs each AdmobAds flow once on a bare Robolectric activity and prints what each step leaves on
 * screen: interstitial counting and close, a preload, two native fills, a native ad that replaces
 * a top bar, and an adaptive banner. Ad unit ids and the retry wait go into default
 * SharedPreferences first, under the Shared keys. Each load's answer is posted to the main looper,
 * so a print before idle() shows the pending state and a print after it shows the result. The
 * steps run in order and share one activity, its vertical screen and the callbacks counter.
 */
package com.garvenix.apps.dynamic.island;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenix.apps.dynamic.island.ads.AdsControler.AdmobAds;
import com.garvenix.apps.dynamic.island.application.LauncherApp;
import com.garvenix.apps.dynamic.island.utils.Shared;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's example: does a screen's part under Robolectric and prints what shows. It asserts
 * nothing and runs only when named: mvn -B -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Counts how often the AdsCallBack lambdas ran. It is a field because a lambda cannot assign
     * to a local, and it keeps its count across all the steps.
     */
    private int callbacks;

    @Test
    public void run() {
        // The Robolectric runner builds the manifest's Application and runs its onCreate before
        // the test, so getInstance is already set here.
        LauncherApp app = LauncherApp.getInstance();
        System.out.println("Application: " + app.getClass().getName());
        // apply() updates the in-memory preferences at once, so the flows that follow read these
        // values even though the disk write happens later.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(Shared.Key_AM_Interstitial, "example-interstitial")
                .putString(Shared.Key_AM_Native, "example-native")
                .putString(Shared.Key_AM_Banner, "example-banner")
                .putInt(Shared.Key_AM_Time, 10000)
                .apply();
        // setup() takes the activity through create, start and resume, so it can host dialogs and
        // content views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);

        System.out.println("1. Interstitial at interaction counts");
        // Each pass prints whether the callback ran at once or a dialog appeared; AdmobAdsTest
        // expects the first two calls to hand back and the third to show the ad loaded in between.
        for (int call = 1; call <= 3; call++) {
            AdmobAds.ShowAdmobInit(activity, () -> callbacks++);
            idle();
            Dialog ad = ShadowDialog.getLatestDialog();
            System.out.println("   ShowAdmobInit call " + call + ": callback ran " + callbacks + " times, ad showing: "
                    + (ad != null && ad.isShowing()));
        }
        // A back press dismisses the ad dialog, and its dismiss listener reports the close; idle()
        // runs the posted dismiss and whatever the close starts.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        System.out.println("   closed the ad: callback ran " + callbacks + " times");
        // The plus flow counts on clickad2 against Glob.InteractionCount2, so printing clickad2
        // shows how far that count has moved.
        AdmobAds.ShowAdmobInit_plus(activity, () -> callbacks++);
        System.out.println("   ShowAdmobInit_plus call 1: callback ran " + callbacks + " times, clickad2 " + AdmobAds.clickad2);

        System.out.println("2. Interstitial preload");
        // idle() delivers any load answer before interstitialAd is read.
        AdmobAds.LoadAdmobInit(activity);
        idle();
        System.out.println("   LoadAdmobInit: an interstitial is loaded: " + (AdmobAds.interstitialAd != null));

        System.out.println("3. Native ad in a container");
        LinearLayout container = add(screen, new LinearLayout(activity));
        LinearLayout placeholder = add(screen, new LinearLayout(activity));
        AdmobAds.ShowAdmobNative(activity, container, placeholder, true, true);
        // The HUD is read while the native request is still pending, before idle() lets the load
        // callback dismiss it.
        System.out.println("   ShowAdmobNative pending: HUD showing " + LauncherApp.progreessdialog.isShowing());
        idle();
        // shown() reads the headline the loaded ad put into the container.
        System.out.println("   ShowAdmobNative loaded: HUD showing " + LauncherApp.progreessdialog.isShowing() + ", " + shown(container, placeholder));
        LinearLayout container11 = add(screen, new LinearLayout(activity));
        LinearLayout placeholder11 = add(screen, new LinearLayout(activity));
        // With both flags false, AdmobAdsTest expects no HUD at all and the media view hidden.
        AdmobAds.ShowAdmobNative11(activity, container11, placeholder11, false, false);
        idle();
        System.out.println("   ShowAdmobNative11 loaded: " + shown(container11, placeholder11));

        System.out.println("4. Native ad that replaces a top bar");
        LinearLayout top = add(screen, new LinearLayout(activity));
        LinearLayout containerTop = add(screen, new LinearLayout(activity));
        LinearLayout placeholderTop = add(screen, new LinearLayout(activity));
        AdmobAds.ShowAdmobNativeTopHide(activity, containerTop, placeholderTop, top, true, true);
        // The top bar stays as it was while the ad is pending; it goes GONE only once the ad
        // loads.
        System.out.println("   pending: top bar " + visibility(top));
        idle();
        System.out.println("   loaded: top bar " + visibility(top) + ", " + shown(containerTop, placeholderTop));

        System.out.println("5. Adaptive banner");
        FrameLayout banner = add(screen, new FrameLayout(activity));
        LinearLayout bannerPlaceholder = add(screen, new LinearLayout(activity));
        AdmobAds.ShowAdmobBanner(activity, banner, bannerPlaceholder);
        idle();
        // The banner's first child is the AdView, whose size width is the banner's width in dp,
        // with a height of 50 dp.
        System.out.println("   banner " + visibility(banner) + ", placeholder " + visibility(bannerPlaceholder)
                + ", size " + ((AdView) banner.getChildAt(0)).getAdSize() + " dp");
    }

    /**
     * Gives each view full width and a fixed 200 px height in the vertical screen, so it has a
     * real size to measure.
     */
    private static <V extends View> V add(LinearLayout screen, V view) {
        screen.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        return view;
    }

    /**
     * Runs every task due on the paused main looper, which is where load answers and dismiss
     * messages arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The headline is null when nothing was inflated into the container, and then it prints as
     * empty.
     */
    private static String shown(LinearLayout container, LinearLayout placeholder) {
        TextView headline = container.findViewById(R.id.ad_headline);
        return "container " + visibility(container) + ", placeholder " + visibility(placeholder)
                + ", headline \"" + (headline == null ? "" : headline.getText()) + "\"";
    }

    /**
     * Any value that is neither VISIBLE nor GONE prints as invisible.
     */
    private static String visibility(View view) {
        return view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
    }
}
