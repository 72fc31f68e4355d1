package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.util.UnitConverter;

/**
 * Dialog for entering a weight in kilograms, with four digit wheels read as hundreds, tens, ones
 * and tenths, plus a fixed decimal point. setWeight and setListener must come before the view is
 * created, because onViewCreatedSafe reads weight once to set each wheel. Outside 18.0 to 699.9
 * the wheels fall back to 68.0. On okay, readWeight rebuilds the number, the listener receives it
 * and the dialog is dismissed.
 */
public class MetricWeightDialogFragment extends BaseDialogFragment {

    /**
     * These arrays are indexed by place, 0 for hundreds up to 3 for tenths. The hundreds wheel
     * stops at 6, capping input at 699.9, and the defaults spell 068.0.
     */
    private static final int[] minDigits = {0, 0, 0, 0};
    private static final int[] maxDigits = {6, 9, 9, 9};
    private static final int[] defaultDigits = {0, 6, 8, 0};

    private OnWeightSelectedListener listener;
    private NumberPicker.OnValueChangeListener valueListener = new MetricWeightValueListener(this);
    /**
     * The default 0.0 is outside the accepted range, so the wheels start at 68.0 unless setWeight
     * was called earlier.
     */
    double weight;

    @InjectView(R.id.metric_weight_number_picker_kg_1) NumberPicker mKgNumberPickerOne;
    @InjectView(R.id.metric_weight_number_picker_kg_2) NumberPicker mKgNumberPickerTwo;
    @InjectView(R.id.metric_weight_number_picker_kg_3) NumberPicker mKgNumberPickerThree;
    @InjectView(R.id.metric_weight_number_picker_kg_4) NumberPicker mKgNumberPickerFour;
    @InjectView(R.id.metric_weight_number_picker_decimal) NumberPicker mKgNumberPickerDecimal;

    /***************************
     * - Butterknife Listeners -
     ***************************/

    @OnClick(R.id.metric_weight_number_picker_button)
    public void onOkay() {
        // With no listener set, okay has no effect and the dialog stays open.
        if (listener != null) {
            listener.onWeightSelected(readWeight());
            dismissAllowingStateLoss();
        }
    }

    /**********************
     * - Lifecycle Hooks -
     **********************/
    
    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        configureDigitPicker(mKgNumberPickerOne, 0);
        configureDigitPicker(mKgNumberPickerTwo, 1);
        configureDigitPicker(mKgNumberPickerThree, 2);
        configureDigitPicker(mKgNumberPickerFour, 3);
        configureDecimalPicker(mKgNumberPickerDecimal);
        
        getDialog().setTitle(R.string.edit_profile_enter_your_weight);
    }

    /**************
     * - Layouts -
     **************/
    
    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_metric_weight_picker;
    }

    /********************
     * - UI Components -
     ********************/

    private void configureDigitPicker(NumberPicker numberPicker, int place) {
        numberPicker.setMinValue(minDigits[place]);
        numberPicker.setMaxValue(maxDigits[place]);
        // Blocking descendant focus stops the text field inside the picker from taking focus, so
        // values change only by scrolling. Without wrapping, the wheel halts at its bounds.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener(valueListener);

        // Example: 72.4 is in range, so each wheel takes UnitConverter.digitOf(72.4, place). 12.0
        // is below 18.0, so the wheels show 0, 6, 8, 0.
        if (weight >= 18.0 && weight <= 699.9) {
            numberPicker.setValue(UnitConverter.digitOf(weight, place));
        } else {
            numberPicker.setValue(defaultDigits[place]);
        }
    }

    // Shows only the decimal point between the whole kilograms and the tenths.
    private void configureDecimalPicker(NumberPicker numberPicker) {
        final String[] decimalPoint = new String[] { "." };
        numberPicker.setMinValue(0);
        // The range is derived from the array length so it matches the single displayed value,
        // which leaves the wheel fixed.
        numberPicker.setMaxValue(decimalPoint.length - 1);
        numberPicker.setDisplayedValues(decimalPoint);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setValue(0);
    }

    /********************
     * - Weight Report -
     ********************/

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setListener(OnWeightSelectedListener listener) {
        this.listener = listener;
    }

    
    /********************
     * - Data Handling -
     ********************/

    double readWeight() {
        int one = mKgNumberPickerOne.getValue();
        int two = mKgNumberPickerTwo.getValue();
        int three = mKgNumberPickerThree.getValue();
        int four = mKgNumberPickerFour.getValue();

        // The decimal wheel contributes nothing. Example: wheels 0, 7, 2, 4 give 0 + 70 + 2 + 0.4
        // = 72.4.
        return (one * 100) + (two * 10) + (three * 1) + (four * 0.1);
    }


    /** Gets the weight picked, in kilograms. */
    public interface OnWeightSelectedListener {

        void onWeightSelected(double weightKg);
    }
}
