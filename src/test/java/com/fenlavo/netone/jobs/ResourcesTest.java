package com.fenlavo.netone.jobs;

import android.content.Intent;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.fragments.MainTabControllerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the resources library; a resource opens in the browser. */
public class ResourcesTest extends NOTestCase {

    @Test
    public void documentsLinksAndVideosSearchedAndOpened() {
        openResources();
        searchTab("user GUIDE");
        waitUntil("the guide alone", () -> tabRows().equals("Keypad User Guide | "));
        assertEquals("https://localhost/docs/keypad.pdf", open("Keypad User Guide"));

        tapText("Links");
        waitUntil("the links", () -> tabRows().equals("Safety Tips | "));
        assertEquals("http://localhost/tips", open("Safety Tips"));
        tapText("Videos");
        waitUntil("the videos", () -> tabRows().equals("Arming Your System | "));
        assertEquals("https://localhost/videos/arming", open("Arming Your System"));
    }

    /** Back from the browser (the activity paused and resumed), search still filters the list shown. */
    @Test
    public void searchStillFiltersAfterComingBackFromTheBrowser() {
        openResources();
        open("Monitoring Agreement");
        controller.pause().stop().restart().start().resume();
        idle();
        searchTab("agreement");
        waitUntil("the agreement alone", () -> tabRows().equals("Monitoring Agreement | "));
    }

    /** A route to the Videos tab (the app's router, as a notification or link uses it) opens Videos. */
    @Test
    public void aRouteOpensItsTab() {
        openResources();
        tapText("Dashboard");
        activity.getRouter().fireRouteChange("resources/videos");
        idle();
        waitUntil("the videos", () -> tabRows().equals("Arming Your System | "));
    }

    private void openResources() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        tapText("Later");
        tapText("Resources");
        waitUntil("the documents", () -> tabRows().equals("Keypad User Guide | Monitoring Agreement | "));
    }





    /** Taps the row with the name; the address of the page the browser was asked to show. */
    private String open(String name) {
        tapTabRow(name);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }
}
