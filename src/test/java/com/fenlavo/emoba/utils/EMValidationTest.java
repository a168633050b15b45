/*
 * Checks EMValidation's email, password, phone and number rules against text held in Robolectric
 * EditText fields. The password rule can be replaced through the static passRegexOverride. That
 * override outlives a single test, so the @After hook resets it and later tests get the resource
 * rule again.
 */
package com.fenlavo.emoba.utils;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The field rules that sign-in, registration and the payment forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class EMValidationTest {

    private final EMValidation validation = EMValidation.getInstance();

    /**
     * The email, password and phone checks take a field rather than a string, so each case wraps
     * its text in a real EditText.
     */
    private EditText field(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    @After
    public void clearOverride() {
        EMValidation.passRegexOverride = null;
    }

    @Test
    public void emailMustMatchTheWholeTrimmedText() {
        // Surrounding spaces are trimmed before matching. Text in front of an otherwise valid
        // address fails, so the pattern has to cover the whole trimmed text.
        assertTrue(validation.fieldHasValidEmail(field("  jane.doe@example.com ")));
        assertFalse(validation.fieldHasValidEmail(field("jane.doe@example")));
        assertFalse(validation.fieldHasValidEmail(field("x jane@example.com")));
        assertFalse(validation.fieldHasValidEmail(field("   ")));
    }

    @Test
    public void passwordFollowsTheResourceRuleUnlessOverridden() {
        // Under the resource rule, "short1" fails despite its digit and "lettersonly" fails
        // despite its length, so both length and a digit matter.
        assertTrue(validation.fieldHasValidPassword(field("secret123")));
        assertFalse(validation.fieldHasValidPassword(field("short1")));
        assertFalse(validation.fieldHasValidPassword(field("lettersonly")));

        // While it is set, the override replaces the resource rule entirely, which is why
        // "secret123" now fails.
        EMValidation.passRegexOverride = "^\\d{4}$";
        assertTrue(validation.fieldHasValidPassword(field("1234")));
        assertFalse(validation.fieldHasValidPassword(field("secret123")));
    }

    @Test
    public void phoneNeedsExactlyTenDigitsAfterStrippingTheRest() {
        // Non-digits are stripped before counting. "(555) 123-4567" leaves 10 digits and passes,
        // while "1 555 123 4567" leaves 11 and fails. A null field gives false rather than an
        // exception.
        assertTrue(validation.fieldHasValidPhone(field("(555) 123-4567")));
        assertFalse(validation.fieldHasValidPhone(field("1 555 123 4567")));
        assertFalse(validation.fieldHasValidPhone(null));
    }

    @Test
    public void numberRules() {
        // A leading sign and a leading dot are accepted, but a trailing dot is not. isNumeric
        // ignores surrounding spaces, and a hyphen makes text not alphanumeric.
        assertTrue(validation.isDecimal("-.5"));
        assertFalse(validation.isDecimal("3."));
        assertTrue(validation.isNumeric(" 42 "));
        assertFalse(validation.isAlphaNumeric("a-1"));
    }
}
