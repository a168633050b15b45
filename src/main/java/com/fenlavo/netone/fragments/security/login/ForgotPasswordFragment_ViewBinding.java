/*
 * Wires ForgotPasswordFragment's email field, the TextInputLayout around it and its submit button
 * to views in the given layout, and clears those fields when unbind is called, which can happen
 * only once.
 */
package com.fenlavo.netone.fragments.security.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the layout lacks etEmail or that view is not an
    // EMEditText.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EMEditText.class);
    target.etEmailLayout = Utils.findRequiredViewAsType(source, R.id.etEmailLayout, "field 'etEmailLayout'", TextInputLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the three fields set in the constructor.
    target.etEmail = null;
    target.etEmailLayout = null;
    target.btnSubmit = null;
  }
}
