/*
 * DialogFragment that shows the imperial weight dialog with localized Cancel and OK buttons,
 * upper-cased when AllCapsUtil asks for it, and reads the selected weight back from the dialog's
 * wheels.
 */
package com.htc.watch.companion.ui.picker;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.htc.res.AppResources;
import com.htc.lib1.cc.util.text.AllCapsUtil;

/**
 * Wraps one ImperialWeightDialog, built in the constructor, or in onCreateDialog when the framework
 * recreates the fragment through the empty constructor. The same listener receives both Cancel
 * and OK.
 */
public class ImperialWeightPickerFragment extends DialogFragment {

    private ImperialWeightDialog mImperialWeightDlg;

    /**
     * Last value passed to updateWeight, or -1.0 if none.
     */
    private float mWeight = -1.0f;

    private DialogInterface.OnClickListener mDlgClickListener;

    public ImperialWeightPickerFragment() {
    }

    public ImperialWeightPickerFragment(Context context,
            DialogInterface.OnClickListener listener) {

        mDlgClickListener = listener;

        mImperialWeightDlg = new ImperialWeightDialog(context);
        mImperialWeightDlg.setTitle(AppResources.string.wardrobe_ua_weight_title);

    }

    public void updateWeight(float value) {
        // Needs the dialog to exist, since after the empty constructor it is null until
        // onCreateDialog runs; values under 40.0 are still stored here but leave the wheels
        // unchanged.
        mWeight = value;
        mImperialWeightDlg.updateValue(mWeight);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mImperialWeightDlg == null) {
            mImperialWeightDlg = new ImperialWeightDialog(getActivity());
            mImperialWeightDlg.setTitle(AppResources.string.wardrobe_ua_weight_title);
        }
        // Checked on each creation against the activity, so the button labels follow the current
        // setting.
        boolean isAllCapsTextNeeded = AllCapsUtil
                .isAllCaps(getActivity());

        String cancel = this.getResources().getString(AppResources.string.va_cancel);
        String done = this.getResources().getString(AppResources.string.va_ok);
        if (isAllCapsTextNeeded) {
            cancel = cancel.toUpperCase();
            done = done.toUpperCase();
        }

        // With a null listener, as after the empty constructor, the buttons only dismiss the
        // dialog.
        mImperialWeightDlg.setButton(DialogInterface.BUTTON_NEGATIVE, cancel,
                mDlgClickListener);
        mImperialWeightDlg.setButton(DialogInterface.BUTTON_POSITIVE, done,
                mDlgClickListener);

        return mImperialWeightDlg;
    }

    public float getWeight() {
        // Reads the wheels, for example 150.3 for the digits 1, 5, 0, 3.
        return mImperialWeightDlg.getWeight();
    }

    public float getCalculateWeight() {
        // Returns the value given to updateWeight, which can differ from the wheels, for example
        // 1000 is stored while the wheels show 999.9.
        return mWeight;
    }
}
