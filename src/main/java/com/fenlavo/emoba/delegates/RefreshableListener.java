package com.fenlavo.emoba.delegates;

/**
 * A screen that can reload its data on request, e.g. after a pull to refresh or a site change.
 */
public interface RefreshableListener {
    void onRefresh();
}
