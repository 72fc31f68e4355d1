package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.PopupUtils;

/**
 * Representation of a labeled spinner view for workout stats.
 */
public class WorkoutStatsSpinnerView extends LinearLayout {

    @InjectView(R.id.log_workout_spinner_label)
    TextView mStatsTitle;

    @InjectView(R.id.log_workout_spinner)
    Spinner mSpinner;

    @InjectView(R.id.log_workout_spinner_container)
    LinearLayout mSpinnerContainer;

    @InjectView(R.id.log_workout_stat_spinner)
    LinearLayout mLayout;

    ArrayAdapter<CharSequence> mArrayAdapter;

    public WorkoutStatsSpinnerView(Context context) {
        super(context);
    }

    /**
     * The layout is inflated and injected before styling, because styleFromAttributes writes to
     * the injected views.
     */
    public WorkoutStatsSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_log_workout_stat_spinner, this, true);
        ButterKnife.inject(this);
        styleFromAttributes(context, attrs);
    }

    public String getText() {
        // This requires an adapter with a selected item. getSelectedItem returns null when there
        // is none, and toString then throws.
        return mSpinner.getSelectedItem().toString();
    }

    public void setSelection(int selectedPosition) {
        mSpinner.setSelection(selectedPosition);
    }

    public Object getSelectedItem() {
        return mSpinner.getSelectedItem();
    }

    public int getSelectedItemPosition() {
        return mSpinner.getSelectedItemPosition();
    }

    /**
     * (Helper method) Sets the layout style.
     */
    protected void styleFromAttributes(Context context, AttributeSet attrs) {
        // The case values are indexes into the styleable array: 4 is the title text, 1 the
        // background color, 2 the background drawable and 3 the spinner width.
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.WorkoutStatsSpinnerView);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 4:
                    mStatsTitle.setText(a.getString(attr));
                    break;
                case 1:
                    // If the color cannot be read, white is used instead.
                    int bkgColor = a.getColor(1,
                            getResources().getColor(R.color.white));
                    mLayout.setBackgroundColor(bkgColor);
                    break;
                case 2:
                    int bkgResId = a.getResourceId(2, 0);
                    Drawable drawable = ContextCompat.getDrawable(getContext(), bkgResId);
                    mLayout.setBackground(drawable);
                    break;
                // At a display density of 2.0, the default 130 dp becomes 260 px.
                case 3:
                    // Width is given in dp, defaulting to 130
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getInt(attr, 130),
                            getResources().getDisplayMetrics());
                    // This replaces the container's layout params from the XML, with height always
                    // MATCH_PARENT.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                    mSpinnerContainer.setLayoutParams(params);
                    break;
            }
        }
        a.recycle();
    }

    /**
     * Sets the spinner array adapter values from the given text array resource.
     */
    public void setSpinnerArrayValues(Context context, int stringArrayId) {
        // The items come from the given context's resources, but the adapter uses this view's own
        // context.
        mArrayAdapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.log_workout_spinner_item, context.getResources().getTextArray(stringArrayId));
        mArrayAdapter.setDropDownViewResource(R.layout.log_workout_dropdown_item);
        mSpinner.setAdapter(mArrayAdapter);
    }

    /**
     * Helper method to make the coachmark popup.
     *
     * @param fragment the hosting fragment
     * @param textResId resource id of the summary coachmark text string
     */
    public void setCoachmarkPopup(final LogWorkoutStatsFragment fragment, final int textResId) {
        setCoachmarkPopup(fragment, textResId, -1);
    }

    /**
     * Helper method to make the coachmark popup.
     *
     * @param fragment the hosting fragment
     * @param textResId resource id of the summary coachmark text string
     * @param subtextResId resource id of the more info coachmark text string
     */
    public void setCoachmarkPopup(final LogWorkoutStatsFragment fragment, final int textResId, final int subtextResId) {
        // The coachmark opens from a tap on the title label.
        PopupUtils.setCoachmarkPopup(fragment, mStatsTitle, textResId, subtextResId);
    }
}
