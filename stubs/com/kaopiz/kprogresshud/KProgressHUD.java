/*
 * Stand-in for the KProgressHUD library, which no package registry serves: a small dialog with a
 * spinner and a label, with only the members that the app calls.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    /**
     * The library's Style also offers determinate pie, annular and bar indicators, which this stub
     * leaves out.
     */
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog mDialog;
    private final LinearLayout mLayout;
    private final TextView mLabel;

    private KProgressHUD(Context context) {
        mDialog = new Dialog(context);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setPadding(48, 48, 48, 48);
        mLayout.addView(new ProgressBar(context));
        mLabel = new TextView(context);
        mLabel.setTextColor(0xFFFFFFFF);
        mLayout.addView(mLabel);
        mDialog.setContentView(mLayout);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinner style exists here. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setDetailsLabel(String label) {
        mLabel.setText(label);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD setWindowColor(int color) {
        mLayout.setBackgroundColor(color);
        return this;
    }

    /** The spinner keeps the platform's speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        mDialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD show() {
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.show();
        return this;
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
