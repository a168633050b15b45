/*
 * Attaches NotifyMeEnrollmentSelectionFragment's sticky-header list and its swipe-to-refresh
 * wrapper from the fragment's layout, and clears both on unbind, which must follow the constructor
 * and may run only once per binding.
 */
package com.fenlavo.netone.fragments.notifyme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NotifyMeEnrollmentSelectionFragment_ViewBinding implements Unbinder {
  private NotifyMeEnrollmentSelectionFragment target;

  @UiThread
  public NotifyMeEnrollmentSelectionFragment_ViewBinding(NotifyMeEnrollmentSelectionFragment target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a StickyListHeadersListView throws
    // IllegalStateException.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", StickyListHeadersListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyMeEnrollmentSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views once the binding is released.
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
