// Stand-in for the progress HUD that AdmobAds.ShowAdmobNative shows while a native ad loads
// (outside code that no registry here serves), written from that one caller.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class KProgressHUD {
    /** The HUD's look; the caller asks only for the indeterminate spinner. */
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final ProgressBar spinner;
    private float dimAmount = 0f;
    private int maxProgress = 100;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context);
        spinner = new ProgressBar(context);
        dialog.setContentView(spinner);
    }

    /** Makes the spinner indeterminate. */
    public void setStyle(Style style) {
        spinner.setIndeterminate(true);
    }

    /** Whether a back press may cancel the HUD; the caller keeps it up until it is dismissed. */
    public void setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
    }

    /** Gives the HUD a clear window that dims what is behind it. */
    public void c() {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** The spinner's animation speed; Android's indeterminate spinner keeps its own. */
    public void setAnimationSpeed(int speed) {
    }

    /** The dim amount behind the HUD. */
    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    /** The spinner's maximum. */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /** Shows the HUD with its settings. */
    public void show() {
        spinner.setMax(maxProgress);
        dialog.getWindow().setDimAmount(dimAmount);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
