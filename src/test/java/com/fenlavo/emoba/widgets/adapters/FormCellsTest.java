/*
 * Builds a settings form of row models in a ListView through BaseArrayAdapter. The tests check
 * that input entered in the row views is written to the models, and that it is shown again after
 * the rows are rebound. The first test goes through the live list, scrolling each row into view
 * with setSelection and idling the looper. The second calls getView directly, passing a view back
 * in, to check that a reused row is rebound to its new model and that input then changes only that
 * model.
 */
package com.fenlavo.emoba.widgets.adapters;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavo.emoba.HostActivity;
import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.cells.support.DropdownSingleSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.LinkedSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.SwitchSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.TextAreaSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.TextFieldSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.TextItemModel;
import com.fenlavo.emoba.widgets.adapters.cells.support.TitleSFCM;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.dropdownpicker.DropdownPickerItem;
import com.fenlavo.emoba.widgets.dropdownpicker.EMDropdownPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A settings form: form rows listed through BaseArrayAdapter. */
@RunWith(RobolectricTestRunner.class)
public class FormCellsTest {

    private HostActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        list = new ListView(activity);
        activity.setContentView(list);
    }

    private void show(List<SListItemModel> rows) {
        list.setAdapter(new BaseArrayAdapter<>(null, activity, rows));
        // Idling runs layout so the list has child views before any row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position, scrolled to the top of the list. */
    private View row(int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only visible children, so the row's index is its position minus the
        // first visible position. For example, position 5 with first visible 5 gives child 0.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void valuesEnteredInTheRowsStayInTheirModelsAndOnScreen() {
        Object[] opened = new Object[1];
        // A text field row with a title and a hint but no starting value.
        TextFieldSFCM name = new TextFieldSFCM("Name", "Your name", (String) null);
        TextAreaSFCM notes = new TextAreaSFCM("Notes");
        SwitchSFCM alerts = new SwitchSFCM("Alerts");
        // The listener receives whatever the row reports on a click; the later assert expects the
        // model itself.
        LinkedSFCM password = new LinkedSFCM("Change password", value -> opened[0] = value);
        DropdownSingleSFCM plan = new DropdownSingleSFCM(new EMDropdownPicker.EMDPBuilder()
                .setItems(Arrays.asList(new DropdownPickerItem("Basic"), new DropdownPickerItem("Gold"))));
        // Seven rows of different kinds; the positions 0 to 6 used with row() follow this order.
        show(Arrays.asList(new TitleSFCM("Profile"), name, notes, alerts, password, plan, new TextItemModel("Version 11")));

        ((EditText) row(1).findViewById(R.id.etValue)).setText("Jane");
        ((EditText) row(2).findViewById(R.id.etaValue)).setText("Back door\nsticks");
        row(3).findViewById(R.id.swSwitch).performClick();
        row(4).performClick();
        row(5).findViewById(R.id.ddPicker).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        ((BaseArrayAdapter) list.getAdapter()).notifyDataSetChanged();
        // After the data change the rows are bound again from their models, so the reads below
        // show what the models hold rather than leftover view state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Jane", name.getValue());
        assertEquals("Back door\nsticks", notes.getValue());
        assertTrue(alerts.isSwitchOn());
        assertSame(password, opened[0]);
        assertEquals("Gold", plan.getSelectedItem().label);
        assertEquals("Jane", ((EditText) row(1).findViewById(R.id.etValue)).getText().toString());
        assertTrue(((SwitchCompat) row(3).findViewById(R.id.swSwitch)).isChecked());
        assertTrue(((TextView) ((EMDropdownPicker) row(5).findViewById(R.id.ddPicker)).getChildAt(0)).getText().toString().startsWith("Gold"));
        assertEquals("Version 11", ((TextView) row(6).findViewById(R.id.itemLabel)).getText().toString());
    }

    @Test
    public void aRecycledRowShowsAndChangesOnlyTheModelBoundToIt() {
        // The first field has a title and the value "typed"; the second has an empty title and no
        // value.
        TextFieldSFCM first = new TextFieldSFCM("First", null, "typed");
        TextFieldSFCM second = new TextFieldSFCM("");
        SwitchSFCM on = new SwitchSFCM("On", true);
        SwitchSFCM off = new SwitchSFCM("Off", false);
        TextAreaSFCM notes = new TextAreaSFCM("Notes", "kept");
        BaseArrayAdapter<SListItemModel> adapter = new BaseArrayAdapter<>(null, activity,
                Arrays.asList(first, second, on, off, new TextItemModel("Label"), notes, new TextAreaSFCM("")));

        View row = adapter.getView(0, null, list);
        // Both positions are text fields, so the row passed in is reused. Bound to the untitled
        // model, it hides its title and empties the field.
        assertSame(row, adapter.getView(1, row, list));
        EditText field = row.findViewById(R.id.etValue);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.txtTitle).getVisibility());
        // Typing into the reused field changes only the model it is now bound to; the first model
        // keeps "typed".
        field.setText("for second");
        assertEquals("typed", first.getValue());
        assertEquals("for second", second.getValue());
        // Rebinding to position 0 shows the title again and restores "typed" from the model.
        adapter.getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtTitle).getVisibility());
        assertEquals("typed", field.getText().toString());

        // The same reuse check for text areas: position 6 has an empty title and no value, while
        // "kept" belongs to position 5.
        View area = adapter.getView(5, null, list);
        assertSame(area, adapter.getView(6, area, list));
        EditText areaField = area.findViewById(R.id.etaValue);
        assertEquals("", areaField.getText().toString());
        areaField.setText("for untitled");
        assertEquals("kept", notes.getValue());
        adapter.getView(5, area, list);
        assertEquals(View.VISIBLE, area.findViewById(R.id.txtTitle).getVisibility());
        assertEquals("kept", areaField.getText().toString());

        View switchRow = adapter.getView(2, null, list);
        // Binding the "on" row's view to the "off" model must leave the "on" model switched on.
        adapter.getView(3, switchRow, list);
        assertTrue(on.isSwitchOn());

        // Given a switch row as the view to reuse, the adapter still returns a row whose itemLabel
        // shows the text item's label.
        View label = adapter.getView(4, switchRow, list);
        assertEquals("Label", ((TextView) label.findViewById(R.id.itemLabel)).getText().toString());
    }
}
