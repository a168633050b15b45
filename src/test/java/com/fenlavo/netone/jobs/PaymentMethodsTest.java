/*
 * Tests the Payment Methods screen reached from Pay Bill, with its card and bank-account tabs:
 * adding, editing, choosing the default, paying with and deleting each kind, plus the card form's
 * checks. Helpers inherited from BillPayTestCase drive the UI. list() reads the active tab of the
 * current PaymentMethodActivityFragment each time it is called, so it is called again after every
 * screen or tab change. A row's Pay opens the bill-pay screen; payPage() waits for it and
 * assertPayingWith checks what it preselected.
 */
package com.fenlavo.netone.jobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;
import com.fenlavo.netone.fragments.bill_pay.BillPayActivityFragment;
import com.fenlavo.netone.fragments.bill_pay.BillPayPaymentFragment;
import com.fenlavo.netone.fragments.bill_pay.PaymentMethodActivityFragment;
import com.fenlavo.netone.models.fragment.PaymentOption;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 14 and 15: the site's credit cards and bank accounts. A row's "Pay" is checked with real
 * layouts (NATIVE), where focus moves to the Pay Bill page's amount field as on a device.
 */
public class PaymentMethodsTest extends BillPayTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void creditCardsAreAddedEditedMadeDefaultPaidWithAndDeleted() {
        openBillPay("Pay Bill");
        tapIn(page(), "Add/Edit Card");
        // textOf joins texts with " | "; a method shows as name, then its number masked to the
        // last four digits.
        waitUntil("the cards", () -> textOf(list()).contains("Alice Example | xxxx xxxx xxxx 1111"));

        tapIn(list(), "Add New Card");
        View form = currentScreen().getView();
        typeIn(form, R.id.card_name, "Alice Example");
        typeIn(form, R.id.card_number, "5555555555554444");
        // Typing the number chooses the card type by itself: the spinner reads MasterCard without
        // being touched.
        assertEquals("MasterCard", ((Spinner) form.findViewById(R.id.card_account_spinner)).getSelectedItem());
        typeIn(form, R.id.card_code, "321");
        // The expiry year is two years past the current calendar year, so it stays in the future
        // whatever the run date; the same int is later compared with the edit form's selected
        // year.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 2;
        pick(form.findViewById(R.id.card_expiration_year), String.valueOf(year));
        typeIn(form, R.id.billing_address, "1 Main St");
        typeIn(form, R.id.billing_zip, "12345");
        tapIn(form, "Save");
        waitForText("Thank you! Your credit card has been added successfully.");
        tapText("OK");
        waitUntil("the new card", () -> textOf(list()).contains("xxxx xxxx xxxx 4444"));

        tapIn(row(list(), "xxxx xxxx xxxx 4444"), "Edit");
        // The edit form opens with the saved year selected, so the stored expiry is reloaded.
        assertEquals(year, ((Spinner) currentScreen().getView().findViewById(R.id.card_expiration_year)).getSelectedItem());
        typeIn(currentScreen().getView(), R.id.card_name, "Alice Work");
        tapIn(currentScreen().getView(), "Save");
        waitForText("Thank you! Your credit card has been updated successfully.");
        tapText("OK");
        waitUntil("the new name", () -> textOf(list()).contains("Alice Work | xxxx xxxx xxxx 4444"));

        // "Pay" on the second card: Pay Bill opens a new payment with that card, not the default.
        row(list(), "xxxx xxxx xxxx 1111").findViewById(R.id.default_selection).performClick();
        idle();
        // assertPayingWith waits for the bill-pay screen, and backTo returns to Payment Methods
        // for the steps that follow.
        tapIn(row(list(), "xxxx xxxx xxxx 4444"), "Pay");
        assertPayingWith("Credit Card", "Alice Work(...4444)");
        backTo(PaymentMethodActivityFragment.class);

        row(list(), "Alice Work").findViewById(R.id.default_selection).performClick();
        idle();
        // "Default" becomes the first field of the chosen row and leaves the former default's row.
        assertTrue(textOf(list()), textOf(row(list(), "Alice Work")).startsWith("Default | "));
        assertFalse(textOf(row(list(), "xxxx xxxx xxxx 1111")).contains("Default"));

