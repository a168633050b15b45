/*
 * Drives the alarm notification screens end to end against StubServer: listing the enrolled sites'
 * alarms, acting on the active Burglary alarm (reset timer, dispatch, cancel, contact), and
 * enrolling sites or switching their notifications. Actions the server confirms by push are
 * completed by deliverPushes, which takes the pushes queued for this device's uuid and hands them
 * to NOGcmListenerService. The private helpers find views by their shown text: text() flattens a
 * view tree into "a|b|" form, and rows(), tapRow(), siteRow() and siteSwitch() build on it, so
 * most assertions compare those joined strings. Timer behaviour is checked by advancing the main
 * looper with idleFor.
 */
package com.fenlavo.netone.jobs;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.services.NOGcmListenerService;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.notifyme.NotifyMeAccountEnrollmentFragment;
import com.fenlavo.netone.fragments.notifyme.NotifyMeEnrollmentSelectionFragment;
import com.fenlavo.netone.fragments.notifyme.NotifyMeFragment;
import com.fenlavo.netone.fragments.notifyme.NotifyMyAlarmsFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alarm notifications: the alarms of the enrolled sites, acting on one (its push-driven reload
 * included), and enrolling sites.
 */
public class NotificationsTest extends NOTestCase {

    @Test
    public void alarmsOfEnrolledSitesNewestFirstWithBadgesFilterAndRefresh() {
        signInAlice();
        // The right toolbar flattens to "1|", a badge count of one, before any screen is opened.
        assertEquals("1|", text(view(R.id.rightToolbar)));
        ((ViewGroup) view(R.id.leftToolbar)).getChildAt(0).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawUntil("the drawer", () -> drawer.isDrawerOpen(Gravity.LEFT));
        // The drawer row flattens as count, label and subtitle, so "1|Notifications|" means the
        // Notifications item carries the count of 1.
        assertTrue(text(view(R.id.drawer_list)).contains("1|Notifications|(For all accounts)|"));
        drawer.closeDrawer(Gravity.LEFT);
        ((ViewGroup) view(R.id.leftToolbar)).getChildAt(0).performClick();
        drawUntil("the drawer again", () -> drawer.isDrawerOpen(Gravity.LEFT));
        // After closing and reopening, "1|1|" must not appear, which would mean a second badge was
        // added to the row on reopening.
        assertFalse("one badge", text(view(R.id.drawer_list)).contains("1|1|"));
        tapRow(R.id.drawer_list, "Notifications");
        // The wait also requires the drawer list to be hidden, because text() and rows() skip
        // views that are not shown.
        drawUntil("the alarm list", () -> currentScreen() instanceof NotifyMyAlarmsFragment && !shown(R.id.drawer_list));
        waitUntil("the alarms", () -> rows().size() == 2);
        // Newest first: Burglary sits above Fire.
        assertTrue(rows().get(0).startsWith("Burglary|"));
        assertTrue(rows().get(1).startsWith("Fire|"));

        Spinner sites = view(R.id.dropdownAccounts);
        // Item 0 is the all-sites choice and item 1 is Home; choosing Home still leaves two rows,
        // so both alarms belong to that site.
        assertEquals(2, sites.getCount());
        assertEquals("Home", sites.getItemAtPosition(1));
        sites.setSelection(1);
        idle();
        assertEquals(2, rows().size());

        // The Panic alarm is raised after the list loaded, so it only appears after pullToRefresh.
        // The wait counts the ListView's items rather than rows(), and the new alarm lands on top.
        StubServer.raiseAlarm(110650, "Panic");
        pullToRefresh();
        waitUntil("the new alarm", () -> ((ListView) view(R.id.listView)).getCount() == 3);
        assertTrue(rows().get(0).startsWith("Panic|"));
    }

