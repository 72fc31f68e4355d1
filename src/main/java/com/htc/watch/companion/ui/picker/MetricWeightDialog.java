/*
 * Shows a weight in kilograms to one decimal place as four digit wheels (hundreds, tens, units and
 * tenths), with a fixed separator wheel, inside an alert dialog. Every constructor runs init,
 * which binds and recolors the five pickers and gives the digit wheels bounds and start values
 * from the constant arrays. Each digit change calls onValueChange to raise the lowest allowed tens
 * and units. updateValue presets the wheels and getWeight reads them back.
 */
package com.htc.watch.companion.ui.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.htc.res.AppResources;

public class MetricWeightDialog extends AlertDialog implements NumberPicker.OnValueChangeListener {

    private Context mContext = null;

    private NumberPicker mKgNumberPickerOne;

    private NumberPicker mKgNumberPickerTwo;

    private NumberPicker mKgNumberPickerThree;

    private NumberPicker mKgNumberPickerFour;

    private NumberPicker mKgNumberPickerDecimal;

    private static final float MIN_WEIGHT = 18.0f;

    /**
     * Indexed 0 to 3 for hundreds, tens, units and tenths. The wheels start at 68.0 and reach at
     * most 699.9.
     */
    private static final int[] DEFUALT_WEIGHT_LIST = new int[] {0, 6, 8, 0};
    private static final int[] MIN_WEIGHT_LIST = new int[] {0, 0, 0, 0};
    private static final int[] MAX_WEIGHT_LIST = new int[] {6, 9, 9, 9};

    public MetricWeightDialog(Context context) {
        super(new ContextThemeWrapper(context, AppResources.style.cb_dialog));
        mContext = context;
        init();
    }

    public MetricWeightDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    public MetricWeightDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View weightPickerView = inflater.inflate(AppResources.layout.specific_wardrobe_dialog_metric_weight_picker, null);
        setView(weightPickerView);

        mKgNumberPickerDecimal = (NumberPicker) weightPickerView.findViewById(AppResources.id.metric_weight_decimal);
        mKgNumberPickerFour = (NumberPicker) weightPickerView.findViewById(AppResources.id.metric_weight_kg_4);
        mKgNumberPickerOne = (NumberPicker) weightPickerView.findViewById(AppResources.id.metric_weight_kg_1);
        mKgNumberPickerThree = (NumberPicker) weightPickerView.findViewById(AppResources.id.metric_weight_kg_3);
        mKgNumberPickerTwo = (NumberPicker) weightPickerView.findViewById(AppResources.id.metric_weight_kg_2);
        final int textColor = mContext.getResources().getColor(AppResources.color.light_primaryfont_color);

        PickerUtils.setNumberPickerTextColor(mKgNumberPickerDecimal, textColor);
        PickerUtils.setNumberPickerTextColor(mKgNumberPickerFour, textColor);
        PickerUtils.setNumberPickerTextColor(mKgNumberPickerOne, textColor);
        PickerUtils.setNumberPickerTextColor(mKgNumberPickerThree, textColor);
        PickerUtils.setNumberPickerTextColor(mKgNumberPickerTwo, textColor);

        // The separator wheel gets no change listener, and getWeight never reads it.
        initPicker(mKgNumberPickerDecimal);
        initPicker(mKgNumberPickerOne, 0);
        initPicker(mKgNumberPickerTwo, 1);
        initPicker(mKgNumberPickerThree, 2);
        initPicker(mKgNumberPickerFour, 3);

    }

    private void initPicker(NumberPicker picker, int index) {
        picker.setMinValue(MIN_WEIGHT_LIST[index]);
        picker.setMaxValue(MAX_WEIGHT_LIST[index]);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(this);
        picker.setValue(DEFUALT_WEIGHT_LIST[index]);
    }

    // the decimal point separator shows a single fixed "."
    private void initPicker(NumberPicker picker) {
        String[] displayedValues = { "." };
        picker.setMinValue(0);
        // A min and max of 0 leave a single entry, so this wheel cannot move.
        picker.setMaxValue(0);
        picker.setDisplayedValues(displayedValues);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        // Reads the wheels rather than the arguments, so the same bounds result whichever wheel
        // changed, which lets updateValue call it with any picker.
        int valueOne = mKgNumberPickerOne.getValue();

        // keep the weight at 18 kg or above
        if (valueOne == 0) {
            // When hundreds is 0, tens start at 1, and when tens is also 1, units start at 8.
            // Raising a min pulls a lower current value up to it, so turning hundreds from 1 to 0
            // at 105.0 yields 018.0.
            mKgNumberPickerTwo.setMinValue(1);
            if (mKgNumberPickerTwo.getValue() == 1) {
                mKgNumberPickerThree.setMinValue(8);
            } else {
                mKgNumberPickerThree.setMinValue(0);
            }
        } else {
            // A nonzero hundreds digit lifts both limits, since 100 and up already exceeds 18.
            mKgNumberPickerTwo.setMinValue(0);
            mKgNumberPickerThree.setMinValue(0);
        }
        // setMinValue can turn wrapping back on, so it is switched off again here.
        mKgNumberPickerTwo.setWrapSelectorWheel(false);
        mKgNumberPickerThree.setWrapSelectorWheel(false);
    }

    public void updateValue(float value) {
        // Values below 18 are ignored and the wheels keep their state.
        if (!(value < MIN_WEIGHT)) {
            // Splits the value into digits; for example, 72.3 gives temp = 0, temp2 = 7, temp3 = 2
            // and temp4 = round(about 0.3 * 10) = 3, where rounding absorbs the float error in the
            // leftover fraction.
            int temp = (int) (value / 100);
            float tempKg = value - temp * 100;
            int temp2 = (int) (tempKg / 10);
            int temp3 = (int) (value - temp * 100 - temp2 * 10);
            int temp4 = Math.round((value - temp * 100 - temp2 * 10 - temp3) * 10);

            // Limits are cleared first so the new digits are not clamped by bounds left from the
            // old value, such as a tens min of 1 when setting 105.0. onValueChange then reapplies
            // the limits for the new digits.
            mKgNumberPickerTwo.setMinValue(0);
            mKgNumberPickerThree.setMinValue(0);
            mKgNumberPickerTwo.setWrapSelectorWheel(false);
            mKgNumberPickerThree.setWrapSelectorWheel(false);
            mKgNumberPickerOne.setValue(temp);
            mKgNumberPickerTwo.setValue(temp2);
            mKgNumberPickerThree.setValue(temp3);
            mKgNumberPickerFour.setValue(temp4);
            onValueChange(mKgNumberPickerOne, temp, temp);
        }
    }

    public float getWeight() {
        // Inverse of updateValue: wheels showing 0, 7, 2 and 3 give 72.3.
        return mKgNumberPickerOne.getValue() * 100
                + mKgNumberPickerTwo.getValue() * 10
                + mKgNumberPickerThree.getValue()
                + mKgNumberPickerFour.getValue() / 10.0f;

    }
}
