/*
 * Assigns MainTabControllerFragment's view pager and tab layout from an inflated view, and clears
 * them on unbind. Both lookups are required, so a missing id or a wrong view type fails at bind
 * time.
 */
package com.fenlavo.netone.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.NoSwipeViewPager;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.tabbar.NOTabLayout;

public class MainTabControllerFragment_ViewBinding implements Unbinder {
  private MainTabControllerFragment target;

  @UiThread
  public MainTabControllerFragment_ViewBinding(MainTabControllerFragment target, View source) {
    this.target = target;

    target.containerViewPager = Utils.findRequiredViewAsType(source, R.id.containerViewPager, "field 'containerViewPager'", NoSwipeViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", NOTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabControllerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws IllegalStateException instead of
    // running again.
    this.target = null;

    target.containerViewPager = null;
    target.tabLayout = null;
  }
}
