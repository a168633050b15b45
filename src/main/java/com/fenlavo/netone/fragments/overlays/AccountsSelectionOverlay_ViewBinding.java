/*
 * Connects the views of an `AccountsSelectionOverlay` from its inflated layout and later
 * disconnects them. The constructor fills the three annotated view fields. `unbind` nulls them
 * again and can run only once per binding.
 */
package com.fenlavo.netone.fragments.overlays;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontTextView;

public class AccountsSelectionOverlay_ViewBinding implements Unbinder {
  private AccountsSelectionOverlay target;

  @UiThread
  public AccountsSelectionOverlay_ViewBinding(AccountsSelectionOverlay target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time instead of later.
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", FontTextView.class);
    target.lvAccounts = Utils.findRequiredViewAsType(source, R.id.lvAccounts, "field 'lvAccounts'", ExpandableListView.class);
    target.backgroundVeil = Utils.findRequiredView(source, R.id.backgroundVeil, "field 'backgroundVeil'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsSelectionOverlay target = this.target;
    // `target` is cleared before the fields, so a second `unbind` finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmptyView = null;
    target.lvAccounts = null;
    target.backgroundVeil = null;
  }
}
