/*
 * Shows the selection held by an EMDPBuilder as one line of text and, on tap, opens an AlertDialog
 * that lists the builder's items. The builder owns the items, the mode, the listeners and the
 * selected list. The view keeps only a reference to it and rereads it on each tap. Choices in the
 * dialog write straight into the builder's selected list, then redraw the text and notify the
 * listener for the current mode. The text refreshes only through setupFromBuilder or a choice in
 * the dialog, so changes made to the builder from outside show on the field only after one of
 * those.
 */
package com.fenlavo.emoba.widgets.dropdownpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.models.SingleSelectOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A field showing the chosen items (or a placeholder); a tap opens a list to choose one item, or
 * several in Multi mode. Items, mode, listeners and the selection live in the EMDPBuilder, so
 * applying the same builder again shows the same state.
 */
public class EMDropdownPicker extends FrameLayout {

    public enum SelectionMode {
        Single, Multi
    }

    public interface ItemSelectionListener {
        void itemSelected(DropdownPickerItem item);
    }

    public interface ItemMultiSelectionListener {
        void itemsSelected(List<DropdownPickerItem> items);
    }

    private final TextView selectionText;
    /**
     * Starts as an empty Single-mode builder, so the constructor's showSelection has lists to read
     * before any setup call.
     */
    private EMDPBuilder builder = new EMDPBuilder();

    public EMDropdownPicker(Context context) {
        this(context, null);
    }

    public EMDropdownPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EMDropdownPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectionText = new EMTextView(context);
        selectionText.setGravity(Gravity.CENTER_VERTICAL);
        addView(selectionText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The whole frame is the tap target, not only the text child.
        setOnClickListener(v -> showChoices());
        // Draws the placeholder right away, since the default builder has no selection.
        showSelection();
    }

    /**
     * Replaces items, mode, listeners and selection with the builder's.
     */
    public void setupFromBuilder(EMDPBuilder builder) {
        // A null builder resets the picker to an empty one rather than keeping the old state. A
        // non-null builder is shared by reference, not copied.
        this.builder = builder != null ? builder : new EMDPBuilder();
        showSelection();
    }

    private void showSelection() {
        // TextUtils.join uses each item's toString, which DropdownPickerItem returns as its label.
        // For example, two selected items labelled A and B show as "A, B".
        String text = builder.selectedItems.isEmpty() ? "Select an item" : TextUtils.join(", ", builder.selectedItems);
        // Two spaces and an arrow glyph follow the text, both with and without a selection.
        selectionText.setText(text + "  \u25BE");
    }

    private void showChoices() {
        // Captured in finals, so the dialog's handlers write to the builder that was current when
        // the dialog opened, even if setupFromBuilder swaps in another while the dialog is open.
        final EMDPBuilder b = builder;
        final List<DropdownPickerItem> items = b.items;
        CharSequence[] labels = new CharSequence[items.size()];
        // contains compares with equals, which DropdownPickerItem does not override, so only the
        // very same item objects count as selected. In Multi mode this array is also the dialog's
        // working copy.
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = items.get(i).label;
            checked[i] = b.selectedItems.contains(items.get(i));
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        if (b.selectionMode == SelectionMode.Multi) {
            // Ticking a box changes only the checked array. Leaving the dialog without pressing OK
            // drops the ticks, because the builder's list is rewritten only in the OK handler.
            dialog.setMultiChoiceItems(labels, checked, (d, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        // Rebuilds the selection in item order, whatever order the boxes were
                        // ticked in.
                        b.selectedItems.clear();
                        for (int i = 0; i < items.size(); i++) {
                            if (checked[i]) b.selectedItems.add(items.get(i));
                        }
                        showSelection();
                        if (b.itemMultiSelectionListener != null) {
                            // The listener gets a copy, so it can keep or change that list without
                            // touching the picker's selection.
                            b.itemMultiSelectionListener.itemsSelected(new ArrayList<>(b.selectedItems));
                        }
                    });
        } else {
            // Only the first selected item is marked. A value of -1 marks nothing, which is also
            // what indexOf returns when that item is not in items.
            int current = b.selectedItems.isEmpty() ? -1 : items.indexOf(b.selectedItems.get(0));
            dialog.setSingleChoiceItems(labels, current, (d, which) -> {
                // Single mode commits on the first tap and closes the dialog itself; there is no
                // OK button.
                b.selectedItems.clear();
                b.selectedItems.add(items.get(which));
                showSelection();
                if (b.itemSelectionListener != null) {
                    b.itemSelectionListener.itemSelected(items.get(which));
                }
                d.dismiss();
            });
        }
        dialog.show();
    }

    /**
     * The picker's options. The default mode is Single.
     */
    public static class EMDPBuilder {
        private List<DropdownPickerItem> items = new ArrayList<>();
        private final List<DropdownPickerItem> selectedItems = new ArrayList<>();
        private SelectionMode selectionMode = SelectionMode.Single;
        private ItemSelectionListener itemSelectionListener;
        private ItemMultiSelectionListener itemMultiSelectionListener;

        public EMDPBuilder setItems(List<DropdownPickerItem> items) {
            this.items = items;
            return this;
        }

        /**
         * The items from options.selectOptions (DropdownPickerItems), and the one at
         * initialSelectedPosition, when given, selected.
         */
        @SuppressWarnings("unchecked")
        public EMDPBuilder setSingleSelectOptions(SingleSelectOptions options) {
            items = options.selectOptions;
            selectedItems.clear();
            if (options.initialSelectedPosition != null) {
                selectedItems.add(items.get(options.initialSelectedPosition));
            }
            return this;
        }

        public EMDPBuilder setSelectionMode(SelectionMode selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }

        public EMDPBuilder setOnItemSelectionListener(ItemSelectionListener listener) {
            this.itemSelectionListener = listener;
            return this;
        }

        public EMDPBuilder setOnItemMultiSelectionListener(ItemMultiSelectionListener listener) {
            this.itemMultiSelectionListener = listener;
            return this;
        }
    }
}
