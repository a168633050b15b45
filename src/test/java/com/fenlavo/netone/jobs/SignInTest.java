/*
 * Exercises the signed-out screens and User Settings against the stub server, through the shared
 * helpers for launching, typing, tapping and waiting. The timeout tests rely on awayFor, which
 * pauses the activity, moves NOUtil.lastActivityDate back by the given minutes and resumes, so the
 * app's resume sees that time as passed without a real wait. The fingerprint tests set the
 * Robolectric fingerprint shadow's hardware and enrollment flags before the screens are built,
 * then drive each prompt by reporting success or failure through that shadow. signInToTheDashboard
 * and changePassword bundle steps several tests repeat.
 */
package com.fenlavo.netone.jobs;

import android.hardware.fingerprint.FingerprintManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOUtil;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.security.WelcomeFragment;
import com.fenlavo.netone.fragments.security.login.LoginFragment;
import com.fenlavo.netone.fragments.user_settings.UserSettingActivityFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.Date;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The signed-out side and the signed-in user's settings: Welcome, sign in with a password or a
 * fingerprint, forgot password, User Settings and Change Password, sign out, the session timeout.
 */
public class SignInTest extends NOTestCase {

    @Test
    public void signUpNeedsTheCompanyToAllowAccountCreation() {
        NOConfig config = NOConfig.get(RuntimeEnvironment.getApplication());
        // The company id is set before launch, so the settings fetched are this company's, and its
        // support number differs from the default one awaited elsewhere.
        config.companyId = "2";
        launch();
        waitUntil("the company's settings", () -> "(555) 010-0300".equals(config.customerSupportNumber));
        waitForServerCalls();
        tap(R.id.btnSignup);
        // The refusal quotes the support number just loaded, which shows the message comes from
        // this company's settings.
        waitForText("Please contact customer service at (555) 010-0300 to setup your account.");
        assertTrue(currentScreen() instanceof WelcomeFragment);
    }

