/*
 * Tests the Auto Pay sub-tab of Bill Pay through BillPayTestCase. Each test opens the sub-tab,
 * signing in first when needed, and reads the page as its shown texts joined by " | ". It works
 * the switch and the three spinners for method, option and day. Turning auto pay on asks for
 * confirmation, trying to turn it off only shows a contact-customer-service message, and a save
 * shows a success dialog. The tests also cover the stored plan read back, a site switch, a return
 * from the background and a save the server refuses.
 */
package com.fenlavo.netone.jobs;

import android.widget.Switch;

import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.bill_pay.PaymentMethodActivityFragment;
import com.fenlavo.netone.fragments.overlays.AccountsSelectionOverlay;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 16: Auto Pay. */
public class AutoPayTest extends BillPayTestCase {

    /**
     * Sets card auto pay on day 10 and reopens the sub-tab to see it read back. It checks that the
     * switch cannot be turned off from the app, then moves the plan to the bank account on day 12
     * and finds the change in Activity.
     */
    @Test
    public void autoPayIsTurnedOnWithAMethodAndADayAndShownNextTime() {
        openAutoPay();
        assertFalse("no auto pay on file", useAutoPay().isChecked());
        useAutoPay().performClick();
        idle();
        assertTrue(dialogText().contains("Once an automatic payment plan is established"));
        tapText("CONFIRM");
        save("Credit Card", "Alice Example(...1111)", "10");

        // Leaving for View Bill and coming back reopens Auto Pay. The [AUTOPAY] mark then shows
        // the plan on file rather than the form just filled.
        openSubTab("Bill Pay", "View Bill");
        openAutoPay();
        assertTrue(textOf(page()), textOf(page()).contains(
                "Credit Card | Add/Edit Card | [AUTOPAY]Alice Example(...1111) | Day of the month to pay | 10 |"));
        assertTrue(useAutoPay().isChecked());
        useAutoPay().performClick();
        idle();
        assertTrue(dialogText().contains("In order to turn off your automatic payment plan please contact customer service."));
        // The switch stays checked after the tap, because the dialog is all that trying to turn it
        // off does.
        assertTrue(useAutoPay().isChecked());
        tapText("CANCEL");

        // The switch is still on after CANCEL, so this second save runs without another confirm
        // dialog.
        save("Bank Account", "Alice Example(...6789)", "12");
        openSubTab("Bill Pay", "Activity");
        waitUntil("the change", () -> textOf(page()).contains("Auto pay set to Checking account ending 6789 on day 12 of each month"));
    }

    /**
     * Alice's card and bank account pay nothing automatically: the card is offered, also once the
     * app comes back from the background, and the switch then still asks to confirm.
     */
    @Test
    public void withoutAutoPayTheCardIsOfferedAndTheSwitchWorksAfterTheAppReturns() {
        openAutoPay();
        String offered = "Credit Card | Credit Card | Add/Edit Card | Alice Example(...1111) | ";
        assertTrue(textOf(page()), textOf(page()).contains(offered));
        // Pausing and resuming the activity plays the app going to the background and returning.
        // The card must still be offered afterwards.
        controller.pause().resume();
        idle();
        assertTrue(textOf(page()), textOf(page()).contains(offered));
        useAutoPay().performClick();
        idle();
        assertTrue(dialogText().contains("Once an automatic payment plan is established"));
    }

    /** Bob's Main Office pays automatically with its card on day 5. */
    @Test
    public void theAutoPayOnFileIsShownWithItsDay() {
        signInAt("bob@example.com", "Main Office");
        openSubTab("Bill Pay", "Auto Pay");
        waitUntil("the options", () -> textOf(page()).contains("(..."));
        assertTrue(textOf(page()), textOf(page()).contains("[AUTOPAY]Bob Example(...4444) | Day of the month to pay | 5 |"));
        assertTrue(useAutoPay().isChecked());
    }

