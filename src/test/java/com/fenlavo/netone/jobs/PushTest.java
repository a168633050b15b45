/*
 * Drives the app's push handling against the stub server: a test raises an alarm or builds a
 * message, deliverPushes or viewBanner hands it to NOGcmListenerService through deliver, and the
 * assertions read the banner, the tab pager or the notification manager's shadow. The activity's
 * state decides which path a push takes: a resumed activity gets the in-app banner, while one
 * paused and stopped by the controller gets a system notification. Every test signs in first
 * through signInAlice, which also dismisses the new-features prompt before the push arrives.
 */
package com.fenlavo.netone.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.services.NOGcmListenerService;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.WebViewFragment;
import com.fenlavo.netone.fragments.dashboard.SiteSelectionFragment;
import com.fenlavo.netone.fragments.notifyme.NotifyMeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages: the in-app banner in front, a system notification behind, and their targets. */
public class PushTest extends NOTestCase {

    @Test
    public void inFrontTheBannerShowsTheNewAlarmAndViewOpensIt() {
        signInAlice();
        // The returned id is what the alarm's detail screen must show later, so it ties the screen
        // to this alarm and not to another one.
        int alarmId = StubServer.raiseAlarm(110650, "Panic");
        // Delivery must come after the alarm is raised, because deliverPushes waits for a push the
        // server has queued for this device.
        deliverPushes();
        waitForText("A new alarm at Home.");
        tapText("View");
        waitForScreen(NotifyMeFragment.class);
        waitForText("Alarm ID: " + alarmId);
        assertTrue(screenText().contains("Panic"));
    }

    @Test
    public void bannerViewOpensSystemInfoResourcesBillPayOrAFormAfterChoosingASite() {
        signInAlice();
        // Passing null for the id still writes the key: Gson's addProperty stores a JSON null, so
        // the app sees "id": null rather than a missing field.
        viewBanner(3, null);
        // The tab enum's ordinal is compared with the pager's page index, so this holds only while
        // the pager's pages are in the enum's order.
        assertEquals(NOAppState.TabValue.SystemInfo.ordinal(), shownTab());
        viewBanner(4, null);
        assertEquals(NOAppState.TabValue.Resources.ordinal(), shownTab());
        viewBanner(6, null);
        assertEquals(NOAppState.TabValue.BillPay.ordinal(), shownTab());

        // Type 5 with an id goes through site selection before its page; the selection screen's
        // text carries the push's title and body.
        viewBanner(5, 1);
        waitForScreen(SiteSelectionFragment.class);
        assertTrue(screenText().contains("Select Site | Message 5 | Body 5"));
        // After the site is chosen, the web page's title comes from the push's "name" field.
        tapText("Home");
        waitForScreen(WebViewFragment.class);
        ViewGroup title = view(R.id.titleContainer);
        assertEquals("Request Service", ((TextView) title.getChildAt(0)).getText().toString());
    }

    @Test
    public void behindASystemNotificationWhoseTapOpensTheAlarmAfterSignIn() {
        signInAlice();
        // Pausing and stopping the activity puts the app behind, so the same push that made a
        // banner above now has to become a system notification.
        controller.pause().stop();
        int alarmId = StubServer.raiseAlarm(110650, "Panic");
        deliverPushes();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Exactly one notification is expected, so a duplicate post for the same alarm fails here.
        assertEquals(1, shown.size());
        assertEquals("Panic", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new alarm at Home.", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // The tap: Android finishes the activity below the target (CLEAR_TOP) and starts it anew.
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The old activity is destroyed before the new one is built from the tap's saved intent,
        // so only one NOActivity is alive.
        controller.destroy();
        controller = Robolectric.buildActivity(NOActivity.class, tapped).setup();
        activity = controller.get();
        // Idling lets the new activity's start-up work run before sign-in is typed.
        idle();
        // The app holds the tapped alarm until sign-in completes; only then does NotifyMeFragment
        // open with the alarm's id.
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(NotifyMeFragment.class);
        waitForText("Alarm ID: " + alarmId);
    }

    private void signInAlice() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        waitForText("We have some new features!");
        tapText("Later");
    }

    /** A push of the type, naming alice's site, delivered in front; then the banner's View. */
    private void viewBanner(int type, Integer id) {
        // The message is built as the host sends it: data is serialized to a string inside the GCM
        // object, and that object is serialized again under "default", so the listener must parse
        // two nested JSON strings.
        JsonObject data = new JsonObject();
        data.addProperty("typeid", type);
        data.addProperty("siteid", 1001);
        data.addProperty("id", id);
        data.addProperty("name", "Request Service");
        // Title and body carry the type, so waitForText("Body " + type) matches only this push's
        // banner and not one left over from an earlier call.
        data.addProperty("title", "Message " + type);
        data.addProperty("message", "Body " + type);
        JsonObject gcm = new JsonObject();
        gcm.add("data", data);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("GCM", gcm.toString());
        deliver(Map.of("default", envelope.toString()));
        waitForText("Body " + type);
        tapText("View");
    }

    /** The index of the tab the signed-in screen shows. */
    private int shownTab() {
        // Waiting for the tab screen first makes sure the pager exists before its index is read.
        waitForScreen(MainTabControllerFragment.class);
        return ((ViewPager) view(R.id.containerViewPager)).getCurrentItem();
    }

    /** The host's part: hands the pushes the server sent this device to the app's listener. */
    private void deliverPushes() {
        // The list is filled inside the lambda because a lambda can only capture an effectively
        // final variable.
        List<Map<String, String>> pushes = new java.util.ArrayList<>();
        // addAll returns true only when takePushes gave back at least one push, so an empty result
        // keeps the wait going.
        waitUntil("a push", () -> pushes.addAll(StubServer.takePushes(NOAppState.uuid)));
        // Each collected push is delivered in the order the server returned them.
        pushes.forEach(this::deliver);
    }

    private void deliver(Map<String, String> message) {
        // An explicit intent to the listener service; each message entry becomes a string extra
        // under its own key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NOGcmListenerService.class);
        message.forEach(intent::putExtra);
        // create and then startCommand (flags 0, start id 1) run the service's start path as
        // Android would for one delivered intent.
        Robolectric.buildService(NOGcmListenerService.class, intent).create().startCommand(0, 1);
        // Idling runs the work the service posted, such as the banner or the notification, before
        // the caller asserts on it.
        idle();
    }
}
