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
 * Dialog for entering a weight with four digit wheels and a fixed decimal point, read as hundreds,
 * tens, ones and tenths of pounds. The caller supplies a starting weight through setWeight and a
 * receiver through setListener. onViewCreatedSafe then sets each wheel from that weight, or from
 * 150.0 when the weight lies outside 40.0 to 999.9. Pressing okay rebuilds the number in
 * readWeight, hands it to the listener and dismisses the dialog.
 */
public class ImperialWeightDialogFragment extends BaseDialogFragment {

    /**
     * These arrays are indexed by the place passed to configureDigitPicker, from 0 for hundreds to
     * 3 for tenths. The defaults spell 150.0.
     */
    private static final int[] minDigits = {0, 0, 0, 0};
    private static final int[] maxDigits = {9, 9, 9, 9};
    private static final int[] defaultDigits = {1, 5, 0, 0};

    private OnWeightSelectedListener listener;
    /**
     * One listener instance is shared by all five pickers.
     */
    private NumberPicker.OnValueChangeListener valueListener = new ImperialWeightValueListener(this);
    /**
     * This value is read only while the pickers are configured, so setWeight must run before the
     * view is created. The default 0.0 falls outside the accepted range and gives the 150.0 start.
     */
    double weight;

    @InjectView(R.id.imperial_weight_number_picker_lb_1) NumberPicker mPoundsNumberPickerOne;
    @InjectView(R.id.imperial_weight_number_picker_lb_2) NumberPicker mPoundsNumberPickerTwo;
    @InjectView(R.id.imperial_weight_number_picker_lb_3) NumberPicker mPoundsNumberPickerThree;
    @InjectView(R.id.imperial_weight_number_picker_lb_4) NumberPicker mPoundsNumberPickerFour;
    @InjectView(R.id.imperial_weight_number_picker_decimal) NumberPicker mPoundsNumberPickerDecimal;

    /***************************
     * - Butterknife Listeners -
     ***************************/

    @OnClick(R.id.imperial_weight_number_picker_button)
    public void onOkay() {
        // Without a listener the click does nothing and the dialog stays open.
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
        configureDigitPicker(mPoundsNumberPickerOne, 0);
        configureDigitPicker(mPoundsNumberPickerTwo, 1);
        configureDigitPicker(mPoundsNumberPickerThree, 2);
        configureDigitPicker(mPoundsNumberPickerFour, 3);
        configureDecimalPicker(mPoundsNumberPickerDecimal);
        
        getDialog().setTitle(R.string.edit_profile_enter_your_weight);
    }

    /**************
     * - Layouts -
     **************/
    
    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_imperial_weight_picker;
    }

    /********************
     * - UI Components -
     ********************/
    
    private void configureDigitPicker(NumberPicker numberPicker, int place) {
        numberPicker.setMinValue(minDigits[place]);
        numberPicker.setMaxValue(maxDigits[place]);
        // Blocking descendant focus keeps the picker's text field from taking focus, so the value
        // changes by scrolling rather than typing. Wrapping is off, so the wheel stops at 0 and 9.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(false);

        // Example: a weight of 182.5 is in range, so each wheel takes UnitConverter.digitOf(182.5,
        // place). A weight of 20.0 is not, so the wheels show 1, 5, 0, 0.
        if (weight >= 40.0 && weight <= 999.9) {
            numberPicker.setValue(UnitConverter.digitOf(weight, place));
        } else {
            numberPicker.setValue(defaultDigits[place]);
        }

        numberPicker.setOnValueChangedListener(valueListener);
    }

    // Shows only the decimal point between the whole pounds and the tenths.
    private void configureDecimalPicker(NumberPicker numberPicker) {
        final String[] decimalPoint = new String[] { "." };
        numberPicker.setMinValue(0);
        // The range is derived from the array length so it matches the number of displayed values.
        // With one entry the wheel cannot move.
        numberPicker.setMaxValue(decimalPoint.length - 1);
        numberPicker.setDisplayedValues(decimalPoint);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setValue(0);
        numberPicker.setOnValueChangedListener(valueListener);
    }


    /***********************
     * - Weight Callbacks -
     ***********************/
    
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
        int one = mPoundsNumberPickerOne.getValue();
        int two = mPoundsNumberPickerTwo.getValue();
        int three = mPoundsNumberPickerThree.getValue();
        int four = mPoundsNumberPickerFour.getValue();

        // The fourth wheel supplies tenths and the decimal wheel adds nothing. Example: wheels 1,
        // 8, 2, 5 give 100 + 80 + 2.0 + 0.5 = 182.5.
        return (one * 100) + (two * 10) + (three * 1.0) + (four * 0.1);
    }


    /** Gets the weight picked, in pounds. */
    public interface OnWeightSelectedListener {

        void onWeightSelected(double weightPounds);
    }
}
