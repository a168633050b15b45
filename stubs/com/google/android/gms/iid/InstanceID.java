// Plain stand-in for InstanceID of Google's push service (play-services-iid, which no registry
// here serves; its token issuing has been shut down). The token is a random id made on first use
// and kept in this install's preferences, so it stays the same until the app's data is cleared.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFERENCES = "stub_instance_id";
    private static final String TOKEN_KEY = "token";

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * This install's token. The sender and scope do not change it.
     */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        String token = preferences.getString(TOKEN_KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(TOKEN_KEY, token).apply();
        }
        return token;
    }
}