    /** Bob's Warehouse pays automatically with its bank account on day 7. */
    @Test
    public void theAutoPayBankAccountOnFileIsShown() {
        signInAt("bob@example.com", "Warehouse");
        openSubTab("Bill Pay", "Auto Pay");
        waitUntil("the account", () -> textOf(page()).contains("Bank Account | Account Number | Add/Edit Bank Account | "
                + "[AUTOPAY]Bob Example(...5555) | Day of the month to pay | 7 |"));
    }

    /** A site switched from the title while Auto Pay shows: the new site's auto pay shows. */
    @Test
    public void theAutoPayOfASiteSwitchedToIsShown() {
        signInAt("bob@example.com", "Main Office");
        openSubTab("Bill Pay", "Auto Pay");
        waitUntil("the card", () -> textOf(page()).contains("[AUTOPAY]Bob Example(...4444)"));
        // The site is switched from the title while Auto Pay shows. The page must show Warehouse's
        // plan without the sub-tab being opened again.
        tapTitle();
        waitForScreen(AccountsSelectionOverlay.class);
        tapText("Warehouse");
        waitForScreen(MainTabControllerFragment.class);
        waitUntil("the account", () -> textOf(page()).contains("Bank Account | Account Number | Add/Edit Bank Account | "
                + "[AUTOPAY]Bob Example(...5555) | Day of the month to pay | 7 |"));
    }

    /** The card is removed while the Auto Pay tab still offers it: the server refuses the save. */
    @Test
    public void aRefusedSaveShowsTheServersMessage() {
        openAutoPay();
        tapIn(page(), "Add/Edit Card");
        waitForScreen(PaymentMethodActivityFragment.class);
        PaymentMethodActivityFragment methods = (PaymentMethodActivityFragment) currentScreen();
        // methods is captured once, and each poll re-reads its active tab's view, since the list
        // changes after the delete.
        waitUntil("the card", () -> textOf(methods.getActiveTabFragment().getView()).contains("1111"));
        tapIn(methods.getActiveTabFragment().getView(), "Delete");
        tapText("CONFIRM");
        waitUntil("the card gone", () -> !textOf(methods.getActiveTabFragment().getView()).contains("1111"));
        // Back may be refused while the app is busy, so backTo keeps pressing it until the tab
        // controller shows.
        backTo(MainTabControllerFragment.class);

        // The Auto Pay page still offers the deleted card, so a save with it reaches the server.
        // The server answers with the not-found message and no success dialog.
        assertTrue(textOf(page()), textOf(page()).contains("Alice Example(...1111)"));
        useAutoPay().performClick();
        idle();
        tapText("CONFIRM");
        tapIn(page(), "Save");
        waitForText("Payment method not found.");
        assertFalse(dialogsText().contains("Success!"));
    }

    private void openAutoPay() {
        // With no activity yet, the user is signed in first through openBillPay; otherwise only
        // the Auto Pay sub-tab is opened.
        if (activity == null) {
            openBillPay("Auto Pay");
        } else {
            openSubTab("Bill Pay", "Auto Pay");
        }
        // A masked payment option, whose text contains "(...", is taken as the sign that the
        // options have loaded.
        waitUntil("the options", () -> textOf(page()).contains("(..."));
    }

    /** Picks the method, the option and the day, and saves them. */
    private void save(String method, String option, String day) {
        // pick waits until each spinner offers its label, so the option and day spinners may fill
        // in only after the method is chosen.
        pick(page().findViewById(R.id.paymentMethod), method);
        pick(page().findViewById(R.id.paymentOption), option);
        pick(page().findViewById(R.id.paymentDOM), day);
        tapIn(page(), "Save");
        waitForText("You have successfully changed your Auto Pay settings.");
        tapText("OK");
    }

    /**
     * Looked up on every call because page() follows whichever pager page is current.
     */
    private Switch useAutoPay() {
        return page().findViewById(R.id.switchAutoPay);
    }
}
