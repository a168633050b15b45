/*
 * Fills NotifyMyAlarmsFragment's five view fields from the layout passed in and nulls the same
 * five on unbind; the constructor needs the inflated layout, and unbind may follow only once.
 */
package com.fenlavo.netone.fragments.notifyme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;

public class NotifyMyAlarmsFragment_ViewBinding implements Unbinder {
  private NotifyMyAlarmsFragment target;

  @UiThread
  public NotifyMyAlarmsFragment_ViewBinding(NotifyMyAlarmsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is absent from source or the view's
    // class differs from the one given, so all five ids must be in the layout.
    target.emptyListViewText = Utils.findRequiredViewAsType(source, R.id.emptyListViewText, "field 'emptyListViewText'", EMTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.dropdownAccounts = Utils.findRequiredViewAsType(source, R.id.dropdownAccounts, "field 'dropdownAccounts'", Spinner.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.btnManageNotifications = Utils.findRequiredViewAsType(source, R.id.btnManageNotifications, "field 'btnManageNotifications'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyMyAlarmsFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here must match those set in the constructor, or a view would outlive the
    // binding.
    target.emptyListViewText = null;
    target.listView = null;
    target.dropdownAccounts = null;
    target.swipeRefreshLayout = null;
    target.btnManageNotifications = null;
  }
}