    @Test
    public void resetTimerWithTheAlarmPasswordIsConfirmedByThePush() {
        openBurglary();
        // (?s) lets .* span line breaks in screenText; a fresh alarm shows 5 to 8 minutes left.
        assertTrue(screenText().matches("(?s).*NetOne Monitoring will act on this in [5-8]:\\d\\d.*"));
        tap(R.id.btnResetTimer);
        type(R.id.etPassword, "1234");
        tapText("SUBMIT");
        // While the push is awaited the overlay stays up and the countdown is unchanged, so the
        // reset only takes effect once the push confirms it.
        waitUntil("the wait for the push", () -> shown(R.id.progressBarContainer));
        assertTrue(screenText().matches("(?s).*will act on this in [5-8]:\\d\\d.*"));
        deliverPushes();
        waitForText("Alarm Timer Reset");
        assertTrue(dialogText().contains("your time to act on this alarm has been extended"));
        // After the push the countdown reads 10 to 13 minutes, so the extension shows in the time
        // left, and the overlay is gone.
        assertTrue(screenText().matches("(?s).*will act on this in 1[0-3]:\\d\\d.*"));
        assertFalse(shown(R.id.progressBarContainer));
    }

    /** Away from the app during the wait, the spinner goes; a second reset is confirmed as the first. */
    @Test
    public void resetTwiceAfterComingBackAwaitsOnlyTheLastConfirmation() {
        openBurglary();
        tap(R.id.btnResetTimer);
        type(R.id.etPassword, "1234");
        tapText("SUBMIT");
        // Pausing and resuming while the first reset awaits its push; the second reset, made after
        // resuming, is the one the delivered push must confirm.
        controller.pause();
        controller.resume();
        idle();
        tap(R.id.btnResetTimer);
        type(R.id.etPassword, "1234");
        tapText("SUBMIT");
        deliverPushes();
        waitForText("Alarm Timer Reset");
        tapText("Ok");
        // Advancing 61 seconds runs any pending timeout. No "Unable to confirm" message may
        // appear, so the first, abandoned wait left nothing armed, and the alarm screen stays
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(dialogText().contains("Unable to confirm alarm action"));
        assertTrue(currentScreen() instanceof NotifyMeFragment);
    }

    /** Out of reach of the server, Request Dispatch says so at once and awaits no push. */
    @Test
    public void dispatchWithoutTheServerShowsTheError() {
        openBurglary();
        // With the server stopped, the dispatch request itself fails, so the error appears without
        // any push being delivered.
        server.stop();
        tap(R.id.btnDispatch);
        tapText("DISPATCH");
        waitForText("There was an issue communicating with the server, please try again later.");
        assertFalse(shown(R.id.progressBarContainer));
    }

    @Test
    public void requestDispatchIsConfirmedByThePush() {
        openBurglary();
        tap(R.id.btnDispatch);
        // Dispatch asks for confirmation first; DISPATCH sends the request.
        assertTrue(dialogText().contains("Are you sure you wish to Request Dispatch for this Alarm?"));
        tapText("DISPATCH");
        deliverPushes();
        waitForText("Alarm Dispatched");
        // Once dispatched, the expired text replaces the countdown, and assertNoTimerLeft checks
        // that no countdown tick is still scheduled.
        assertTrue(screenText().contains("Time has expired, NetOne Monitoring is now acting"));
        assertNoTimerLeft();
        tapText("Ok");
        waitForScreen(NotifyMyAlarmsFragment.class);
    }

    @Test
    public void cancelAlarmWithTheAlarmPasswordClosesIt() {
        openBurglary();
        tap(R.id.btnCancel);
        type(R.id.etPassword, "1234");
        tapText("SUBMIT");
        // Cancel is answered without deliverPushes: its confirmation follows the server's reply
        // directly.
        waitForText("Alarm Cancelled");
        tapText("Ok");
        waitForScreen(NotifyMyAlarmsFragment.class);
        // The cancelled alarm is still listed, but reopening it shows neither the reset button nor
        // a countdown.
        waitUntil("the alarms", () -> rows().size() == 2);
        tapRow(R.id.listView, "Burglary");
        waitForScreen(NotifyMeFragment.class);
        assertFalse(screenText().contains("Reset timer"));
        assertFalse(screenText().contains("will act on this"));
        assertNoTimerLeft();
        // Two Back presses leave the alarm screen, then the alarm list, for the tab controller.
        activity.onBackPressed();
        activity.onBackPressed();
        waitForScreen(MainTabControllerFragment.class);
        ((ViewGroup) view(R.id.leftToolbar)).getChildAt(0).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Once no alarm is active, the drawer's Notifications row must lose its count.
        drawUntil("no badge without an active alarm",
                () -> drawer.isDrawerOpen(Gravity.LEFT) && !text(view(R.id.drawer_list)).contains("1|Notifications|"));
    }

