// Stand-in for the progress HUD that AdmobAds.ShowAdmobNative shows while a native ad loads
// (outside code that no registry here serves), written from that one caller.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class c_2 {
    /** The spinner's animation speed; Android's indeterminate spinner keeps its own. */
    public int f = 1;
    /** The dim amount behind the HUD. */
    public float b = 0f;
    /** The spinner's maximum. */
    public int g = 100;

    private final Dialog dialog;
    private final ProgressBar spinner;

    public c_2(Context context) {
        dialog = new Dialog(context);
        spinner = new ProgressBar(context);
        dialog.setContentView(spinner);
    }

    /** Makes the spinner indeterminate. */
    public void e() {
        spinner.setIndeterminate(true);
    }

    /** Keeps the HUD up until it is dismissed. */
    public void d() {
        dialog.setCancelable(false);
    }

    /** Gives the HUD a clear window that dims what is behind it. */
    public void c() {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** Shows the HUD with its settings. */
    public void f() {
        spinner.setMax(g);
        dialog.getWindow().setDimAmount(b);
        dialog.show();
    }

    /** Whether the HUD is showing. */
    public boolean b() {
        return dialog.isShowing();
    }

    /** Dismisses the HUD. */
    public void a() {
        dialog.dismiss();
    }
}
