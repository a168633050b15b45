/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.fenlavo.netone.fragments.security.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

public class ConfirmEmailFragment_ViewBinding implements Unbinder {
  private ConfirmEmailFragment target;

  @UiThread
  public ConfirmEmailFragment_ViewBinding(ConfirmEmailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted name
    // is used in that error.
    target.mEmailList = Utils.findRequiredViewAsType(source, R.id.emails, "field 'mEmailList'", ListView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'btnRefresh'", FontButton.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", FontButton.class);
    target.txtSubHeader = Utils.findRequiredViewAsType(source, R.id.subheader, "field 'txtSubHeader'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the exception above.
    this.target = null;

    target.mEmailList = null;
    target.btnRefresh = null;
    target.btnContinue = null;
    target.txtSubHeader = null;
  }
}
