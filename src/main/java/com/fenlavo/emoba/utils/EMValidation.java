/*
 * Validates EditText contents and plain strings with regular expressions, through a lazily created
 * shared instance. Email and password checks first require a non-blank field. They then match the
 * trimmed text against regex string resources, with passRegexOverride replacing the password
 * pattern when set.
 */
package com.fenlavo.emoba.utils;

import android.widget.EditText;

import com.fenlavo.emoba.R;

public class EMValidation {

    private static EMValidation instance;
    /**
     * Static and shared by all callers; when non-null it is used instead of the password resource.
     */
    public static String passRegexOverride;

    public static EMValidation getInstance()
    {
        if (instance == null)
        {
            instance = new EMValidation();
        }

        return instance;
    }

    public boolean fieldHasValue(EditText field)
    {
        // Whitespace-only input counts as empty.
        return !field.getText().toString().trim().equals("");
    }

    public boolean fieldHasValidEmail(EditText field)
    {
        if (fieldHasValue(field)) {
            return field.getText().toString().trim().matches(field.getContext().getString(R.string.emailRegEx));
        }

        return false;
    }

    public boolean fieldHasValidPassword(EditText field)
    {
        if (fieldHasValue(field)) {

            if (passRegexOverride != null) {
                return field.getText().toString().trim().matches(passRegexOverride);
            }

            return field.getText().toString().trim().matches(field.getContext().getString(R.string.passwordRegEx));
        }

        return false;
    }
    public boolean fieldHasValidPhone(EditText etValue) {
        // A null field is treated as empty text and so fails.
        String PhoneNo = etValue != null ? etValue.getText().toString() : "";
        String Regex = "[^\\d]";
        // Every non-digit is removed before counting, so (555) 123-4567 becomes 5551234567 and
        // passes with 10 digits, while a leading country code makes 11 and fails.
        String PhoneDigits = PhoneNo.replaceAll(Regex, "");
        if (PhoneDigits.length()!=10)
        {
            //not a valid 10 digit phone number
            return false;
        }
        else
            {
            //valid phone number
            PhoneNo="+".concat(PhoneDigits);
            return true;
        }
    }

    public boolean isNumeric(String s) {
        // matches must cover the whole trimmed string. The * lets an empty or blank string pass
        // here and in the letter checks below.
        String pattern= "^[0-9]*$";

        return s.trim().matches(pattern);

    }
    public boolean isDecimal(String s) {
        // Requires at least one digit after an optional point: +.5 and 3.14 pass, 5. fails.
        String pattern= "^[+-]?(\\d*\\.)?\\d+$";

        return s.trim().matches(pattern);

    }
    public boolean isAlphaNumeric(String s) {
        String pattern= "^[a-zA-Z0-9]*$";

        return s.trim().matches(pattern);

    }

    public boolean isAlphabetic(String s) {
        String pattern= "^[a-zA-Z]*$";

        return s.trim().matches(pattern);

    }

    public boolean isAlphabeticWithSpaces(String s) {
        String pattern= "^[a-zA-Z\\s]*$";

        return s.trim().matches(pattern);

    }
}
