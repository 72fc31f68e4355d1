/*
 * DialogFragment that shows the imperial height dialog with localized Cancel and OK buttons,
 * upper-cased when AllCapsUtil asks for it, and reads the chosen height back from the dialog's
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
 * Wraps one ImperialHeightDialog, built in the constructor, or in onCreateDialog when the
 * framework recreates the fragment. The same listener receives both Cancel
 * and OK.
 */
public class ImperialHeightPickerFragment extends DialogFragment {

    private ImperialHeightDialog mImperialHeightDlg;

    /**
     * Last value passed to updateHeight, or -1 if none; getCalculateHeight returns this, not the
     * wheels' value.
     */
    private int mHeight = -1;

    private DialogInterface.OnClickListener mDlgClickListener;

    /**
     * Used when the framework recreates the fragment; no listener is kept, so the buttons then
     * only dismiss the dialog.
     */
    public ImperialHeightPickerFragment() {
    }

    public ImperialHeightPickerFragment(Context context,
            DialogInterface.OnClickListener listener) {

        mDlgClickListener = listener;

        mImperialHeightDlg = new ImperialHeightDialog(context);
        mImperialHeightDlg.setTitle(AppResources.string.wardrobe_ua_height_title);

    }

    /**
     * Needs the dialog to exist: after the empty constructor it is null until onCreateDialog runs.
     */
    public void updateHeight(int value) {
        mHeight = value;
        mImperialHeightDlg.updateValue(mHeight);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isAllCapsTextNeeded = AllCapsUtil.isAllCaps(getActivity());

        if (mImperialHeightDlg == null) {
            mImperialHeightDlg = new ImperialHeightDialog(getActivity());
            mImperialHeightDlg.setTitle(AppResources.string.wardrobe_ua_height_title);
        }

        String cancel = this.getResources().getString(AppResources.string.va_cancel);
        String done = this.getResources().getString(AppResources.string.va_ok);
        if (isAllCapsTextNeeded) {
            cancel = cancel.toUpperCase();
            done = done.toUpperCase();
        }

        mImperialHeightDlg.setButton(DialogInterface.BUTTON_NEGATIVE, cancel,
                mDlgClickListener);
        mImperialHeightDlg.setButton(DialogInterface.BUTTON_POSITIVE, done,
                mDlgClickListener);

        return mImperialHeightDlg;
    }

    public int getHeight() {
        // Reads the wheels, so it reflects the user's choice, for example 70 for 5 ft 10 in.
        return mImperialHeightDlg.getHeight();
    }

    public int getCalculateHeight() {
        return mHeight;
    }
}
