/*
 * Walks account registration against the stub server: RegisterFragment, then ConfirmEmailFragment,
 * where an email is picked from a list of masked addresses, then VerificationFragment, where the
 * code the server generated is read back with StubServer.verificationCode and typed in. signUp
 * starts from launch through openSignUp, which waits for the company settings before tapping Sign
 * up; signInAsDaveWithHisCode reaches the same code screen through sign-in instead. After every
 * successful verification, welcomeToTheAccountsScreen dismisses the two overlays of the first
 * Accounts visit before the test looks for more text. choose clicks a list row by its exact text.
 */
package com.fenlavo.netone.jobs;

import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.security.signup.ConfirmEmailFragment;
import com.fenlavo.netone.fragments.security.signup.RegisterFragment;
import com.fenlavo.netone.fragments.security.signup.VerificationFragment;
import com.fenlavo.netone.fragments.site_profiles.SiteProfileActivityFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;


import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Sign up with the email verification code, verifying an account at sign-in, and adding another
 * account from the Accounts screen.
 */
public class RegistrationTest extends NOTestCase {

    @Test
    public void registerChoosingAnEmailThenEnterTheCode() {
        // The account number's owner is someone other than the typed email, so the code goes to an
        // address chosen from that account's list.
        signUp("newuser@example.com", "100500");
        waitForScreen(ConfirmEmailFragment.class);
        // The row text is the masked address, with bullet characters in place of part of the name.
        choose(R.id.emails, "car\u2022\u2022@example.com");
        tap(R.id.btnContinue);
        waitForScreen(VerificationFragment.class);
        String code = StubServer.verificationCode("newuser@example.com");
        // The code is looked up by the sign-up email, but the mail carrying it goes to the address
        // chosen in the list.
        assertTrue(StubServer.mailsTo("carol@example.com").get(0).endsWith(code));

        // The code was read before the resend and is still used after it, so resending must keep
        // that code valid.
        tap(R.id.btnResend);
        waitForText("Your verification code has been resent, please check your email.");
        tapText("OK");
        // The wrong code drops the first digit and appends '2' if that digit is '1', otherwise
        // '1': 123456 becomes 234562. It is always the same length and always differs from the
        // real code.
        type(R.id.etVerification, code.substring(1) + (code.charAt(0) == '1' ? '2' : '1'));
        tap(R.id.btnContinue);
        waitForText("Invalid verification code");
        tapText("OK");
        type(R.id.etVerification, code);
        tap(R.id.btnContinue);
        welcomeToTheAccountsScreen();
        waitForText("Carol's Home");
        // Sign-up ends signed in, with no separate sign-in step.
        assertSignedIn();

        // The password hash stored at registration is that of the password.
        drawer("User Settings");
        tap(R.id.btnChangePassword);
        type(R.id.etCurrentPassword, "Passw0rd!");
        type(R.id.etNewPassword, "Newpass1!");
        type(R.id.etConfirmPassword, "Newpass1!");
        tap(R.id.btnSave);
        waitForText("Your password has been changed successfully.");
    }

    @Test
    public void emailAlreadyRegistered() {
        // The account number is valid, but the email already has an account, so the server
        // refuses.
        signUp("alice@example.com", "100200");
        waitForText("An account has already been created for this e-mail, please login.");
        // On this refusal the form stays on screen, so the user can change the email.
        assertTrue(currentScreen() instanceof RegisterFragment);
    }

    @Test
    public void failedFingerprintOnSignUpClosesItsPrompt() {
        // The sensor flags are set before the sign-up screen is built, so it offers the
        // fingerprint switch.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
        openSignUp();
        tap(R.id.swTouchId);
        waitForText("Fingerprint login for NetOne");
        sensor.authenticationFails();
        waitForText("Your fingerprint could not be verified. Please log in with your password.");
        tapText("OK");
        // After OK, no dialog may still be showing, the fingerprint prompt included.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void signInToAnUnverifiedAccountAsksForTheCode() {
        signInAsDaveWithHisCode();
        // A verified sign-in lands on the Accounts screen with the same first-visit overlays as
        // sign-up.
        tap(R.id.btnContinue);
        welcomeToTheAccountsScreen();
        waitForText("Dave's Flat");
    }

    /** The device turned while the code is checked: the answer comes to the screen left behind. */
    @Test
    public void deviceTurnedWhileTheCodeIsChecked() {
        signInAsDaveWithHisCode();
        // The click is made directly and the activity is recreated before any idle, so the code
        // check's answer arrives after the rotation.
        view(R.id.btnContinue).performClick();
        activity = controller.recreate().get();
        idle();
        // After recreation, the test expects the Log in text rather than the Accounts screen.
        waitForText("Log in");
    }

