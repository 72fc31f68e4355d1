package com.htc.watch.stride.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.htc.res.R;
import com.htc.watch.stride.CalibrationView;
import com.ua.zenvenix.healthbox.device.integration.runcalibration.RunCalibrationValues;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The page that adjusts the band's stride: a slider for the calibration factor (0.50 to 1.50,
 * with the suggested one shown), the recent runs with the distance the band recorded and the
 * distance after the factor, and buttons to save or reset. Back first leaves a pending change
 * (asking before it is lost).
 */
public class AdjustStrideFragment extends Fragment {

    public static final String ADJUST_FRAGMENT_TAG = "adjust_stride_fragment";

    private static final float MIN = 0.5f;

    private static final float MAX = 1.5f;

    private static final int STEPS = 100;

    /** Told when the reset or save went through, to refresh the page. */
    public interface StrideResetCallback {

        void onReset();
    }

    /** The data that the page shows. */
    public interface ActivityCallbacks {

        Float getCurrentCalibration();

        Float getSuggestedCalibration();

        List<RunCalibrationValues> getCalibrationValues();
    }

    /** What the page tells the screen. */
    public interface AdjustStrideListener {

        void onCalibrationChanged(float calibration);

        void saveCalibration(StrideResetCallback callback);

        void confirmReset(StrideResetCallback callback);
    }

    private ActivityCallbacks mCallbacks;

    private AdjustStrideListener mListener;

    private TextView mFactor;

    private TextView mSuggested;

    private SeekBar mSlider;

    private LinearLayout mRuns;

    private Float mCalibration;

    private boolean mChanged;

    private final StrideResetCallback mRefresh = new StrideResetCallback() {
        @Override
        public void onReset() {
            mChanged = false;
            refresh();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallbacks = (ActivityCallbacks) context;
        mListener = (AdjustStrideListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        mFactor = new TextView(context);
        mFactor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        mFactor.setGravity(Gravity.CENTER_HORIZONTAL);
        mSuggested = new TextView(context);
        mSuggested.setGravity(Gravity.CENTER_HORIZONTAL);
        mSlider = new SeekBar(context);
        mSlider.setMax(STEPS);
        mSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mCalibration = MIN + (MAX - MIN) * progress / STEPS;
                    mChanged = true;
                    mListener.onCalibrationChanged(mCalibration);
                    showFactor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mRuns = new LinearLayout(context);
        mRuns.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        Button reset = new Button(context);
        reset.setText(R.string.wardrobe_calibrate_menu_button_reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.confirmReset(mRefresh);
            }
        });
        Button save = new Button(context);
        save.setText(R.string.va_ok);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.saveCalibration(mRefresh);
            }
        });
        buttons.addView(reset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(save, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(mFactor);
        layout.addView(mSuggested);
        layout.addView(mSlider);
        layout.addView(mRuns);
        layout.addView(buttons);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof CalibrationView) {
            ((CalibrationView) getActivity()).setTitleText(getString(R.string.wardrobe_adjust_stride_dialog_title));
        }
        refresh();
    }

    private void refresh() {
        if (mFactor == null) {
            return;
        }
        setCalibration(mCallbacks.getCurrentCalibration());
        setSuggestedCalibration(mCallbacks.getSuggestedCalibration());
        setValues(mCallbacks.getCalibrationValues());
    }

    public void setCalibration(Float calibration) {
        mCalibration = calibration;
        if (mSlider != null && calibration != null) {
            mSlider.setProgress(Math.round((calibration - MIN) / (MAX - MIN) * STEPS));
        }
        showFactor();
    }

    private void showFactor() {
        if (mFactor != null) {
            mFactor.setText(mCalibration == null ? "-" : String.format(Locale.getDefault(), "%.2f", mCalibration));
        }
    }

    public void setSuggestedCalibration(Float suggested) {
        if (mSuggested != null) {
            mSuggested.setText(suggested == null ? "" : String.format(Locale.getDefault(), "(%.2f)", suggested));
        }
    }

    /** Lists the runs: date, recorded distance, adjusted distance (km). */
    public void setValues(List<RunCalibrationValues> values) {
        if (mRuns == null) {
            return;
        }
        mRuns.removeAllViews();
        if (values == null) {
            return;
        }
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        for (RunCalibrationValues run : values) {
            TextView row = new TextView(mRuns.getContext());
            row.setText(String.format(Locale.getDefault(), "%s  %.2f -> %.2f km", format.format(run.getDate()),
                    run.getRecordedDistance() / 1000, run.getAdjustedDistance() / 1000));
            mRuns.addView(row);
        }
    }

    /** Whether Back should first deal with an unsaved change. */
    public boolean hasPendingBackAction() {
        return mChanged;
    }

    /** Asks whether to leave the change: reset it, or keep adjusting. */
    public void performBackAction() {
        mListener.confirmReset(mRefresh);
    }
}
