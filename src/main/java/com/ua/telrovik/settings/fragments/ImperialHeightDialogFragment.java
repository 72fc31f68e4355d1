/*
 * A dialog for picking a height in feet and inches with two NumberPickers. Values from setHeight
 * become the start values in onViewCreatedSafe, and out-of-range values are replaced by defaults.
 * The button passes the two picker values to the listener and then dismisses the dialog. A
 * HeightValueChangeListener holding this dialog watches both pickers.
 */
package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseDialogFragment;

public class ImperialHeightDialogFragment extends BaseDialogFragment {


    @InjectView(R.id.imperial_height_number_picker_feet)
    NumberPicker mFeetNumberPicker;
    @InjectView(R.id.imperial_height_number_picker_inches)
    NumberPicker mInchesNumberPicker;



    /**
     * Start values from setHeight; they are read only once the view exists, and both default to 0
     * if setHeight is never called.
     */
    int feet;
    int inches;

    private OnHeightSelectedListener listener;
    private NumberPicker.OnValueChangeListener valueChangeListener = new HeightValueChangeListener(this);

    @OnClick(R.id.imperial_height_number_picker_button)
    public void onResumeBase() {
        // Without a listener the button does nothing and the dialog stays open.
        if (listener != null) {
            listener.onHeightSelected(mFeetNumberPicker.getValue(), mInchesNumberPicker.getValue());
            dismiss();
        }
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // Both setups read the feet and inches fields, not the pickers, so their order does not
        // change the start values.
        setupInchesPicker();
        setupFeetPicker();
        getDialog().setTitle(R.string.edit_profile_enter_your_height);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_imperial_height_picker;
    }

    private void setupFeetPicker() {

        mFeetNumberPicker.setMinValue(3);
        mFeetNumberPicker.setMaxValue(7);
        mFeetNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Stops the wheel from wrapping between 7 and 3.
        mFeetNumberPicker.setWrapSelectorWheel(false);

        // Feet outside 3 to 7 start at 5, for example setHeight(8, 2) opens at 5 ft 2 in.
        if (feet >= 3 && feet <= 7) {
            mFeetNumberPicker.setValue(feet);
        } else {
            mFeetNumberPicker.setValue(5);
        }

        mFeetNumberPicker.setOnValueChangedListener(valueChangeListener);

    }

    private void setupInchesPicker() {
        mInchesNumberPicker.setMinValue(0);
        mInchesNumberPicker.setMaxValue(11);
        mInchesNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // At 3 ft, any inches up to 3 start at 5, so setHeight(3, 1) opens at 3 ft 5 in.
        if (feet == 3 && inches <= 3) {
            mInchesNumberPicker.setValue(5);
        } else if (inches >= 0 && inches <= 11) {
            mInchesNumberPicker.setValue(inches);
        } else {
            mInchesNumberPicker.setValue(5);
        }

        mInchesNumberPicker.setOnValueChangedListener(valueChangeListener);
    }

    /**
     * Has to be called before the view is created to affect the start values.
     */
    public void setHeight(int feet, int inches) {
        this.feet = feet;
        this.inches = inches;
    }

    public void setListener(OnHeightSelectedListener listener) {
        this.listener = listener;
    }

    /** Gets the height picked, in feet and inches. */
    public interface OnHeightSelectedListener {

        void onHeightSelected(int feet, int inches);
    }
}
