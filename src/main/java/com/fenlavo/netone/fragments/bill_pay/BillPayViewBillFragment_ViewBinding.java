/*
 * Connects BillPayViewBillFragment's two bound view fields to views found in the inflated layout,
 * failing if either id is missing or has another type, and unbind clears both fields again.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;

public class BillPayViewBillFragment_ViewBinding implements Unbinder {
  private BillPayViewBillFragment target;

  @UiThread
  public BillPayViewBillFragment_ViewBinding(BillPayViewBillFragment target, View source) {
    this.target = target;

    target.emptyListViewText = Utils.findRequiredViewAsType(source, R.id.emptyListViewText, "field 'emptyListViewText'", EMTextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", EMShadowGradient.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPayViewBillFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyListViewText = null;
    target.shadowView = null;
  }
}
