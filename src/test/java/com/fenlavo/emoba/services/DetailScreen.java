package com.fenlavo.emoba.services;

import android.widget.TextView;

import com.fenlavo.emoba.delegates.RefreshableListener;

/** A screen of EMFragManagerTest's app config that shows new route variables at once. */
public class DetailScreen extends HomeScreen implements RefreshableListener {
    @Override
    public void onRefresh() {
        ((TextView) getView()).setText(label());
    }
}
