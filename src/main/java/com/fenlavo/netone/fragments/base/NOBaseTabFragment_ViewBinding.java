/*
 * Finds the tab strip, pager and extra-content container in the inflated layout by id and stores
 * them in NOBaseTabFragment's fields; unbind clears those fields again. ButterKnife.bind in the
 * fragment locates this class from the target class's name.
 */
package com.fenlavo.netone.fragments.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.fenlavo.emoba.widgets.NoSwipeViewPager;
import com.fenlavo.netone.R;

public class NOBaseTabFragment_ViewBinding implements Unbinder {
  private NOBaseTabFragment target;

  @UiThread
  public NOBaseTabFragment_ViewBinding(NOBaseTabFragment target, View source) {
    this.target = target;

    // Throws when no view has that id or the view has the wrong type; the text names the field in
    // that error.
    target.tabsStrip = Utils.findRequiredViewAsType(source, R.id.tabsStrip, "field 'tabsStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSwipeViewPager.class);
    target.extraContentContainerView = Utils.findRequiredViewAsType(source, R.id.extraContentContainerView, "field 'extraContentContainerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NOBaseTabFragment target = this.target;
    // A second unbind throws; the target is cleared first so the binding no longer keeps a
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsStrip = null;
    target.viewPager = null;
    target.extraContentContainerView = null;
  }
}
