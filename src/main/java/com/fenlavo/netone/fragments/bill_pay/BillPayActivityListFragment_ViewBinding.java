/*
 * Binds BillPayActivityListFragment's three view fields to views found by id in a given root view,
 * and clears them again on unbind. Each lookup fails if the id is missing or the view is of
 * another type.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;

public class BillPayActivityListFragment_ViewBinding implements Unbinder {
  private BillPayActivityListFragment target;

  @UiThread
  public BillPayActivityListFragment_ViewBinding(BillPayActivityListFragment target, View source) {
    this.target = target;

    target.mActivityList = Utils.findRequiredViewAsType(source, R.id.resource_list, "field 'mActivityList'", ListView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", EMShadowGradient.class);
    target.emptyListViewText = Utils.findRequiredViewAsType(source, R.id.emptyListViewText, "field 'emptyListViewText'", EMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPayActivityListFragment target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout it no longer shows.
    target.mActivityList = null;
    target.shadowView = null;
    target.emptyListViewText = null;
  }
}
