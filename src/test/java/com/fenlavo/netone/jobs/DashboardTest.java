/*
 * Tests the Dashboard's buttons and links and the Need assistance sheet by reading the Intents the
 * app starts. Robolectric records each started activity, and nextStarted takes the next one or
 * fails. Installing a package with a launcher activity in the shadow package manager switches the
 * link button from the marketing page to launching that app. The Bill Pay buttons are checked by
 * the sub-tab position Bill Pay reports, and the form link by the URL its WebView loads. The last
 * test turns off the app-wide link setting to see the button follow each site's own link type.
 */
package com.fenlavo.netone.jobs;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.WebViewFragment;
import com.fenlavo.netone.fragments.bill_pay.BillPayActivityFragment;
import com.fenlavo.netone.fragments.overlays.AccountsSelectionOverlay;
import com.fenlavo.netone.fragments.site_profiles.SiteProfileActivityFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the Dashboard, and job 20: Need assistance, reached from it. */
public class DashboardTest extends NOTestCase {

    @Test
    public void balanceLinkButtonBillPayButtonsAndFormLinks() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        tapText("Later");
        waitForText("$94.98");

        // With no matching app installed, the link button opens the marketing page as an
        // ACTION_VIEW intent.
        tap(R.id.btnLearnMore);
        Intent marketing = nextStarted();
        assertEquals(Intent.ACTION_VIEW, marketing.getAction());
        assertEquals("https://localhost/offers", marketing.getDataString());

        // Registering an installed package with a MAIN/LAUNCHER activity makes the same button
        // start that component instead.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = "com.alarmnet.tc2";
        packages.installPackage(app);
        ComponentName main = new ComponentName("com.alarmnet.tc2", "com.alarmnet.tc2.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        tap(R.id.btnLearnMore);
        assertEquals(main, nextStarted().getComponent());

        tap(R.id.btnViewInvoices);
        // waitUntil polls the Bill Pay sub-tab position: 0 for View Bill, 1 for Pay Bill, -1 while
        // another main tab shows.
        waitUntil("Bill Pay on View Bill", () -> billPayTab() == 0);
        tapText("Dashboard");
        tap(R.id.btnPayBill);
        waitUntil("Bill Pay on Pay Bill", () -> billPayTab() == 1);

        tapText("Dashboard");
        tapText("Request Service");
        waitForScreen(WebViewFragment.class);
        WebView form = view(R.id.webView);
        waitUntil("the form's page", () -> shadowOf(form).getLastLoadedUrl() != null);
        String url = shadowOf(form).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://localhost:" + PORT + "/FormView/ViewForm?"));
        // The form URL carries both the form id and the user's site id as query parameters.
        assertTrue(url, url.contains("FormId=1") && url.contains("SiteId=1001"));
    }

    @Test
    public void needAssistanceTextsOrCallsSupport() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        tapText("Later");
        tapText("Need assistance?");
        // Once the support number shows, Chat texts it through an smsto: URI and Call dials it
        // through a tel: URI, each with the number exactly as shown.
        waitForText("(555) 010-0200");
        tapText("Chat");
        Intent text = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:(555) 010-0200", text.getDataString());

        tapText("Need assistance?");
        tapText("Call");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:(555) 010-0200", call.getDataString());
    }

    /**
     * Without the app-wide link, the button follows the current site's link type, also after a
     * switch made on another tab: the app or its store page, else the marketing page, else a
     * message.
     */
    @Test
    public void linkButtonFollowsTheSiteChosen() {
        // Launched first so that activity exists and NOConfig can be changed before signing in.
        launch();
        NOConfig.get(activity).defaultToULinkEnabled = false;
        signIn("bob@example.com", "Passw0rd!");
        waitForScreen(SiteProfileActivityFragment.class);
        tap(R.id.btnContinue);
        tapText("Later");
        waitForText("Main Office");
        tapText("Main Office");
        waitForScreen(MainTabControllerFragment.class);
        waitForText("ULink is enabled for you account using DMP");
        tapText("Tap here to launch DMP");
        // The market: URL shows that the button sends the user to the store page for this site's
        // app.
        assertEquals("market://details?id=com.dmp.android.joule", nextStarted().getDataString());

        // Switched on the Bill Pay tab: the Dashboard, kept beside it, follows when shown.
        tapText("Bill Pay");
        // The switch is made while Bill Pay shows, and the Dashboard must update to Warehouse once
        // it is shown again.
        tapTitle();
        waitForScreen(AccountsSelectionOverlay.class);
        tapText("Warehouse");
        waitForScreen(MainTabControllerFragment.class);
        tapText("Dashboard");
        waitForText("Your account is currently not eligible for ULink");
        assertEquals("$0.00", ((TextView) view(R.id.txtSiteBalance)).getText().toString());
        tapText("Tap here to learn more");
        assertEquals("https://localhost/offers", nextStarted().getDataString());
        // With marketingUrl cleared there is no page to open, so the same tap shows a message
        // instead of starting an activity.
        NOConfig.get(activity).marketingUrl = null;
        tapText("Tap here to learn more");
        waitForText("ULink is not currently available.");
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so calls made one after another
        // read successive starts.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", started);
        return started;
    }

    /** The Bill Pay sub-tab shown, or -1 while another main tab is shown. */
    private int billPayTab() {
        // currentScreen must be the tab controller here, or the cast throws.
        Fragment tab = ((MainTabControllerFragment) currentScreen()).getActiveTabFragment();
        return tab instanceof BillPayActivityFragment ? ((BillPayActivityFragment) tab).getCurrentTabPosition() : -1;
    }
}
