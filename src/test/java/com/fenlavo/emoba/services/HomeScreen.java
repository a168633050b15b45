package com.fenlavo.emoba.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavo.emoba.fragments.base.EMBaseFragment;

/** A screen of EMFragManagerTest's app config: shows its name and its first route variable. */
public class HomeScreen extends EMBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setText(label());
        return view;
    }

    String label() {
        return getClass().getSimpleName() + (routeVars != null ? " " + routeVars.get(0).variableValue : "");
    }
}
