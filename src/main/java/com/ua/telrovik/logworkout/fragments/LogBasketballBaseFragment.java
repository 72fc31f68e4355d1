/*
 * Base fragment for logging a basketball workout, with a horizontal duration dial and a start-time
 * dial that expands and collapses. setStartState stores the saved duration and start time before
 * the view exists, and onViewCreatedSafe then builds the duration dial first and the start-time
 * dial second. The start time is held in the inherited selectedValue field, with -1 meaning that
 * none has been chosen. While the start-time dial is collapsed, the start time is worked out fresh
 * as now minus the duration. Helper methods also parse the made and total fields into a percentage
 * and attach click listeners.
 */
package com.ua.telrovik.logworkout.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.activities.LogWorkoutActivity;
import com.ua.telrovik.logworkout.adapter.DialAdapter;
import com.ua.telrovik.logworkout.adapter.StartTimeAdapter;
import com.ua.telrovik.logworkout.model.DialConstants;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.logworkout.views.LogStartTimeListView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.SpringFactory;
import com.ua.telrovik.util.UnitConverter;
import com.ua.zenvenix.UaLog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public abstract class LogBasketballBaseFragment extends AbstractLogWorkoutFragment {

    public static String BASKETBALL_BUILDER = "basketball_builder";
    /**
     * Pads whole numbers to two digits, for example 5 becomes "05". All instances share this one
     * formatter.
     */
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    protected double pixelsPerUnit;
    StartTimeAdapter startTimeAdapter;
    /**
     * This captures the moment the fragment object was created, not the moment its view was built,
     * and that moment is the anchor for the default start time.
     */
    Calendar startCalendar = Calendar.getInstance();
    boolean startTimeDialVisible;
    @InjectView(R.id.log_basketball_dial_duration) LogListView mDurationDial;
    @InjectView(R.id.log_basketball_dial_timer_duration_hour) TextView mDurationHourTimer;
    @InjectView(R.id.log_basketball_dial_timer_duration_colon1) TextView mDurationColon1;
    @InjectView(R.id.log_basketball_dial_timer_duration_minute) TextView mDurationMinuteTimer;
    @InjectView(R.id.log_basketball_dial_timer_duration_colon2) TextView mDurationColon2;
    @InjectView(R.id.log_basketball_dial_timer_duration_second) TextView mDurationSecondTimer;
    @InjectView(R.id.log_basketball_slide_in_helper_duration) ImageView mDurationSlideInHelper;
    @InjectView(R.id.log_basketball_dial_start_time) LogStartTimeListView mStartTimeDial;
    @InjectView(R.id.log_basketball_start_time_hour) TextView mStartTimeHour;
    @InjectView(R.id.log_basketball_start_time_colon) TextView mStartTimeColon;
    @InjectView(R.id.log_basketball_start_time_minute) TextView mStartTimeMinute;
    @InjectView(R.id.log_basketball_start_time_date) TextView mStartTimeDate;
    @InjectView(R.id.log_basketball_start_time_am_pm) TextView mStartTimeAmPm;
    @InjectView(R.id.log_basketball_start_time_dial_container) LinearLayout mStartTimeDialContainer;
    @InjectView(R.id.log_basketball_start_time_error) ImageView mLogWorkoutErrorImage;
    @InjectView(R.id.log_basketball_start_time_title) TextView mStartTimeTitle;
    @InjectView(R.id.log_basketball_dial_container_start_time) RelativeLayout mStartTimeRowContainer;
    @Inject SharedPreferencesUtils mSharedPreferences;
    protected final Resources resources = BaseApplication.getInstance().getResources();
    protected DialAdapter durationAdapter;
    it.sephiroth.android.library.widget.AbsHListView.OnScrollListener dialScrollListener;
    private int dialWidth;
    PopupWindow popupWindow;
    /**
     * Read only in setupDials, so setStartState must be called before the view is created for the
     * value to take effect.
     */
    private double savedDuration = 0;

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        UaLog.debug("[uafragment] Basketball onCreate");
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onViewCreatedSafe(View v, Bundle savedInstanceState) {
        super.onViewCreatedSafe(v, savedInstanceState);
        setupDials();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroySafe() {
        super.onDestroySafe();
        UaLog.debug("[uafragment] Basketball onDestroy");
    }
    
    /**
     * Each dial is half the screen wide, less the padding. For example, a screen 1080 px wide with
     * 40 px of padding gives 500 px, and 500 divided by DialConstants.START_TIME_TIMEZONE gives
     * pixels per unit.
     */
    private void setupDials() {
        dialWidth = DisplayUtils.getScreenWidth(BaseApplication.getInstance().getApplicationContext()) / 2 -
                resources.getDimensionPixelSize(R.dimen.log_workout_dial_horizontal_padding);
        pixelsPerUnit = ((double) dialWidth) / DialConstants.START_TIME_TIMEZONE;
        // The duration must be set before setupStartTimeDial, because the default start time there
        // subtracts durationMinutes.
        setDuration(savedDuration);

        setupStartTimeDial();
    }

    private void setupStartTimeDial() {
        
        startTimeAdapter = new StartTimeAdapter(mStartTimeDial, R.color.start_time_tick);
        startTimeAdapter.setCalendar(startCalendar);
        mStartTimeDial.setAdapter(startTimeAdapter);
        mStartTimeDial.setCurrentTime(startCalendar);
        mStartTimeDial.setOnScrollListener(createStartTimeScrollListener());
        // 15 minutes in milliseconds
        mStartTimeDial.setTickDistance(900000.0);

        // no start time selected yet: default to the duration before now
        if (selectedValue == -1) {
            // For example, with now at 10:00 and 30 minutes of duration, this gives 09:30 in
            // milliseconds. durationMinutes is a double, so the product cannot overflow an int.
            selectedValue = startCalendar.getTimeInMillis() - durationMinutes * 60 * 1000;
        } else {
            // A real start time was restored, so the dial opens already expanded on it.
            expandStartTimeDial();
        }
        updateStartTimeDisplay(selectedValue);

        mStartTimeRowContainer.setOnClickListener(new StartTimeRowClickListener(this));
    }

    /**
     * Viewing the dial.
     */
    final void expandStartTimeDial() {
        updateStartTimeDisplay(selectedValue);
        mStartTimeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_collapse, 0);

        startTimeAdapter.setDisabled(false);
        SpringFactory.expand(mStartTimeDialContainer);
        setStartTimeHighlight(true);
        mStartTimeDial.setCurrentValue(selectedValue);
        // The runnable is posted so it runs after the dial's pending layout pass.
        mStartTimeDial.post(new StartTimeDialPostRunnable(this));
    }

    /**
     * Not viewing dial.
     */
    final void collapseStartTimeDial() {
        mStartTimeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand, 0);
        // Disabling the adapter switches getSelectedValue back to now minus the duration, and
        // makes isValueAdjustable return true.
        startTimeAdapter.setDisabled(true);
        setStartTimeHighlight(false);
        SpringFactory.collapse(mStartTimeDialContainer);
        mLogWorkoutErrorImage.setVisibility(View.GONE);
        ((LogWorkoutActivity) getActivity()).setWorkoutButtonEnabled(true);
    }

    @Override
    public double getSelectedValue() {
        return startTimeAdapter.isDisabled()
                // while the start time dial is collapsed, use the duration before now
                ? Calendar.getInstance().getTimeInMillis() - durationMinutes * 60 * 1000
                : selectedValue;
    }

    @Override
    public boolean isValueAdjustable() {
        return startTimeAdapter.isDisabled();
    }

    private void setStartTimeHighlight(boolean highlighted) {
        // White marks the expanded, editable state, and the darker gray marks the collapsed state.
        int color = getResources().getColor(highlighted ? R.color.white : R.color.darker_light_gray_text);
        mStartTimeHour.setTextColor(color);
        mStartTimeColon.setTextColor(color);
        mStartTimeMinute.setTextColor(color);
        mStartTimeTitle.setTextColor(color);
    }

    private it.sephiroth.android.library.widget.AbsHListView.OnScrollListener createStartTimeScrollListener() {
        return new StartTimeScrollListener(this);
    }

    void updateStartTimeDisplay(double time) {
        UnitConverter.displayTime(time, mStartTimeDate, mStartTimeHour, mStartTimeMinute, mStartTimeAmPm);
    }

    void setDuration(double durationInMinutes) {
        // A new adapter replaces the old one on every call, so the dial does not keep the previous
        // adapter's state.
        durationAdapter = createDurationAdapter();
        mDurationDial.setAdapter(durationAdapter);

        // The helper is only ever shown here and never hidden, so hiding it must happen elsewhere.
        if(mSharedPreferences.isDisplaySlideInHelperForDuration()) {
            mDurationSlideInHelper.setVisibility(View.VISIBLE);
        }

        durationMinutes = durationInMinutes;
        mDurationDial.setCurrentValue(durationMinutes);
        // This refreshes the hour, minute and second labels right away, without waiting for the
        // dial to report a scroll.
        onDurationPositionChanged(mDurationDial.getFirstVisiblePosition(), durationMinutes);
        mDurationDial.post(new DurationDialPostRunnable(this));
    }

    protected DialAdapter createDurationAdapter() {
        return new DialAdapter(mDurationDial, R.color.log_workout_duration_tick);
    }
    
    final it.sephiroth.android.library.widget.AbsHListView.OnScrollListener createDurationScrollListener() {
        return new DurationScrollListener(this);
    }

    void onDurationPositionChanged(int firstVisibleItemPosition, double durationInMinutes) {
        // At the very start of the dial a negative duration is shown as 00:00:00 in gray. In every
        // other case the labels are white.
        if (firstVisibleItemPosition == 0) {
            if (durationInMinutes >= 0) {
                // The text comes from the durationMinutes field, while the parameter only decides
                // which branch is taken.
                setDurationText(formatDuration(durationMinutes));
                setDurationColor(resources.getColor(android.R.color.white));
            } else {
                setDurationText(formatDuration(0));
                setDurationColor(resources.getColor(R.color.darker_light_gray_text));
            }
        } else {
            setDurationText(formatDuration(durationMinutes));
            setDurationColor(resources.getColor(android.R.color.white));
        }
    }
    
    public void setStartState(double duration, Date startTime, boolean showAutomatically) {
        this.savedDuration = duration;
        // showAutomatically makes the saved start time be ignored, so the start time falls back to
        // the value computed from the duration.
        if(startTime != null && !showAutomatically) {
            selectedValue = startTime.getTime();
        } else {
            selectedValue = -1;
        }
    }
    
    private String[] formatDuration(double durationInMinutes) {
	    String[] result = new String[3];
	    
	    // how many seconds
        int remainingSeconds = (int) Math.round((durationInMinutes - Math.floor(durationInMinutes)) * 60);
        
        // For example, 90.5 minutes gives hours 1 ("01"), minutes 30 from 90.5 % 60 truncated
        // ("30"), and seconds round(0.5 × 60) = 30 ("30").
        result[0] = twoDigitFormat.format((int) (durationInMinutes / 60));
        result[1] = twoDigitFormat.format((int) (durationInMinutes % 60));
        result[2] = twoDigitFormat.format(remainingSeconds);
        return result;
    }
    
    private void setDurationText(String[] duration) {
    	// An array that is null or the wrong size is ignored, so the labels keep their earlier
    	// text.
    	if(duration != null && duration.length == 3){
	        mDurationSecondTimer.setText(duration[2]);
	        mDurationMinuteTimer.setText(duration[1]);
	        mDurationHourTimer.setText(duration[0]);
    	}
    }

    private void setDurationColor(int color) {
        mDurationSecondTimer.setTextColor(color);
        mDurationColon1.setTextColor(color);
        mDurationMinuteTimer.setTextColor(color);
        mDurationColon2.setTextColor(color);
        mDurationHourTimer.setTextColor(color);
    }
    
	protected TextWatcher createStatsTextWatcher(View rootView) {
		return new StatsTextWatcher(this, rootView);
	}
	
    void updateBasketballStats(View rootView) {
		TextView textPercent = (TextView) rootView.findViewById(R.id.log_workout_basketball_stats_percent);
		EditText made = (EditText) rootView.findViewById(R.id.log_workout_basketball_stats_made);
		EditText total = (EditText) rootView.findViewById(R.id.log_workout_basketball_stats_total);
    	
		// Empty or non-numeric input in either field throws inside parseFloat. The catch then
		// clears the percentage text instead of leaving a stale value.
		try {
	    	float madeFloat = Float.parseFloat(made.getText().toString());
	    	float totalFloat = Float.parseFloat(total.getText().toString());
	    	// For example, made 7 and total 10 are passed to the helper as 7.0 and 10.0.
	    	HeartRateZoneUtils.calculatePercentage(textPercent, madeFloat, totalFloat);
    	} catch (Exception e) {
        	textPercent.setText("");
        }
	}

    protected int parseIntOrDefault(String value) {
        // -1 is returned for input that does not parse, such as "" or "abc". Input of "-1" gives
        // the same result and cannot be told apart from a failure.
        int result = -1;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
         // not going to notify the failure
        }
        return result;
    }
    
    protected void bindClick(View rootView, int id) {
        // An index of -1 is passed when the click has no position.
        bindClickWithIndex(rootView, id, -1);
    }
    
    protected void bindClickWithIndex(View rootView, int id, int index) {
        // The listener goes on rootView itself. The id only travels inside the listener.
        rootView.setOnClickListener(new DurationClickListener(this, index, rootView, id));
    }

    public void dismissPopup() {
        // Does nothing if no popup has been shown yet.
        if(popupWindow != null) popupWindow.dismiss();
    }
}
