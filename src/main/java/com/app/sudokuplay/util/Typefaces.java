/*
 * Loads font files from the app's assets once per path and caches each resulting Typeface, so
 * repeated requests reuse the same object.
 */
package com.app.sudokuplay.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class Typefaces {
    private static final String TAG = "Typefaces";

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(Context c, String fontPath) {
        // Locking the shared cache makes the check, load and put one step across threads, so a
        // path that loads successfully is created only once.
        synchronized (cache) {
            if (!cache.containsKey(fontPath)) {
                try {
                	Typeface typeface = Typeface.createFromAsset(c.getAssets(), fontPath);
                    cache.put(fontPath, typeface);
                } catch (Exception e) {
                    Log.e(TAG, "Could not get typeface '" + fontPath + "' because " + e.getMessage());
                    // A failed load is not cached, so a later call retries the same path.
                    return null;
                }
            }
            return cache.get(fontPath);
        }
    }

}
