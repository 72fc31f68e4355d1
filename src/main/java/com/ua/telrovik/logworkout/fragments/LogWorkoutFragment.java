/*
 * Adds a start time dial to the workout fragment. On view setup it builds a StartTimeAdapter over
 * the dial and seeds selectedValue with calendar time minus the duration when none is stored. It
 * shows that value as date, hour, minute and AM/PM text, and wires the start time row to toggle
 * the dial. The adapter's disabled flag holds the dial's state: collapseStartTimeDial clears it
 * and expands the dial, disableStartTimeDial sets it and collapses the dial, and getSelectedValue
 * and isValueAdjustable both read it.
 */
package com.ua.telrovik.logworkout.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.activities.LogWorkoutActivity;
import com.ua.telrovik.logworkout.adapter.StartTimeAdapter;
import com.ua.telrovik.logworkout.views.LogStartTimeListView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SpringFactory;
import com.ua.telrovik.util.UnitConverter;

import java.util.Calendar;

public class LogWorkoutFragment extends BaseWorkoutFragment {

    @InjectView(R.id.dial_container_start_time)                                 RelativeLayout mStartTimeRowContainer;
    @InjectView(R.id.log_workout_dial_start_time)                               LogStartTimeListView mStartTimeDial;
    @InjectView(R.id.log_workout_slide_in_helper_start_time)                    ImageView mStartTimeSlideInHelper;
    @InjectView(R.id.log_workout_start_time_hour)                               TextView mStartTimeHour;
    @InjectView(R.id.log_workout_start_time_colon)                              TextView mStartTimeColon;
    @InjectView(R.id.log_workout_start_time_minute)                             TextView mStartTimeMinute;
    @InjectView(R.id.log_workout_start_time_date)                               TextView mStartTimeDate;
    @InjectView(R.id.log_workout_start_time_am_pm)                              TextView mStartTimeAmPm;
    @InjectView(R.id.log_workout_start_time_title)                              TextView mStartTimeTitle;
    @InjectView(R.id.log_workout_start_time_dial_container)                     LinearLayout mStartTimeDialContainer;
    @InjectView(R.id.log_workout_start_time_error)                              ImageView mLogWorkoutErrorImage;
    @InjectView(R.id.log_workout_start_time_container)                          LinearLayout mStartTimeContainer;

    /**
     * Null until updateDistanceUnitText runs, so the click handlers and the two getters below
     * throw a NullPointerException if used before view setup.
     */
    StartTimeAdapter              dialAdapter;

    @OnClick(R.id.log_workout_start_time_date_container)
    @SuppressWarnings("unused")
    void displayStartTimeSlideInHelper() {
        // The first click shows the slide in helper; once it is visible, or the dial is disabled,
        // the click is passed on to the start time row.
        if (dialAdapter.isDisabled() || mStartTimeSlideInHelper.getVisibility() == View.VISIBLE) {
            // performClick runs the toggle set in updateDistanceUnitText, so a disabled dial is
            // expanded and an enabled one is collapsed.
            mStartTimeRowContainer.performClick();
        } else {
            mStartTimeSlideInHelper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        updateDistanceUnitText();
    }

    private void updateDistanceUnitText() {
        mStartTimeContainer.setVisibility(View.VISIBLE);

        // initial config of the dial
        dialAdapter = new StartTimeAdapter(mStartTimeDial, R.color.start_time_tick);
        // The adapter, the dial's current time and the fallback start below all use the same
        // calendar field.
        dialAdapter.setCalendar(calendar);
        mStartTimeDial.setAdapter(dialAdapter);
        mStartTimeDial.setCurrentTime(calendar);
        mStartTimeDial.setTickDistance(900000.0);
        mStartTimeDial.setOnScrollListener(createScrollListener());

        //date init from startTime
        if (selectedValue == -1) {
            // Example: with calendar at 10:00 and durationMinutes 45, 45 × 60 × 1000 = 2,700,000
            // ms is subtracted, giving 09:15. When a value is already stored, the dial instead
            // opens expanded at that value.
            selectedValue = calendar.getTimeInMillis() - (durationMinutes * 60.0 * 1000.0);
        } else {
            collapseStartTimeDial();
        }
        splitDistance(selectedValue);

        mStartTimeRowContainer.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Toggle the start time dial
                if (dialAdapter.isDisabled()) {
                    collapseStartTimeDial();
                } else {
                    disableStartTimeDial();
                }
            }
        });

        // Without this the helper stays hidden until the first click on the date container shows
        // it.
        if(mSharedPreferences.shouldShowSlideInHelper()){
            mStartTimeSlideInHelper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the collapse icon, enables the adapter, expands the dial container, colours the start
     * time white and moves the dial to the stored value.
     */
    final void collapseStartTimeDial() {
        mStartTimeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_collapse, 0);
        dialAdapter.setDisabled(false);
        SpringFactory.expand(mStartTimeDialContainer);
        setStartTimeTextColor(true);
        // The redraw is posted rather than done now, so it runs after the work already queued for
        // the dial.
        mStartTimeDial.setCurrentValue(selectedValue);
        mStartTimeDial.post(new Runnable(){
            public void run(){
                mStartTimeDial.invalidate();
            }
        });
    }

    /**
     * Shows the expand icon, disables the adapter, greys out the start time, collapses the dial
     * container, hides the error image and enables the workout button.
     */
    final void disableStartTimeDial () {
        mStartTimeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand, 0);
        dialAdapter.setDisabled(true);
        setStartTimeTextColor(false);
        SpringFactory.collapse(mStartTimeDialContainer);
        // Hiding the error and re-enabling the button go together because a collapsed dial takes
        // its start from the clock. The cast below throws if the host activity is not
        // LogWorkoutActivity.
        mLogWorkoutErrorImage.setVisibility(View.GONE);
        ((LogWorkoutActivity) getActivity()).setWorkoutButtonEnabled(true);
    }

    @Override
    public double getSelectedValue() {
        // A collapsed dial ignores selectedValue and recomputes the start on each call from the
        // current clock, not from calendar. For example, at 18:30 with 30 minutes it returns
        // 18:00.
        return dialAdapter.isDisabled() ? Calendar.getInstance().getTimeInMillis() -
                (durationMinutes * 60.0 * 1000.0) : selectedValue;
    }

    @Override
    public boolean isValueAdjustable () {
        // True exactly while the dial is collapsed, which is when getSelectedValue follows the
        // clock.
        return dialAdapter.isDisabled();
    }

    private void setStartTimeTextColor(boolean isDark) {
        // isDark true gives white and false gives the grey; the date and AM/PM text keep their
        // colours.
        int color = getResources().getColor(isDark ? R.color.white : R.color.darker_light_gray_text);

        mStartTimeHour.setTextColor(color);
        mStartTimeColon.setTextColor(color);
        mStartTimeMinute.setTextColor(color);
    }

    final private it.sephiroth.android.library.widget.AbsHListView.OnScrollListener createScrollListener() {
        // Both scroll listeners receive this fragment so they can act on it as the dials move.
        return new LogStartTimeDialScrollListener(this);
    }

    @Override
    protected it.sephiroth.android.library.widget.AbsHListView.OnScrollListener createDurationScrollListener () {
        return new LogDurationDialScrollListener(this);
    }

    void splitDistance(double input) {
        // input is a millisecond time like selectedValue; UnitConverter fills the four text views
        // from it.
        UnitConverter.displayTime(input, mStartTimeDate, mStartTimeHour, mStartTimeMinute, mStartTimeAmPm);
    }
}
