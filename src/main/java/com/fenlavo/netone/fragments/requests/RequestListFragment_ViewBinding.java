/*
 * Assigns and clears the empty-list text view of a `RequestListFragment`. The constructor sets the
 * one annotated field from the inflated layout, and `unbind` nulls it once.
 */
package com.fenlavo.netone.fragments.requests;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;

public class RequestListFragment_ViewBinding implements Unbinder {
  private RequestListFragment target;

  @UiThread
  public RequestListFragment_ViewBinding(RequestListFragment target, View source) {
    this.target = target;

    // Throws during binding if the layout lacks this id or the view is not an `EMTextView`.
    target.emptyListViewText = Utils.findRequiredViewAsType(source, R.id.emptyListViewText, "field 'emptyListViewText'", EMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestListFragment target = this.target;
    // A second call finds the target already cleared and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyListViewText = null;
  }
}
