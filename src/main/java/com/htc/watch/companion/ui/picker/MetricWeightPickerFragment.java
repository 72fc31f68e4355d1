/*
 * Hosts a MetricWeightDialog in a DialogFragment and gives it a title and Cancel and OK buttons
 * that share one click listener. The two-argument constructor builds the dialog at once, so
 * updateWeight can preset it before it is shown. onCreateDialog adds the buttons, upper-casing
 * their labels when AllCapsUtil.isAllCaps reports true.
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
 * Wraps one MetricWeightDialog, created in the constructor (or in onCreateDialog when the framework
 * recreates the fragment) and handed back by every onCreateDialog call.
 */
public class MetricWeightPickerFragment extends DialogFragment{

    private MetricWeightDialog mMeticWeightDlg;
    /**
     * Stays -1 until updateWeight runs; getCalculateWeight returns this preset, while getWeight
     * reads the wheels, which may differ after scrolling or when a preset under 18 was ignored by
     * the dialog.
     */
    private float mWeight = -1;
    private DialogInterface.OnClickListener mDlgClickListener;

    public MetricWeightPickerFragment() {
    }

    public  MetricWeightPickerFragment(Context context, DialogInterface.OnClickListener dlgClickListener) {
        mDlgClickListener = dlgClickListener;
        mMeticWeightDlg = new MetricWeightDialog(context);
        mMeticWeightDlg.setTitle(AppResources.string.wardrobe_ua_weight_title);
    }

    public void updateWeight(float weight) {
        mWeight = weight;
        // Needs the dialog to exist, so it must come after the two-argument constructor or after
        // onCreateDialog.
        mMeticWeightDlg.updateValue(mWeight);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only an instance made with the no-argument constructor gets here without a dialog, and
        // that dialog starts from the default wheel values.
        if (mMeticWeightDlg == null) {
            mMeticWeightDlg = new MetricWeightDialog(getActivity());
            mMeticWeightDlg.setTitle(AppResources.string.wardrobe_ua_weight_title);
        }
        boolean isBtnAllCapsEnable = AllCapsUtil.isAllCaps(getActivity());
        String cancel = getResources().getString(AppResources.string.va_cancel);
        String ok = getResources().getString(AppResources.string.va_ok);
        cancel = isBtnAllCapsEnable ? cancel.toUpperCase() : cancel;
        ok = isBtnAllCapsEnable ? ok.toUpperCase() : ok;
        mMeticWeightDlg.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, mDlgClickListener);
        mMeticWeightDlg.setButton(DialogInterface.BUTTON_POSITIVE, ok, mDlgClickListener);
        return mMeticWeightDlg;
    }

    public float getWeight() {
        return mMeticWeightDlg.getWeight();
    }

    public float getCalculateWeight() {
        return mWeight;
    }

}
