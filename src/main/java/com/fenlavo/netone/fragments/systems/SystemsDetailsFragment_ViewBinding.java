/*
 * Copies the five views that SystemsDetailsFragment declares with @BindView from the inflated
 * layout into its fields when constructed, and sets those fields back to null on unbind.
 */
package com.fenlavo.netone.fragments.systems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

public class SystemsDetailsFragment_ViewBinding implements Unbinder {
  private SystemsDetailsFragment target;

  @UiThread
  public SystemsDetailsFragment_ViewBinding(SystemsDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name is used in that error message.
    target.btnLearnMore = Utils.findRequiredViewAsType(source, R.id.btnLearnMore, "field 'btnLearnMore'", FontButton.class);
    target.btnActivities = Utils.findRequiredViewAsType(source, R.id.btnActivities, "field 'btnActivities'", FontButton.class);
    target.txtSystemName = Utils.findRequiredViewAsType(source, R.id.system_name, "field 'txtSystemName'", FontTextView.class);
    target.txtModelNumber = Utils.findRequiredViewAsType(source, R.id.model_number, "field 'txtModelNumber'", FontTextView.class);
    target.txtAccountStatus = Utils.findRequiredViewAsType(source, R.id.txtAccountStatus, "field 'txtAccountStatus'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows this.target to be cleared first, so a second unbind call reaches the
    // IllegalStateException instead of nulling the fields again.
    SystemsDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the fragment's references to the old view hierarchy.
    target.btnLearnMore = null;
    target.btnActivities = null;
    target.txtSystemName = null;
    target.txtModelNumber = null;
    target.txtAccountStatus = null;
  }
}
