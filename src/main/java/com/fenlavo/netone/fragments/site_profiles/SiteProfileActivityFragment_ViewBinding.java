/*
 * Connects SiteProfileActivityFragment's five view fields to views in the inflated layout by id:
 * the empty-state text, the expandable list, the bottom edit bar, the add-account button and the
 * Check All text. Each lookup requires the view to exist with the stated type, and the quoted
 * field name labels any failure. unbind nulls all five fields and clears the target, so a second
 * call throws IllegalStateException.
 */
package com.fenlavo.netone.fragments.site_profiles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

public class SiteProfileActivityFragment_ViewBinding implements Unbinder {
  private SiteProfileActivityFragment target;

  @UiThread
  public SiteProfileActivityFragment_ViewBinding(SiteProfileActivityFragment target, View source) {
    this.target = target;

    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", FontTextView.class);
    target.lvAccounts = Utils.findRequiredViewAsType(source, R.id.lvAccounts, "field 'lvAccounts'", ExpandableListView.class);
    // The layout id toolbar_edit is bound to the field named toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'toolbar'", RelativeLayout.class);
    target.btnNewAccountProfile = Utils.findRequiredViewAsType(source, R.id.btnNewAccountProfile, "field 'btnNewAccountProfile'", FontButton.class);
    target.btnCheckAll = Utils.findRequiredViewAsType(source, R.id.btnCheckAll, "field 'btnCheckAll'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteProfileActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmptyView = null;
    target.lvAccounts = null;
    target.toolbar = null;
    target.btnNewAccountProfile = null;
    target.btnCheckAll = null;
  }
}
