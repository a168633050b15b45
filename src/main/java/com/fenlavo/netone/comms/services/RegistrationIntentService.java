package com.fenlavo.netone.comms.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOAppState;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/**
 * Registers this install for push messages. It obtains the push token, which the app sends as the
 * DeviceUUID of login, fingerprint login and registration, and then, on the main thread, sets
 * NOAppState.uuid (to "" when no token could be had), broadcasts "registrationComplete" locally
 * and runs {@link #callback} with the token. "sentTokenToServer" records whether a token was had.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = RegistrationIntentService.class.getSimpleName();
    /**
     * Scope of a token for push messages.
     */
    private static final String PUSH_SCOPE = "GCM";

    /**
     * Set by NOUtil.registerReceiver just before it starts this service.
     */
    public static Callback callback;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = "";
        try {
            token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_sender_id), PUSH_SCOPE);
        } catch (IOException e) {
            Log.d(TAG, "onHandleIntent: no push token", e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(NOAppState.SENT_TOKEN_TO_SERVER, !token.isEmpty())
                .apply();

        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(() -> {
            NOAppState.uuid = deviceToken;
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(NOAppState.REGISTRATION_COMPLETE));
            if (callback != null) {
                callback.callback(deviceToken);
            }
        });
    }
}