    @Test
    public void userWithOneSiteLandsOnTheDashboard() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        waitForText("Current balance");
        // The push id in NOAppState is expected to be filled once sign-in finishes.
        assertFalse("push token had before sign-in", NOAppState.uuid.isEmpty());
    }

    @Test
    public void emptyPasswordAndWrongPasswordShowTheirMessages() {
        launch();
        tap(R.id.btnLogin);
        type(R.id.etEmail, "alice@example.com");
        EditText password = view(R.id.etPassword);
        // The Done key on the empty password field raises the required-field error without the
        // sign-in button.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("This field is required", String.valueOf(password.getError()));
        type(R.id.etPassword, "Wrong0ne!");
        tap(R.id.btnSignin);
        // The wrong-password error needs the server's answer, so it is waited for; it shows on the
        // password field, not as a dialog.
        waitUntil("the wrong-password message", () -> "This password is incorrect".equals(String.valueOf(password.getError())));
        // An address with no @ fails before any server call: the error is checked right after the
        // tap, with no wait.
        type(R.id.etEmail, "alice");
        tap(R.id.btnSignin);
        assertEquals("This email address is invalid", String.valueOf(((EditText) view(R.id.etEmail)).getError()));
        assertTrue(currentScreen() instanceof LoginFragment);
    }

    @Test
    public void signOutFromTheDrawerKeepsTheRememberedEmail() {
        launch();
        tap(R.id.btnLogin);
        // Remember-email is turned on before the first sign-in, so the login screen shown after
        // Log off is prefilled.
        tap(R.id.switchRememberEmail);
        signInToTheDashboard();
        // One minute away is under the timeout, so the session survives and Log off still works.
        awayFor(1);
        drawer("Log off");
        waitForScreen(LoginFragment.class);
        // Away past the timeout once signed out: there is no session left to end.
        awayFor(10);
        assertEquals("", dialogText());
        // The remembered email is shown masked, and the password alone is enough to sign in.
        assertEquals("ali\u2022\u2022@example.com", ((TextView) view(R.id.etEmail)).getText().toString());
        type(R.id.etPassword, "Passw0rd!");
        tap(R.id.btnSignin);
        waitForScreen(MainTabControllerFragment.class);

        // The switch turned off: a wrong password first, then the sign-in forgets the email.
        drawer("Log off");
        waitForScreen(LoginFragment.class);
        // Switching remember-email off here takes effect at the next successful sign-in, after the
        // wrong password in between.
        tap(R.id.switchRememberEmail);
        type(R.id.etPassword, "Wrong0ne!");
        tap(R.id.btnSignin);
        type(R.id.etPassword, "Passw0rd!");
        tap(R.id.btnSignin);
        waitForScreen(MainTabControllerFragment.class);
        drawer("Log off");
        // With no email remembered, Log off goes to Welcome rather than the login screen.
        waitForScreen(WelcomeFragment.class);
    }

    @Test
    public void sessionEndsAfterFiveMinutesAway() {
        signInToTheDashboard();
        // Four minutes is under the timeout, so no dialog appears.
        awayFor(4);
        assertEquals("", dialogText());
        // An hour and two minutes away: the whole minutes count, not those within the hour.
        awayFor(62);
        waitForText("Your session has expired");
        tapText("OK");
        waitForScreen(WelcomeFragment.class);
        // Coming back again: the timeout has ended the session once, and Welcome stays.
        controller.pause();
        controller.resume();
        idle();
        assertEquals("", dialogText());
        assertTrue(currentScreen() instanceof WelcomeFragment);
    }

    @Test
    public void forgotPasswordMailsTheUser() {
        launch();
        tap(R.id.btnLogin);
        type(R.id.etEmail, "alice@example.com");
        tap(R.id.btnForgotPassword);
        type(R.id.etEmail, "alice@example.com");
        tap(R.id.btnSubmit);
        waitForText("You should be receiving an email shortly to help you recover your account password.");
        tapText("OK");
        waitForScreen(LoginFragment.class);
        // The reset mail is sent to the email typed on the forgot-password screen.
        assertTrue(StubServer.mailsTo("alice@example.com").get(0).startsWith("Password reset"));
    }

    @Test
    public void userSettingsShowTheEmailAndChangeThePassword() {
        signInToTheDashboard();
        drawer("User Settings");
        waitForText("alice@example.com");
        tap(R.id.btnChangePassword);
        // A wrong current password is reported on its own field before any change is made.
        changePassword("Wrong0ne!", "Newpass1!", "Newpass1!");
        assertEquals("Password is not correct", String.valueOf(((EditText) view(R.id.etCurrentPassword)).getError()));
        // Mismatched new passwords are caught on the confirmation field.
        changePassword("Passw0rd!", "Newpass1!", "Newpass2!");
        assertEquals("Passwords do not match", String.valueOf(((EditText) view(R.id.etConfirmPassword)).getError()));
        changePassword("Passw0rd!", "Newpass1!", "Newpass1!");
        waitForText("Your password has been changed successfully.");
        tapText("OK");
        tapText("Back");
        drawer("Log off");
        // Signing in with the new password after Log off shows the change was stored.
        signIn("alice@example.com", "Newpass1!");
        waitForScreen(MainTabControllerFragment.class);
    }

    @Test
    public void changePasswordShowsTheServersRefusal() {
        signInToTheDashboard();
        drawer("User Settings");
        tap(R.id.btnChangePassword);
        // The new password passes the local checks, so the refusal comes from the server and shows
        // as a dialog message.
        changePassword("Passw0rd!", "Passw0rd!", "Passw0rd!");
        waitForText("The new password must differ from the current one.");
    }

    @Test
    public void fingerprintSignInOnceTurnedOnInUserSettings() {
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
        launch();
        tap(R.id.btnLogin);
        // Remember-email is on, so after Log off the login screen opens the fingerprint prompt.
        tap(R.id.switchRememberEmail);
        signInToTheDashboard();
        drawer("User Settings");
        tap(R.id.swTouchId);
        waitForText("Fingerprint login for NetOne");
        // Success while the prompt is open turns fingerprint sign-in on for this user.
        sensor.authenticationSucceeds();
        tapText("Back");
        drawer("Log off");

        // After Log off, the fingerprint prompt opens by itself.
        waitForText("Fingerprint login for NetOne");
        sensor.authenticationFails();
        // A failed read leaves the prompt open with Try Again, and a second success signs in.
        waitForText("Try Again");
        sensor.authenticationSucceeds();
        waitForScreen(MainTabControllerFragment.class);
        assertSignedIn();

        // The stored password hash came back from the keychain as it was: the password still matches.
        drawer("User Settings");
        tap(R.id.btnChangePassword);
        changePassword("Passw0rd!", "Newpass1!", "Newpass1!");
        waitForText("Your password has been changed successfully.");
        tapText("OK");

        // Changing the password returns to User Settings, where the switch is.
        waitForScreen(UserSettingActivityFragment.class);
        // Away from the app and back before turning it off.
        controller.pause();
        controller.resume();
        idle();
        // Turning the switch off takes effect after the pause and resume, so the next Log off
        // shows no fingerprint button and no prompt.
        tap(R.id.swTouchId);
        tapText("Back");
        drawer("Log off");
        waitForScreen(LoginFragment.class);
        assertFalse(activity.findViewById(R.id.btnFingerprintLogin).isShown());
        assertEquals("", dialogText());
    }

    private void signInToTheDashboard() {
        signIn("alice@example.com", "Passw0rd!");
        waitForText("We have some new features!");
        tapText("Later");
    }

    private void changePassword(String current, String password, String confirmation) {
        type(R.id.etCurrentPassword, current);
        type(R.id.etNewPassword, password);
        type(R.id.etConfirmPassword, confirmation);
        tap(R.id.btnSave);
    }

    /** Leaves the app (it stamps the time) and comes back the minutes later. */
    private void awayFor(int minutes) {
        // The pause comes first because the app stamps the time on leaving; shifting the stamp
        // before the pause would have it overwritten.
        controller.pause();
        // The long literal keeps the product from overflowing an int: 40,000 minutes is
        // 2,400,000,000 ms, beyond Integer.MAX_VALUE.
        NOUtil.lastActivityDate = new Date(NOUtil.lastActivityDate.getTime() - minutes * 60000L);
        controller.resume();
        idle();
    }


}
