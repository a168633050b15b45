/*
 * Connects and disconnects the three views of a `CongratsOverlayFragment`. The constructor assigns
 * the button, message and toolbar fields from the inflated layout. `unbind` clears them and
 * refuses to run twice.
 */
package com.fenlavo.netone.fragments.overlays;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.toolbar.ToolBarController;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

public class CongratsOverlayFragment_ViewBinding implements Unbinder {
  private CongratsOverlayFragment target;

  @UiThread
  public CongratsOverlayFragment_ViewBinding(CongratsOverlayFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, so layout
    // mismatches surface as soon as binding happens.
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", FontButton.class);
    target.txtCongratsMessage = Utils.findRequiredViewAsType(source, R.id.txtCongratsMessage, "field 'txtCongratsMessage'", FontTextView.class);
    target.toolbarController = Utils.findRequiredViewAsType(source, R.id.toolbarController, "field 'toolbarController'", ToolBarController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CongratsOverlayFragment target = this.target;
    // The binding forgets its target before clearing fields, making any repeat call fail with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.txtCongratsMessage = null;
    target.toolbarController = null;
  }
}
