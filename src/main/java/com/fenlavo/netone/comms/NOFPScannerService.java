/*
 * Checks that the device is ready for fingerprint sign-in and, if so, loads the Android keystore
 * key named by keyName into an AES/CBC/PKCS7 encrypt cipher and starts authentication with it
 * through FingerPrintAuthHandler. get(Context) must be called first: it creates the single shared
 * instance, and on every call it sets the context and keyName that the later steps read.
 * handleFingerPrintSettings runs its checks in order, stops at the first failure with a toast, and
 * then calls generateKey and initCryptoObject. generateKey fills keyStore, which cipherInit loads
 * and reads. initCryptoObject starts authentication only when cipherInit returns true.
 */
package com.fenlavo.netone.comms;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.fenlavo.netone.R;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/*
  This "singleton" does not get released from memory.
*/

public class NOFPScannerService {

    /**
     * Assigned in get() after construction and replaced on every get() call, so the toasts and
     * FingerPrintAuthHandler use the most recent caller's context.
     */
    private Context context;

    private static NOFPScannerService instance;

    /**
     * Every call rebinds the context and rebuilds keyName from the app_name string of the given
     * context. An app_name of "X" gives the alias "no_X_fp_auth_key".
     */
    public static NOFPScannerService get(Context c) {
        if(instance==null) {
            instance = new NOFPScannerService(c);
        }

        instance.context = c;
        instance.keyName = "no_" + c.getResources().getString(R.string.app_name) + "_fp_auth_key";

        return instance;
    }

    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;

    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private Cipher cipher;

    private FingerprintManager.CryptoObject cryptoObject;

    // set based on the app name in get()
    private String keyName;


    private NOFPScannerService(Context c) {
        // Both managers come from the first context only; later get() calls do not fetch them
        // again.
        this.keyguardManager = (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
        this.fingerprintManager = (FingerprintManager) c.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    // #####################################

    public void handleFingerPrintSettings() {

        // A) Keyguard Manager
        if(!keyguardManager.isKeyguardSecure()) {
            Toast.makeText(context, "Lock screen security not enabled in Settings", Toast.LENGTH_LONG).show();
            return;
        }

        // B) Check permission
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "Fingerprint authentication permission not enabled", Toast.LENGTH_LONG).show();
            return;
        }

        // C) Fingerprint hardware (>= Marshmallow only)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if(!fingerprintManager.isHardwareDetected()) {
                Toast.makeText(context, "Fingerprint authentication not compatible", Toast.LENGTH_LONG).show();
                return;
            }

            if(!fingerprintManager.hasEnrolledFingerprints()) {
                Toast.makeText(context, "Register at least one fingerprint in Settings", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Below Android M the hardware and enrollment checks are skipped, but the key and crypto
        // steps still run.
        this.generateKey();
        this.initCryptoObject();


    }

    /**
     * Only obtains the AndroidKeyStore KeyStore and an AES KeyGenerator from the same provider;
     * nothing here creates or stores a key. A keystore failure is printed and swallowed, so
     * keyStore keeps its earlier value, while a missing AES generator or provider is rethrown
     * unchecked.
     */
    public void generateKey() {

        // Get instances of KeyStore and KeyGenerator
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch ( Exception e) {
            e.printStackTrace();
        }

        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean cipherInit() {

        // A) Get instance of Cipher
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        // B) init Cipher (AndroidKeyStore exceptions + 1 KeyPermanentlyInvalidatedException)
        try {
            // The AndroidKeyStore must be loaded before getKey can read from it, and it takes no
            // input stream, hence null.
            keyStore.load(null);

            // get the SecretKey stored under keyName
            SecretKey key = (SecretKey) keyStore.getKey(keyName, null);

            cipher.init(Cipher.ENCRYPT_MODE, key);

        } catch (KeyPermanentlyInvalidatedException e) {
            // A key that the keystore has permanently invalidated yields false, so
            // initCryptoObject skips authentication instead of throwing; every other keystore or
            // key error is rethrown unchecked.
            return false;
        } catch (KeyStoreException |
                CertificateException |
                UnrecoverableKeyException |
                IOException |
                NoSuchAlgorithmException |
                InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }

        return true;

    }

    @TargetApi(Build.VERSION_CODES.M)
    public void initCryptoObject() {

        boolean isCipherCreated = this.cipherInit();

        if(isCipherCreated) {
            cryptoObject = new FingerprintManager.CryptoObject(cipher);

            // Each call makes a fresh handler bound to the current context.
            FingerPrintAuthHandler helper = new FingerPrintAuthHandler(this.context);
            helper.startAuth(fingerprintManager, cryptoObject);
        }
    }

}