        tapIn(row(list(), "xxxx xxxx xxxx 4444"), "Delete");
        assertTrue(dialogText().contains("Are you sure you would like to remove this payment method?"));
        // Deleting asks for confirmation; only the deleted card leaves the list, and the card on
        // file stays.
        tapText("CONFIRM");
        waitUntil("the card gone", () -> !textOf(list()).contains("4444"));
        assertTrue(textOf(list()).contains("xxxx xxxx xxxx 1111"));
    }

    /** Alice's account on file comes without its auto-process flag. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bankAccountsAreAddedEditedMadeDefaultPaidWithAndDeleted() {
        openBillPay("Pay Bill");
        tapIn(page(), "Add/Edit Card");
        openTab("Bank Accounts");
        waitUntil("the accounts", () -> textOf(list()).contains("Alice Example | xxxx xxxx xxxx 6789"));

        tapIn(list(), "Add New Account");
        View form = currentScreen().getView();
        pick(form.findViewById(R.id.account_type_spinner), "Savings");
        typeIn(form, R.id.bank_name, "Credit Union");
        typeIn(form, R.id.name_on_account, "Alice Savings");
        typeIn(form, R.id.routing_number, "021000021");
        typeIn(form, R.id.account_number, "12345678");
        tapIn(form, "Save");
        waitForText("Thank you! Your bank account has been added successfully.");
        tapText("OK");
        // The account number is masked to its last four digits: 12345678 shows as xxxx xxxx xxxx
        // 5678.
        waitUntil("the new account", () -> textOf(list()).contains("Alice Savings | xxxx xxxx xxxx 5678"));

        tapIn(row(list(), "xxxx xxxx xxxx 5678"), "Edit");
        typeIn(currentScreen().getView(), R.id.name_on_account, "Alice Joint");
        tapIn(currentScreen().getView(), "Save");
        waitForText("Thank you! Your bank account has been updated successfully.");
        tapText("OK");
        waitUntil("the new name", () -> textOf(list()).contains("Alice Joint | xxxx xxxx xxxx 5678"));

        row(list(), "Alice Joint").findViewById(R.id.default_selection).performClick();
        idle();
        // Making the new account the default marks its row the same way cards are marked.
        assertTrue(textOf(list()), textOf(row(list(), "Alice Joint")).startsWith("Default | "));

        // With the card as the default, "Pay" on the second account: Pay Bill shows that account.
        openTab("Credit Cards");
        row(list(), "xxxx xxxx xxxx 1111").findViewById(R.id.default_selection).performClick();
        openTab("Bank Accounts");
        tapIn(row(list(), "xxxx xxxx xxxx 5678"), "Pay");
        assertPayingWith("Bank Account", "Alice Joint(...5678)");
        backTo(PaymentMethodActivityFragment.class);

        // The tab is reselected after backTo before the row is looked up.
        openTab("Bank Accounts");
        tapIn(row(list(), "xxxx xxxx xxxx 5678"), "Delete");
        tapText("CONFIRM");
        waitUntil("the account gone", () -> !textOf(list()).contains("5678"));

        // With no card on file, "Pay" on an account still opens on Bank Account.
        openTab("Credit Cards");
        // Deleting the only card leaves no card on file for the last Pay.
        tapIn(row(list(), "xxxx xxxx xxxx 1111"), "Delete");
        tapText("CONFIRM");
        waitUntil("the card gone", () -> !textOf(list()).contains("1111"));
        openTab("Bank Accounts");
        tapIn(row(list(), "xxxx xxxx xxxx 6789"), "Pay");
        assertPayingWith("Bank Account", "Alice Example(...6789)");
    }

    /** The form's own checks keep an incomplete card; the server's refusal is shown as its message. */
    @Test
    public void aCardIsAddedOnlyWhenTheFormAndTheServerAccept() {
        openBillPay("Pay Bill");
        tapIn(page(), "Add/Edit Card");
        tapIn(list(), "Add New Card");
        View form = currentScreen().getView();
        tapIn(form, "Save");
        // Saving the empty form is stopped by an error shown in the form itself, not by a dialog.
        assertTrue(textOf(form), textOf(form).contains("Name on card is required"));

        typeIn(form, R.id.card_name, "Alice Example");
        typeIn(form, R.id.card_number, "3530111333300000"); // JCB: no type of the list
        typeIn(form, R.id.card_code, "321");
        typeIn(form, R.id.billing_address, "1 Main St");
        typeIn(form, R.id.billing_zip, "12345");
        tapIn(form, "Save");
        // A number of no listed type leaves the type unset, so the app shows its own dialog;
        // dialogsText supplies the message.
        assertTrue(dialogsText(), dialogsText().contains("Please select a card type."));
        tapText("OK");
        // With a number that has a type, the request reaches the server, which refuses it with its
        // own message.
        typeIn(form, R.id.card_number, "4111111111111112");
        tapIn(form, "Save");
        waitForText("The card number is not valid.");
        tapText("OK");
        // The exact text still shows only the card on file and the tab's buttons, so neither
        // attempt added a card.
        assertEquals("Alice Example | xxxx xxxx xxxx 1111 | Pay | Edit | Delete | Add New Card | ", textOf(list()));
    }

    /** Pay Bill shows a new payment of the balance with the method and the option. */
    private void assertPayingWith(String method, String option) {
        View pay = payPage();
        assertEquals(method, ((Spinner) pay.findViewById(R.id.payment_method_dropdown)).getSelectedItem());
        assertEquals(option, BillPayPaymentFragment.getOptionText((PaymentOption)
                ((Spinner) pay.findViewById(R.id.payment_option_dropdown)).getSelectedItem()));
        // The balance option counts as chosen when its ImageView's drawable was created from the
        // selected radio resource.
        assertEquals(R.drawable.radio_button_selected, shadowOf(((ImageView) pay.findViewById(R.id.pay_balance_selector))
                .getDrawable()).getCreatedFromResId());
    }

    /** The shown tab (cards or bank accounts) of the Payment Methods screen. */
    private View list() {
        // Cast fails unless Payment Methods is the current screen.
        return ((PaymentMethodActivityFragment) currentScreen()).getActiveTabFragment().getView();
    }

    /** The Pay Bill page of the bill-pay screen a row's "Pay" opens, which must show it (with the site's methods). */
    private View payPage() {
        waitForScreen(BillPayActivityFragment.class);
        // The text "(..." appears only once the option spinner shows masked methods, so this waits
        // until the site's methods have loaded before the active tab is checked.
        waitUntil("the methods", () -> textOf(currentScreen().getView()).contains("(..."));
        Object shown = ((NOBaseTabFragment) currentScreen()).getActiveTabFragment();
        // The bill-pay screen must open on its Pay Bill page; the failure message names the
        // fragment actually shown.
        assertTrue(String.valueOf(shown), shown instanceof BillPayPaymentFragment);
        return ((BillPayPaymentFragment) shown).getView();
    }
}