    @Test
    public void addAnotherAccountFromTheAccountsScreen() {
        signIn("bob@example.com", "Passw0rd!");
        welcomeToTheAccountsScreen();
        tap(R.id.btnNewAccountProfile);
        waitForScreen(RegisterFragment.class);
        type(R.id.etAccountNumber, "100500");
        tap(R.id.btnContinue);
        waitForScreen(ConfirmEmailFragment.class);
        choose(R.id.emails, "car\u2022\u2022@example.com");
        tap(R.id.btnContinue);
        waitForScreen(VerificationFragment.class);
        // When adding an account, the code is looked up under the signed-in user's email, even
        // though a different address was chosen in the list.
        type(R.id.etVerification, StubServer.verificationCode("bob@example.com"));
        tap(R.id.btnContinue);
        waitForScreen(SiteProfileActivityFragment.class);
        // The new account's number shows on the Accounts screen.
        waitForText("Account #100500");
        // The signed-in toolbar is the tabs' own again, with the site's name as its title.
        tapText("Lake House");
        waitForScreen(MainTabControllerFragment.class);
        // The title is read from the toolbar controller's own title view, not from a title inside
        // the tab content.
        assertEquals("Lake House", ((TextView) activity.findViewById(R.id.toolbarController)
                .findViewById(R.id.txtNavTitle)).getText().toString());
    }

    /** Back from the code to the form: Continue again sends the code to the email chosen before. */
    @Test
    public void addAnAccountAgainAfterGoingBack() {
        signIn("bob@example.com", "Passw0rd!");
        welcomeToTheAccountsScreen();
        tap(R.id.btnNewAccountProfile);
        type(R.id.etAccountNumber, "100500");
        tap(R.id.btnContinue);
        choose(R.id.emails, "car\u2022\u2022@example.com");
        tap(R.id.btnContinue);
        waitForScreen(VerificationFragment.class);
        // Two Backs go from the code screen through the email list to the form.
        tapText("Back");
        tapText("Back");
        waitForScreen(RegisterFragment.class);
        // No choose call follows: Continue leads straight to the code screen.
        tap(R.id.btnContinue);
        waitForScreen(VerificationFragment.class);
        type(R.id.etVerification, StubServer.verificationCode("bob@example.com"));
        tap(R.id.btnContinue);
        waitForText("Account #100500");
    }

    /** From the start: Welcome, Sign up once the settings are in, the form (the account number last), Continue. */
    private void signUp(String email, String accountNumber) {
        openSignUp();
        type(R.id.etEmail, email);
        type(R.id.etPassword, "Passw0rd!");
        type(R.id.etConfirmPassword, "Passw0rd!");
        type(R.id.etAccountNumber, accountNumber);
        // Continue is checked only after all four fields are filled, with the account number
        // entered last.
        assertTrue("Continue enabled", view(R.id.btnContinue).isEnabled());
        tap(R.id.btnContinue);
    }

    private void openSignUp() {
        // The config is fetched before launch, so the wait below polls the same instance the app
        // fills in.
        NOConfig config = NOConfig.get(RuntimeEnvironment.getApplication());
        launch();
        // The support number changing to this company's value shows the settings have loaded;
        // waitForServerCalls then lets the other start-up calls finish before the tap.
        waitUntil("the company's settings", () -> "(555) 010-0200".equals(config.customerSupportNumber));
        waitForServerCalls();
        tap(R.id.btnSignup);
        waitForScreen(RegisterFragment.class);
    }

    /** The first visit to the Accounts screen: the welcome overlay, then the new-features prompt. */
    private void welcomeToTheAccountsScreen() {
        waitForScreen(SiteProfileActivityFragment.class);
        waitForText("You have successfully activated");
        tapText("Continue");
        waitForText("We have some new features!");
        tapText("Later");
    }

    private void choose(int listId, String row) {
        ListView list = view(listId);
        // getChildCount covers only the rows the ListView has laid out, so a row scrolled off
        // screen would not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (row.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                // The row index serves as both position and id for the click.
                list.performItemClick(list.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        // Reached only when no laid-out row has exactly this text.
        fail("no row " + row);
    }

    /** Dave, not yet verified, signs in and types the code he was mailed. */
    private void signInAsDaveWithHisCode() {
        launch();
        tap(R.id.btnLogin);
        type(R.id.etEmail, "dave@example.com");
        type(R.id.etPassword, "Passw0rd!");
        tap(R.id.btnSignin);
        waitForScreen(VerificationFragment.class);
        type(R.id.etVerification, StubServer.verificationCode("dave@example.com"));
    }
}
