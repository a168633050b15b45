// Stand-in for the Reprint fingerprint library (com.github.ajalt.reprint:core), which no registry
// here serves. The sensor is a device, so this plain stand-in hands each scan to the platform's
// FingerprintManager (API 23+), whose Robolectric shadow can make a scan succeed or fail.
package com.github.ajalt.reprint.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

public class Reprint {

    /**
     * The tag reported to listeners for scans made through FingerprintManager.
     */
    private static final int MODULE_TAG = 1;

    private static FingerprintManager fingerprintManager;
    private static CancellationSignal pendingScan;

    /**
     * Must run before the other calls; without a fingerprint service (before API 23) no hardware is
     * reported.
     */
    public static void initialize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) context.getApplicationContext()
                    .getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    public static boolean isHardwarePresent() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    /**
     * Starts a scan, ending any pending one. Missing hardware or enrolled fingers fail at once.
     */
    public static void authenticate(final AuthenticationListener listener) {
        if (!isHardwarePresent()) {
            listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true, null, MODULE_TAG, 0);
            return;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            listener.onFailure(AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED, true, null, MODULE_TAG, 0);
            return;
        }

        cancelAuthentication();
        final CancellationSignal scan = new CancellationSignal();
        pendingScan = scan;
        fingerprintManager.authenticate(null, scan, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                finished(scan);
                listener.onSuccess(MODULE_TAG);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onFailure(AuthenticationFailureReason.AUTHENTICATION_FAILED, false,
                        "Fingerprint not recognized", MODULE_TAG, 0);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                listener.onFailure(AuthenticationFailureReason.SENSOR_FAILED, false, helpString, MODULE_TAG, helpCode);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A scan ended by cancelAuthentication is not reported.
                if (scan.isCanceled()) {
                    return;
                }
                finished(scan);
                listener.onFailure(reasonFor(errorCode), true, errString, MODULE_TAG, errorCode);
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /**
     * Stops the pending scan, if any; its listener hears nothing more.
     */
    public static void cancelAuthentication() {
        if (pendingScan != null) {
            pendingScan.cancel();
            pendingScan = null;
        }
    }

    private static void finished(CancellationSignal scan) {
        if (pendingScan == scan) {
            pendingScan = null;
        }
    }

    private static AuthenticationFailureReason reasonFor(int errorCode) {
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_HW_NOT_PRESENT:
                return AuthenticationFailureReason.NO_HARDWARE;
            case FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS:
                return AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED;
            default:
                return AuthenticationFailureReason.SENSOR_FAILED;
        }
    }
}
