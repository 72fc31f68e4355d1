package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.PopupUtils;

/**
 * Workout logger view showing a made/attempted stat pair and its percentage.
 */
public class WorkoutStatsPercentView extends RelativeLayout {

    // Stats Percent Title
    @InjectView(R.id.log_workout_percent_stats_title)
    TextView statsPercentTitle;

    // First Text Entry (%)
    @InjectView(R.id.log_workout_stats_made)
    EditText statsValueMade;

    @InjectView(R.id.log_workout_stats_total)
    EditText statsValueAttempt;

    @InjectView(R.id.log_workout_stats_layout)
    RelativeLayout layout;

    @InjectView(R.id.log_workout_stats_percent_value)
    TextView percentTextField;

    /**
     * Only the attribute constructor inflates the layout and injects the views. With this one
     * every injected field stays null, so the setters and getters would throw.
     */
    public WorkoutStatsPercentView(Context context) {
        super(context);
    }

    public WorkoutStatsPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_log_workout_basketball_game_stats_percent, this, true);
        // The views must be injected before styleFromAttributes and before the listeners are
        // added, because both use the injected fields.
        ButterKnife.inject(this);

        styleFromAttributes(context, attrs);

        // Each box gets its own watcher, so an edit to either one recomputes the percentage.
        statsValueMade.addTextChangedListener(getTextWatcher(layout));
        statsValueAttempt.addTextChangedListener(getTextWatcher(layout));
    }

    /**
     * @return The current text for the edit Made (%), or "0" if empty.
     */
    public String getMadeValueString() {
        // Empty text becomes "0", so callers that parse it get zero rather than an exception. Any
        // other text is returned unchanged.
        String value = statsValueMade.getText().toString();
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        return value;
    }

    /**
     * @param text New text for the edit text (%).
     */
    public void setMadeText(String text) {
        statsValueMade.setText(text);
    }

    /**
     * @return The current text for the edit Attempt, or "0" if empty.
     */
    public String getAttemptValueString() {
        String value = statsValueAttempt.getText().toString();
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        return value;
    }

    /**
     * @param text New text for the edit text (Attempt).
     */
    public void setAttemptText(String text) {
        statsValueAttempt.setText(text);
    }
    /**
     * (Helper method) Calculates percentage from the two entries (Made, Attempt).
     */
    private void calculatePercentages(View parentView) {
        TextView percentTextField =  this.percentTextField;
        EditText statsValueMade = this.statsValueMade;
        EditText statsValueAttempt = this.statsValueAttempt;

        // Float.parseFloat throws on empty or non-numeric text. This happens whenever either box
        // is blank, and the catch then clears the percentage.
        try {
            float made = Float.parseFloat(statsValueMade.getText().toString());
            float attempt = Float.parseFloat(statsValueAttempt.getText().toString());
            HeartRateZoneUtils.calculatePercentage(percentTextField, made, attempt);
        } catch (Exception e){
            percentTextField.setText("");
        }
    }

    /**
     * (Helper method) Creates a TextWatcher to change percent UI when edit texts have new values.
     */
    protected TextWatcher getTextWatcher(final View parentView) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including text set through setMadeText and
                // setAttemptText, so the percentage follows programmatic updates too.
                calculatePercentages(parentView);
            }
        };
    }

    /**
     * (Helper method) Sets the layout style.
     */
    protected void styleFromAttributes(Context context, AttributeSet attrs) {
        // Attributes arrive as indexes into the styleable array; only index 15 (title text) and
        // index 5 (background color) are applied here, and any other index is ignored.
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.WorkoutLogStatView);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 15:
                    statsPercentTitle.setText(a.getString(attr));
                    break;
                case 5:
                    // If the color cannot be read, white is used instead.
                    int bkgColor = a.getColor(5,
                            getResources().getColor(R.color.white));
                    layout.setBackgroundColor(bkgColor);
                    break;
            }
        }
        // The TypedArray must be recycled after the loop, and not read again once it has been.
        a.recycle();
    }

    /**
     * Helper method to make the coachmark popup.
     *
     * @param fragment the hosting fragment
     * @param textResId resource id of the summary coachmark text string
     */
    public void setCoachmarkPopup(final LogWorkoutStatsFragment fragment, final int textResId) {
        // -1 marks "no subtext", so the single-text coachmark is shown.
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
        PopupUtils.setCoachmarkPopup(fragment, statsPercentTitle, textResId, subtextResId);
    }
}
