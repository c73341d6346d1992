/*
 * Stand-in for Fabric, the crash reporting service's starter, which is not rebuilt here: it
 * starts nothing and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
