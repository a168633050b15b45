/*
 * Robolectric tests of EMEditText, built inside a fresh HostActivity either from an attribute set
 * made with AttributeSetBuilder or from the plain constructor. Each test sets text, then reads
 * back the shown error, isValid and val. The first test covers an email field that validates on
 * every text change, with trimming and a message set from outside. The second covers masked values
 * and an optional numeric field with a minimum length.
 */
package com.fenlavo.emoba.widgets.controls;

import android.text.InputType;

import com.fenlavo.emoba.HostActivity;
import com.fenlavo.emoba.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The field rules that sign-in, registration and change password rest on, and their messages. */
@RunWith(RobolectricTestRunner.class)
public class EMEditTextTest {

    private HostActivity activity;

    @Before
    public void setUp() {
        // setup() creates, starts and resumes a new activity before each test, so no field shares
        // a context with another test.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private EMEditText field(AttributeSetBuilder attrs) {
        return new EMEditText(activity, attrs.build());
    }

    /**
     * Maps a missing error to null so assertNull works, and turns the CharSequence error into a
     * String for assertEquals.
     */
    private static String error(EMEditText field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void emailFieldShowsTheMessageOfTheBrokenRuleAsTheUserTypes() {
        EMEditText email = field(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.friendlyFieldName, "Email")
                .addAttribute(R.attr.validateOnTextChange, "true"));
        email.setFieldType(EMEditText.FieldType.Email);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, email.getInputType());

        // Because validateOnTextChange is "true", setText alone sets the error; isValid is never
        // called first.
        email.setText("bob@");
        assertEquals("Please enter a valid email address", error(email));
        // Blanks count as empty, and the required message is built from friendlyFieldName "Email".
        email.setText("  ");
        assertEquals("Email is required", error(email));
        assertEquals("", email.val());
        // The surrounding spaces are trimmed before the email rule runs, so this passes and val()
        // returns the trimmed address.
        email.setText(" bob@example.com ");
        assertNull(error(email));
        assertTrue(email.isValid());
        assertEquals("bob@example.com", email.val());

        // A message set from outside replaces the error directly, without any rule failing.
        email.setValidationMessage("This email is already registered");
        assertEquals("This email is already registered", error(email));
    }

    @Test
    public void maskedValuesLengthAndCharacterRules() {
        EMEditText remembered = new EMEditText(activity);
        remembered.setFieldType(EMEditText.FieldType.Email);
        // A masked address fails the email rule until the public flag is set; with the flag set it
        // validates and shows no error.
        remembered.setText("b\u2022\u2022\u2022@example.com");
        assertFalse(remembered.isValid());
        remembered.ignoreValidationForMaskedValue = true;
        assertTrue(remembered.isValid());
        assertNull(error(remembered));

        // isRequired "false" lets the empty field pass; "12" is under minLength 4, and "12a4" has
        // the right length but breaks isNumeric.
        EMEditText pin = field(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isRequired, "false")
                .addAttribute(R.attr.isNumeric, "true")
                .addAttribute(R.attr.minLength, "4"));
        assertTrue(pin.isValid());
        pin.setText("12");
        assertFalse(pin.isValid());
        pin.setText("12a4");
        assertFalse(pin.isValid());
        pin.setText("1234");
        assertTrue(pin.isValid());
    }
}
