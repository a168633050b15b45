/*
 * Connects a LoginFragment to its inflated layout: the constructor looks up each of the eight
 * views by id and stores it in the matching fragment field, failing with the field name if a view
 * is missing or of the wrong type. unbind nulls those fields and the target, so it can run only
 * once.
 */
package com.fenlavo.netone.fragments.security.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.etEmailLayout = Utils.findRequiredViewAsType(source, R.id.etEmailLayout, "field 'etEmailLayout'", TextInputLayout.class);
    target.etPasswordLayout = Utils.findRequiredViewAsType(source, R.id.etPasswordLayout, "field 'etPasswordLayout'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EMEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EMEditText.class);
    target.btnFingerprintLogin = Utils.findRequiredViewAsType(source, R.id.btnFingerprintLogin, "field 'btnFingerprintLogin'", LinearLayout.class);
    target.btnForgotPassword = Utils.findRequiredViewAsType(source, R.id.btnForgotPassword, "field 'btnForgotPassword'", FontButton.class);
    target.btnSignin = Utils.findRequiredViewAsType(source, R.id.btnSignin, "field 'btnSignin'", FontButton.class);
    target.switchRememberEmail = Utils.findRequiredViewAsType(source, R.id.switchRememberEmail, "field 'switchRememberEmail'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailLayout = null;
    target.etPasswordLayout = null;
    target.etEmail = null;
    target.etPassword = null;
    target.btnFingerprintLogin = null;
    target.btnForgotPassword = null;
    target.btnSignin = null;
    target.switchRememberEmail = null;
  }
}
