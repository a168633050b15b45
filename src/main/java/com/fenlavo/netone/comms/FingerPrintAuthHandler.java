/*
 * Starts one fingerprint authentication on Android M and later and turns each FingerprintManager
 * result into a long Toast. startAuth first checks the USE_FINGERPRINT permission and stops with a
 * Toast if it is not granted. Otherwise it registers this object as the callback, and the system
 * then calls the four overrides as the scan proceeds.
 */
package com.fenlavo.netone.comms;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

/**
 * Runs one fingerprint scan for NOFPScannerService and reports how it went with a Toast, as that
 * service reports its own checks.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerPrintAuthHandler extends FingerprintManager.AuthenticationCallback {

    private final Context context;

    public FingerPrintAuthHandler(Context context) {
        this.context = context;
    }

    /**
     * Starts listening for a finger, bound to the given crypto object.
     */
    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // Checked at run time, since FingerprintManager.authenticate requires this permission.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            showToast("Fingerprint authentication permission not enabled");
            return;
        }
        // With a null handler, the callbacks arrive on the main looper, where Toasts can be shown.
        manager.authenticate(cryptoObject, new CancellationSignal(), 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        showToast("Authentication error: " + errString);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        showToast(helpString.toString());
    }

    @Override
    public void onAuthenticationFailed() {
        // Called for a finger that is read but not recognised; the scan keeps listening after
        // this.
        showToast("Authentication failed");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        showToast("Authentication succeeded");
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
