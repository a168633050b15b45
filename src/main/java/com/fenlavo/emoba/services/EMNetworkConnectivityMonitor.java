package com.fenlavo.emoba.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fenlavo.emoba.delegates.EMNetworkConnectivityCallback;

/**
 * Any active Wi-Fi or mobile network is reported as connected; everything else, including no
 * network, is reported as disconnected.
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

        // Only the network type is checked here, not isConnected(), so a network that is still
        // connecting is already reported as connected.
        if(activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            Log.i("onReceive", "EMNetworkConnectivityMonitor: wifi");

            if(netConnectivityCallback != null) {
                netConnectivityCallback.onNetworkConnected();
            }
        }
        else if(activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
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
        // Stricter than onReceive: the active network must also report itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static EMNetworkConnectivityCallback getNetConnectivityCallback() {
        return netConnectivityCallback;
    }

    public static void setNetConnectivityCallback(EMNetworkConnectivityCallback netConnectivityCallback) {
        EMNetworkConnectivityMonitor.netConnectivityCallback = netConnectivityCallback;
    }
}
