/*
 * Connects the dashboard fragment's view fields to the views of an inflated layout by id and
 * clears them again on unbind. The constructor must run after inflation with the layout's root as
 * source; unbind may run only once.
 */
package com.fenlavo.netone.fragments.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

public class DashboardActivityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to detect a second call.
   */
  private DashboardActivityFragment target;

  @UiThread
  public DashboardActivityFragment_ViewBinding(DashboardActivityFragment target, View source) {
    this.target = target;

    // Fails if a view with this id is missing or of another type; the text names the field in that
    // error.
    target.lvDashboard = Utils.findRequiredViewAsType(source, R.id.lvDashboard, "field 'lvDashboard'", ListView.class);
    target.btnLearnMore = Utils.findRequiredViewAsType(source, R.id.btnLearnMore, "field 'btnLearnMore'", FontButton.class);
    target.btnViewInvoices = Utils.findRequiredViewAsType(source, R.id.btnViewInvoices, "field 'btnViewInvoices'", FontButton.class);
    target.btnPayBill = Utils.findRequiredViewAsType(source, R.id.btnPayBill, "field 'btnPayBill'", FontButton.class);
    target.txtSiteBalance = Utils.findRequiredViewAsType(source, R.id.txtSiteBalance, "field 'txtSiteBalance'", FontTextView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", LinearLayout.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", EMShadowGradient.class);
    target.txtAccountStatus = Utils.findRequiredViewAsType(source, R.id.txtAccountStatus, "field 'txtAccountStatus'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivityFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views; code such as
    // popQuickLinks's lvDashboard check then sees null.
    target.lvDashboard = null;
    target.btnLearnMore = null;
    target.btnViewInvoices = null;
    target.btnPayBill = null;
    target.txtSiteBalance = null;
    target.headerContainer = null;
    target.shadowView = null;
    target.txtAccountStatus = null;
  }
}
