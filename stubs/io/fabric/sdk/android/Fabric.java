// Plain stand-in for the Fabric SDK (io.fabric.sdk.android), a discontinued crash-reporting
// service that no registry here serves. Starting it sets up no reporting.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
