/*
 * Wraps android.util.Log with two gates and forwards log messages to a remote service. d and i
 * print when the platform reports the tag loggable at that level, or otherwise when the static
 * flag set through setLoggable is on. Each logError, logInfo, logWarning, logDebug and logVerbose
 * call first hands the message, optional data and a level to EMRemoteLoggingService. It then
 * echoes the message locally through d under the tag LOG. printJSON and printLongString are output
 * helpers for large payloads.
 */
package com.fenlavo.emoba.utils;

import android.util.Log;

import com.fenlavo.emoba.services.EMRemoteLoggingService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class EML {

    /**
     * Fallback switch checked by d and i when the platform does not enable the tag; off until
     * setLoggable(true).
     */
    private static boolean isLoggable = false;

    public static void d(String msg)
    {
        d("LOG", msg);
    }

    public static void d(String TAG, String msg)
    {
        if (Log.isLoggable(TAG,Log.DEBUG))
        {
            Log.d(TAG, msg);
        } else if (isLoggable()) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String TAG, String msg)
    {
        if (Log.isLoggable(TAG,Log.INFO))
        {
            Log.i(TAG, msg);
        } else if (isLoggable()) {
            Log.i(TAG, msg);
        }
    }

    /**
     * Wrapper methods for logging
     */
    public static void logError(String message)
    {
        logError(message, null);
    }

    public static void logError(String message, Object data)
    {
        EMRemoteLoggingService.getInstance().log(message, data, EMRemoteLoggingService.RemoteLogType.error);
        // The local echo is always at debug level under tag LOG, whatever level was sent remotely;
        // the same holds for the other log wrappers.
        d(message);
    }

    public static void logInfo(String message)
    {
        logInfo(message, null);
    }

    public static void logInfo(String message, Object data)
    {
        EMRemoteLoggingService.getInstance().log(message, data, EMRemoteLoggingService.RemoteLogType.info);
        d(message);
    }

    public static void logWarning(String message)
    {
        logWarning(message, null);
    }

    public static void logWarning(String message, Object data)
    {
        EMRemoteLoggingService.getInstance().log(message, data, EMRemoteLoggingService.RemoteLogType.warning);
        d(message);
    }

    public static void logDebug(String message)
    {
        logDebug(message, null);
    }

    public static void logDebug(String message, Object data)
    {
        EMRemoteLoggingService.getInstance().log(message, data, EMRemoteLoggingService.RemoteLogType.debug);
        d(message);
    }

    public static void logVerbose(String message)
    {
        logVerbose(message, null);
    }

    public static void logVerbose(String message, Object data)
    {
        EMRemoteLoggingService.getInstance().log(message, data, EMRemoteLoggingService.RemoteLogType.verbose);
        d(message);
    }

    public static boolean isLoggable() {
        return isLoggable;
    }

    public static void setLoggable(boolean isLoggable) {
        EML.isLoggable = isLoggable;
    }

    public static void printJSON(String json_text) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // The text must hold a JSON object. It is parsed with a plain Gson, re-serialised by the
        // pretty-printing one, and written to standard output rather than through Log.
        JsonObject obj = new Gson().fromJson(json_text, JsonObject.class);
        String prettyJson = gson.toJson(obj);
        System.out.println(prettyJson);
    }

    public static void printLongString(String str) {
        printLongString("", str);
    }

    public static void printLongString(String log_label, String str) {
        // Splits the text into 1000-character chunks, each logged at verbose level as its own
        // entry.
        int maxLogSize = 1000;
        // Runs length/1000 + 1 times. 2500 characters give chunks 0–1000, 1000–2000 and 2000–2500;
        // exactly 2000 characters give a third, empty chunk.
        for(int i = 0; i <= str.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i+1) * maxLogSize;
            end = end > str.length() ? str.length() : end;
            // An empty label falls back to a fixed tag.
            Log.v((log_label.equals("") ? "Print Long String: " : log_label), str.substring(start, end));
        }
    }

}
