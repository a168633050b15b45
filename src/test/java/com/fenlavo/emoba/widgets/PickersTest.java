/*
 * Drives the hour-minute modal and EMDropdownPicker inside a HostActivity that Robolectric has set
 * up. Each test builds the widget through its builder and opens it. It then acts on the shown
 * views, or on the AlertDialog that Robolectric reports as the latest. Finally it checks both the
 * value the listener received and the text the picker shows. The listeners write into one-element
 * arrays because a lambda can only capture effectively final locals.
 */
package com.fenlavo.emoba.widgets;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenlavo.emoba.HostActivity;
import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.dropdownpicker.DropdownPickerItem;
import com.fenlavo.emoba.widgets.dropdownpicker.EMDropdownPicker;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinute;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinuteModalOptions;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinutePicker;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.fenlavo.emoba.widgets.models.SingleSelectOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a time in the hour-minute modal, and items in the dropdown picker. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private HostActivity activity;
    /**
     * Three items shared by the dropdown tests; the list clicks below refer to them by their
     * positions 0, 1 and 2.
     */
    private final List<DropdownPickerItem> plans = Arrays.asList(new DropdownPickerItem("Basic"),
            new DropdownPickerItem("Gold"), new DropdownPickerItem("Platinum"));

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * The picker's first child is the text view showing the current choice. Tests compare it with
     * startsWith, so anything after the label is ignored.
     */
    private static String shown(EMDropdownPicker picker) {
        return ((TextView) picker.getChildAt(0)).getText().toString();
    }

    @Test
    public void hourMinuteModalStartsAtThePresetAndAnswersInClockTime() {
        HourMinute[] chosen = new HourMinute[1];
        // The preset is 1:30. The asserts show that 15 becomes the minute step, giving labels 0,
        // 15, 30, 45, and that 4 becomes the highest selectable hour.
        EMDialog modal = new EMDialog.EMDialogBuilder(activity, EMDialog.ModalType.CustomView)
                .setHourMinuteOptions(new HourMinuteModalOptions("Snooze for", null, new HourMinute(1, 30), 15, 4))
                .setupOkButton("Set", value -> chosen[0] = (HourMinute) value).build();
        modal.show();
        // The picker is the first child of the modal's content container, so it can only be found
        // after show() has built the dialog.
        HourMinutePicker picker = (HourMinutePicker) ((ViewGroup) modal.getDialog()
                .findViewById(R.id.modalContentContainer)).getChildAt(0);
        NumberPicker hours = picker.findViewById(R.id.hourPicker);
        NumberPicker minutes = picker.findViewById(R.id.minutePicker);

        assertEquals("Snooze for", ((TextView) modal.getDialog().findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(1, hours.getValue());
        assertEquals(4, hours.getMaxValue());
        // The minute picker shows labels but holds an index: the preset 30 minutes is stored as
        // index 2.
        assertEquals("[0, 15, 30, 45]", Arrays.toString(minutes.getDisplayedValues()));
        assertEquals("30", minutes.getDisplayedValues()[minutes.getValue()]);

        // updateMinute also takes an index; 3 is the label "45", so OK reports 1 hour 45 minutes.
        picker.updateMinute(3);
        modal.getDialog().findViewById(R.id.okBtn).performClick();
        assertEquals(1, chosen[0].hour);
        assertEquals(45, chosen[0].minute);
    }

    @Test
    public void dropdownShowsThePreselectedOptionAndReportsTheNewChoice() {
        DropdownPickerItem[] chosen = new DropdownPickerItem[1];
        EMDropdownPicker picker = new EMDropdownPicker(activity);
        // The second argument preselects index 1, so "Gold" is shown before the picker is ever
        // opened.
        picker.setupFromBuilder(new EMDropdownPicker.EMDPBuilder()
                .setSingleSelectOptions(new SingleSelectOptions(plans, 1))
                .setOnItemSelectionListener(item -> chosen[0] = item));
        assertTrue(shown(picker).startsWith("Gold"));

        picker.performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // The single-choice list opens with the preselected item already checked.
        assertEquals(1, choices.getListView().getCheckedItemPosition());
        // In single mode, one tap reports the item, updates the shown text and closes the dialog,
        // with no OK button involved.
        choices.getListView().performItemClick(null, 2, 2);

        assertEquals("Platinum", chosen[0].label);
        assertTrue(shown(picker).startsWith("Platinum"));
        assertFalse(choices.isShowing());
    }

    @Test
    public void multiSelectionReportsEveryCheckedItemOnOk() {
        List<?>[] chosen = new List<?>[1];
        EMDropdownPicker picker = new EMDropdownPicker(activity);
        // In multi mode, taps only toggle checks. The listener is called once the positive button
        // is pressed, with the checked items in list order.
        picker.setupFromBuilder(new EMDropdownPicker.EMDPBuilder().setItems(plans)
                .setSelectionMode(EMDropdownPicker.SelectionMode.Multi)
                .setOnItemMultiSelectionListener(items -> chosen[0] = items));

        picker.performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        choices.getListView().performItemClick(null, 0, 0);
        choices.getListView().performItemClick(null, 2, 2);
        choices.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs anything the OK click posted to the main looper before the checks read the
        // result.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(plans.get(0), plans.get(2)), chosen[0]);
        // Multiple choices are shown as their labels joined with ", ".
        assertTrue(shown(picker).startsWith("Basic, Platinum"));
    }
}
