/*
 * Robolectric tests of EMDialog built with EMDialogBuilder for the Message, Warning and CustomView
 * types. Each test reads the underlying Dialog through getDialog and taps its buttons by id. The
 * tests check four things: each button's callback gets that Dialog, every tap closes it, the same
 * EMDialog can be shown again, and layout choices hold before show(): Warning hides Cancel and a
 * custom layout is already inflated.
 */
package com.fenlavo.emoba.widgets.modals;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlavo.emoba.HostActivity;
import com.fenlavo.emoba.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The dialogs the app asks its questions with (cancel alarm, enrollment password, warnings). */
@RunWith(RobolectricTestRunner.class)
public class EMDialogTest {

    private HostActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private static void tap(Dialog dialog, int buttonId) {
        // performClick runs the button's listener at once, so the callback and the dismiss have
        // happened when tap returns.
        dialog.findViewById(buttonId).performClick();
    }

    @Test
    public void eachButtonCallsBackWithTheDialogAndClosesIt() {
        // The lambdas cannot assign captured locals, so they write into this array: slot 0 for OK,
        // slot 1 for Cancel.
        Object[] answers = new Object[2];
        EMDialog question = new EMDialog.EMDialogBuilder(activity, EMDialog.ModalType.Message)
                .setTitle("Cancel alarm?").setMsg("The operator will stand down.")
                .setupOkButton("Yes", value -> answers[0] = value)
                .setupCancelBtn("No", value -> answers[1] = value).build();
        question.show();
        Dialog dialog = question.getDialog();
        assertEquals("Cancel alarm?", ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Yes", ((Button) dialog.findViewById(R.id.okBtn)).getText().toString());

        tap(dialog, R.id.okBtn);
        // assertSame requires the callback's argument to be the very Dialog instance, not an equal
        // copy.
        assertSame(dialog, answers[0]);
        assertNull(answers[1]);
        assertFalse(dialog.isShowing());

        // Showing again after the OK dismiss reuses the same Dialog, so the Cancel button found
        // through it is live.
        question.show();
        tap(dialog, R.id.cancelBtn);
        assertSame(dialog, answers[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void warningHasOnlyOkAndCustomContentIsThereBeforeShow() {
        // A null label and a null callback on OK are accepted, and the tap at 152 still closes the
        // warning.
        EMDialog warning = new EMDialog.EMDialogBuilder(activity, EMDialog.ModalType.Warning)
                .setTitle("Error").setMsg("Try again").setupOkButton(null, null).build();
        assertEquals(View.GONE, warning.getDialog().findViewById(R.id.cancelBtn).getVisibility());
        warning.show();
        tap(warning.getDialog(), R.id.okBtn);
        assertFalse(warning.getDialog().isShowing());

        EMDialog custom = new EMDialog.EMDialogBuilder(activity, EMDialog.ModalType.CustomView)
                .setTitle("Password").setCustomLayout(R.layout.item_model_text).build();
        // itemLabel comes from item_model_text; it is found without show(), so build() inflates
        // the custom layout.
        assertNotNull(custom.getDialog().findViewById(R.id.itemLabel));
    }
}