    /** An empty password is refused here; a wrong one by the server, and no push is awaited. */
    @Test
    public void emptyAndWrongAlarmPasswordsShowTheirMessages() {
        openBurglary();
        tap(R.id.btnResetTimer);
        // SUBMIT with nothing typed is refused in the app, before any request is sent.
        tapText("SUBMIT");
        assertTrue(dialogText().contains("You must enter a password"));
        tapText("Ok");

        tap(R.id.btnResetTimer);
        type(R.id.etPassword, "9999");
        tapText("SUBMIT");
        waitForText("Invalid alarm password.");
        tapText("Ok");
        // After a wrong password, the 61-second advance shows that no confirmation timeout was
        // armed: the overlay stays hidden, no "Unable to confirm" dialog appears and the alarm
        // screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(shown(R.id.progressBarContainer));
        assertFalse(dialogText().contains("Unable to confirm alarm action"));
        assertTrue(currentScreen() instanceof NotifyMeFragment);

        tap(R.id.btnCancel);
        type(R.id.etPassword, "9999");
        tapText("SUBMIT");
        // A wrong password on Cancel also shows the server's message, and dismissing it returns to
        // the alarm list.
        waitForText("Invalid alarm password.");
        tapText("Ok");
        waitForScreen(NotifyMyAlarmsFragment.class);
    }

    @Test
    public void contactTheCompanyAndGroupTextTheAlarmContacts() {
        openBurglary();
        tap(R.id.btnContact);
        // getNextStartedActivity yields the started intents in order; Contact starts ACTION_DIAL
        // with the number as a tel: URI.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(555) 010-0200", dial.getDataString());

        // The group-text button stays disabled until the contacts have loaded, hence the wait
        // before tapping it.
        waitUntil("the contacts", () -> view(R.id.btnStartGroupText).isEnabled());
        tap(R.id.btnStartGroupText);
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        // The smsto URI joins every contact number with ";".
        assertEquals("smsto:5550100201;5550100202", text.getDataString());
    }

    /** Drawn with real text widths, as the rows' layout depends on them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withNoActiveEnrollmentEnrollASiteWithPhoneAndAlarmPassword() {
        openEnrollmentAsBob();
        // Rows flatten as name, then an empty field, Enroll or a notice, then account number. Main
        // Office has an empty text before its number, and Warehouse shows the notice and no
        // number.
        assertTrue(text(view(R.id.listView)).startsWith("Main Office||100300|Warehouse|"
                + "Notifications are not available for this site.|Lake House|Enroll|100400|"));
        // Beside the notice, the site's name keeps the width it needs.
        TextView warehouse = findText(siteRow("Warehouse"), "Warehouse");
        assertTrue(warehouse.getPaint().measureText("Warehouse") <= warehouse.getWidth());
        assertFalse(siteSwitch("Main Office").isChecked());
        // Enrolling returns to the selection screen, where the site's switch must be shown and on.
        enroll("Lake House", "2468");
        waitForScreen(NotifyMeEnrollmentSelectionFragment.class);
        waitUntil("Lake House enrolled", () -> siteSwitch("Lake House").isShown() && siteSwitch("Lake House").isChecked());

        ((ViewGroup) view(R.id.leftToolbar)).getChildAt(0).performClick();
        waitForScreen(NotifyMyAlarmsFragment.class);
        waitForText("There are no alarms.");
        // The spinner gains Lake House at position 2, after the all-sites item and the earlier
        // site; the count of 3 shows it was added once.
        assertEquals("Lake House", ((Spinner) view(R.id.dropdownAccounts)).getItemAtPosition(2));
        assertEquals("each site once", 3, ((Spinner) view(R.id.dropdownAccounts)).getCount());
    }

    /** Choosing "All Sites" after one site drops that site's filter, for pull to refresh too. */
    @Test
    public void allSitesStaysChosenWhenTheListIsRefreshed() {
        openEnrollmentAsBob();
        enroll("Lake House", "2468");
        waitForScreen(NotifyMeEnrollmentSelectionFragment.class);
        waitUntil("Lake House enrolled", () -> siteSwitch("Lake House").isShown() && siteSwitch("Lake House").isChecked());
        ((ViewGroup) view(R.id.leftToolbar)).getChildAt(0).performClick();
        waitForScreen(NotifyMyAlarmsFragment.class);
        // The Flood alarm is raised after the screen loaded. With item 1 chosen the list is empty,
        // so Flood is not on that site, and it should show only under All Sites after a refresh.
        StubServer.raiseAlarm(110652, "Flood");

        Spinner sites = view(R.id.dropdownAccounts);
        sites.setSelection(1);
        idle();
        waitForServerCalls();
        assertTrue(screenText().contains("There are no alarms."));
        sites.setSelection(0);
        idle();
        waitForServerCalls();
        pullToRefresh();
        waitForServerCalls();
        // Flood on top fails if the refresh kept the earlier site's filter.
        assertTrue(rows().get(0).startsWith("Flood|"));
    }

