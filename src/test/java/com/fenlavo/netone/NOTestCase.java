package com.fenlavo.netone;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.content.Context;
import android.content.Intent;

import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.comms.services.RegistrationIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would launch it, against the server replacement, and drives it as a
 * user: type into fields, tap, read the screen and the dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = NOTestCase.PlayServicesPresent.class)
public abstract class NOTestCase {

    /** The test device has Google Play services, which push registration checks for. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** The port of config.json's webAPIHost; another one (-Dstubserver.port) lets two runs share a machine. */
    public static final int PORT = Integer.getInteger("stubserver.port", 8443);

    /** Static fields of the app and the library as they were when first loaded. */
    private static Map<Field, Object> initialStatics;

    protected StubServer server;
    protected ActivityController<NOActivity> controller;
    protected NOActivity activity;

    @Before
    public void startServer() throws Exception {
        resetStatics();
        server = StubServer.start(PORT);
        if (PORT != 8443) {
            com.fenlavo.netone.comms.NOConfig.get(RuntimeEnvironment.getApplication()).webAPIHost = "localhost:" + PORT;
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts NOActivity as the launcher would and waits for its first screen. */
    protected NOActivity launch() {
        controller = Robolectric.buildActivity(NOActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** From the start: Welcome, Log in, the email and password, Sign in; waits for the signed-in side. */
    protected void signIn(String email, String password) {
        if (activity == null) {
            launch();
        }
        waitUntil("Log in", () -> currentScreen() instanceof com.fenlavo.netone.fragments.security.login.LoginFragment
                || view(R.id.btnLogin).getVisibility() == View.VISIBLE);
        if (!(currentScreen() instanceof com.fenlavo.netone.fragments.security.login.LoginFragment)) {
            tap(R.id.btnLogin);
        }
        type(R.id.etEmail, email);
        type(R.id.etPassword, password);
        tap(R.id.btnSignin);
        waitUntil("the signed-in side", () -> activity.getParentView().getDisplayedChild() == 1
                && currentScreen() != null && !activity.getFragmentManager().executePendingTransactions());
    }

    /** The app counts the user signed in: the flag is set and the drawer opens by a swipe. */
    protected void assertSignedIn() {
        assertTrue(Preferences.get(activity).getLoggedIn());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED,
                ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getDrawerLockMode(Gravity.START));
    }

    /** The site-name title in the tab toolbar; its container takes the tap. */
    protected void tapTitle() {
        View title = activity.getWindow().getDecorView().findViewById(R.id.txtNavTitle);
        while (!title.isClickable()) {
            title = (View) title.getParent();
        }
        title.performClick();
        idle();
    }

    /** Opens the drawer with the toolbar's menu tool and taps the item. */
    protected void drawer(String item) {
        ((ViewGroup) view(R.id.leftToolbar)).getChildAt(0).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawUntil("the drawer open", () -> drawer.isDrawerOpen(Gravity.START));
        ListView list = view(R.id.drawer_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (item.equals(((TextView) list.getChildAt(i).findViewById(R.id.txtNavTitle)).getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
                drawUntil("the drawer closed", () -> !drawer.isDrawerVisible(Gravity.START));
                return;
            }
        }
        fail("no drawer item " + item);
    }

    /** Waits drawing the screen, as a device does: the drawer slides only as frames are drawn. */
    protected void drawUntil(String what, BooleanSupplier condition) {
        View screen = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        waitUntil(what, () -> {
            screen.draw(frame);
            return condition.getAsBoolean();
        });
    }

    /** Types into the search box of the shown tab (Support, Resources), which filters its list. */
    protected void searchTab(String words) {
        EditText search = (EditText) tabHost().getView().findViewById(R.id.search);
        search.setText(words);
        idle();
    }

    /** The names in the list of the shown tab's page. */
    protected String tabRows() {
        StringBuilder out = new StringBuilder();
        ListView list = tabList();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText()).append(" | ");
        }
        return out.toString();
    }

    /** Taps the row with the name in the shown tab's list, as the list hands a tap on a row to its listener. */
    protected void tapTabRow(String name) {
        ListView list = tabList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.txtName)).getText())) {
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + tabRows());
    }

    private com.fenlavo.netone.fragments.base.NOBaseTabFragment tabHost() {
        return (com.fenlavo.netone.fragments.base.NOBaseTabFragment)
                ((com.fenlavo.netone.fragments.MainTabControllerFragment) currentScreen()).getActiveTabFragment();
    }

    private ListView tabList() {
        return (ListView) tabHost().getActiveTabFragment().getView().findViewById(R.id.resource_list);
    }

    /** Runs the main looper, moving the clock on, until the condition holds (10 s of waiting at most). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what + "; screen: " + screenText() + " dialog: " + dialogText());
    }

    /** The host's part: runs the services the app started (push registration). */
    protected void runStartedServices() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (RegistrationIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(RegistrationIntentService.class, started).create().handleIntent();
            }
        }
    }

    /** Lets queued work, the server's answers to it and animations finish, as a user waits. */
    protected void idle() {
        for (int i = 0; i < 20; i++) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        waitForServerCalls();
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    protected void waitForText(String text) {
        waitUntil("\"" + text + "\"", () -> screenText().contains(text) || dialogText().contains(text));
    }

    protected void waitForScreen(Class<? extends Fragment> screen) {
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(currentScreen()));
    }

    /** The screen the user sees: the top fragment of the side (signed out or in) the flipper shows. */
    protected Fragment currentScreen() {
        boolean signedOut = activity.getParentView().getDisplayedChild() == 0;
        return activity.getFragmentManager().findFragmentById(
                signedOut ? R.id.fragmentContainerUnauthorized : R.id.fragmentContainer);
    }

    /** The shown view with the id, in the open dialog first, then on the screen. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        for (View root : roots()) {
            View found = find(root, id);
            if (found != null) {
                return (T) found;
            }
        }
        throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id)
                + "; screen: " + screenText());
    }

    protected void type(int id, String text) {
        EditText field = view(id);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    protected void tap(int id) {
        view(id).performClick();
        idle();
    }

    /** Waits for the answers to the server calls made so far: the app's calls run one after another. */
    protected void waitForServerCalls() {
        boolean[] done = {false};
        new android.os.AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                done[0] = true;
            }
        }.execute();
        waitUntil("the server's answers", () -> done[0]);
    }

    /** Taps the shown view whose text is the label (a dialog's button, a row, a link), once it shows. */
    protected void tapText(String label) {
        waitUntil("\"" + label + "\"", () -> roots().stream().anyMatch(root -> findText(root, label) != null));
        for (View root : roots()) {
            View found = findText(root, label);
            if (found != null) {
                View target = found;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no \"" + label + "\"; screen: " + screenText() + " dialog: " + dialogText());
    }

    protected Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected String dialogText() {
        Dialog dialog = dialog();
        return dialog == null ? "" : text(dialog.getWindow().getDecorView());
    }

    protected String screenText() {
        return activity == null ? "" : text(activity.getWindow().getDecorView());
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static View find(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String label) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && label.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findText(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of every shown TextView under the view, with the errors shown on fields. */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(text.getText()).append(" | ");
            if (text.getError() != null) {
                out.append(text.getError()).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The app keeps its state in static fields (singletons, the push payload, the current
     * activity), which outlive a test in Robolectric's class loader: each test starts from the
     * values they had when first loaded.
     */
    private static void resetStatics() throws Exception {
        if (initialStatics == null) {
            initialStatics = new HashMap<>();
            Path root = Paths.get("target/classes");
            List<Path> classes;
            try (Stream<Path> files = Files.walk(root.resolve("com/fenlavo"))) {
                classes = new ArrayList<>();
                files.filter(p -> p.toString().endsWith(".class")).forEach(classes::add);
            }
            for (Path file : classes) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), true,
                        NOTestCase.class.getClassLoader());
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        initialStatics.put(field, field.get(null));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> entry : initialStatics.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
    }
}
