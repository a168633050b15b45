/*
 * Lets the user turn auto pay on or off, pick the card or bank account and the day of month it
 * uses, and send that choice to the server. onCreateView builds the switch, three spinners and a
 * save button, then fetchPaymentOptions loads cards and accounts. Its callback runs populateView
 * on the UI thread, which finds the option with auto pay on file, sets the switch and the day, and
 * calls updatePaymentOptions to fill the option spinner through one of the two init methods.
 * Before the code changes a spinner or the switch, it raises a soft-set flag so that the listener
 * does not treat the change as a user pick. User picks of an option, a day or the switch state end
 * in attemptUpdateSaveButton, which enables Save only when something differs from what is on file.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.comms.NOUtil;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.comms.delegates.BillPayCallback;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.bill_pay.adapters.BankAccountArrayAdapter;
import com.fenlavo.netone.fragments.bill_pay.adapters.CreditCardArrayAdapter;
import com.fenlavo.netone.fragments.bill_pay.adapters.EmptyArrayAdapter;
import com.fenlavo.netone.fragments.bill_pay.adapters.PaymentMethodArrayAdapter;
import com.fenlavo.netone.fragments.bill_pay.adapters.SimpleTextAdapter;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.BillPayState;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.fragment.BankAccountModel;
import com.fenlavo.netone.models.fragment.CreditCardModel;
import com.fenlavo.netone.models.fragment.PaymentOption;
import com.fenlavo.netone.models.request.SaveAutoPayReq;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class AutoPayEnrollmentFragment extends BaseNOFragment implements EMTabFragmentInterface, RefreshableListener {

    private Switch switchAutoPay;
    private FontTextView autoPayLabel;
    private FontTextView paymentOptionLabel;
    private FontTextView addEditPaymentBtn;
    private Spinner paymentMethodDropdown;
    /**
     * Order matters: each name's index is its position on the method spinner, 0 for cards and 1
     * for accounts, as the init methods and the ordinal lookup in onCreateView assume.
     */
    private String[] paymentMethods =
            new String[]{"Credit Card", "Bank Account"};
    private Spinner paymentOptionDropdown;
    private List<CreditCardModel> creditCards = new ArrayList<>();
    private List<BankAccountModel> bankAccounts = new ArrayList<>();
    /**
     * Position the user picked in the current option list. -1 means no pick, so the init methods
     * select paymentOption instead. A new method pick resets it to -1.
     */
    private int paymentOptionIndex = -1;
    private Spinner paymentDOM;
    private FontButton btnSaveAutoPaySettings;
    /**
     * Set only by a user pick on the method spinner. While it is empty, updatePaymentOptions goes
     * by the type of paymentOption.
     */
    private String selectedPaymentMethod = "";
    /**
     * Mirrors the switch. It starts true, and populateView replaces it with whether an auto-pay
     * option is on file.
     */
    private boolean autoPayEnabled = true;
    /**
     * Each soft-set flag is raised just before a change made by code. It makes the matching
     * listener skip its user-pick handling once, and the listener then lowers it.
     */
    private boolean autoPaySoftset = false;
    private boolean paymentMethodSoftSet = false;
    private boolean paymentOptionSoftSet = false;
    /**
     * Day sent by Save, set by populateView and kept in step with the day spinner by that
     * spinner's listener.
     */
    private Integer currentPaymentDay = 1;
    private List<String> paymentDays = new ArrayList<>();
    private boolean paymentDaySoftset = false;
    private boolean changedPaymentDay = false;
    private boolean changedAutoPay = false;
    /**
     * The option with auto pay on file, set by populateView. While it is null, Save stays enabled.
     */
    private PaymentOption currAutoPayOption;
    /**
     * The chosen option. attemptUpdateSaveButton compares it with currAutoPayOption by reference,
     * so both must come from the same fetched lists.
     */
    private PaymentOption paymentOption;
    private boolean allowDisabled = false;
    /**
     * Whether populateView found an option with auto pay. While it is true, turning the switch off
     * is refused with a call prompt unless allowDisabled is set.
     */
    private boolean autoPayFound = false;
    private BillPayPaymentFragment billPayPaymentFragment;
    /**
     * Method of the auto-pay option on file, set by populateView. onCreateView moves the method
     * spinner to it when the view is rebuilt.
     */
    private BillPayPaymentFragment.PaymentMethod paymentMethod;

    public AutoPayEnrollmentFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showActionBar(true);
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_auto_pay_enrollment, container, false);
        v.setBackgroundColor(config.viewBackgroundColor);

        switchAutoPay = v.findViewById(R.id.switchAutoPay);

        autoPayLabel = v.findViewById(R.id.autoPayLabel);
        autoPayLabel.setText("Use Auto Pay");

        paymentOptionLabel = v.findViewById(R.id.paymentOptionLabel);

        addEditPaymentBtn = v.findViewById(R.id.add_edit_payment_method);
        addEditPaymentBtn.setTextColor(config.textLinkColor);
        // This listener opens the card tab. The init methods replace it with one whose tab matches
        // the list they show.
        addEditPaymentBtn.setOnClickListener(clickedView -> {
            if (delegate != null) {
                PaymentMethodActivityFragment fragment = new PaymentMethodActivityFragment();
                fragment.parentFragmentDelegate = parentFragmentDelegate;
                fragment.startingTabPosition = 0;
                delegate.requestFragmentChange(fragment, AnimationType.SlideHorizontal, true);
            }
        });

        paymentMethodDropdown = v.findViewById(R.id.paymentMethod);
        NOConfig.setBackgroundColor(paymentMethodDropdown, config.controlBackgroundColor);
        paymentMethodDropdown.setAdapter(new PaymentMethodArrayAdapter(getActivity(), paymentMethods));
        ((PaymentMethodArrayAdapter) paymentMethodDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        paymentMethodDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!paymentMethodSoftSet) {
                    // A user pick drops the previous option position, so the new list shows the
                    // chosen option, a default or its first entry.
                    selectedPaymentMethod = paymentMethods[position];
                    paymentOptionIndex = -1;
                    updatePaymentOptions();
                }
                // Lowered after every run, so a soft set covers a single selection event.
                paymentMethodSoftSet = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A new spinner reports its first selection at its first layout, which is the code's, not
        // a user pick of a method.
        this.paymentMethodSoftSet = true;
        if (this.paymentMethod != null) {
            // The enum's ordinal is used as the spinner position, so PaymentMethod's constants
            // must be in the same order as paymentMethods. paymentMethod is set only once data has
            // loaded, so this applies when the same fragment rebuilds its view, as onRefresh does.
            this.paymentMethodDropdown.setSelection(this.paymentMethod.ordinal());
        }

        paymentOptionDropdown = v.findViewById(R.id.paymentOption);
        NOConfig.setBackgroundColor(paymentOptionDropdown, config.controlBackgroundColor);
        paymentOptionDropdown.setAdapter(new EmptyArrayAdapter(getActivity()));
        ((EmptyArrayAdapter) paymentOptionDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentOptionDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (!paymentOptionSoftSet) {
                    // position indexes the list for the method shown on the method spinner: with
                    // Bank Account showing, position 2 gives bankAccounts.get(2). An empty list
                    // gives null.
                    paymentOptionIndex = position;
                    paymentOption = paymentMethodDropdown.getSelectedItem().equals("Credit Card")
                            ? (creditCards.size() > 0 ? creditCards.get(position) : null)
                            : (bankAccounts.size() > 0 ? bankAccounts.get(position) : null);

                    attemptUpdateSaveButton();
                }

                paymentOptionSoftSet = false;

                // The list and the label follow the method spinner, which the init methods move to
                // the list they show before the user has picked a method.
                paymentOptionLabel.setText(paymentMethodDropdown.getSelectedItem().equals("Credit Card") ? "Credit Card" : "Account Number");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The day list comes from config's range before the spinner adapter is built on it;
        // getIntegerStringArray sets the bounds.
        paymentDays = getIntegerStringArray(config.paymentStartDay, config.paymentEndDay);
        paymentDOM = v.findViewById(R.id.paymentDOM);
        NOConfig.setBackgroundColor(paymentDOM, config.controlBackgroundColor);
        paymentDOM.setAdapter(new SimpleTextAdapter(getActivity(), paymentDays));

        ((SimpleTextAdapter) paymentDOM.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentDOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Updated on soft sets too, so Save always sends the day the spinner shows. An
                // empty day list gives 0.
                currentPaymentDay = paymentDays.size() > 0 ? Integer.valueOf(paymentDays.get(position)) : 0;
                if (!paymentDaySoftset) {
                    changedPaymentDay = true;
                    attemptUpdateSaveButton();
                }
                paymentDaySoftset = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        paymentDaySoftset = true;
        // On first build this selects the starting day 1 as the code's own choice. indexOf gives
        // -1 when 1 lies outside the configured range.
        paymentDOM.setSelection(paymentDays.indexOf(String.valueOf(currentPaymentDay)));

        btnSaveAutoPaySettings = v.findViewById(R.id.btnSaveAutoPaySettings);
        NOConfig.setBackgroundColor(btnSaveAutoPaySettings, config.buttonColor);
        btnSaveAutoPaySettings.setOnClickListener(saveView -> {
            // Only a selected card or account passes this check. A null selection fails instanceof
            // and leads to the warning below.
            if (paymentOptionDropdown.getSelectedItem() instanceof CreditCardModel || paymentOptionDropdown.getSelectedItem() instanceof BankAccountModel) {
                BillPayState billPayState = Preferences.billPayState;
                // The cached bill pay state loses its auto-pay mark and is flagged updated before
                // the request is sent, whatever the server answers.
                if (billPayState != null && billPayState.isAutoPay) {
                    Preferences.billPayState.isAutoPay = false;
                    Preferences.billPayState.updated = true;
                }

                // The method is read from the spinner, not from selectedPaymentMethod, so it
                // matches the list actually shown.
                BillPayPaymentFragment.PaymentMethod method = paymentMethodDropdown.getSelectedItem().equals("Credit Card") ? BillPayPaymentFragment.PaymentMethod.Credit : BillPayPaymentFragment.PaymentMethod.Bank;
                // The cast holds because both model types are assigned to PaymentOption fields in
                // this class, and the check above admits only those two types.
                SaveAutoPayReq request = new SaveAutoPayReq(method, ((PaymentOption) paymentOptionDropdown.getSelectedItem()).id, currentPaymentDay);
                NOWebService.get(getActivity()).saveAutoPaySettings(request, response -> {
                    // A String response is the server's error message.
                    AlertViewModel modal = response instanceof String
                            ? new AlertViewModel("Warning!", (String) response, "OK")
                            : new AlertViewModel("Success!", "You have successfully changed your Auto Pay settings.", "OK");
                    if (delegate != null) {
                        // The modal's button action is empty, so closing it leaves the screen as
                        // it is.
                        delegate.showModal(modal, alertButton -> {

                        }, null);
                    }
                });
            } else {
                AlertViewModel modal = new AlertViewModel("Warning!", "You must select a valid payment option.", "OK");
                if (delegate != null) {
                    delegate.showModal(modal, null, null);
                }
            }
        });

        // Loading starts after all listeners are set, so the changes made by its callback reach
        // them.
        fetchPaymentOptions();

        return v;
    }

    private void fetchPaymentOptions() {
        // Without a current site nothing is requested and the lists keep their current contents.
        if (preferences.getCurrentSite() != null) {
            NODataService.get(getActivity()).getBillPayData(preferences.getCurrentSite().SiteId, new BillPayCallback() {
                @Override
                public void callback(Double amountDue, List<CreditCardModel> cards, List<BankAccountModel> accounts, String error) {
                    if (error != null) {
                        if (delegate != null) {
                            delegate.showModal(new AlertViewModel("Warning!", error, "OK"), null, null);
                        }
                    } else {
                        // The fetched lists replace the fields here, and populateView assigns them
                        // again.
                        creditCards = cards;
                        bankAccounts = accounts;

                        // The callback may arrive off the main thread, and populateView touches
                        // views, so it is posted to the UI thread. A fragment that has left its
                        // activity by then has nothing to show.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> populateView(config, creditCards, bankAccounts));
                        }
                    }
                }
            }, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupActionBar();

        // Redraws the option list from the saved fields and paymentOptionIndex, so a pick survives
        // a pause and resume.
        updatePaymentOptions();

        // Setting the switch from saved state must not trigger the confirm or contact prompts.
        // Its listener runs within setChecked, and only for a change, so the soft set is lowered
        // right after.
        autoPaySoftset = true;
        switchAutoPay.setChecked(autoPayEnabled);
        autoPaySoftset = false;
    }

    @Override
    public Boolean onBackPressed() {
        // Hands the back press to backAction and reports it as handled.
        backAction.callback(null);
        return true;
    }

    /**
     * Returns the days from start up to, but not including, end as strings: start 1 and end 5 give
     * "1", "2", "3", "4". A null bound gives an empty list, and so does an end that is not above
     * start.
     */
    private List<String> getIntegerStringArray(Integer paymentStartDay, Integer paymentEndDay) {
        List<String> strings = new ArrayList<>();
        if (paymentStartDay != null && paymentEndDay != null) {
            for (int i = paymentStartDay; i < paymentEndDay; i++) {
                strings.add(String.valueOf(i));
            }
        }
        return strings;
    }

    public void populateView(NOConfig config, List<CreditCardModel> cards, List<BankAccountModel> accounts) {
        this.config = config;
        this.creditCards = cards;
        this.bankAccounts = accounts;

        autoPayFound = false;
        // Cards are searched before accounts, and the first with auto pay wins. With card A off,
        // card B on and account C on, the method becomes Credit and the option becomes B.
        for (CreditCardModel card : cards) {
            if (card.isAutoPay) {
                this.paymentMethod = BillPayPaymentFragment.PaymentMethod.Credit;
                this.paymentOption = card;
                autoPayFound = true;
                currAutoPayOption = card;
                break;
            }
        }

        if (!autoPayFound) {
            for (BankAccountModel bank : accounts) {
                if (bank.isAutoPay) {
                    this.paymentMethod = BillPayPaymentFragment.PaymentMethod.Bank;
                    this.paymentOption = bank;
                    currAutoPayOption = bank;
                    autoPayFound = true;
                    break;
                }
            }
        }

        autoPayEnabled = autoPayFound;
        // The switch shows what is on file (onResume set it before the data came). Its listener
        // runs within setChecked, so the soft set is lowered right after.
        autoPaySoftset = true;
        switchAutoPay.setChecked(autoPayEnabled);
        autoPaySoftset = false;

        // The day comes from the auto-pay option's autoPayDay when one is on file. Otherwise it
        // falls back to the first configurable day: an option without auto pay has no day (-1).
        if (autoPayFound && this.paymentOption.autoPayDay != null) {
            this.currentPaymentDay = this.paymentOption.autoPayDay;
        } else {
            this.currentPaymentDay = config.paymentStartDay;
        }
        // The day spinner shows the day Save sends; its listener runs only for a new position.
        int dayPosition = paymentDays.indexOf(String.valueOf(currentPaymentDay));
        // Example: with the spinner at position 0 and day 15 on file in a range starting at 1,
        // indexOf gives 14. The flag is raised, and the listener, which does run, lowers it. If
        // the spinner is already at 14, no event comes, so the flag stays down.
        paymentDaySoftset = dayPosition != paymentDOM.getSelectedItemPosition();
        paymentDOM.setSelection(dayPosition);

        // Fills the option list now that paymentOption holds the option on file, or is null so
        // that a default is picked.
        updatePaymentOptions();
    }

    /**
     * Switch listener. Turning the switch on from off asks for confirmation. Turning it off while
     * auto pay is on file shows a call prompt and puts the switch back on. Any other change is
     * accepted at once.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        if (!autoPaySoftset) {
            // autoPayEnabled still holds the state from before this toggle, so false here means
            // the user turned the switch on.
            if (!autoPayEnabled) {
                if (delegate != null) {
                    String autoPayWarning = "Once an automatic payment plan is established, Your payment will be deducted from your credit card or bank account every month on the alarmTime it is due.";
                    AlertViewModel modal = new AlertViewModel("", autoPayWarning, "CONFIRM", "CANCEL");
                    // Confirm records the change. Cancel turns the switch back off under a soft
                    // set, so this listener does not prompt again. attemptUpdateSaveButton below
                    // runs as soon as the modal is shown, before either answer.
                    delegate.showModal(modal, confirmed -> {
                        changedAutoPay = true;
                        autoPayEnabled = true;
                    }, cancelled -> {
                        autoPayEnabled = false;
                        autoPaySoftset = true;
                        switchAutoPay.setChecked(false);
                    });
                }
            } else {
                if (!allowDisabled && autoPayFound) {
                    if (delegate != null) {
                        String autoPayTurnOffWarning = "In order to turn off your automatic payment plan please contact customer service. You can click call below to call Customer Service at 1-800-555-0199";
                        AlertViewModel modal = new AlertViewModel("", autoPayTurnOffWarning, "CALL", "CANCEL");
                        delegate.showModal(modal, (confirmed) -> {
                            NOUtil.showPhone(getActivity(), "1-800-555-0199");
                        }, null);
                        // The switch is put back on right away, not on the modal's answer. The
                        // soft set keeps this setChecked from running this branch again.
                        autoPaySoftset = true;
                        switchAutoPay.setChecked(true);
                        autoPayEnabled = true;
                    }
                } else {
                    // Turning off is accepted at once when no auto pay is on file, or when
                    // allowDisabled is set.
                    changedAutoPay = true;
                    autoPayEnabled = false;
                }
            }
            attemptUpdateSaveButton();
        }
        // Lowered on every run, so a soft set raised before a setChecked covers only the event
        // that call fires.
        autoPaySoftset = false;
    };

    private void attemptUpdateSaveButton() {

        // Save is enabled when no option has auto pay on file, when the chosen option is a
        // different object from the one on file, or when the user changed the day or the switch.
        // Example: with card B on file, picking card C enables it, while picking B again leaves it
        // disabled unless the day or switch changed.
        boolean enabled = false;
        if (currAutoPayOption == null) {
            enabled = true;
        } else {
            if (paymentOption != currAutoPayOption) {
                enabled = true;
            } else if (changedPaymentDay) {
                enabled = true;
            } else if (changedAutoPay) {
                enabled = true;
            }
        }

        btnSaveAutoPaySettings.setEnabled(enabled);
        // The button colour follows the enabled state.
        NOConfig.setBackgroundColor(btnSaveAutoPaySettings, enabled ? config.buttonColor : config.disabledButtonColor);
    }

    private void updatePaymentOptions() {

        // With nothing chosen, the first default card wins, then the first default account, then
        // the first card. If none of these exists, paymentOption stays null.
        if (paymentOption == null) {
            boolean defaultSet = false;
            for (CreditCardModel card : this.creditCards) {
                if (card.isDefault) {
                    defaultSet = true;
                    paymentOption = card;
                    break;
                }
            }
            if (!defaultSet) {
                for (BankAccountModel acct : this.bankAccounts) {
                    if (acct.isDefault) {
                        defaultSet = true;
                        paymentOption = acct;
                        break;
                    }
                }
            }
            if (!defaultSet) {
                if (this.creditCards.size() > 0) {
                    paymentOption = this.creditCards.get(0);
                }
            }
        }

        // A user's method pick decides the list. Before one, the type of paymentOption decides,
        // and a null option leaves the spinners as they are.
        if (selectedPaymentMethod.equals("Credit Card")) {
            initPaymentOptionForCreditCard();
        } else if (selectedPaymentMethod.equals("Bank Account")) {
            initPaymentOptionForBankAccount();
        } else {
            if (paymentOption != null) {
                if (paymentOption instanceof CreditCardModel) {
                    initPaymentOptionForCreditCard();
                } else if (paymentOption instanceof BankAccountModel) {
                    initPaymentOptionForBankAccount();
                }
            }
        }
    }

    private void initPaymentOptionForCreditCard() {
        // Points the add/edit link at tab 0, the card tab, and fills the option spinner with the
        // cards.
        addEditPaymentBtn.setText(getString(R.string.add_edit_card));
        addEditPaymentBtn.setOnClickListener(clickedView -> {
            if (delegate != null) {
                PaymentMethodActivityFragment fragment = new PaymentMethodActivityFragment();
                fragment.parentFragmentDelegate = parentFragmentDelegate;
                fragment.startingTabPosition = 0;
                delegate.requestFragmentChange(fragment, AnimationType.SlideHorizontal, true);
            }
        });

        // The method spinner is moved with a soft set so its listener does not clear
        // paymentOptionIndex. The flag is raised only for a new position: the listener runs only
        // for a change, and a flag left up would swallow the user's next pick. A flag still up
        // from onCreateView stays up for the new spinner's first layout.
        if (creditCards.size() > 0) {
            this.paymentMethodSoftSet = this.paymentMethodSoftSet || 0 != this.paymentMethodDropdown.getSelectedItemPosition();
            this.paymentMethodDropdown.setSelection(0);

            CreditCardArrayAdapter creditCardAdapter = new CreditCardArrayAdapter(getActivity(), creditCards);
            paymentOptionDropdown.setAdapter(creditCardAdapter);

            ((CreditCardArrayAdapter) paymentOptionDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // With no user pick in this list, the chosen option is shown if it is a card;
            // otherwise the first card becomes the chosen option. With a pick, its position is
            // restored.
            if (paymentOptionIndex == -1) {
                if (paymentOption == null || !(paymentOption instanceof CreditCardModel)) {
                    paymentOption = creditCards.get(0);
                }
                this.paymentOptionDropdown.setSelection(creditCardAdapter.getPosition((CreditCardModel) paymentOption));
            } else {
                this.paymentOptionDropdown.setSelection(paymentOptionIndex);
            }
        } else {
            // No cards leaves the empty adapter in place, and paymentOption is not changed.
            paymentOptionDropdown.setAdapter(new EmptyArrayAdapter(getActivity()));
            ((EmptyArrayAdapter) paymentOptionDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
    }

    private void initPaymentOptionForBankAccount() {
        // Mirrors the card version for bank accounts: tab 1 of the add/edit screen and position 1
        // on the method spinner.
        addEditPaymentBtn.setText(getString(R.string.add_edit_bank));
        addEditPaymentBtn.setOnClickListener(clickedView -> {
            if (delegate != null) {
                PaymentMethodActivityFragment fragment = new PaymentMethodActivityFragment();
                fragment.parentFragmentDelegate = parentFragmentDelegate;
                fragment.startingTabPosition = 1;
                delegate.requestFragmentChange(fragment, AnimationType.SlideHorizontal, true);
            }
        });

        if (bankAccounts.size() > 0) {
            // As in the card version, the flag is raised only when the spinner actually moves to
            // position 1.
            this.paymentMethodSoftSet = this.paymentMethodSoftSet || 1 != this.paymentMethodDropdown.getSelectedItemPosition();
            this.paymentMethodDropdown.setSelection(1);

            BankAccountArrayAdapter bankAdapter = new BankAccountArrayAdapter(getActivity(), bankAccounts);
            paymentOptionDropdown.setAdapter(bankAdapter);

            ((BankAccountArrayAdapter) paymentOptionDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // With no user pick, the chosen option is kept if it is an account; otherwise the
            // first account becomes the chosen option and is selected.
            if (paymentOptionIndex == -1) {
                if (paymentOption == null || !(paymentOption instanceof BankAccountModel)) {
                    paymentOption = bankAccounts.get(0);
                }
                this.paymentOptionDropdown.setSelection(bankAdapter.getPosition((BankAccountModel) paymentOption));
            } else {
                this.paymentOptionDropdown.setSelection(paymentOptionIndex);
            }
        } else {
            paymentOptionDropdown.setAdapter(new EmptyArrayAdapter(getActivity()));
            ((EmptyArrayAdapter) paymentOptionDropdown.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
    }

    public void setBillPayPaymentFragment(BillPayPaymentFragment billPayPaymentFragment) {
        this.billPayPaymentFragment = billPayPaymentFragment;
    }

    @Override
    public void onRefresh() {
        // Detaching and reattaching rebuilds the view, which runs onCreateView again and refetches
        // payment data. The detach runs first: in one transaction the two cancel out.
        getFragmentManager().beginTransaction().detach(this).commit();
        getFragmentManager().executePendingTransactions();
        getFragmentManager().beginTransaction().attach(this).commit();
    }

    @Override
    public void becameVisible() {
        // The listener is attached only while the fragment is visible, so setChecked calls made
        // while it is hidden prompt nothing.
        switchAutoPay.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public void becameHidden() {
        // Without a listener, switch changes made by code while hidden run no prompt and leave the
        // soft-set flag to the code that raised it.
        switchAutoPay.setOnCheckedChangeListener(null);
    }
}
