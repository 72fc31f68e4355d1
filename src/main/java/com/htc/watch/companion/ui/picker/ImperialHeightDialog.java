/*
 * Dialog for picking a height in inches, with one wheel for feet (3 to 7) and one for inches (0 to
 * 11), starting at 5 ft 5 in. Both wheels report changes to onValueChange, which narrows the
 * inches range so the smallest selectable height is 3 ft 3 in, matching MIN_HEIGHT. updateValue
 * splits a total into feet and inches, and getHeight joins them back.
 */
package com.htc.watch.companion.ui.picker;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.htc.res.AppResources;

public class ImperialHeightDialog extends AlertDialog implements NumberPicker.OnValueChangeListener {

    /**
     * 39 inches is 3 ft 3 in; updateValue ignores anything smaller.
     */
    private static final int MIN_HEIGHT = 39;
    private static final int DEFUALT_HEIGHT_LIST[] = new int[] {
            5,
            5};
    private static final int MIN_HEIGHT_LIST[] = new int[] {
            3,
            0};
    private static final int MAX_HEIGHT_LIST[] = new int[] {
            7,
            11};

    private Context mContext = null;

    private NumberPicker mFeetNumberPickerOne;
    private NumberPicker mFeetNumberPickerTwo;

    public ImperialHeightDialog(Context context) {
        // Wraps the caller's context in the dialog style before passing it on; mContext keeps the
        // unwrapped context for inflation and colors.
        super(new ContextThemeWrapper(context, AppResources.style.cb_dialog));
        mContext = context;
        init();
    }

    public ImperialHeightDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    public ImperialHeightDialog(Context context, boolean cancelable,
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater
                .inflate(AppResources.layout.specific_wardrobe_dialog_imperial_height_picker,
                        null);
        setView(layout);
        mFeetNumberPickerOne = (NumberPicker) layout
                .findViewById(AppResources.id.imperial_height_in_1);
        mFeetNumberPickerTwo = (NumberPicker) layout
                .findViewById(AppResources.id.imperial_height_in_2);

        int color = mContext.getResources().getColor(AppResources.color.light_primaryfont_color);
        PickerUtils.setNumberPickerTextColor(mFeetNumberPickerOne, color);
        PickerUtils.setNumberPickerTextColor(mFeetNumberPickerTwo, color);

        initPicker(mFeetNumberPickerOne, 0);
        initPicker(mFeetNumberPickerTwo, 1);

    }

    /**
     * Index 0 is feet and 1 is inches; the range is set before the value so that the default falls
     * inside it.
     */
    private void initPicker(NumberPicker picker, int i) {
        picker.setMinValue(MIN_HEIGHT_LIST[i]);
        picker.setMaxValue(MAX_HEIGHT_LIST[i]);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(this);
        picker.setValue(DEFUALT_HEIGHT_LIST[i]);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        // At 3 feet the inches start at 3, and any other feet value restores 0; raising the
        // minimum also lifts a lower current inches value up to it.
        if (mFeetNumberPickerOne.getValue() == 3) {
            mFeetNumberPickerTwo.setMinValue(3);
        } else {
            mFeetNumberPickerTwo.setMinValue(0);
        }
        if (mFeetNumberPickerOne.getValue() == 9) {
            mFeetNumberPickerTwo.setMaxValue(10);
        } else {
            mFeetNumberPickerTwo.setMaxValue(11);
        }
        mFeetNumberPickerTwo.setWrapSelectorWheel(false);
    }

    public void updateValue(int value) {
        // Feet first, then onValueChange so the inches range fits the new feet, then the inches:
        // 70 gives 5 ft and 70 - 60 = 10 in.
        if (value >= MIN_HEIGHT) {
            int height = value / 12;
            mFeetNumberPickerOne.setValue(height);
            onValueChange(mFeetNumberPickerOne, height, height);
            mFeetNumberPickerTwo.setValue(value - height * 12);
        }
    }

    public int getHeight() {
        // 5 ft 10 in returns 5 * 12 + 10 = 70.
        return mFeetNumberPickerOne.getValue() * 12
                + mFeetNumberPickerTwo.getValue();
    }

}
