package com.fenlavo.netone.widgets;

import android.app.Fragment;

/**
 * One page of a tabbed screen: the label shown in the tab strip and the fragment it shows.
 */
public class Tab {

    public String tabName;
    public Fragment tabFragment;

    public Tab(String tabName, Fragment tabFragment) {
        this.tabName = tabName;
        this.tabFragment = tabFragment;
    }
}
