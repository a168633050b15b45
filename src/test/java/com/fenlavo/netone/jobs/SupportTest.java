package com.fenlavo.netone.jobs;

import android.webkit.WebView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.WebViewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: the request forms of each type with search, and one opened and submitted.
 *
 * <p>Under Robolectric a WebView loads no pages, so the test checks the page the app asks the
 * WebView to load (the form and site ids, and the token header), and then tells the app's
 * WebViewClient that the WebView started loading that page, then the URL the form posts to, as a
 * real WebView would.
 */
public class SupportTest extends NOTestCase {

    @Test
    public void formsOfEachTypeSearchAndSubmitOne() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        tapText("Later");
        tapText("Support");
        waitUntil("the system forms", () -> tabRows().equals("Update Alarm Contacts | "));
        tapText("Service");
        waitUntil("the service forms", () -> tabRows().equals("Request Service | "));
        tapText("General");
        waitUntil("the general forms", () -> tabRows().equals("Moving Notice | "));
        searchTab("contacts");
        assertEquals("", tabRows());
        searchTab("moving NOTICE");
        assertEquals("Moving Notice | ", tabRows());

        tapTabRow("Moving Notice");
        waitForScreen(WebViewFragment.class);
        WebView web = view(R.id.webView);
        ShadowWebView page = shadowOf(web);
        waitUntil("the form's page", () -> page.getLastLoadedUrl() != null);
        String url = page.getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://localhost:" + PORT + "/FormView/ViewForm?"));
        assertTrue(url, url.contains("FormId=3") && url.contains("SiteId=1001"));
        assertEquals("Token " + NOWebService.get(activity).getUserAuthToken(),
                page.getLastAdditionalHttpHeaders().get("Www-Authenticate"));
        page.getWebViewClient().onPageStarted(web, url, null);
        idle();
        assertTrue(currentScreen() instanceof WebViewFragment);

        page.getWebViewClient().onPageStarted(web, "https://localhost:" + PORT + "/FormView/Submit", null);
        idle();

        assertTrue(dialogText(), dialogText().contains("Success! | Thank you! Your request has been submitted."));
        assertTrue(currentScreen() instanceof MainTabControllerFragment);
    }
}
