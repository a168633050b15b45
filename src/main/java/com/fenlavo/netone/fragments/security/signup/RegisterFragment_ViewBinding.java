/*
 * Copies the views of RegisterFragment's layout into its eleven annotated fields and later clears
 * them again. The constructor looks up each id in the inflated view with
 * Utils.findRequiredViewAsType and casts the result to the field's type. unbind nulls the same
 * fields and drops the target, so it works only once.
 */
package com.fenlavo.netone.fragments.security.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // Each lookup needs the view to exist and to have the field's type. The quoted field name
    // labels the error ButterKnife reports when either fails.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EMEditText.class);
    target.etEmailLayout = Utils.findRequiredViewAsType(source, R.id.etEmailLayout, "field 'etEmailLayout'", TextInputLayout.class);
    target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.etAccountNumber, "field 'etAccountNumber'", EMEditText.class);
    target.etAccountNumberLayout = Utils.findRequiredViewAsType(source, R.id.etAccountNumberLayout, "field 'etAccountNumberLayout'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EMEditText.class);
    target.etPasswordLayout = Utils.findRequiredViewAsType(source, R.id.etPasswordLayout, "field 'etPasswordLayout'", TextInputLayout.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EMEditText.class);
    target.etConfirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.etConfirmPasswordLayout, "field 'etConfirmPasswordLayout'", TextInputLayout.class);
    target.tvPasswordDetails = Utils.findRequiredViewAsType(source, R.id.tvPasswordDetails, "field 'tvPasswordDetails'", FontTextView.class);
    target.tvAstrick = Utils.findRequiredViewAsType(source, R.id.tvAstrick, "field 'tvAstrick'", FontTextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so callbacks that touch them must not run
    // past unbind.
    target.etEmail = null;
    target.etEmailLayout = null;
    target.etAccountNumber = null;
    target.etAccountNumberLayout = null;
    target.etPassword = null;
    target.etPasswordLayout = null;
    target.etConfirmPassword = null;
    target.etConfirmPasswordLayout = null;
    target.tvPasswordDetails = null;
    target.tvAstrick = null;
    target.btnContinue = null;
  }
}
