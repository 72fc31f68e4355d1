package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseDialogFragment;

/**
 * Dialog for choosing a height from 100 to 299 centimetres, with three digit wheels for hundreds,
 * tens and ones. setHeight supplies the start value and setListener the receiver; both must be
 * called before the view is created. A start value out of range shows 162 instead. On okay,
 * readHeight sums the wheels, the listener receives the result and the dialog is dismissed.
 */
public class MetricHeightDialogFragment extends BaseDialogFragment{

    /**
     * The default 0 is out of range, so the wheels start at 162 unless setHeight ran first.
     */
    int height;

    private OnHeightSelectedListener listener;

    @InjectView(R.id.metric_height_number_picker_cm_1)
    NumberPicker mCmNumberPickerOne;
    @InjectView(R.id.metric_height_number_picker_cm_2)
    NumberPicker mCmNumberPickerTwo;
    @InjectView(R.id.metric_height_number_picker_cm_3)
    NumberPicker mCmNumberPickerThree;

    /***************************
     * - Butterknife Listeners -
     ***************************/
    
    @OnClick(R.id.metric_height_number_picker_button)
    public void onOkay() {
        // With no listener the click is ignored and the dialog remains open.
        if (listener != null) {
            listener.onHeightSelected(readHeight());
            dismissAllowingStateLoss();
        }
    }

    /**********************
     * - Lifecycle Hooks -
     **********************/
    
    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // Places here count from 1 at the ones, so the first wheel takes place 3 (hundreds) and
        // the last takes place 1 (ones).
        configureHeightPicker(mCmNumberPickerOne, 3);
        configureHeightPicker(mCmNumberPickerTwo, 2);
        configureHeightPicker(mCmNumberPickerThree, 1);
        
        getDialog().setTitle(R.string.edit_profile_enter_your_height);
    }

    /**************
     * - Layouts -
     **************/
    
    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_metric_height_picker;
    }

    /********************
     * - UI Components -
     ********************/
    
    private void configureHeightPicker(NumberPicker numberPicker, int place) {
        // Bounds come from the digits of 100 and 299: the hundreds wheel gets 1 to 2, and the tens
        // and ones wheels get 0 to 9. Because of these bounds, 100 is the lowest reachable value
        // and 299 the highest.
        numberPicker.setMinValue(digitOf(100, place));
        numberPicker.setMaxValue(digitOf(299, place));
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(false);

        if (height < 100 || height > 299) {
            numberPicker.setValue(digitOf(162, place));
        } else {
            numberPicker.setValue(digitOf(height, place));
        }

    }

    /******************
     * - Data Report -
     ******************/
    
    public void setHeight(int height) {
        this.height = height;
    }

    public void setListener(OnHeightSelectedListener listener) {
        this.listener = listener;
    }

    
    /********************
     * - Data Handling -
     ********************/

    // Returns the decimal digit of number at the given place (1 = ones, 2 = tens, 3 = hundreds).
    private int digitOf(int number, int place) {
        // Example: digitOf(162, 3) = floor(162 / 100) % 10 = 1, and digitOf(162, 2) = floor(16.2)
        // % 10 = 6.
        return (int)(Math.floor(number / Math.pow(10, place - 1)) % 10);
    }

    private int readHeight() {
        int one = mCmNumberPickerOne.getValue();
        int two = mCmNumberPickerTwo.getValue();
        int three = mCmNumberPickerThree.getValue();

        // Example: wheels 1, 6, 2 give 100 + 60 + 2 = 162.
        return (one * 100) + (two * 10) + (three * 1);
    }

    /** Gets the height picked, in centimetres. */
    public interface OnHeightSelectedListener {

        void onHeightSelected(int heightCm);
    }
}
