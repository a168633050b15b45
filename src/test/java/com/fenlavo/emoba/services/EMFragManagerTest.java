/*
 * Drives EMFragManager through routes on a Robolectric HostActivity and checks which screen is
 * shown, its parent and its text. Each test starts from the root HomeScreen that startApp loads;
 * navigate routes from the current screen, then runs the main looper for a second so transitions
 * end before the assertions.
 */
package com.fenlavo.emoba.services;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavo.emoba.HostActivity;
import com.fenlavo.emoba.R;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.services.models.EMAppConfig;
import com.fenlavo.emoba.widgets.tabcontroller.EMTabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Route navigation between the screens of an app config (HomeScreen, DetailScreen, TabsScreen). */
@RunWith(RobolectricTestRunner.class)
public class EMFragManagerTest {

    /**
     * Single-quoted JSON, which Gson's lenient parsing reads. Subfragments say which screen may
     * follow which: home leads to detail, detail to tabs, and tabs shows home and detail as its
     * two tab pages.
     */
    private static final String CONFIG = "{'basePackagePath': 'com.fenlavo.emoba', 'rootFragment': 'HomeScreen',"
            + " 'fragments': {"
            + "'HomeScreen': {'packagePath': 'services', 'route': 'home', 'subFragments': {'Default': ['DetailScreen']}},"
            + "'DetailScreen': {'packagePath': 'services', 'route': 'detail', 'subFragments': {'Default': ['TabsScreen']},"
            + " 'pushTransitionType': 'SlideFromRight', 'popTransitionType': 'SlideFromRight'},"
            + "'TabsScreen': {'packagePath': 'services', 'route': 'tabs', 'subFragments': {'Tab': ['HomeScreen', 'DetailScreen']}}}}";

    private HostActivity activity;
    private EMFragManager manager;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        EMFragManager.setFragmentContainerIds(Collections.singletonList(R.id.fragmentContainer));
        manager = EMFragManager.get(activity);
        manager.loadNavigationConfig(new Gson().fromJson(CONFIG, EMAppConfig.class));
        manager.loadRootFragment();
        // Runs the tasks the root load already posted, without moving the clock.
        idle(0);
    }

    private void idle(long millis) {
        // Advances the main looper's clock by millis, running every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private EMBaseFragment current() {
        return (EMBaseFragment) manager.findFragmentById(R.id.fragmentContainer);
    }

    private void navigate(String route) {
        manager.getRouter().navigateToRoute(current(), route);
        idle(1000);
    }

    private String screenText() {
        return ((TextView) current().getView()).getText().toString();
    }

    @Test
    public void routesLoadTheirScreensInTurnAndPopBackToAnEarlierOne() {
        assertEquals("HomeScreen", screenText());

        navigate("home/detail?id=5/tabs?tab=detail");
        assertEquals(TabsScreen.class, current().getClass());
        assertEquals(DetailScreen.class, current().parentFragmentDelegate.getClass());

        // Back pops TabsScreen and shows DetailScreen again with the id 5 it was loaded with.
        activity.onBackPressed();
        idle(1000);
        assertEquals("DetailScreen 5", screenText());

        // detail is the current screen's own route, so it takes the new id 7, which DetailScreen
        // shows through onRefresh.
        navigate("detail?id=7");
        assertEquals("DetailScreen 7", screenText());

        navigate("home");
        assertEquals("HomeScreen", screenText());
    }

    @Test
    public void aLeadingSlashIsSkippedAndARouteBackFromADeeperScreenLoadsItsRest() {
        navigate("/home/detail?id=5/tabs?tab=detail");
        assertEquals(TabsScreen.class, current().getClass());

        // From TabsScreen this route goes back up to HomeScreen and pushes a fresh DetailScreen
        // with id 9 under it.
        navigate("/home/detail?id=9");
        assertEquals("DetailScreen 9", screenText());
        assertEquals(HomeScreen.class, current().parentFragmentDelegate.getClass());
    }

    @Test
    public void aScreenThatIsNoSubFragmentOfTheCurrentOneIsNotLoaded() {
        // HomeScreen's only subfragment is DetailScreen, so tabs loads nothing and the root stays.
        navigate("tabs");
        assertEquals("HomeScreen", screenText());
    }

    @Test
    public void aPushedScreenSlidesInAsItsConfigNames() {
        manager.getRouter().navigateToRoute(current(), "home/detail?id=1");
        View view = current().getView();
        // Right after the push, before idling, the new view sits one screen width to the right
        // (SlideFromRight), within a pixel.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, view.getTranslationX(), 1f);

        idle(EMBaseFragment.TRANSITION_DURATION + 100);
        assertEquals(0f, view.getTranslationX(), 0f);
    }

    @Test
    public void tabControllerShowsItsTabPagesAndSwitchesByTapAndByRoute() {
        EMTabLayout.setTabViewList(Arrays.asList(new EMTabLayout.EMTabViewModel("Home", 0),
                new EMTabLayout.EMTabViewModel("Detail", 0)));
        // The tab labels are set before the route builds TabsScreen; tab=detail picks index 1,
        // DetailScreen's place in the Tab list.
        navigate("home/detail?id=2/tabs?tab=detail");
        ViewGroup layout = (ViewGroup) current().getView();
        ViewPager pager = (ViewPager) layout.getChildAt(0);
        TabLayout tabs = (TabLayout) layout.getChildAt(1);

        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        TextView label = tabs.getTabAt(0).getCustomView().findViewById(R.id.tabLabel);
        assertEquals("Home", label.getText().toString());
        // instantiateItem returns the page fragment at index 1, whose parent must be TabsScreen
        // itself.
        EMBaseFragment page = (EMBaseFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertSame(current(), page.parentFragmentDelegate);

        ((View) tabs.getTabAt(0).getCustomView().getParent()).performClick();
        // The click goes to the tab view holding the custom label view; idling lets the pager
        // settle on page 0.
        idle(1000);
        assertEquals(0, pager.getCurrentItem());

        // Routing to tabs again from TabsScreen reuses the same pager and selects the detail page.
        navigate("tabs?tab=detail");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
