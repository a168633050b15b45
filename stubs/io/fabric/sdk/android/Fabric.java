// Plain stand-in for the Fabric SDK (io.fabric.sdk.android), a discontinued crash-reporting
// service that no registry here serves. Starting it sets up no reporting.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric instance;

    /**
     * Starts Fabric with the given kits, once per process; later calls return the same instance.
     */
    public static Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }
}
