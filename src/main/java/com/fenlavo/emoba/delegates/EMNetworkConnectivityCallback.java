package com.fenlavo.emoba.delegates;

/**
 * Told by EMNetworkConnectivityMonitor when the device gains or loses its network.
 */
public interface EMNetworkConnectivityCallback {
    void onNetworkConnected();

    void onNetworkDisconnected();
}
