/*
 * Hosts a MetricHeightDialog in a DialogFragment and gives it a title and Cancel and OK buttons
 * that share one click listener. The two-argument constructor builds the dialog at once, so
 * updateHeight can preset it before it is shown. onCreateDialog only adds the buttons,
 * upper-casing their labels when AllCapsUtil.isAllCaps reports true.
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
 * Wraps one MetricHeightDialog, created in the constructor (or in onCreateDialog when the framework
 * recreates the fragment) and handed back by every onCreateDialog call.
 */
public class MetricHeightPickerFragment extends DialogFragment{

    private MetricHeightDialog mMeticHeightDlg;
    /**
     * Stays -1 until updateHeight runs; getCalculateHeight returns this preset, while getHeight
     * reads the wheels as the user left them, which may differ after scrolling or when a preset
     * under 100 was ignored.
     */
    private int mHeight = -1;
    private DialogInterface.OnClickListener mDlgClickListener;

    public MetricHeightPickerFragment() {
    }

    public  MetricHeightPickerFragment(Context context, DialogInterface.OnClickListener dlgClickListener) {
        mDlgClickListener = dlgClickListener;
        mMeticHeightDlg = new MetricHeightDialog(context);
        mMeticHeightDlg.setTitle(AppResources.string.wardrobe_ua_height_title);

    }

    public void updateHeight(int height) {
        mHeight = height;
        // Needs the dialog to exist, so it must come after the two-argument constructor or after
        // onCreateDialog.
        mMeticHeightDlg.updateValue(mHeight);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mMeticHeightDlg == null) {
            mMeticHeightDlg = new MetricHeightDialog(getActivity());
            mMeticHeightDlg.setTitle(AppResources.string.wardrobe_ua_height_title);
        }
        boolean isBtnAllCapsEnable = AllCapsUtil.isAllCaps(getActivity());
        String cancel = getResources().getString(AppResources.string.va_cancel);
        String ok = getResources().getString(AppResources.string.va_ok);
        cancel = isBtnAllCapsEnable ? cancel.toUpperCase() : cancel;
        ok = isBtnAllCapsEnable ? ok.toUpperCase() : ok;
        // Both buttons get the same listener, which tells them apart by the which argument it
        // receives.
        mMeticHeightDlg.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, mDlgClickListener);
        mMeticHeightDlg.setButton(DialogInterface.BUTTON_POSITIVE, ok, mDlgClickListener);
        return mMeticHeightDlg;
    }

    public int getHeight() {
        return mMeticHeightDlg.getHeight();
    }

    public int getCalculateHeight() {
        return mHeight;
    }

}