    @Test
    public void enrollmentRefusesAWrongOrEmptyAlarmPassword() {
        openEnrollmentAsBob();
        // The server refuses 1111 with "Invalid Credentials"; the left toolbar button then leads
        // back to the selection screen.
        enroll("Lake House", "1111");
        waitForText("Invalid Credentials");
        tapText("Ok");
        ((ViewGroup) view(R.id.leftToolbar)).getChildAt(0).performClick();
        waitForScreen(NotifyMeEnrollmentSelectionFragment.class);

        // Turning a switch on opens a password dialog. Enable with an empty field is refused in
        // the app, and the switch reverts to off.
        siteSwitch("Main Office").performClick();
        idle();
        tapText("Enable");
        assertTrue(dialogText().contains("You must enter a password"));
        tapText("Ok");
        assertFalse(siteSwitch("Main Office").isChecked());

        // A wrong password is refused by the server, and the switch stays off.
        siteSwitch("Main Office").performClick();
        idle();
        type(R.id.etPassword, "9999");
        tapText("Enable");
        waitForText("Invalid alarm password.");
        assertFalse(siteSwitch("Main Office").isChecked());
    }

    @Test
    public void turnASitesNotificationsOffAndOnWithTheAlarmPassword() {
        signInAlice();
        tapBell();
        waitForScreen(NotifyMyAlarmsFragment.class);
        tap(R.id.btnManageNotifications);
        waitForScreen(NotifyMeEnrollmentSelectionFragment.class);
        waitForText("Home");
        // Home's switch reads on only once the enrollments have loaded, so the test waits for it.
        waitUntil("Home's switch", () -> siteSwitch("Home").isChecked());

        // Turning a site off asks for the password too; after Disable and the server call, the
        // switch reads off.
        siteSwitch("Home").performClick();
        idle();
        assertTrue(dialogText().contains("You will stop receiving all notifications for this account."));
        type(R.id.etPassword, "1234");
        tapText("Disable");
        waitForServerCalls();
        assertFalse(siteSwitch("Home").isChecked());

        // Turning it back on asks for the password again with the enable wording; after the server
        // call it reads on.
        siteSwitch("Home").performClick();
        idle();
        assertTrue(dialogText().contains("Please enter your alarm password to enable notifications."));
        type(R.id.etPassword, "1234");
        tapText("Enable");
        waitForServerCalls();
        assertTrue(siteSwitch("Home").isChecked());
    }

