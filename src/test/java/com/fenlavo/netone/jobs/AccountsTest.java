/*
 * Drives the accounts screen with Robolectric, using helpers inherited from NOTestCase. Each test
 * signs in and gets past the activation and new-features prompts. It then checks the site list and
 * the site switcher that opens when the toolbar title is tapped. The private helpers read what is
 * on screen: row finds a site's row among the list's touchable views, text reads one TextView by
 * id, and allText flattens a view tree's texts for the tooltip check.
 */
package com.fenlavo.netone.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.overlays.AccountsSelectionOverlay;
import com.fenlavo.netone.fragments.site_profiles.SiteProfileActivityFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the Accounts screen, choosing a site, and switching it from the toolbar title. */
public class AccountsTest extends NOTestCase {

    /**
     * Signs in a user with several sites and checks the list's balances, badge and warning
     * tooltip. It then picks Studio, which must become both the current and the default site, and
     * switches to Cottage through the title overlay.
     */
    @Test
    public void chooseASiteThenSwitchFromTheToolbarTitle() {
        signIn("erin@example.com", "Passw0rd!");
        waitForScreen(SiteProfileActivityFragment.class);
        waitForText("You have successfully activated your NetOne user Account");
        tap(R.id.btnContinue);
        waitForText("We have some new features!");
        tapText("Later");
        // Waiting for the last row to check makes sure the list is filled before rows are looked
        // up, since row throws when a name is absent.
        waitForText("Studio");

        assertTrue(screenText(), screenText().contains("Account #100800"));
        assertEquals("Paid", text(row("Cottage"), R.id.txtSiteBalance));
        assertEquals("$24.99", text(row("Studio"), R.id.txtSiteBalance));
        assertEquals("2", text(row("Studio"), R.id.txtBadgeNumber));
        // Studio's warning icon is gone, while Cottage's is shown and clicked below to raise the
        // tooltip.
        assertEquals(View.GONE, row("Studio").findViewById(R.id.warningIcon).getVisibility());

        row("Cottage").findViewById(R.id.warningIcon).performClick();
        idle();
        // Robolectric records the latest popup the application showed, so the tooltip is read
        // without knowing which view owns it.
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        assertTrue(allText(tooltip.getContentView()).contains(
                "This location may have reduced functionality due to your alarm and billing accounts not being connected."));

        tapText("Studio");
        waitForScreen(MainTabControllerFragment.class);
        waitForText("$24.99");
        assertEquals("Studio", text(activity.getWindow().getDecorView(), R.id.txtNavTitle));
        // Choosing from the list stores the site id in Preferences as both the current and the
        // default site.
        assertEquals(1009, Preferences.get(activity).getCurrentSite().SiteId);
        assertEquals(1009, Preferences.get(activity).getDefaultSite().SiteId);

        tapTitle();
        waitForScreen(AccountsSelectionOverlay.class);
        tapText("Cottage");
        waitForScreen(MainTabControllerFragment.class);
        // waitUntil retries the check, so the title need not have changed yet by the time the
        // overlay closes.
        waitUntil("Cottage in the title",
                () -> "Cottage".equals(text(activity.getWindow().getDecorView(), R.id.txtNavTitle)));
        waitForText("$0.00");
        // A switch made from the overlay rewrites the default site too, not only the current one.
        assertEquals(1008, Preferences.get(activity).getDefaultSite().SiteId);
    }

    /** Back is refused until a site is chosen; a second tap on the title closes the switcher. */
    @Test
    public void backNeedsASiteAndTheTitleTogglesTheSwitcher() {
        signIn("bob@example.com", "Passw0rd!");
        waitForScreen(SiteProfileActivityFragment.class);
        tap(R.id.btnContinue);
        tapText("Later");
        waitForServerCalls();
        idle();
        // Back is pressed only after the pending server calls have finished and the main looper is
        // idle, so the toast checked comes from this press.
        activity.onBackPressed();
        idle();
        assertEquals("You must select a site to continue.", ShadowToast.getTextOfLatestToast());
        // Refusing Back keeps the user on the site screen instead of leaving it.
        assertTrue(currentScreen() instanceof SiteProfileActivityFragment);

        waitForText("Lake House");
        tapText("Lake House");
        waitForScreen(MainTabControllerFragment.class);
        tapTitle();
        waitForScreen(AccountsSelectionOverlay.class);
        // A second tap on the title while the overlay shows closes it and brings the tab
        // controller back.
        tapTitle();
        waitForScreen(MainTabControllerFragment.class);

        // A bottom tab tapped below the open switcher closes it; the title opens it again.
        tapTitle();
        waitForScreen(AccountsSelectionOverlay.class);
        tapText("Bill Pay");
        waitForScreen(MainTabControllerFragment.class);
        tapTitle();
        waitForScreen(AccountsSelectionOverlay.class);
    }

    /** Edit shows every site; Uncheck All and Done hide all but the default one, which a tap still chooses. */
    @Test
    public void editHidesTheUncheckedSites() {
        signIn("bob@example.com", "Passw0rd!");
        waitForScreen(SiteProfileActivityFragment.class);
        tap(R.id.btnContinue);
        tapText("Later");
        waitForText("Lake House");
        tapText("Edit");
        tapText("Check All");
        tapText("Uncheck All");
        tapText("Done");
        // The whole screen text is joined by " | ". After Uncheck All and Done, Main Office is the
        // only site row left, and the second account heading stays with no site under it. The
        // trailing empty entries are views whose text is empty.
        assertEquals("Edit | Accounts | Account #100300 | Main Office | $89.50 | Account #100400 | Add account |  | ",
                screenText());
        tapText("Main Office");
        waitForScreen(MainTabControllerFragment.class);
    }

    /** The shown site row whose name is the text. */
    private View row(String name) {
        View rows = view(R.id.lvAccounts);
        // Only touchable rows are searched, and the first one whose siteNameText equals the name
        // exactly is returned. When no row matches, an AssertionError carries the full screen
        // text.
        for (View each : rows.getTouchables()) {
            TextView site = each.findViewById(R.id.siteNameText);
            if (site != null && site.getText().toString().equals(name)) {
                return each;
            }
        }
        throw new AssertionError("no row " + name + "; screen: " + screenText());
    }

    private static String text(View root, int id) {
        // The view is cast without a check, so the id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String allText(View view) {
        // A TextView gives its own text. A group joins its children's texts, each followed by a
        // space, so labels "A" and "B" give "A B ". Any other view gives "". Unlike textOf, hidden
        // views are included.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(allText(group.getChildAt(i))).append(' ');
            }
        }
        return out.toString();
    }
}
