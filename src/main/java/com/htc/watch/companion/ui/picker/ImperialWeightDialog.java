/*
 * Dialog for picking a weight in pounds to one decimal, with wheels for hundreds, tens, ones and
 * tenths, plus a fixed wheel that only shows a decimal point. It starts at 150.0, and every digit
 * wheel reports to onValueChange, which keeps tens at 4 or above while hundreds is 0, so the
 * lowest reachable weight is 40.0, matching MIN_WEIGHT. updateValue splits a float into the four
 * digits, and getWeight rebuilds the float from them.
 */
package com.htc.watch.companion.ui.picker;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.htc.res.AppResources;

import java.math.BigDecimal;

public class ImperialWeightDialog extends AlertDialog implements NumberPicker.OnValueChangeListener {

    private static final float MIN_WEIGHT = 40.0f;

    /**
     * Index order is hundreds, tens, ones, tenths: 1, 5, 0, 0 means 150.0.
     */
    private static final int DEFUALT_WEIGHT_LIST[] = new int[] {
            1,
            5,
            0,
            0};
    private static final int MIN_WEIGHT_LIST[] = new int[] {
            0,
            0,
            0,
            0};
    private static final int MAX_WEIGHT_LIST[] = new int[] {
            9,
            9,
            9,
            9};

    private Context mContext = null;

    /**
     * Shows only the decimal point and is never read by getWeight.
     */
    private NumberPicker mLbsNumberPickerDecimal;
    /**
     * Tenths digit; One, Two and Three below hold the hundreds, tens and ones.
     */
    private NumberPicker mLbsNumberPickerFour;
    private NumberPicker mLbsNumberPickerOne;
    private NumberPicker mLbsNumberPickerThree;
    private NumberPicker mLbsNumberPickerTwo;

    public ImperialWeightDialog(Context context) {
        // Wraps the caller's context in the dialog style; mContext keeps the unwrapped context for
        // inflation and colors.
        super(new ContextThemeWrapper(context, AppResources.style.cb_dialog));
        mContext = context;
        init();
    }

    public ImperialWeightDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    public ImperialWeightDialog(Context context, boolean cancelable,
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater
                .inflate(AppResources.layout.specific_wardrobe_dialog_imperial_weight_picker,
                        null);
        setView(layout);

        mLbsNumberPickerDecimal = (NumberPicker) layout
                .findViewById(AppResources.id.imperial_weight_decimal);
        mLbsNumberPickerFour = (NumberPicker) layout
                .findViewById(AppResources.id.imperial_weight_lbs_4);
        mLbsNumberPickerOne = (NumberPicker) layout
                .findViewById(AppResources.id.imperial_weight_lbs_1);
        mLbsNumberPickerThree = (NumberPicker) layout
                .findViewById(AppResources.id.imperial_weight_lbs_3);
        mLbsNumberPickerTwo = (NumberPicker) layout
                .findViewById(AppResources.id.imperial_weight_lbs_2);

        int color = mContext.getResources().getColor(AppResources.color.light_primaryfont_color);
        PickerUtils.setNumberPickerTextColor(mLbsNumberPickerDecimal, color);
        PickerUtils.setNumberPickerTextColor(mLbsNumberPickerFour, color);
        PickerUtils.setNumberPickerTextColor(mLbsNumberPickerOne, color);
        PickerUtils.setNumberPickerTextColor(mLbsNumberPickerThree, color);
        PickerUtils.setNumberPickerTextColor(mLbsNumberPickerTwo, color);

        // The separator wheel uses the one-argument overload and gets no change listener.
        initPicker(mLbsNumberPickerDecimal);

        initPicker(mLbsNumberPickerOne, 0);
        initPicker(mLbsNumberPickerTwo, 1);
        initPicker(mLbsNumberPickerThree, 2);
        initPicker(mLbsNumberPickerFour, 3);

    }

    private void initPicker(NumberPicker picker, int i) {
        picker.setMinValue(MIN_WEIGHT_LIST[i]);
        picker.setMaxValue(MAX_WEIGHT_LIST[i]);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(this);
        picker.setValue(DEFUALT_WEIGHT_LIST[i]);
    }

    private void initPicker(NumberPicker picker) {
        // A single displayed value over the range 0 to 0, so this wheel cannot move.
        String[] decimalValue = new String[] {
                "."
        };
        picker.setMinValue(0);
        picker.setMaxValue(0);
        picker.setDisplayedValues(decimalValue);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);

    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // While hundreds is 0, tens may not drop below 4; raising the minimum also lifts a lower
        // current tens value up to 4.
        if (mLbsNumberPickerOne.getValue() == 0) {
            mLbsNumberPickerTwo.setMinValue(4);
        } else {
            mLbsNumberPickerTwo.setMinValue(0);
        }
        mLbsNumberPickerTwo.setWrapSelectorWheel(false);
        mLbsNumberPickerThree.setWrapSelectorWheel(false);
    }

    public void updateValue(float value) {
        // Below 40.0 the wheels keep their current digits.
        if (value < MIN_WEIGHT) {
            // values below the minimum weight are ignored
        } else if (value > 999.9f) {
            mLbsNumberPickerOne.setValue(9);
            mLbsNumberPickerTwo.setValue(9);
            mLbsNumberPickerThree.setValue(9);
            mLbsNumberPickerFour.setValue(9);
        } else {
            // Goes through the float's decimal string so the tenths are not lost to binary
            // rounding: 150.3f becomes "150.3", then 1503; further digits are cut off, so 72.56
            // gives 725.
            int allTenths = new BigDecimal(Float.toString(value)).movePointRight(1).intValue();
            // 1503 splits into hundreds 1, tens 5, ones 0 and tenths 3.
            int hundreds = allTenths / 1000;
            int tens = allTenths / 100 % 10;
            int ones = allTenths / 10 % 10;
            int decimal = allTenths % 10;
            mLbsNumberPickerOne.setValue(hundreds);
            // Adjusts the tens range for the new hundreds before tens is set, so 72.5 can set tens
            // to 7 while hundreds is 0.
            onValueChange(mLbsNumberPickerOne, hundreds, hundreds);
            mLbsNumberPickerTwo.setValue(tens);
            mLbsNumberPickerThree.setValue(ones);
            mLbsNumberPickerFour.setValue(decimal);
        }
    }

    public float getWeight() {
        // Digits 1, 5, 0, 3 give 100 + 50 + 0 + 0.3 = 150.3, as a float.
        return mLbsNumberPickerOne.getValue() * 100 + mLbsNumberPickerTwo.getValue()
                * 10 + mLbsNumberPickerThree.getValue() + mLbsNumberPickerFour.getValue() / 10.0f;
    }

}
