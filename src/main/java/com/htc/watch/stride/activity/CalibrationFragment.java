package com.htc.watch.stride.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.htc.res.R;
import com.htc.watch.stride.CalibrationView;

import java.text.DateFormat;
import java.util.Date;

/**
 * The first page of stride calibration: what it does, when the stride was last adjusted (from the
 * runs up to that date), a button to start adjusting and a link to learn more.
 */
public class CalibrationFragment extends Fragment {

    public static final String CALIBRATION_FRAGMENT_TAG = "calibration_fragment";

    private static final String ARG_WORKOUT_DATE = "workout_date";

    /** What the page asks of the screen. */
    public interface CalibrationFragmentListener extends AdjustStrideCallback {

        boolean hasSavedCalibration();

        void startAdjustment();
    }

    private CalibrationFragmentListener mListener;

    /** The page; workoutDate is the date of the run of the saved adjustment, null when none. */
    public static CalibrationFragment newInstance(@Nullable Date workoutDate) {
        CalibrationFragment fragment = new CalibrationFragment();
        Bundle args = new Bundle();
        if (workoutDate != null) {
            args.putLong(ARG_WORKOUT_DATE, workoutDate.getTime());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (CalibrationFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        TextView intro = new TextView(context);
        intro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        intro.setText(R.string.calibration_start_fragment_title);
        layout.addView(intro);

        if (mListener.hasSavedCalibration() && getArguments() != null && getArguments().containsKey(ARG_WORKOUT_DATE)) {
            TextView last = new TextView(context);
            last.setText(DateFormat.getDateInstance().format(new Date(getArguments().getLong(ARG_WORKOUT_DATE))));
            layout.addView(last);
        }

        Button start = new Button(context);
        start.setText(R.string.stride_calibration_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.startAdjustment();
            }
        });
        layout.addView(start);

        Button learnMore = new Button(context);
        learnMore.setText(R.string.stride_calibration_learn_more);
        learnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openLearnMore();
            }
        });
        layout.addView(learnMore);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof CalibrationView) {
            ((CalibrationView) getActivity()).setTitleText(getString(R.string.calibration_start_fragment_title));
        }
    }
}
