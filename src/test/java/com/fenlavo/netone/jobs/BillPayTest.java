/*
 * Tests the View Bill, Pay Bill and Activity sub-tabs of Bill Pay for seeded users through
 * BillPayTestCase. Each test signs in, opens a sub-tab, then polls the page's joined text until
 * the answers show. A payment is checked from three sides: the success dialog, the new Activity
 * entry, and the invoices and open balance read again. Other tests check the invoice page's URL
 * and auth header, validation messages, and picked invoices surviving a tab change and a
 * background round trip. They also check that answers arriving after logging off are dropped.
 */
package com.fenlavo.netone.jobs;

import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.WebViewFragment;
import com.fenlavo.netone.fragments.security.WelcomeFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12, 13 and 17: the site's invoices, paying them, and the billing activity. */
public class BillPayTest extends BillPayTestCase {

    @Test
    public void viewBillListsTheInvoicesByDateAndOpensOne() {
        openBillPay("View Bill");
        waitUntil("the invoices", () -> textOf(page()).contains("May 2025"));
        // Oldest first: March and April are about a month apart, past what an int of milliseconds holds.
        assertEquals(" | March 2025 | PAID | April 2025 | $39.99 | May 2025 | $54.99 | ", textOf(page()));

        // Searching "apr" keeps only April. The search field's own text leads the joined string.
        typeIn(page(), R.id.search, "apr");
        assertEquals("apr | April 2025 | $39.99 | ", textOf(page()));

        tapIn(page(), "April 2025");
        waitForScreen(WebViewFragment.class);
        WebView web = currentScreen().getView().findViewById(R.id.webView);
        // The WebView loads after the tap, so the URL is polled. Robolectric's shadow records the
        // last URL and headers given to the WebView.
        waitUntil("the invoice page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://localhost:" + PORT + "/InvoiceView/ViewInvoice?"));
        assertTrue(url, url.contains("InvoiceId=5002"));
        // The invoice page is authorised by sending the user's token in a Www-Authenticate header
        // of the form "Token <value>".
        assertEquals("Token " + NOWebService.get(activity).getUserAuthToken(),
                shadowOf(web).getLastAdditionalHttpHeaders().get("Www-Authenticate"));
    }

    @Test
    public void payBillPaysTheChosenInvoiceWithACard() {
        openBillPay("Pay Bill");
        waitUntil("the open invoices", () -> textOf(page()).contains("$94.98"));
        page().findViewById(R.id.selectInvoicesDropdown).performClick();
        // Showing the rows changes none of them: the list is not refreshed as it binds them.
        int[] refreshes = {0};
        ((ListView) view(R.id.listView)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        idle();
        // Zero notifications after idling with the dropdown open shows that binding the rows never
        // signalled the adapter's data as changed.
        assertEquals(0, refreshes[0]);
        tapText("May 2025 : $54.99");
        tapText("Done");
        // $94.98 is open in all. After the May tap the amount is $39.99, April's alone, and that
        // is what the payment then records.
        assertEquals("$39.99", textOf(page().findViewById(R.id.balance_amount)).replace(" | ", ""));
        assertTrue(textOf(page()).contains("Alice Example(...1111)"));
        // A card payment needs a CVV; the bank payment in the next test sends none.
        typeIn(page(), R.id.cvv, "123");
        tapIn(page(), "Pay now");
        waitForText("Thank You! Your bill payment has been successfully submitted.");
        tapText("OK");

        openSubTab("Bill Pay", "Activity");
        waitUntil("the payment", () -> textOf(page()).contains("Payment of $39.99 made with VISA ending 1111"));
        openSubTab("Bill Pay", "View Bill");
        waitUntil("April paid", () -> textOf(page()).contains("April 2025 | PAID | May 2025 | $54.99"));
        openSubTab("Bill Pay", "Pay Bill");
        waitUntil("the new balance", () -> textOf(page()).startsWith("Billing summary | Total open invoices | $54.99"));
    }

    @Test
    public void payBillPaysAnotherAmountFromABankAccount() {
        openBillPay("Pay Bill");
        waitUntil("the open invoices", () -> textOf(page()).contains("$94.98"));
        // Pay-other replaces the invoice total with a typed amount, and $10.00 off $94.98 leaves
        // the $84.98 checked at the end.
        page().findViewById(R.id.pay_other_selector).performClick();
        typeIn(page(), R.id.pay_other_amount, "10");
        pick((Spinner) page().findViewById(R.id.payment_method_dropdown), "Bank Account");
        assertTrue(textOf(page()), textOf(page()).contains("Alice Example(...6789)"));
        tapIn(page(), "Pay now");
        waitForText("Thank You! Your bill payment has been successfully submitted.");
        tapText("OK");

        openSubTab("Bill Pay", "Activity");
        waitUntil("the payment", () -> textOf(page()).contains("Payment of $10.00 made with Checking account ending 6789"));
        openSubTab("Bill Pay", "Pay Bill");
        waitUntil("the new balance", () -> textOf(page()).startsWith("Billing summary | Total open invoices | $84.98"));
    }

    /**
     * Bob's Lake House owes $29.99 and has no card or bank account on file. He switches to it from
     * Main Office on the Dashboard, beside which Bill Pay is already loaded.
     */
    @Test
    public void payBillChecksShowTheirMessages() {
        signInAt("bob@example.com", "Main Office");
        tapTitle();
        tapText("Lake House");
        waitForScreen(MainTabControllerFragment.class);
        openSubTab("Bill Pay", "Pay Bill");
        waitUntil("the open invoice", () -> textOf(page()).contains("$29.99"));
        page().findViewById(R.id.pay_other_selector).performClick();
        typeIn(page(), R.id.pay_other_amount, "."); // an amount begun, left for the code
        typeIn(page(), R.id.cvv, "12");
        typeIn(page(), R.id.pay_other_amount, "0");
        typeIn(page(), R.id.cvv, "12");
        // An amount of 0 and a two-digit CVV each fail validation and show as field errors in the
        // joined text. No payment method is on file, so a dialog also asks for one.
        tapIn(page(), "Pay now");
        assertTrue(textOf(page()), textOf(page()).contains("Please enter a value greater than 0")
                && textOf(page()).contains("Please enter a valid CVV code"));
        assertTrue(dialogText(), dialogText().contains("Please select a method of payment."));
        tapText("OK");

        // Clearing the amount returns to paying invoices. Tapping the only open invoice clears its
        // pick, as tapping May did in the card test, so Pay now reports that no invoice is
        // selected.
        typeIn(page(), R.id.pay_other_amount, "");
        page().findViewById(R.id.selectInvoicesDropdown).performClick();
        idle();
        tapText("May 2025 : $29.99");
        tapText("Done");
        tapIn(page(), "Pay now");
        assertTrue(dialogsText(), dialogsText().contains("You must select at least one invoice"));
    }

    /**
     * The invoices picked stay picked when Pay Bill is shown again and when the app comes back, on
     * a device set to German (a decimal comma).
     */
    @Test
    public void payBillKeepsThePickedInvoices() {
        // Set before Bill Pay opens, so the picked amount must come back correctly under a locale
        // whose decimal separator is a comma.
        Locale.setDefault(Locale.GERMANY);
        openBillPay("Pay Bill");
        waitUntil("the open invoices", () -> textOf(page()).contains("$94.98"));
        page().findViewById(R.id.selectInvoicesDropdown).performClick();
        idle();
        tapText("April 2025 : $39.99");
        tapText("Done");
        openTab("View Bill");
        openTab("Pay Bill");
        // The round trip through the background must keep April picked, leaving May's $54.99 as
        // the amount.
        controller.pause().resume();
        idle();
        assertEquals("$54.99", textOf(page().findViewById(R.id.balance_amount)).replace(" | ", ""));
    }

    /** The user logs off before the pages he opened have their answers (held back until then). */
    @Test
    public void answersAfterLogOffAreDropped() {
        openBillPay("Activity");
        CountDownLatch answers = new CountDownLatch(1);
        // The serial executor runs one task at a time. This blocking task queued first holds every
        // request the tabs start until the latch opens after Log off.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                answers.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            openTab("View Bill");
            openTab("Pay Bill");
            drawer("Log off");
        } finally {
            // Released in finally so the executor is not left blocked when a step throws.
            answers.countDown();
        }
        idle();
        // Idling after the release lets the held answers arrive, and the app must still be on the
        // welcome screen.
        assertTrue(currentScreen() instanceof WelcomeFragment);
    }

    @Test
    public void billingActivityIsSearchedByWords() {
        openBillPay("Activity");
        waitUntil("the activity", () -> textOf(page()).contains("Payment of $39.99 made with VISA ending 1111"));
        // Sent as 09:30:00.5000000-0500, shown in the device's zone.
        String shown = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date(1741617000000L));
        assertTrue(textOf(page()), textOf(page()).contains(shown));
        // Each word is matched on its own. "visa 1111" keeps the payment, while "visa 2222"
        // matches nothing and shows the empty-activity message.
        typeIn(page(), R.id.search, "visa 1111");
        assertTrue(textOf(page()).contains("Payment of $39.99 made with VISA ending 1111"));
        typeIn(page(), R.id.search, "visa 2222");
        assertEquals("visa 2222 | There is no payment activity for this site. | ", textOf(page()));
    }
}
