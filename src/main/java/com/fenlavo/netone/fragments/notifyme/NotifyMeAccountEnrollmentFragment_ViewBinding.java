/*
 * Binds the enrollment fragment's six view fields to views found by id in its inflated layout, and
 * clears them again on unbind.
 */
package com.fenlavo.netone.fragments.notifyme;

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

public class NotifyMeAccountEnrollmentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null once unbound.
   */
  private NotifyMeAccountEnrollmentFragment target;

  @UiThread
  public NotifyMeAccountEnrollmentFragment_ViewBinding(NotifyMeAccountEnrollmentFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field from the description string in its message.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EMEditText.class);
    target.etPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.etPhoneNumberLayout, "field 'etPhoneNumberLayout'", TextInputLayout.class);
    target.etAlarmPassword = Utils.findRequiredViewAsType(source, R.id.etAlarmPassword, "field 'etAlarmPassword'", EMEditText.class);
    target.etAlarmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.etAlarmPasswordLayout, "field 'etAlarmPasswordLayout'", TextInputLayout.class);
    target.txtCustomerService = Utils.findRequiredViewAsType(source, R.id.txtCustomerService, "field 'txtCustomerService'", FontTextView.class);
    target.btnEnroll = Utils.findRequiredViewAsType(source, R.id.btnEnroll, "field 'btnEnroll'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyMeAccountEnrollmentFragment target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the layout's views so they don't outlive the layout
    // through these fields.
    target.etPhoneNumber = null;
    target.etPhoneNumberLayout = null;
    target.etAlarmPassword = null;
    target.etAlarmPasswordLayout = null;
    target.txtCustomerService = null;
    target.btnEnroll = null;
  }
}
