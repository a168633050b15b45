/*
 * Two NumberPicker wheels for choosing an hour and a minute, inflated from a layout, with their
 * last chosen values mirrored in selectedHour and selectedMinute. User scrolling reaches those
 * fields through change listeners, which also forward the value to an optional
 * HourMinutePickerListener. Code-side changes go through updateHour and updateMinute. The minute
 * step and highest hour replace a wheel's numeric range with a label array built by
 * EMUtil.getRangeList. Once labels are set, the wheel value and the mirrored field are an index
 * into that array, not the number shown.
 */
package com.fenlavo.emoba.widgets.hourminutepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMUtil;

public class HourMinutePicker extends LinearLayout {
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private int selectedHour;
    private int selectedMinute;
    private HourMinutePickerListener hourMinutePickerListener;
    private String[] customMinuteValues;
    private String[] customHourValues;
    private LinearLayout hourPickerContainer;
    private LinearLayout minutePickerContainer;
    /**
     * Stays 1 until setMinuteStep receives a non-null step.
     */
    private Integer minuteStep = 1;
    private Integer maxHour;

    public HourMinutePicker(Context context) {
        super(context);
        init();
    }

    public HourMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HourMinutePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, after the base view exists, so the layout's pickers and
     * containers can be looked up at once.
     */
    private void init() {
        inflate(getContext(), R.layout.widget_hour_min_picker, this);
        hourPicker = findViewById(R.id.hourPicker);
        minutePicker = findViewById(R.id.minutePicker);
        hourPickerContainer = findViewById(R.id.hourPickerContainer);
        minutePickerContainer = findViewById(R.id.minutePickerContainer);

        // Blocks focus on the picker's inner text field, so the wheel can be scrolled but not
        // typed into.
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The hour wheel starts at 0 to 23 until setMaxHour replaces it with labels.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);

        if (customMinuteValues != null) {
            minutePicker.setDisplayedValues(customMinuteValues);
        } else {
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(59);
        }

        // Fires on user scrolling. With labels set, newVal is a position: with a 15-minute step
        // and labels for 0, 15, 30 and 45, choosing the third label gives 2.
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                selectedHour = newVal;
                if (hourMinutePickerListener != null) {
                    hourMinutePickerListener.hourValueChanged(selectedHour);
                }
            }
        });

        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                selectedMinute = newVal;
                if (hourMinutePickerListener != null) {
                    hourMinutePickerListener.minuteValueChanged(selectedMinute);
                }
            }
        });
    }

    public int getSelectedHour() {
        return this.selectedHour;
    }

    /**
     * Stores the value only and leaves the wheel where it is. Use updateHour to move both.
     */
    public void setSelectedHour(int selectedHour) {
        this.selectedHour = selectedHour;
    }

    public int getSelectedMinute() {
        return this.selectedMinute;
    }

    public void setSelectedMinute(int selectedMinute) {
        this.selectedMinute = selectedMinute;
    }

    /**
     * NumberPicker.setValue does not fire the change listener, so the field is set here by hand
     * and the external listener is not told.
     */
    public void updateHour(int hour) {
        this.hourPicker.setValue(hour);
        this.setSelectedHour(hour);
    }

    public void updateMinute(int minute) {
        this.minutePicker.setValue(minute);
        this.setSelectedMinute(minute);
    }

    /**
     * GONE takes the hour column out of the layout, so the minute column can use its space.
     */
    public void setHourPickerVisible(boolean visible) {
        this.hourPickerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMinutePickerVisible(boolean visible) {
        this.minutePickerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHourMinutePickerListener(HourMinutePickerListener hourMinutePickerListener) {
        this.hourMinutePickerListener = hourMinutePickerListener;
    }

    /**
     * The wheel's value range becomes 0 to length - 1, so each value indexes one label.
     */
    public void setCustomMinuteValues(String[] customMinuteValues) {
        this.customMinuteValues = customMinuteValues;

        if (this.minutePicker != null) {
            // The old labels go first, so a longer range never indexes past a shorter old array.
            this.minutePicker.setDisplayedValues(null);
            this.minutePicker.setMinValue(0);
            this.minutePicker.setMaxValue(customMinuteValues.length - 1);
            this.minutePicker.setDisplayedValues(customMinuteValues);
        }
    }

    public void setCustomHourValues(String[] customHourValues) {
        this.customHourValues = customHourValues;

        if (this.hourPicker != null) {
            // The old labels are cleared first here too, for the same reason as on the minute
            // wheel.
            this.hourPicker.setDisplayedValues(null);
            this.hourPicker.setMinValue(0);
            this.hourPicker.setMaxValue(customHourValues.length - 1);
            this.hourPicker.setDisplayedValues(customHourValues);
        }
    }

    public String[] getCustomMinuteValues() {
        return customMinuteValues;
    }

    /**
     * A null step is ignored and the current labels are kept. With step 15, the range requested is
     * 0 to 45 in steps of 15, so the last label stays below 60.
     */
    public void setMinuteStep(Integer minuteStep) {
        if (minuteStep != null) {
            this.minuteStep = minuteStep;
            setCustomMinuteValues(EMUtil.getRangeList(0, 60 - minuteStep, minuteStep));
        }
    }

    /**
     * A null value is ignored. Otherwise the two-argument range from 0 to maxHour becomes the hour
     * labels.
     */
    public void setMaxHour(Integer maxHour) {
        if (maxHour != null) {
            this.maxHour = maxHour;
            setCustomHourValues(EMUtil.getRangeList(0, maxHour));
        }
    }
}
