/*
 * Shows a bill-pay form for the current site where the user pays either the open invoices they
 * select or another typed amount, by a stored credit card or bank account, and sends the result as
 * a PaymentModel through webService.makePayment. Two async loads feed it: getBillPayData supplies
 * the amount due, cards and accounts, and getSiteInvoices fills the shared
 * BillPayActivityState.unfilteredInvoices cache, which filterInvoices narrows to unpaid invoices.
 * Preferences.billPayState holds the user's choices across view rebuilds, and popBillPaySavedInfo
 * re-applies them after each load when its updated flag is set. Most state changes end in
 * updateInterface, which redraws the radio buttons, balance containers and CVV row from the
 * fields.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.utils.EMTextUtils;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.comms.NOUtil;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.comms.delegates.BillPayCallback;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.bill_pay.adapters.BankAccountArrayAdapter;
import com.fenlavo.netone.fragments.bill_pay.adapters.CreditCardArrayAdapter;
import com.fenlavo.netone.fragments.bill_pay.adapters.EmptyArrayAdapter;
import com.fenlavo.netone.fragments.bill_pay.adapters.PaymentMethodArrayAdapter;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.CheckableItem;
import com.fenlavo.netone.models.cells.BillPayInvoiceModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.fragment.BankAccountModel;
import com.fenlavo.netone.models.fragment.CreditCardModel;
import com.fenlavo.netone.models.fragment.PaymentModel;
import com.fenlavo.netone.models.fragment.PaymentOption;
import com.fenlavo.netone.models.request.SiteIdRequest;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontEditText;
import com.fenlavo.netone.widgets.FontTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillPayPaymentFragment extends BaseNOFragment implements View.OnClickListener, EMTabFragmentInterface, RefreshableListener {
    /**
     * ButterKnife fills these view fields from the inflated layout in onCreateView, so none of
     * them may be used before that bind call.
     */
    @BindView(R.id.add_edit_payment_method)
    FontTextView mAddEdit;
    @BindView(R.id.balance_amount)
    FontTextView mPayBalanceAmount;
    @BindView(R.id.pay_balance_selector)
    ImageButton mPayBalanceSelector;
    @BindView(R.id.pay_other_selector)
    ImageButton mPayOtherSelector;
    @BindView(R.id.payment_method_dropdown)
    Spinner mPaymentMethodDropdown;
    @BindView(R.id.payment_option)
    FontTextView mPaymentOption;
    @BindView(R.id.payment_option_dropdown)
    Spinner mPaymentOptionDropdown;
    @BindView(R.id.total_open_invoices_amount)
    FontTextView mTotalOpenAmount;
    @BindView(R.id.btnPayNow)
    FontButton mPayNow;
    @BindView(R.id.cvv_layout)
    LinearLayout mCVVLayout;
    @BindView(R.id.cvv)
    FontEditText mCVV;
    @BindView(R.id.pay_other_amount)
    FontEditText mPayOtherAmount;
    @BindView(R.id.btnAutoPaySettings)
    FontButton btnAutoPaySettings;
    @BindView(R.id.selectInvoicesDropdown)
    LinearLayout selectInvoicesDropdown;
    @BindView(R.id.lvSelectedInvoices)
    ListView lvSelectedInvoices;
    @BindView(R.id.btnPayAllInvoices)
    TextView btnPayAllInvoices;
    @BindView(R.id.containerPayAllInvoices)
    LinearLayout containerPayAllInvoices;
    @BindView(R.id.billPayHasBalanceContainer)
    RelativeLayout billPayHasBalanceContainer;
    @BindView(R.id.billPayNoBalanceContainer)
    RelativeLayout billPayNoBalanceContainer;
    @BindView(R.id.btnBalanceAmountErrorView)
    LinearLayout btnBalanceAmountErrorView;

    /**
     * getOptionText wraps the last four digits with these, so a card named "Home" ending 1234
     * reads "Home(...1234)".
     */
    private static String numPrefix = "(...";
    private static String numPostFix = ")";

    private SimpleInvoiceListAdapter simpleInvoiceListAdapter;

    /**
     * Amount sent when paying the balance: the full amount due after a load, or the rounded sum of
     * the selected invoices after a selection. totalAmountDue only decides which balance container
     * is shown.
     */
    private Double amountPaying = 0d;
    private Double totalAmountDue = 0d;
    /**
     * True pays the selected invoices, and false pays the amount typed in mPayOtherAmount.
     */
    private boolean payingBalance = true;
    /**
     * Set in updatePaymentMethod from the method spinner's text. CVV visibility and which id
     * validateInputs sends both follow it.
     */
    private PaymentMethod paymentMethod = PaymentMethod.Credit;
    /**
     * A card or account chosen through setDesiredPaymentOption, including the default that
     * setDefaultInterface picks. Stays null until one is set.
     */
    private PaymentOption paymentOption = null;
    /**
     * Copied from autoPaySetOnServer after each load and sent as usedforAutoProcess.
     */
    private boolean setupAutoPay = false;

    /**
     * Order matters: index 0 is card and index 1 is bank. setDefaultInterface selects 1 for a bank
     * account, and updatePaymentMethod compares the text with "Credit Card".
     */
    private String[] paymentMethods = new String[] {"Credit Card", "Bank Account"};
    private List<CreditCardModel> creditCards = new ArrayList<>();
    private List<BankAccountModel> bankAccounts = new ArrayList<>();

    /**
     * invoices holds the unpaid invoices. filteredInvoices holds those chosen for payment and is
     * also the backing list of SimpleInvoiceListAdapter, so it is cleared and refilled, never
     * replaced.
     */
    private List<BillPayInvoiceModel> invoices = new ArrayList<>();
    private List<BillPayInvoiceModel> filteredInvoices = new ArrayList<>();

    private boolean autoPaySetOnServer = false;
    /**
     * The same list object is handed to the multi-select picker each time it opens, so the picker
     * shows whatever popInvoiceSelectionItems last built.
     */
    private List<CheckableItem> invoiceItems = new ArrayList<>();
    /**
     * -1 means no saved index was restored. Once popBillPaySavedInfo copies one in,
     * updatePaymentMethod selects the option spinner by this index instead of by the option
     * object.
     */
    private int paymentOptionIndex = -1;

    /**
     * Each spinner reports a selection on its first layout. These flags let that first call
     * through without saving it as a user choice.
     */
    private boolean loadedPaymentMethodDropdown = false;
    private boolean loadedPaymentOptionDropdown = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View v = inflater.inflate(R.layout.fragment_pay_payment, container, false);
        ButterKnife.bind(this, v);

        // All colours come from the shared config, so the screen follows the configured theme.
        v.setBackgroundColor(config.viewBackgroundColor);
        ((FontTextView) v.findViewById(R.id.billing_summary)).setTextColor(config.textColor);
        ((FontTextView) v.findViewById(R.id.total_open_invoices)).setTextColor(config.textColor);
        mTotalOpenAmount.setTextColor(config.textLinkColor);

        EMDrawingUtils.setDrawableLayerColor(selectInvoicesDropdown.getBackground(), R.id.background, config.controlBackgroundColor);
        // Opening the picker first switches to balance mode. The picker hands back only the
        // checked items, and updateUISelectedInvoices rebuilds the selection and total from them.
        selectInvoicesDropdown.setOnClickListener(view -> {
            this.payingBalance = true;
            updateInterface();
            NOUtil.showMultiSelectPicker(getActivity(), invoiceItems, "Select invoices to pay", true, "No open invoices", selectedItems -> {
                updateUISelectedInvoices(selectedItems);
            });
        });

        mCVV.setBackgroundResource(R.drawable.radius_button);
        EMDrawingUtils.setDrawableLayerColor(mCVV.getBackground(), R.id.background, config.controlBackgroundColor);

        btnPayAllInvoices.setTextColor(config.textLinkColor);
        btnPayAllInvoices.setOnClickListener(view -> {
        });

        mPayBalanceSelector.setOnClickListener(this);
        ((FontTextView) v.findViewById(R.id.pay_balance)).setTextColor(config.textColor);
        mPayBalanceAmount.setTextColor(config.textColor);

        mPayOtherSelector.setOnClickListener(this);
        ((FontTextView) v.findViewById(R.id.pay_other)).setTextColor(config.textColor);
        ((FontTextView) v.findViewById(R.id.pay_other_dollar_sign)).setTextColor(config.textColor);
        mPayOtherAmount.setTextColor(config.textColor);

        // A tap on a field that already has focus raises no focus change, so the click also
        // switches to "other" mode.
        mPayOtherAmount.setOnClickListener(view -> {
            payingBalance = false;
            updateInterface();
        });
        // Gaining focus switches to "other" mode and hides the no-invoice error. Losing focus
        // saves the typed amount, and an empty or unreadable one (".") is saved as 0.0. The gain
        // already marked the state updated: a page that loses focus as it goes away after a new
        // payment began (a row's "Pay") must not mark it again.
        mPayOtherAmount.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                btnBalanceAmountErrorView.setVisibility(View.GONE);
                payingBalance = false;
                updateInterface();

                Preferences.billPayState.payingBalance = false;
                Preferences.billPayState.updated = true;
            } else {
                String otherAmount = mPayOtherAmount.getText().toString();
                try {
                    Preferences.billPayState.amount = otherAmount.equals("") ? 0.0 : Double.parseDouble(otherAmount);
                } catch (NumberFormatException ex) {
                    Preferences.billPayState.amount = 0.0;
                }
            }
        });

        // The adapter reads filteredInvoices directly, so later changes show after
        // notifyDataSetChanged.
        simpleInvoiceListAdapter = new SimpleInvoiceListAdapter();
        lvSelectedInvoices.setAdapter(simpleInvoiceListAdapter);

        ((FontTextView) v.findViewById(R.id.payment_info)).setTextColor(config.textColor);
        ((FontTextView) v.findViewById(R.id.payment_method)).setTextColor(config.textColor);
        ((FontTextView) v.findViewById(R.id.add_edit_payment_method)).setTextColor(config.textLinkColor);

        NOConfig.setBackgroundColor(mPaymentMethodDropdown, config.controlBackgroundColor);
        // The dropdown item layout is set on the adapter so the open list uses the platform's
        // standard rows.
        mPaymentMethodDropdown.setAdapter(new PaymentMethodArrayAdapter(getActivity(), paymentMethods));
        ((PaymentMethodArrayAdapter) mPaymentMethodDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mPaymentMethodDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first selection comes from the spinner's initial layout, not from the user
                if (loadedPaymentMethodDropdown) {
                    Preferences.billPayState.paymentMethodIndex = position;
                    Preferences.billPayState.updated = true;
                    updatePaymentMethod();
                } else {
                    updatePaymentMethod();
                    loadedPaymentMethodDropdown = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                return;
            }
        });

        // Opens the screen for adding or editing payment methods; see onClick.
        mAddEdit.setOnClickListener(this);

        mPaymentOption.setTextColor(config.textColor);
        NOConfig.setBackgroundColor(mPaymentOptionDropdown, config.controlBackgroundColor);
        mPaymentOptionDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only selections after the first are saved to billPayState and marked as updated.
                if (loadedPaymentOptionDropdown) {
                    Preferences.billPayState.paymentOptionIndex = position;
                    Preferences.billPayState.updated = true;
                } else {
                    loadedPaymentOptionDropdown = true;
                }

                // Any selection while paying by card clears the CVV, so the user must type it
                // again for the newly chosen card.
                if (mPaymentMethodDropdown != null && mPaymentMethodDropdown.getSelectedItem().equals("Credit Card"))
                    mCVV.setText("");
                updateAutoPay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                return;
            }
        });

        ((FontTextView) v.findViewById(R.id.cvv_label)).setTextColor(config.textColor);
        NOConfig.setBackgroundColor(btnAutoPaySettings, config.alternateButtonColor);
        btnAutoPaySettings.setTextColor(config.buttonTextColor);
        btnAutoPaySettings.setOnClickListener(this);

        NOConfig.setBackgroundColor(mPayNow, config.buttonColor);
        mPayNow.setTextColor(config.buttonTextColor);
        mPayNow.setOnClickListener(this);

        // The order matters. updatePaymentData starts the async load, setDefaultInterface works
        // with whatever cards are loaded so far (empty lists on a new fragment),
        // popBillPaySavedInfo restores saved choices, and popInvoiceSelectionItems builds the
        // picker from the cached invoices.
        updatePaymentData();
        setDefaultInterface();
        popBillPaySavedInfo();
        popInvoiceSelectionItems();

        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_balance_selector:
                // Tapping the selected radio again does nothing. A change is saved to billPayState
                // without setting updated.
                if (!payingBalance) {
                    payingBalance = true;
                    Preferences.billPayState.payingBalance = true;
                    updateInterface();
                }
                break;

            case R.id.pay_other_selector:
                if (payingBalance) {
                    payingBalance = false;
                    Preferences.billPayState.payingBalance = false;
                    updateInterface();
                }
                break;

            case R.id.add_edit_payment_method:
                if (delegate != null) {
                    // The new screen gets this fragment as parentFragmentDelegate. Nothing opens
                    // when no delegate is set.
                    PaymentMethodActivityFragment fragment = new PaymentMethodActivityFragment();
                    fragment.parentFragmentDelegate = this;
                    delegate.requestFragmentChange(fragment, AnimationType.SlideHorizontal, true);
                }
                break;

            case R.id.btnPayNow: {
                // validateInputs both checks the inputs and, when all checks pass, sends the
                // payment.
                this.validateInputs();
                break;
            }
        }
    }

    /**
     * Loads amount due, cards and accounts for the current site, and does nothing without a site.
     * The callback runs on the UI thread and null-checks views, which may already be gone when it
     * arrives. It does nothing once the fragment has left its activity.
     */
    public void updatePaymentData() {
        if (preferences.getCurrentSite() != null) {
            NODataService.get(getActivity()).getBillPayData(preferences.getCurrentSite().SiteId, new BillPayCallback() {
                @Override
                public void callback(Double amountDue, List<CreditCardModel> cards, List<BankAccountModel> accounts, final String error) {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> {
                        if (error == null) {
                            totalAmountDue = amountDue;
                            // Resets the paying amount to the full amount due, replacing any
                            // earlier invoice total until popBillPaySavedInfo re-applies a saved
                            // selection.
                            amountPaying = amountDue;

                            // The same formatted amount fills both the total label and the balance
                            // label.
                            String amount = EMTextUtils.getDollarAmount(amountDue);
                            if (mTotalOpenAmount != null) mTotalOpenAmount.setText(amount);
                            if (mPayBalanceAmount != null) mPayBalanceAmount.setText(amount);

                            creditCards = cards;
                            bankAccounts = accounts;

                            // Auto-pay counts as on if any card or account has isAutoPay. Each
                            // load starts from off, so auto pay turned off since counts as off.
                            autoPaySetOnServer = false;
                            for (CreditCardModel card : creditCards) {
                                if (card.isAutoPay) {
                                    autoPaySetOnServer = true;
                                    break;
                                }
                            }

                            if (!autoPaySetOnServer) {
                                for (BankAccountModel bank : bankAccounts) {
                                    if (bank.isAutoPay) {
                                        autoPaySetOnServer = true;
                                        break;
                                    }
                                }
                            }

                            setupAutoPay = autoPaySetOnServer;

                            // Runs again now that the cards and accounts are known, so a default
                            // card or account can be chosen.
                            setDefaultInterface();
                            updateInterface();

                            if (getActivity() != null) {
                                popBillPaySavedInfo();
                            }
                        } else {
                            if (delegate != null) {
                                delegate.showModal(new AlertViewModel("Warning!", error, "OK"), null, null);
                            }
                        }
                    });
                }
            }, true);

            // Runs right after the request is sent, not in the callback, so it filters the
            // invoices already cached.
            filterInvoices();
        }
    }

    private void updateAutoPay() {
        if (mPaymentOptionDropdown.getAdapter() instanceof CreditCardArrayAdapter
                || mPaymentOptionDropdown.getAdapter() instanceof BankAccountArrayAdapter) {
            PaymentOption selectedItem = (PaymentOption) mPaymentOptionDropdown.getSelectedItem();
        }
    }

    /**
     * Rebuilds filteredInvoices, the saved selection ids and the balance from the picked items.
     * Summing in float and rounding with "#.##" turns 0.1f + 0.2f (about 0.30000001) into 0.3. The
     * rounded text has a decimal point in every locale, as Double.valueOf reads it.
     */
    private void updateUISelectedInvoices(List<CheckableItem> selectedItems) {
        float totalAmount = 0f;
        // A new list replaces the saved ids, so an empty selection saves an empty list rather than
        // null. popInvoiceSelectionItems reads that as "nothing checked".
        Preferences.billPayState.selectedInvoices = new ArrayList<>();
        filteredInvoices.clear();
        for (CheckableItem item : selectedItems) {
            // Each picker item must carry a BillPayInvoiceModel in data, otherwise this cast
            // throws.
            BillPayInvoiceModel model = (BillPayInvoiceModel) item.data;
            filteredInvoices.add(model);
            totalAmount += model.AmountDue;
            Preferences.billPayState.selectedInvoices.add(model.Id);
        }
        this.mPayBalanceAmount.setText(EMTextUtils.getDollarAmount(totalAmount));
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        amountPaying = Double.valueOf(df.format(totalAmount));
        // Selecting every open invoice hides the list and the "pay all" container, so 3 of 3 hides
        // them and 2 of 3 shows them. Two empty lists also count as equal.
        if (filteredInvoices.size() == invoices.size()) {
            containerPayAllInvoices.setVisibility(View.GONE);
            lvSelectedInvoices.setVisibility(View.GONE);
        } else {
            containerPayAllInvoices.setVisibility(View.VISIBLE);
            lvSelectedInvoices.setVisibility(View.VISIBLE);
        }
        ((SimpleInvoiceListAdapter) lvSelectedInvoices.getAdapter()).notifyDataSetChanged();
        // The error shows only when nothing is selected while open invoices exist.
        if (selectedItems.size() <= 0 && invoices.size() > 0)
            btnBalanceAmountErrorView.setVisibility(View.VISIBLE);
        else
            btnBalanceAmountErrorView.setVisibility(View.GONE);
    }

    /**
     * Builds the picker items from the open invoices, labelled like "<date> : <dollar amount>".
     * With a saved selection, only saved ids are checked and counted. Without one, every invoice
     * is checked and counted. filteredInvoices is rebuilt with the checked invoices.
     */
    private void popInvoiceSelectionItems() {
        // Refreshes invoices from the shared cache before the items are rebuilt.
        filterInvoices();

        float totalAmount = 0f;
        invoiceItems.clear();
        filteredInvoices.clear();
        if (invoiceItems.size() > 0) {
            for (CheckableItem item : invoiceItems) {
                if (item.data != null) {
                    BillPayInvoiceModel model = (BillPayInvoiceModel) item.data;
                    totalAmount += model.AmountDue;
                }
            }
        } else {
            // A null selectedInvoices means nothing was ever saved, so every invoice is checked.
            // With open ids 5 and 7 and a saved [7], only 7 is checked and the total is 7's
            // AmountDue.
            for (BillPayInvoiceModel invoiceModel : invoices) {
                String amount = EMTextUtils.getDollarAmount(invoiceModel.AmountDue);
                boolean checked = true;
                if (Preferences.billPayState.selectedInvoices != null) {
                    if (Preferences.billPayState.selectedInvoices.contains(invoiceModel.Id)) {
                        checked = true;
                        totalAmount += invoiceModel.AmountDue;
                    } else {
                        checked = false;
                    }
                } else {
                    totalAmount += invoiceModel.AmountDue;
                }
                if (checked) filteredInvoices.add(invoiceModel);
                invoiceItems.add(new CheckableItem(invoiceModel.InvoiceDateString + " : " + amount, checked, invoiceModel));
            }
        }

        // Only the label changes here. amountPaying keeps its value until updateUISelectedInvoices
        // or a load sets it.
        this.mPayBalanceAmount.setText(EMTextUtils.getDollarAmount(totalAmount));
    }

    /**
     * Clears the list first, so repeated calls do not duplicate entries. Then it keeps each cached
     * invoice whose Paid() is false, in cache order.
     */
    private void filterInvoices() {
        invoices.clear();
        for (BillPayInvoiceModel invoiceModel : BillPayActivityState.unfilteredInvoices) {
            if (!invoiceModel.Paid()) {
                invoices.add(invoiceModel);
            }
        }
    }

    /**
     * Loads the current site's invoices and does nothing without a site. A String result is
     * ignored apart from the check.
     */
    private void fetchInvoices() {
        if (preferences.getCurrentSite() != null) {
            webService.getSiteInvoices(SiteIdRequest.get().setSiteId(preferences.getCurrentSite().SiteId), object -> {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // A String result is an error message
                        if (!(object instanceof String)) {
                            // The shared cache is replaced, not merged, so invoices dropped on the
                            // server disappear here.
                            BillPayActivityState.unfilteredInvoices.clear();

                            // The result is cast to a list of invoices without any check.
                            BillPayActivityState.unfilteredInvoices.addAll ((List<BillPayInvoiceModel>) object);
                            filterInvoices();

                            popInvoiceSelectionItems();
                            popBillPaySavedInfo();

                            // This runs after the restore, so it ends with the restored invoices
                            // selected, or every open invoice when none of the saved ones is open
                            // (none saved, paid since, or saved for another site).
                            List<CheckableItem> selectedItems = new ArrayList<>();
                            for (BillPayInvoiceModel invoiceModel : filteredInvoices.isEmpty() ? invoices : filteredInvoices)
                                selectedItems.add(new CheckableItem("", true, invoiceModel));

                            updateUISelectedInvoices(selectedItems);
                        }
                    });
                }
            });
        }
    }

    /**
     * Re-applies the saved choices only when billPayState.updated is set. Otherwise it only
     * preselects the default card.
     */
    private void popBillPaySavedInfo() {
        if (Preferences.billPayState.updated) {
            if (!Preferences.billPayState.payingBalance) {
                // callOnClick runs onClick for the "other" selector, which switches mode and
                // redraws. The saved amount is then shown as a Double string, so 12.5 becomes
                // "12.5" and 0.0 becomes "0.0".
                mPayOtherSelector.callOnClick();
                mPayOtherAmount.setText("" + Preferences.billPayState.amount);
            } else {
                if (Preferences.billPayState.selectedInvoices != null) {
                    List<CheckableItem> selectedItems = new ArrayList<>();
                    // Only saved ids that are still open invoices are re-selected. If none match,
                    // the empty selection shows the no-invoice error.
                    for (BillPayInvoiceModel invoiceModel : invoices) {
                        if (Preferences.billPayState.selectedInvoices.contains(invoiceModel.Id)) {
                            selectedItems.add(new CheckableItem("", true, invoiceModel));
                        }
                    }
                    updateUISelectedInvoices(selectedItems);
                }
            }
            // The spinners' listeners run later, on layout. paymentOptionIndex is copied so that
            // updatePaymentMethod selects by this saved index.
            mPaymentMethodDropdown.setSelection(Preferences.billPayState.paymentMethodIndex);
            mPaymentOptionDropdown.setSelection(Preferences.billPayState.paymentOptionIndex);
            paymentOptionIndex = Preferences.billPayState.paymentOptionIndex;
            updatePaymentMethod();
        } else {
            int defaultCreditCardIndex = getDefaultCreditCardIndex();
            // The option spinner lists cards only when paying by card. A card already set as the
            // option (the default card, or one a row's "Pay" handed in) is selected already.
            if (defaultCreditCardIndex  != -1 && paymentMethod == PaymentMethod.Credit && !(paymentOption instanceof CreditCardModel))
                mPaymentOptionDropdown.setSelection(defaultCreditCardIndex);
        }
    }

    /**
     * Returns the last card marked isDefault, or -1 if none is. With defaults at 0 and 2 it
     * returns 2, whereas setDefaultInterface takes the first default it finds.
     */
    private int getDefaultCreditCardIndex() {
        int idx = -1, length = creditCards.size();
        for (int i = 0; i < length; i++) {
            if(creditCards.get(i).isDefault){
                idx = i;
            }
        }
        return idx;
    }

    /**
     * Same rule as the card version: the last bank account with isDefault, or -1.
     */
    private int getDefaultBankAccountIndex() {
        int idx = -1, length = bankAccounts.size();
        for (int i = 0; i < length; i++) {
            if(bankAccounts.get(i).isDefault){
                idx = i;
            }
        }
        return idx;
    }

    private void updatePaymentMethod() {
        // Any spinner text other than "Credit Card" counts as a bank account.
        paymentMethod = mPaymentMethodDropdown.getSelectedItem().equals("Credit Card") ? PaymentMethod.Credit : PaymentMethod.Bank;
        PaymentOption option = paymentOption;

        String accountsLabel = "";

        if (paymentMethod == PaymentMethod.Credit) {
             accountsLabel = "Card Number";
            if (this.creditCards.size() > 0) {
                // An option of the matching kind is kept. Otherwise the card at the saved index is
                // used when the state is updated, or the default card when it is not.
                if (!(option instanceof CreditCardModel) || option instanceof BankAccountModel) {
                    if (Preferences.billPayState.updated) {
                        if (this.creditCards.size() > Preferences.billPayState.paymentOptionIndex)
                            option = this.creditCards.get(Preferences.billPayState.paymentOptionIndex);
                    } else {
                        int defaultCCIndex = getDefaultCreditCardIndex();
                        if (defaultCCIndex != -1)
                            option = this.creditCards.get(defaultCCIndex);
                    }
                }
            } else
                option = new CreditCardModel();
        } else {
            accountsLabel = "Account Number";
            if (this.bankAccounts.size() > 0) {
                // Same rule as for cards: keep a matching account, else take the saved index or
                // the default account.
                if (!(option instanceof BankAccountModel) || option instanceof CreditCardModel) {
                    if (Preferences.billPayState.updated) {
                        if (this.bankAccounts.size() > Preferences.billPayState.paymentOptionIndex)
                            option = this.bankAccounts.get(Preferences.billPayState.paymentOptionIndex);
                    } else {
                        int defaultBAIndex = getDefaultBankAccountIndex();
                        if (defaultBAIndex != -1)
                            option = this.bankAccounts.get(defaultBAIndex);
                    }
                }
            } else
                option = new BankAccountModel();
        }

        mPaymentOption.setText(accountsLabel);

        // The adapter follows the option's type. Each call sets a new adapter, which resets the
        // spinner and lets its listener fire again.
        if (option instanceof  CreditCardModel) {
            if (this.creditCards.size() > 0) {
                mPaymentOptionDropdown.setAdapter(new CreditCardArrayAdapter(getActivity(), this.creditCards));
                ((CreditCardArrayAdapter) mPaymentOptionDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // ArrayAdapter.getPosition finds the option with indexOf, so it gives -1 for an
                // object that is not in the list.
                if (this.paymentOptionIndex == -1) {
                    mPaymentOptionDropdown.setSelection(((CreditCardArrayAdapter) mPaymentOptionDropdown.getAdapter()).getPosition((CreditCardModel) option));
                } else {
                    mPaymentOptionDropdown.setSelection(this.paymentOptionIndex);
                }
            } else {
                mPaymentOptionDropdown.setAdapter(new EmptyArrayAdapter(getActivity()));
                ((EmptyArrayAdapter) mPaymentOptionDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            }
        } else if (option instanceof BankAccountModel) {
            if (this.bankAccounts.size() > 0){
                mPaymentOptionDropdown.setAdapter(new BankAccountArrayAdapter(getActivity(), this.bankAccounts));
                ((BankAccountArrayAdapter) mPaymentOptionDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                if (this.paymentOptionIndex == -1) {
                    mPaymentOptionDropdown.setSelection(((BankAccountArrayAdapter) mPaymentOptionDropdown.getAdapter()).getPosition((BankAccountModel) option));
                } else {
                    mPaymentOptionDropdown.setSelection(this.paymentOptionIndex);
                }
            } else {
                mPaymentOptionDropdown.setAdapter(new EmptyArrayAdapter(getActivity()));
                ((EmptyArrayAdapter) mPaymentOptionDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            }
        }

        updateInterface();
    }

    private void validateInputs() {
        boolean valid = true;
        // In balance mode the amount is amountPaying. In "other" mode it is replaced by the typed
        // text, and an empty field or "." fails to parse.
        double amount = amountPaying;
        PaymentMethod method = paymentMethod;
        Integer optionId = null;

        if (!payingBalance) {
            try {
                amount = Double.parseDouble(mPayOtherAmount.getText().toString());
            } catch (NumberFormatException ex) {
                valid = false;
                mPayOtherAmount.setError("Please enter a value greater than 0");
            }
        }
        // This check also blocks a zero balance. The message appears on the "other" field in
        // either mode.
        if (amount <= 0.0) {
            valid = false;
            mPayOtherAmount.setError("Please enter a value greater than 0");
        }

        // The invoice checks run only when the "other" field is empty, which is the usual state in
        // balance mode.
        if (mPayOtherAmount.getText().toString().equals("")) {
            if (filteredInvoices.size() == 0 && invoices.size() > 0) {
                valid = false;
                if (delegate != null) {
                    delegate.showErrorModal("You must select at least one invoice");
                }
            } else if (invoices.size() <= 0) {
                delegate.showErrorModal("There are no open invoices.");
            }
        }

        // Match the selected spinner entry back to a stored card or account by its display text
        if (mPaymentOptionDropdown.getSelectedItem() != null) {
            if (method == PaymentMethod.Credit) {
                for (CreditCardModel card : creditCards) {
                    if (getOptionText(card).equals(getOptionText((CreditCardModel) mPaymentOptionDropdown.getSelectedItem()))) {
                        optionId = card.id;
                    }
                }
            } else {
                for (BankAccountModel bank : bankAccounts) {
                    if (getOptionText(bank).equals(getOptionText((BankAccountModel) mPaymentOptionDropdown.getSelectedItem()))) {
                        optionId = bank.id;
                    }
                }
            }
        }

        // A null or non-positive id blocks the payment.
        if (optionId == null || optionId <= 0) {
            valid = false;
            if (delegate != null) {
                delegate.showErrorModal("Please select a method of payment.  If you do not have any available on file, please go to \"Add/Edit\" and add one before proceeding.");
            }
        }

        if (method == PaymentMethod.Credit) {
            // Any text of three or more characters passes, so "12" fails and "123" passes.
            if (mCVV.getText().toString().equals("") || mCVV.getText().toString().length() < 3) {
                valid = false;
                mCVV.setError("Please enter a valid CVV code");
            }
        }

        // Every check runs before this point, so all the errors show at once. Nothing is sent
        // without a site.
        if (preferences.getCurrentSite() != null && valid) {
            ArrayList<Integer> payingInvoices = new ArrayList<>();

            // The selected invoice ids are sent in both modes.
            for (BillPayInvoiceModel invoiceModel : filteredInvoices) {
                payingInvoices.add(invoiceModel.Id);
            }

            PaymentModel model = new PaymentModel()
                .setSiteId(preferences.getCurrentSite().SiteId)
                .setPaymentAmount(amount)
                .setUsedforAutoProcess(setupAutoPay)
                .setPaymentInvoices(payingInvoices);

            // Only one of the two ids is set, chosen by the payment method.
            if (method == PaymentMethod.Credit) {
                model.setCardId(optionId);
            } else {
                model.setCustomerbankId(optionId);
            }

            webService.makePayment(method, model);

            // The typed amount and CVV are cleared once the payment has been handed to the web
            // service.
            mPayOtherAmount.setText("");
            mCVV.setText("");
        }
    }

    private void updateInterface() {
        // An amount due of zero or less shows the no-balance container.
        if (this.totalAmountDue > 0) {
            billPayHasBalanceContainer.setVisibility(View.VISIBLE);
            billPayNoBalanceContainer.setVisibility(View.GONE);
        } else {
            billPayHasBalanceContainer.setVisibility(View.GONE);
            billPayNoBalanceContainer.setVisibility(View.VISIBLE);
        }

        mPayBalanceSelector.setImageResource(payingBalance ? R.drawable.radio_button_selected : R.drawable.radio_button);
        mPayOtherSelector.setImageResource(payingBalance ? R.drawable.radio_button : R.drawable.radio_button_selected);
        mCVVLayout.setVisibility((this.paymentMethod == PaymentMethod.Bank) ? View.GONE : View.VISIBLE);
        // Clears both field errors, so any call after validateInputs hides its messages.
        mCVV.setError(null);
        mPayOtherAmount.setError(null);
    }

    /**
     * Runs only while no choice has been saved. With no option set, it picks the first default
     * card, then the first default account, then the first card.
     */
    private void setDefaultInterface() {
        boolean defaultSet = false;
        if (!Preferences.billPayState.updated) {
            if (this.paymentOption == null) {
                for (CreditCardModel card : this.creditCards) {
                    if (card.isDefault) {
                        defaultSet = true;
                        setDesiredPaymentOption(card);
                        break;
                    }
                }

                if (!defaultSet) {
                    for (BankAccountModel acct : this.bankAccounts) {
                        if (acct.isDefault) {
                            defaultSet = true;
                            setDesiredPaymentOption(acct);
                            break;
                        }
                    }
                }

                if (!defaultSet && this.creditCards.size() > 0)
                    setDesiredPaymentOption(this.creditCards.get(0));
            }
            // updatePaymentMethod takes the method from the spinner: a bank account as the
            // option (its "Pay", or the default account) shows "Bank Account" there.
            if (this.paymentOption instanceof BankAccountModel)
                mPaymentMethodDropdown.setSelection(1);
            updatePaymentMethod();
        }
    }

    /**
     * Only stores the option. It takes effect the next time setDefaultInterface or
     * updatePaymentMethod runs.
     */
    public void setDesiredPaymentOption(PaymentOption option) {
        this.paymentOption = option;
    }

    /**
     * Builds the text used both for display and to match spinner entries to stored ids, for
     * example "[AUTOPAY]Home(...1234)" for an auto-pay card. Any other type gives "".
     */
    public static String getOptionText(PaymentOption method) {
        String autoPayPrefix;
        if (method.isAutoPay) {
            autoPayPrefix = "[AUTOPAY]";
        } else {
            autoPayPrefix = "";
        }
        return (method instanceof CreditCardModel) ?
            autoPayPrefix + ((CreditCardModel) method).nameOnCard + numPrefix + ((CreditCardModel) method).lastFour + numPostFix :
            (method instanceof BankAccountModel) ?
            autoPayPrefix + ((BankAccountModel) method).accountName + numPrefix + ((BankAccountModel) method).lastFour + numPostFix :
                "";
    }

    /**
     * Credit matches the "Credit Card" spinner entry, and Bank matches "Bank Account".
     */
    public enum PaymentMethod {
        Credit, Bank
    }

    /**
     * Invoices are fetched again on each resume. updateInterface redraws at once from the current
     * fields, before the fetch returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        fetchInvoices();

        updateInterface();
    }

    @Override
    public void onRefresh() {
        // Detaching and attaching rebuilds the view through onCreateView, and both data sets are
        // reloaded.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();

        fetchInvoices();
        updatePaymentData();
    }

    /**
     * Reloads invoices and payment data without rebuilding the view.
     */
    @Override
    public void refreshViewData() {
        super.refreshViewData();

        fetchInvoices();
        updatePaymentData();
    }

    @Override
    public void becameVisible() {
        // Rebuilds the picker items and the balance label from the cached invoices and the saved
        // selection.
        popInvoiceSelectionItems();
    }

    @Override
    public void becameHidden() {

    }

    /**
     * An inner class that reads the fragment's filteredInvoices directly, so its count and items
     * always match that list.
     */
    public class SimpleInvoiceListAdapter extends ArrayAdapter<BillPayInvoiceModel> {
        public SimpleInvoiceListAdapter() {
            super(context, R.layout.item_invoice_simple, filteredInvoices);
        }

        @Override
        public int getCount() {
            return filteredInvoices.size();
        }

        @Override
        public BillPayInvoiceModel getItem(int position) {
            return filteredInvoices.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;

            // A new row is inflated only when none is recycled. The holder saves repeated
            // findViewById calls.
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.item_invoice_simple, parent, false);

                holder = new ViewHolder();
                holder.invoiceLabel = v.findViewById(R.id.txtInvoiceLabel);
                holder.amount = v.findViewById(R.id.txtAmount);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            BillPayInvoiceModel item = this.getItem(position);
            holder.invoiceLabel.setText(item.InvoiceDateString);
            // Shows "PAID" for a paid invoice, otherwise the amount due in dollars.
            holder.amount.setText(item.Paid() ? "PAID" : EMTextUtils.getDollarAmount(item.AmountDue));

            return v;
        }

        /**
         * Caches the row's two text views.
         */
        public class ViewHolder {
            public FontTextView invoiceLabel;
            public FontTextView amount;
        }
    }
}
