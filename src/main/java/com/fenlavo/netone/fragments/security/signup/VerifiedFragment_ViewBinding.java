/*
 * Connects VerifiedFragment's Continue button field to the view with that id in the inflated
 * layout, and fails if that view is missing or is not a FontButton. unbind nulls the field, and a
 * second call throws IllegalStateException.
 */
package com.fenlavo.netone.fragments.security.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;

public class VerifiedFragment_ViewBinding implements Unbinder {
  private VerifiedFragment target;

  @UiThread
  public VerifiedFragment_ViewBinding(VerifiedFragment target, View source) {
    this.target = target;

    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
  }
}
