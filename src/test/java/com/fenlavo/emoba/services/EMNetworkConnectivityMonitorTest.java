/*
 * Checks that the connectivity receiver, once registered for CONNECTIVITY_ACTION, reports each
 * broadcast to the static callback as connected or disconnected, and that isNetworkAvailable
 * follows the active network. The test drives Robolectric's shadow ConnectivityManager in a fixed
 * order: it sets the active network info, sends the broadcast, then idles the main looper so the
 * receiver has run before the assertions. The callback is static state shared by every test in the
 * run, so the @After hook clears it.
 */
package com.fenlavo.emoba.services;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fenlavo.emoba.delegates.EMNetworkConnectivityCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A caller registers the monitor for connectivity changes and hears of each one. */
@RunWith(RobolectricTestRunner.class)
public class EMNetworkConnectivityMonitorTest {

    @After
    public void clearCallback() {
        // Without this reset, a listener left by one test would go on recording broadcasts sent by
        // a later test.
        EMNetworkConnectivityMonitor.setNetConnectivityCallback(null);
    }

    @Test
    public void registeredMonitorCallsBackOnEachConnectivityChange() {
        Context context = RuntimeEnvironment.getApplication();
        // The callbacks are recorded in the order they arrive, so the final list checks their
        // sequence as well as their count.
        List<String> heard = new ArrayList<>();
        EMNetworkConnectivityMonitor.setNetConnectivityCallback(new EMNetworkConnectivityCallback() {
            @Override
            public void onNetworkConnected() {
                heard.add("connected");
            }

            @Override
            public void onNetworkDisconnected() {
                heard.add("disconnected");
            }
        });
        // The receiver is registered directly on the application context with a filter, so only
        // broadcasts carrying CONNECTIVITY_ACTION reach it.
        context.registerReceiver(new EMNetworkConnectivityMonitor(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network at all, the broadcast is expected to be reported as disconnected.
        shadowOf(manager).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper runs the queued broadcast delivery before the assertions read its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EMNetworkConnectivityMonitor.isNetworkAvailable(context));

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("disconnected", "connected"), heard);
        assertTrue(EMNetworkConnectivityMonitor.isNetworkAvailable(context));

        // This network is present but only CONNECTING, and the test expects a disconnected report
        // and no availability. Availability therefore rests on the connected state, not just on an
        // active network existing.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("disconnected", "connected", "disconnected"), heard);
        assertFalse(EMNetworkConnectivityMonitor.isNetworkAvailable(context));
    }
}