    /**
     * Signs in the user whose site is enrolled, waits for the new-features prompt and dismisses
     * it, leaving the tab controller shown.
     */
    private void signInAlice() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        waitForText("We have some new features!");
        tapText("Later");
    }

    /** Bob has no active enrollment: the bell opens enrollment. */
    private void openEnrollmentAsBob() {
        // This user passes a Continue step before the new-features prompt, and the bell leads to
        // enrollment instead of the alarm list.
        signIn("bob@example.com", "Passw0rd!");
        waitForText("Continue");
        tapText("Continue");
        waitForText("We have some new features!");
        tapText("Later");
        tapBell();
        waitForScreen(NotifyMeEnrollmentSelectionFragment.class);
        waitForText("Lake House");
    }

    private void enroll(String site, String alarmPassword) {
        // The Enroll button is taken from the site's own row, found through siteRow; the phone
        // number typed below is the same for every call.
        siteRow(site).findViewById(R.id.btnEnroll).performClick();
        waitForScreen(NotifyMeAccountEnrollmentFragment.class);
        type(R.id.etPhoneNumber, "5550100301");
        type(R.id.etAlarmPassword, alarmPassword);
        tap(R.id.btnEnroll);
    }

    /** Once the countdown has ended or its screen has gone, nothing waits to run later. */
    private void assertNoTimerLeft() {
        // Runs three seconds of queued work, then requires the main looper's next scheduled task
        // to be due no later than now. A tick posted 1000 ms ahead would lie past uptimeMillis and
        // fail the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("a timer still runs", shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis());
    }

    private void tapBell() {
        ((ViewGroup) view(R.id.rightToolbar)).getChildAt(0).performClick();
        idle();
    }

    /** The enrollment list's row of the site. */
    private View siteRow(String site) {
        // The parent of the name's TextView is taken as the row, so the name must sit directly in
        // the row layout; an unknown site gives null and then a NullPointerException.
        return (View) findText(view(R.id.listView), site).getParent();
    }

    private Switch siteSwitch(String site) {
        return siteRow(site).findViewById(R.id.swEnabled);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text equals the label exactly, or null when none does.
     */
    private static TextView findText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Because the loop condition includes the instanceof test, a plain view that is not a
        // match stops at once and returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signed in, from the toolbar bell to the alarm list, then the active alarm. */
    private void openBurglary() {
        signInAlice();
        tapBell();
        waitForScreen(NotifyMyAlarmsFragment.class);
        waitUntil("the alarms", () -> rows().size() == 2);
        tapRow(R.id.listView, "Burglary");
        waitForScreen(NotifyMeFragment.class);
    }



    /** The host's part: hands the pushes the server sent this device to the app's listener. */
    private void deliverPushes() {
        // waitUntil retries the lambda; addAll returns true only when takePushes gave at least one
        // push, so the first non-empty batch ends the wait.
        List<Map<String, String>> pushes = new ArrayList<>();
        waitUntil("a push", () -> pushes.addAll(StubServer.takePushes(NOAppState.uuid)));
        for (Map<String, String> push : pushes) {
            // Each push's key/value pairs become string extras of an Intent for
            // NOGcmListenerService; the service is built, created and started with flags 0 and
            // start id 1, then idle() runs whatever it posted.
            Intent intent = new Intent(activity, NOGcmListenerService.class);
            push.forEach(intent::putExtra);
            Robolectric.buildService(NOGcmListenerService.class, intent).create().startCommand(0, 1);
        }
        idle();
    }

    /**
     * Drags the list down past the refresh distance and lets go. The spinner then settles, and
     * Android tells the spinner's view that its settling animation ended, which starts the
     * refresh; Robolectric's animation runner ends the animation without telling the view, so
     * that one call is made here.
     */
    private void pullToRefresh() {
        ViewGroup layout = view(R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The drag goes from y=10 to y=960 in 50-pixel steps (10, 60, …, 960) and is released at
        // 1000; every event shares one timestamp.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 10; y <= 1000; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1000, 0));
        try {
            Method animationEnded = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnded.setAccessible(true);
            // The layout's last child is taken as the spinner's view. View.onAnimationEnd is
            // protected, so it is reached by reflection, and any reflection failure becomes an
            // AssertionError that fails the test.
            animationEnded.invoke(layout.getChildAt(layout.getChildCount() - 1));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The text of each row the alarm list shows, top first. */
    private List<String> rows() {
        ListView list = activity.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        // Rows are read only while the list is shown, so a hidden list gives an empty list. Only
        // attached children are read, so rows scrolled out of view are absent.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    private void tapRow(int listId, String label) {
        ListView list = view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The leading "|" makes the match cover whole fields: label Fire matches a row
            // "Fire|…", giving "|Fire|", but not one whose field only ends in Fire.
            if (("|" + text(list.getChildAt(i))).contains("|" + label + "|")) {
                // The child index counts from the first visible row, so the adapter position adds
                // getFirstVisiblePosition before the click.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private boolean shown(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The texts of the shown TextViews under the view, each followed by "|". */
    private static String text(View view) {
        // A hidden view gives nothing, and neither do its children. A TextView gives its text plus
        // "|" even when empty, so a blank field shows as "||" between its neighbours.
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
