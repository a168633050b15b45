package com.fenlavo.netone.jobs;

import android.webkit.WebView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.WebViewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: the request forms of each type with search, and one filled in and submitted.
 *
 * <p>Under Robolectric a WebView loads no pages, so the test plays the web view's part: it fetches
 * the page the app asked the WebView to load (with the headers the app gave), posts the form the
 * way the page's Submit button does, and then tells the app's WebViewClient that the WebView
 * started loading the URL the form posted to, as a real WebView would.
 */
public class SupportTest extends NOTestCase {

    @Test
    public void formsOfEachTypeSearchAndSubmitOne() throws Exception {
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
        String html = fetch(page.getLastLoadedUrl(), page.getLastAdditionalHttpHeaders(), null);
        assertTrue(html, html.contains("<h2>Moving Notice</h2>"));
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        idle();
        assertTrue(currentScreen() instanceof WebViewFragment);

        String submitUrl = "https://localhost:" + PORT + find(html, "action=\"([^\"]+)\"");
        String body = "Ticket=" + find(html, "name=\"Ticket\" value=\"([^\"]+)\"")
                + "&" + URLEncoder.encode("Moving date", "UTF-8") + "=2025-06-01"
                + "&" + URLEncoder.encode("New address", "UTF-8") + "=" + URLEncoder.encode("9 New St", "UTF-8");
        assertTrue(fetch(submitUrl, null, body).contains("Thank you! Your request has been submitted."));
        page.getWebViewClient().onPageStarted(web, submitUrl, null);
        idle();

        assertTrue(dialogText(), dialogText().contains("Success! | Thank you! Your request has been submitted."));
        assertTrue(currentScreen() instanceof MainTabControllerFragment);
    }






    /** GETs the URL with the headers, or POSTs the form body when there is one. */
    private static String fetch(String url, Map<String, String> headers, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String find(String html, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(html);
        assertTrue(regex, matcher.find());
        return matcher.group(1);
    }
}
