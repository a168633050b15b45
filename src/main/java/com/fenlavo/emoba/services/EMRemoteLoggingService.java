package com.fenlavo.emoba.services;

import android.content.Context;
import android.util.Log;

import com.fenlavo.emoba.delegates.Callback;

/**
 * The log sink behind EML's logX calls. No remote log service is reachable here, so once
 * registered it writes each entry to the device log under the tag "EMRemoteLog". Before
 * register, and after disconnect, entries are dropped.
 */
public class EMRemoteLoggingService {
    private static final String TAG = "EMRemoteLog";
    private static final EMRemoteLoggingService instance = new EMRemoteLoggingService();

    public enum RemoteLogType {
        error, info, warning, debug, verbose
    }

    private Context context;

    public static EMRemoteLoggingService getInstance() {
        return instance;
    }

    /**
     * Connects the sink and calls back with true.
     */
    public void register(Context context, Callback callback) {
        this.context = context.getApplicationContext();
        if (callback != null) {
            callback.callback(true);
        }
    }

    public void disconnect() {
        context = null;
    }

    /**
     * @param data optional; appended to the message as text
     */
    public void log(String message, Object data, RemoteLogType type) {
        if (context == null) {
            return;
        }
        String text = data != null ? message + " " + data : message;
        switch (type) {
            case error:
                Log.e(TAG, text);
                break;
            case warning:
                Log.w(TAG, text);
                break;
            case info:
                Log.i(TAG, text);
                break;
            case debug:
                Log.d(TAG, text);
                break;
            default:
                Log.v(TAG, text);
        }
    }
}
