/*
 * Shows a height in centimetres as three digit wheels (hundreds, tens and units) inside an alert
 * dialog built from an inflated layout. Every constructor runs init, which binds the three
 * pickers, recolors them through PickerUtils and gives each the bounds and start value at the same
 * index of the constant arrays. updateValue splits a number into digits and getHeight joins them
 * back, so the wheels hold the only state.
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

public class MetricHeightDialog extends AlertDialog implements NumberPicker.OnValueChangeListener {

    private Context mContext = null;

    private NumberPicker mCmNumberPickerOne;

    private NumberPicker mCmNumberPickerTwo;

    private NumberPicker mCmNumberPickerThree;
    private static final int MIN_HEIGHT = 100;

    /**
     * Indexed 0, 1 and 2 for the hundreds, tens and units wheels. Together with the min and max
     * arrays, the wheels read from 100 to 299 and start at 162.
     */
    private static final int[] DEFUALT_HEIGHT_LIST = new int[] {1,6,2};
    private static final int[] MIN_HEIGHT_LIST = new int[] {1, 0, 0};
    private static final int[] MAX_HEIGHT_LIST = new int[] {2, 9, 9};

    /**
     * The superclass gets the context wrapped in the dialog style, while mContext keeps the
     * unwrapped one that init uses for inflating and colors.
     */
    public MetricHeightDialog(Context context) {
        super(new ContextThemeWrapper(context, AppResources.style.cb_dialog));
        mContext = context;
        init();
    }

    public MetricHeightDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    public MetricHeightDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View heightPickerView = inflater.inflate(AppResources.layout.specific_wardrobe_dialog_metric_height_picker, null);
        setView(heightPickerView);
        mCmNumberPickerOne = (NumberPicker) heightPickerView.findViewById(AppResources.id.metric_height_cm_1);
        mCmNumberPickerTwo = (NumberPicker) heightPickerView.findViewById(AppResources.id.metric_height_cm_2);
        mCmNumberPickerThree = (NumberPicker) heightPickerView.findViewById(AppResources.id.metric_height_cm_3);
        final int textColor = mContext.getResources().getColor(AppResources.color.light_primaryfont_color);
        PickerUtils.setNumberPickerTextColor(mCmNumberPickerOne, textColor);
        PickerUtils.setNumberPickerTextColor(mCmNumberPickerTwo, textColor);
        PickerUtils.setNumberPickerTextColor(mCmNumberPickerThree, textColor);
        initPicker(mCmNumberPickerOne, 0);
        initPicker(mCmNumberPickerTwo, 1);
        initPicker(mCmNumberPickerThree, 2);
    }

    private void initPicker(NumberPicker picker, int index) {
        picker.setMinValue(MIN_HEIGHT_LIST[index]);
        picker.setMaxValue(MAX_HEIGHT_LIST[index]);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(this);
        // The value is set after the bounds so that it lands inside the range just applied.
        picker.setValue(DEFUALT_HEIGHT_LIST[index]);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }

    public void updateValue(int value) {
        // Values under 100 are ignored and the wheels keep what they showed.
        if (value >= MIN_HEIGHT) {
            // Splits the value into digits; for example, 175 gives temp = 1, tempCm = 75, temp2 =
            // 7 and temp3 = 175 - 100 - 70 = 5.
            int temp = value / 100;
            int tempCm = value - temp * 100;
            int temp2 = tempCm / 10;
            int temp3 = value - temp * 100 - temp2 * 10;
            mCmNumberPickerOne.setValue(temp);
            mCmNumberPickerTwo.setValue(temp2);
            mCmNumberPickerThree.setValue(temp3);
        }
    }

    public int getHeight() {
        // Inverse of updateValue: wheels showing 1, 7 and 5 give 175.
        return (mCmNumberPickerOne.getValue() * 100 + mCmNumberPickerTwo.getValue() * 10 + mCmNumberPickerThree.getValue());
    }
}
