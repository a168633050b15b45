/*
 * Fills the seven fields that ChangePasswordFragment declares with @BindView from the inflated
 * layout when constructed, and sets them back to null on unbind. ButterKnife.bind in the
 * fragment's onCreateView is what creates this binding, which is why those fields can be used
 * right after that call.
 */
package com.fenlavo.netone.fragments.user_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the layout fields
    // are typed TextInputLayout so the fragment can tint their background drawables.
    target.mCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'mCurrentPassword'", EMEditText.class);
    target.mCurrentPasswordLayout = Utils.findRequiredViewAsType(source, R.id.etCurrentPasswordLayout, "field 'mCurrentPasswordLayout'", TextInputLayout.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'mNewPassword'", EMEditText.class);
    target.mNewPasswordLayout = Utils.findRequiredViewAsType(source, R.id.etNewPasswordLayout, "field 'mNewPasswordLayout'", TextInputLayout.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'mConfirmPassword'", EMEditText.class);
    target.mConfirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.etConfirmPasswordLayout, "field 'mConfirmPasswordLayout'", TextInputLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows this.target to be cleared before the fields, so a repeated unbind hits
    // the IllegalStateException instead of running the clearing twice.
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the fragment's references to the old view hierarchy; after this,
    // any use of the fields needs a new bind.
    target.mCurrentPassword = null;
    target.mCurrentPasswordLayout = null;
    target.mNewPassword = null;
    target.mNewPasswordLayout = null;
    target.mConfirmPassword = null;
    target.mConfirmPasswordLayout = null;
    target.btnSave = null;
  }
}
