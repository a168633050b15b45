/*
 * Connects the view fields of UserSettingActivityFragment to the views of an inflated layout and
 * later releases them. The constructor looks up each id in the given source view and assigns the
 * view with its widget type. unbind detaches the target and nulls the same fields, so the fragment
 * no longer holds the views.
 */
package com.fenlavo.netone.fragments.user_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontEditText;
import com.fenlavo.netone.widgets.FontTextView;

public class UserSettingActivityFragment_ViewBinding implements Unbinder {
  private UserSettingActivityFragment target;

  @UiThread
  public UserSettingActivityFragment_ViewBinding(UserSettingActivityFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or belongs to another view type, so a layout change breaks binding here rather than later.
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'mFirstName'", FontEditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'mLastName'", FontEditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", FontTextView.class);
    target.mCellPhone = Utils.findRequiredViewAsType(source, R.id.etCellPhone, "field 'mCellPhone'", FontEditText.class);
    target.mHomePhone = Utils.findRequiredViewAsType(source, R.id.etHomePhone, "field 'mHomePhone'", FontEditText.class);
    target.swTouchId = Utils.findRequiredViewAsType(source, R.id.swTouchId, "field 'swTouchId'", Switch.class);
    target.mChangePassword = Utils.findRequiredViewAsType(source, R.id.btnChangePassword, "field 'mChangePassword'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivityFragment target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstName = null;
    target.mLastName = null;
    target.txtEmail = null;
    target.mCellPhone = null;
    target.mHomePhone = null;
    target.swTouchId = null;
    target.mChangePassword = null;
  }
}
