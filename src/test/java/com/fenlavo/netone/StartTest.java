/*
 * Launches NOActivity the way Android does, through NOTestCase.launch against the stub server. On
 * a fresh install it checks the Welcome screen, and with the remembered-email preference set it
 * checks that Login opens. Each test ends with show(), which draws the window's decor view to a
 * bitmap, writes it as a PNG under target, and prints the screen's class and text. NATIVE graphics
 * mode makes that drawing produce real pixels.
 */
package com.fenlavo.netone;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.view.View;

import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.security.WelcomeFragment;
import com.fenlavo.netone.fragments.security.login.LoginFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: NOActivity launched as Android launches it. Also the README's launcher: it
 * prints the screen that shows and saves a picture of it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends NOTestCase {

    @Test
    public void freshInstallShowsWelcomeWithLogInAndSignUp() throws IOException {
        launch();
        // The buttons are not visible right at launch; the test polls until Sign up shows before
        // reading the screen.
        waitUntil("the buttons", () -> view(R.id.btnSignup).getVisibility() == View.VISIBLE);

        assertTrue(currentScreen() instanceof WelcomeFragment);
        assertTrue(screenText().contains("Log in"));
        assertTrue(screenText().contains("Sign up"));
        show("target/start.png");
    }

    @Test
    public void rememberedEmailOpensLoginOverWelcome() throws IOException {
        // Set on the application before launch, so NOActivity reads it while starting.
        Preferences.get(RuntimeEnvironment.getApplication()).setRememberUserEmail(true);
        launch();

        waitForScreen(LoginFragment.class);
        // Login is pushed on top of Welcome, giving two back-stack entries.
        assertEquals(2, activity.getFragmentManager().getBackStackEntryCount());
        // Login has the screen's background of its own: Welcome, under it after a log off, stays hidden.
        assertNotNull(currentScreen().getView().getBackground());
        show("target/start-remembered.png");
    }

    private void show(String png) throws IOException {
        Fragment screen = currentScreen();
        // The screen is captured before drawing, so the printed class is the one that was
        // pictured.
        View decor = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; createBitmap rejects a zero width or
        // height, so show() only works after launch has laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " — " + screenText());
        System.out.println("Picture: " + png);
    }
}
