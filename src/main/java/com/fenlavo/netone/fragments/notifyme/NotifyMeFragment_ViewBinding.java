/*
 * Binds the views of a NotifyMeFragment's layout into that fragment's fields, using ButterKnife's
 * Unbinder contract. The constructor looks up each view by resource id in the given root and casts
 * it to the field's type. unbind drops the fragment reference first and then nulls every field it
 * set, so each binding can be released once.
 */
package com.fenlavo.netone.fragments.notifyme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

public class NotifyMeFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value means the bindings were already released.
   */
  private NotifyMeFragment target;

  @UiThread
  public NotifyMeFragment_ViewBinding(NotifyMeFragment target, View source) {
    this.target = target;

    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btnContact, "field 'btnContact'", FrameLayout.class);
    target.btnStartGroupText = Utils.findRequiredViewAsType(source, R.id.btnStartGroupText, "field 'btnStartGroupText'", FrameLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", FrameLayout.class);
    target.btnCancelText = Utils.findRequiredViewAsType(source, R.id.btnCancelText, "field 'btnCancelText'", FontTextView.class);
    target.btnDispatch = Utils.findRequiredViewAsType(source, R.id.btnDispatch, "field 'btnDispatch'", FrameLayout.class);
    target.btnDispatchText = Utils.findRequiredViewAsType(source, R.id.btnDispatchText, "field 'btnDispatchText'", FontTextView.class);
    target.btnResetTimer = Utils.findRequiredViewAsType(source, R.id.btnResetTimer, "field 'btnResetTimer'", FontButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", FontTextView.class);
    target.btnContactText = Utils.findRequiredViewAsType(source, R.id.btnContactText, "field 'btnContactText'", FontTextView.class);
    target.txtSiteInfo = Utils.findRequiredViewAsType(source, R.id.txtSiteInfo, "field 'txtSiteInfo'", FontTextView.class);
    target.txtAlarmDetails = Utils.findRequiredViewAsType(source, R.id.txtAlarmDetails, "field 'txtAlarmDetails'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyMeFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing, which exposes double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so this binder no longer keeps the
    // fragment alive.
    this.target = null;

    target.btnContact = null;
    target.btnStartGroupText = null;
    target.btnCancel = null;
    target.btnCancelText = null;
    target.btnDispatch = null;
    target.btnDispatchText = null;
    target.btnResetTimer = null;
    target.txtTitle = null;
    target.btnContactText = null;
    target.txtSiteInfo = null;
    target.txtAlarmDetails = null;
  }
}
