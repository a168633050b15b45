package com.fenlavo.emoba.widgets.dropdownpicker;

/**
 * One choice of an EMDropdownPicker, shown by its label.
 */
public class DropdownPickerItem {
    public String label;

    public DropdownPickerItem(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
