/*
 * Connects twenty view fields of BillPayPaymentFragment to views in its layout by id when
 * constructed, and sets the same fields back to null in unbind. The fragment may use these fields
 * only between the two calls. Each lookup is required: a missing id, or a view whose class differs
 * from the one named, fails at binding time rather than at first use. The field names in the
 * quoted strings appear only in those failure messages.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontEditText;
import com.fenlavo.netone.widgets.FontTextView;

public class BillPayPaymentFragment_ViewBinding implements Unbinder {
  private BillPayPaymentFragment target;

  @UiThread
  public BillPayPaymentFragment_ViewBinding(BillPayPaymentFragment target, View source) {
    this.target = target;

    // Fields are assigned in layout order; each id must exist in the layout passed as source, and
    // the class argument must match that view's actual type.
    target.mTotalOpenAmount = Utils.findRequiredViewAsType(source, R.id.total_open_invoices_amount, "field 'mTotalOpenAmount'", FontTextView.class);
    // Two selector buttons pair with their amounts: one with a fixed balance text, the other with
    // an editable amount field.
    target.mPayBalanceSelector = Utils.findRequiredViewAsType(source, R.id.pay_balance_selector, "field 'mPayBalanceSelector'", ImageButton.class);
    target.mPayBalanceAmount = Utils.findRequiredViewAsType(source, R.id.balance_amount, "field 'mPayBalanceAmount'", FontTextView.class);
    target.mPayOtherSelector = Utils.findRequiredViewAsType(source, R.id.pay_other_selector, "field 'mPayOtherSelector'", ImageButton.class);
    target.mPayOtherAmount = Utils.findRequiredViewAsType(source, R.id.pay_other_amount, "field 'mPayOtherAmount'", FontEditText.class);
    // Both dropdowns are Spinners; their entries are supplied elsewhere, not during binding.
    target.mPaymentMethodDropdown = Utils.findRequiredViewAsType(source, R.id.payment_method_dropdown, "field 'mPaymentMethodDropdown'", Spinner.class);
    target.mPaymentOption = Utils.findRequiredViewAsType(source, R.id.payment_option, "field 'mPaymentOption'", FontTextView.class);
    target.mAddEdit = Utils.findRequiredViewAsType(source, R.id.add_edit_payment_method, "field 'mAddEdit'", FontTextView.class);
    target.mPaymentOptionDropdown = Utils.findRequiredViewAsType(source, R.id.payment_option_dropdown, "field 'mPaymentOptionDropdown'", Spinner.class);
    // The CVV field is bound together with the layout that contains it, so the whole group can be
    // shown or hidden through the container.
    target.mCVVLayout = Utils.findRequiredViewAsType(source, R.id.cvv_layout, "field 'mCVVLayout'", LinearLayout.class);
    target.mCVV = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'mCVV'", FontEditText.class);
    target.mPayNow = Utils.findRequiredViewAsType(source, R.id.btnPayNow, "field 'mPayNow'", FontButton.class);
    target.btnAutoPaySettings = Utils.findRequiredViewAsType(source, R.id.btnAutoPaySettings, "field 'btnAutoPaySettings'", FontButton.class);
    // The remaining views are containers and a list, bound here so the fragment can switch between
    // its balance and no-balance layouts.
    target.btnBalanceAmountErrorView = Utils.findRequiredViewAsType(source, R.id.btnBalanceAmountErrorView, "field 'btnBalanceAmountErrorView'", LinearLayout.class);
    target.selectInvoicesDropdown = Utils.findRequiredViewAsType(source, R.id.selectInvoicesDropdown, "field 'selectInvoicesDropdown'", LinearLayout.class);
    target.billPayNoBalanceContainer = Utils.findRequiredViewAsType(source, R.id.billPayNoBalanceContainer, "field 'billPayNoBalanceContainer'", RelativeLayout.class);
    target.billPayHasBalanceContainer = Utils.findRequiredViewAsType(source, R.id.billPayHasBalanceContainer, "field 'billPayHasBalanceContainer'", RelativeLayout.class);
    target.lvSelectedInvoices = Utils.findRequiredViewAsType(source, R.id.lvSelectedInvoices, "field 'lvSelectedInvoices'", ListView.class);
    target.btnPayAllInvoices = Utils.findRequiredViewAsType(source, R.id.btnPayAllInvoices, "field 'btnPayAllInvoices'", TextView.class);
    target.containerPayAllInvoices = Utils.findRequiredViewAsType(source, R.id.containerPayAllInvoices, "field 'containerPayAllInvoices'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPayPaymentFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, so a new binding must be made before the
    // fragment touches its views again.
    target.mTotalOpenAmount = null;
    target.mPayBalanceSelector = null;
    target.mPayBalanceAmount = null;
    target.mPayOtherSelector = null;
    target.mPayOtherAmount = null;
    target.mPaymentMethodDropdown = null;
    target.mPaymentOption = null;
    target.mAddEdit = null;
    target.mPaymentOptionDropdown = null;
    target.mCVVLayout = null;
    target.mCVV = null;
    target.mPayNow = null;
    target.btnAutoPaySettings = null;
    target.btnBalanceAmountErrorView = null;
    target.selectInvoicesDropdown = null;
    target.billPayNoBalanceContainer = null;
    target.billPayHasBalanceContainer = null;
    target.lvSelectedInvoices = null;
    target.btnPayAllInvoices = null;
    target.containerPayAllInvoices = null;
  }
}
