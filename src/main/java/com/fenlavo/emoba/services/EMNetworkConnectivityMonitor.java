package com.fenlavo.emoba.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fenlavo.emoba.delegates.EMNetworkConnectivityCallback;

/**
 * An active Wi-Fi or mobile network that is connected is reported as connected; everything else,
 * including no network or one still connecting, is reported as disconnected.
 */
public class EMNetworkConnectivityMonitor extends BroadcastReceiver {

    /**
     * A single callback shared by all receivers. The last setter wins, and null silences the
     * receiver.
     */
    private static EMNetworkConnectivityCallback netConnectivityCallback = null;
    public static Boolean hasNetworkConnection;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // The same rule as isNetworkAvailable: a network that is still connecting or is suspended
        // counts as none.
        if(activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            Log.i("onReceive", "EMNetworkConnectivityMonitor: wifi");

            if(netConnectivityCallback != null) {
                netConnectivityCallback.onNetworkConnected();
            }
        }
        else if(activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            Log.i("onReceive", "EMNetworkConnectivityMonitor: moible");

            if(netConnectivityCallback != null) {
                netConnectivityCallback.onNetworkConnected();
            }
        }
        else {
            Log.i("onReceive", "EMNetworkConnectivityMonitor: none");
            if(netConnectivityCallback != null) {
                netConnectivityCallback.onNetworkDisconnected();
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The active network must also report itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static EMNetworkConnectivityCallback getNetConnectivityCallback() {
        return netConnectivityCallback;
    }

    public static void setNetConnectivityCallback(EMNetworkConnectivityCallback netConnectivityCallback) {
        EMNetworkConnectivityMonitor.netConnectivityCallback = netConnectivityCallback;
    }
}
