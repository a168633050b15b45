/*
 * Exercises the app's top-level navigation through its real views in Robolectric. The first test
 * checks the side drawer's lock mode before sign-in, after sign-in and after Log off, and opens
 * each drawer item in turn, returning to the tab controller between items. The second measures
 * every bottom tab label, taps each tab and checks which fragment becomes active, then presses
 * Back twice on the Dashboard. Both use the activity, sign-in and wait helpers shared through
 * NOTestCase, and both dismiss the "Later" prompt after sign-in before touching any navigation.
 */
package com.fenlavo.netone.jobs;

import android.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.bill_pay.BillPayActivityFragment;
import com.fenlavo.netone.fragments.dashboard.DashboardActivityFragment;
import com.fenlavo.netone.fragments.notifyme.NotifyMyAlarmsFragment;
import com.fenlavo.netone.fragments.requests.RequestActivityFragment;
import com.fenlavo.netone.fragments.resource_library.ResourceActivityFragment;
import com.fenlavo.netone.fragments.security.WelcomeFragment;
import com.fenlavo.netone.fragments.site_profiles.SiteProfileActivityFragment;
import com.fenlavo.netone.fragments.systems.SystemsActivityFragment;
import com.fenlavo.netone.fragments.user_settings.UserSettingActivityFragment;
import com.fenlavo.netone.widgets.tabbar.NOTabLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer, the bottom tabs and Back on the Dashboard (navigation map, jobs 25 and 27). */
public class NavigationTest extends NOTestCase {

    @Test
    public void drawerLockedWhileSignedOutAndItsItemsOpenTheirScreens() {
        // The lock mode is read right after launch() and before signIn, so it reflects the
        // signed-out state; the same drawer object is read again after sign-in and after Log off.
        launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        // "Later" clears the prompt shown after sign-in, and the drawer is then expected to be
        // unlocked with the tab controller up.
        tapText("Later");
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));

        drawer("Accounts");
        waitForScreen(SiteProfileActivityFragment.class);
        // The site profile screen is left through its Continue button, not Back; waiting for the
        // text "Home" confirms the return before the next drawer item is opened.
        tap(R.id.btnContinue);
        waitForText("Home");
        drawer("User Settings");
        waitForScreen(UserSettingActivityFragment.class);
        tapText("Back");
        waitForScreen(MainTabControllerFragment.class);
        drawer("Notifications");
        waitForScreen(NotifyMyAlarmsFragment.class);
        tapText("Back");
        waitForScreen(MainTabControllerFragment.class);
        drawer("Need assistance?");
        // This item opens a dialog, not a screen, and Cancel closes it, so Log off is chosen from
        // the tab controller. dialogText() is passed as the message so a failure shows the
        // dialog's actual text.
        assertTrue(dialogText(), dialogText().contains("Chat | Call |"));
        tapText("Cancel");
        drawer("Log off");
        waitForScreen(WelcomeFragment.class);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
    }

    /** Drawn with real text widths: each bottom tab's label reads whole on the 320 dp screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bottomTabsSwitchAndBackOnTheDashboardAsksBeforeLeaving() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        tapText("Later");
        NOTabLayout bar = activity.findViewById(R.id.tabLayout);
        // With NATIVE graphics, measureText gives real glyph widths. A label whose measured text
        // is wider than its laid-out width fails with that label followed by " cut".
        for (int i = 0; i < bar.getTabCount(); i++) {
            TextView label = bar.getTabAt(i).getCustomView().findViewById(R.id.textView);
            assertTrue(label.getText() + " cut", label.getPaint().measureText(label.getText().toString()) <= label.getWidth());
        }
        // labels and screens are parallel arrays: index i of one belongs with index i of the
        // other. Dashboard comes last so the Back presses below start from it.
        String[] labels = {"Bill Pay", "System Info", "Support", "Resources", "Dashboard"};
        Class<?>[] screens = {BillPayActivityFragment.class, SystemsActivityFragment.class,
                RequestActivityFragment.class, ResourceActivityFragment.class, DashboardActivityFragment.class};
        for (int i = 0; i < labels.length; i++) {
            tapText(labels[i]);
            // currentScreen() stays the tab controller while tabs switch; the shown tab comes from
            // getActiveTabFragment, and the failure message names both the label and the fragment
            // found.
            Fragment tab = ((MainTabControllerFragment) currentScreen()).getActiveTabFragment();
            assertTrue(labels[i] + " shows " + tab, screens[i].isInstance(tab));
        }

        // The first Back on the Dashboard only shows the toast and keeps the task in front; idle()
        // lets the toast post before it is read.
        activity.onBackPressed();
        idle();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        // The second press, made straight after with no idling, moves the task to the back, so
        // leaving takes two presses.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }


}
