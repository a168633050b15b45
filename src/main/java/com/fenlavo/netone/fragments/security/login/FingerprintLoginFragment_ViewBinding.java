/*
 * Binds FingerprintLoginFragment's two buttons and fingerprint image from its layout, and releases
 * them on unbind, which may run once after the constructor.
 */
package com.fenlavo.netone.fragments.security.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;

public class FingerprintLoginFragment_ViewBinding implements Unbinder {
  private FingerprintLoginFragment target;

  @UiThread
  public FingerprintLoginFragment_ViewBinding(FingerprintLoginFragment target, View source) {
    this.target = target;

    // Both buttons are cast to FontButton, so the layout must declare that type at these ids; a
    // missing id or another type throws IllegalStateException.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", FontButton.class);
    target.btnLoginWithPassword = Utils.findRequiredViewAsType(source, R.id.btnLoginWithPassword, "field 'btnLoginWithPassword'", FontButton.class);
    target.ivFingerPrint = Utils.findRequiredViewAsType(source, R.id.ivFingerPrint, "field 'ivFingerPrint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintLoginFragment target = this.target;
    // Guards a second unbind, which finds target already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnLoginWithPassword = null;
    target.ivFingerPrint = null;
  }
}
