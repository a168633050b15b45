/*
 * Binds NOActivity's view fields to views found by id, and clears them again. The constructor
 * looks up each required view under a source view, which defaults to the activity window's decor
 * view, and assigns it to the matching activity field. unbind nulls the same fields and can run
 * only once per binding.
 */
package com.fenlavo.netone.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.toast.ToastHeader;
import com.fenlavo.emoba.widgets.toolbar.ToolBarController;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FSDrawerLayout;

public class NOActivity_ViewBinding implements Unbinder {
  private NOActivity target;

  @UiThread
  public NOActivity_ViewBinding(NOActivity target) {
    // Using the decor view lets the lookups cover the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NOActivity_ViewBinding(NOActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong class, and the
    // quoted field name appears in that error; so the layout must contain all eleven ids.
    target.toolbarController = Utils.findRequiredViewAsType(source, R.id.toolbarController, "field 'toolbarController'", ToolBarController.class);
    target.toolbarControllerUnauthorized = Utils.findRequiredViewAsType(source, R.id.toolbarControllerUnauthorized, "field 'toolbarControllerUnauthorized'", ToolBarController.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", FSDrawerLayout.class);
    target.toastHeader = Utils.findRequiredViewAsType(source, R.id.toastHeader, "field 'toastHeader'", ToastHeader.class);
    target.appContainer = Utils.findRequiredViewAsType(source, R.id.appContainer, "field 'appContainer'", ViewFlipper.class);
    target.firstContentContainer = Utils.findRequiredViewAsType(source, R.id.firstContentContainer, "field 'firstContentContainer'", FrameLayout.class);
    target.secondContentContainer = Utils.findRequiredViewAsType(source, R.id.secondContentContainer, "field 'secondContentContainer'", FrameLayout.class);
    target.progressBarContainerUnauthorized = Utils.findRequiredViewAsType(source, R.id.progressBarContainerUnauthorized, "field 'progressBarContainerUnauthorized'", RelativeLayout.class);
    target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.progressBarContainer, "field 'progressBarContainer'", RelativeLayout.class);
    target.indicatorBackground = Utils.findRequiredViewAsType(source, R.id.indicatorBackground, "field 'indicatorBackground'", LinearLayout.class);
    target.indicatorBackgroundUnauthorized = Utils.findRequiredViewAsType(source, R.id.indicatorBackgroundUnauthorized, "field 'indicatorBackgroundUnauthorized'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NOActivity target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references once unbound.
    target.toolbarController = null;
    target.toolbarControllerUnauthorized = null;
    target.mDrawerLayout = null;
    target.toastHeader = null;
    target.appContainer = null;
    target.firstContentContainer = null;
    target.secondContentContainer = null;
    target.progressBarContainerUnauthorized = null;
    target.progressBarContainer = null;
    target.indicatorBackground = null;
    target.indicatorBackgroundUnauthorized = null;
  }
}
