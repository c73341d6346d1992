/*
 * Keeps the progress dialog in a static field so a later dismiss() can close it from anywhere, and
 * shows messages as long toasts.
 */
package com.app.sudokuplay.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * The one progress dialog that request handlers show while they wait, and short messages.
 */
public class AppUtility {

    private static ProgressDialog progressDialog;

    @SuppressWarnings("deprecation")
    public static void showDialog(Context context) {
        progressDialog = ProgressDialog.show(context, null, "Please Wait!!");
    }

    public static void dismiss() {
        // The null check and the reset make a second dismiss() with no new dialog do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
