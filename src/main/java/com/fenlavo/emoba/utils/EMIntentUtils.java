package com.fenlavo.emoba.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * Opens the messaging, dialer and browser apps. Works from any context: outside an activity the
 * app is started in a new task.
 */
public class EMIntentUtils {

    /**
     * Opens the SMS composer addressed to all the numbers.
     */
    public static void sendGroupText(Context context, List<String> phoneNumbers) {
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + TextUtils.join(";", phoneNumbers))));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void showPhone(Context context, String number) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * @param url a full URL, scheme included
     */
    public static void showURL(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("EMIntentUtils", "No app handles " + intent.getData());
        }
    }
}
