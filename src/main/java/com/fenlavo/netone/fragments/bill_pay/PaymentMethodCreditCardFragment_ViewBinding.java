/*
 * Ties PaymentMethodCreditCardFragment's list and bottom button to the views under source with the
 * same ids the bank-account binding uses; unbind detaches them again and may run only once.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;

public class PaymentMethodCreditCardFragment_ViewBinding implements Unbinder {
  private PaymentMethodCreditCardFragment target;

  @UiThread
  public PaymentMethodCreditCardFragment_ViewBinding(PaymentMethodCreditCardFragment target, View source) {
    this.target = target;

    // Either lookup throws IllegalStateException if source lacks the id or holds a view of another
    // type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mBottomButton = Utils.findRequiredViewAsType(source, R.id.bottomButton, "field 'mBottomButton'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodCreditCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call throws above.
    this.target = null;

    target.mListView = null;
    target.mBottomButton = null;
  }
}
