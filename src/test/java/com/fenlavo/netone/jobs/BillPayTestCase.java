package com.fenlavo.netone.jobs;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;
import com.fenlavo.netone.widgets.tabbar.NOTabLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Bill pay jobs: the user signs in, opens the Bill Pay tab and one of its sub-tabs. */
abstract class BillPayTestCase extends NOTestCase {

    /** Alice (one site) signs in and opens Bill Pay at the sub-tab (View Bill, Pay Bill, ...). */
    protected void openBillPay(String subTab) {
        signInAt("alice@example.com", null);
        openSubTab("Bill Pay", subTab);
    }

    /**
     * Signs in with the seeded password, chooses the site when the user has several, and answers
     * "Later" to the new-features prompt the dashboard shows.
     */
    protected void signInAt(String email, String site) {
        signIn(email, "Passw0rd!");
        if (site != null) {
            tapText("Continue");
            tapText(site);
        }
        waitForScreen(MainTabControllerFragment.class);
        waitForText("We have some new features!");
        tapText("Later");
    }

    /** Taps the bottom tab, then the sub-tab in the strip above the pages. */
    protected void openSubTab(String tab, String subTab) {
        tapIn(shown(currentScreen().getView(), NOTabLayout.class), tab);
        openTab(subTab);
    }

    /**
     * Taps the tab of the shown screen's strip (Bill Pay's sub-tabs, Payment Methods' tabs). As on
     * a device, the new page is laid out before the network answers what the tap asked for: the
     * background work it starts waits for that first frame.
     */
    protected void openTab(String label) {
        List<Runnable> started = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        press(shown(currentScreen().getView(), PagerSlidingTabStrip.class), label);
        drawFrame();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowPausedAsyncTask.overrideExecutor(null);
        started.forEach(AsyncTask.SERIAL_EXECUTOR::execute);
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            drawFrame();
        }
    }

    /**
     * The device's part: Robolectric draws no frames of its own, so a pager's scroll to a far page
     * would never end (and the pages it passes never be let go). Lays out and draws the screen.
     */
    private void drawFrame() {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Presses Back until the screen shows (Back only says "Please wait" while the app is busy). */
    protected void backTo(Class<? extends Fragment> screen) {
        waitUntil(screen.getSimpleName(), () -> {
            if (!screen.isInstance(currentScreen())) {
                activity.onBackPressed();
            }
            return screen.isInstance(currentScreen());
        });
    }

    /** The view of the sub-tab page the user sees (inside the shown tab's pager). */
    protected View page() {
        MainTabControllerFragment tabs = (MainTabControllerFragment) currentScreen();
        return ((NOBaseTabFragment) tabs.getActiveTabFragment()).getActiveTabFragment().getView();
    }

    /** The texts of the shown views under the root, as the user reads them. */
    protected static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown()) {
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                out.append(text.getText()).append(" | ");
                if (text.getError() != null) {
                    out.append(text.getError()).append(" | ");
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(textOf(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /** Taps the shown view under the root whose text is the label: its clickable parent, or its list row. */
    protected void tapIn(View root, String label) {
        press(root, label);
        idle();
    }

    private static void press(View root, String label) {
        View found = withText(root, label);
        if (found == null) {
            throw new AssertionError("no \"" + label + "\" in " + textOf(root));
        }
        while (!found.isClickable() && found != root && found.getParent() instanceof View) {
            if (found.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) found.getParent();
                int position = list.getPositionForView(found);
                list.performItemClick(found, position, list.getItemIdAtPosition(position));
                return;
            }
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /** The row of the shown list under the root that shows the text. */
    protected static View row(View root, String text) {
        View found = withText(root, text);
        while (found != null && !(found.getParent() instanceof AdapterView)) {
            found = (View) found.getParent();
        }
        if (found == null) {
            throw new AssertionError("no row \"" + text + "\" in " + textOf(root));
        }
        return found;
    }

    /** Types into the field with the id under the root. */
    protected void typeIn(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** The texts of every open dialog, oldest first. */
    protected static String dialogsText() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append(textOf(dialog.getWindow().getDecorView()));
            }
        }
        return out.toString();
    }

    /** Picks the spinner's entry that shows the label (once it offers it), as a tap in its open list would. */
    protected void pick(Spinner spinner, String label) {
        waitUntil("\"" + label + "\" in the spinner", () -> position(spinner, label) >= 0);
        spinner.setSelection(position(spinner, label));
        idle();
    }

    private static int position(Spinner spinner, String label) {
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView entry = adapter.getView(i, null, spinner).findViewById(R.id.text);
            if (entry.getText().toString().contains(label)) {
                return i;
            }
        }
        return -1;
    }

    /** The first shown view of the type under the root. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T shown(View root, Class<T> type) {
        if (!root.isShown()) {
            return null;
        }
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View root, String label) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
