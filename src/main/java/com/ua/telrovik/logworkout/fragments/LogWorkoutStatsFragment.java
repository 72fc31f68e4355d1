/*
 * Runs the screen where a user enters a logged workout's stats: date, start time, duration,
 * distance, calories, pace, speed and heart rates. After the view is created, setupStatsViews
 * fills the date and start time, sets hints and unit suffixes, and attaches picker dialogs whose
 * listeners write their results back into the stat views. For most values the views themselves
 * hold the state: getters parse the view text through HeartRateZoneUtils, using the stats workout
 * type and a cached measurement system, and fillStatsTransferObject packs those parsed values for
 * callers. Changing distance or duration restarts an asynchronous calorie calculation whose result
 * overwrites the calories view.
 */
package com.ua.telrovik.logworkout.fragments;

import android.animation.LayoutTransition;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.logworkout.model.StatsTransferObject;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.ui.dialogs.BirthdayPickerDialog;
import com.ua.telrovik.ui.dialogs.TimePickerDialogFragment;
import com.ua.telrovik.ui.dialogs.ValuePickerDialogFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import rx.Observer;
import rx.Subscription;

public class LogWorkoutStatsFragment extends BaseFragment {

    /**
     * Each picker is rebuilt on every tap, so these fields only hold the most recently shown
     * dialog.
     */
    private BirthdayPickerDialog dateDialog;
    private TimePickerDialogFragment timeDialog;
    private ValuePickerDialogFragment durationDialog;

    //Subscriptions
    private Subscription calorieSubscription;

    /**
     * Bound by the view injector class, so these are null until the view exists and again after
     * its reset; any method touching them needs a live view.
     */
    @InjectView(R.id.log_workout_stats_root) LinearLayout rootLayout;
    @InjectView(R.id.log_workout_date) WorkoutLogStatView workoutDate;
    @InjectView(R.id.log_workout_start_time) WorkoutLogStatView workoutStartTime;
    @InjectView(R.id.log_workout_duration) WorkoutLogStatView workoutDuration;
    @InjectView(R.id.log_workout_distance) WorkoutLogStatView workoutDistance;
    @InjectView(R.id.log_workout_distance_divider) View workoutDistanceDivider;
    @InjectView(R.id.log_workout_calories) WorkoutLogStatView workoutCalories;
    @InjectView(R.id.log_workout_pace) WorkoutLogStatView workoutPace;
    @InjectView(R.id.log_workout_pace_divider) View workoutPaceDivider;
    @InjectView(R.id.log_workout_speed) WorkoutLogStatView workoutSpeed;
    @InjectView(R.id.log_workout_speed_divider) View workoutSpeedDivider;
    @InjectView(R.id.log_workout_avg_hr) WorkoutLogStatView workoutAverageHeartRate;
    @InjectView(R.id.log_workout_peak_hr) WorkoutLogStatView workoutPeakHeartRate;
    @InjectView(R.id.log_workout_more_stats_container) LinearLayout moreStatsContainer;
    @InjectView(R.id.log_workout_more_less_stats_toggle) com.ua.telrovik.ui.widget.TextView moreLessToggle;

    /**
     * Written by setDuration; getDurationSeconds reads the duration view, not this field.
     */
    protected long duration;
    /**
     * date is initialised before startTime, so startTime starts as the same construction instant;
     * with the two lines swapped, startTime would read date while it is still null.
     */
    protected Date date = new Date();
    protected long startTime = date.getTime();
    /**
     * Remembered flag that applyMoreStatsState reapplies each time setupStatsViews runs for a
     * newly created view.
     */
    protected boolean moreStatsExpanded;

    protected PopupWindow popupWindow;
    /**
     * Keeps one decimal place and at least one integer digit, so 3.14159 formats as "3.1" and 12
     * as "12.0".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#0.0");

    /**
     * Filled by the members injector; sharedPreferencesUtils must be present before
     * getMeasurementSystem first runs.
     */
    @Inject SharedPreferencesUtils sharedPreferencesUtils;
    @Inject Ua uaSdk;
    @Inject UserManager userManager;

    protected MeasurementSystem measurementSystem;

    /**
     * Supplies the activityType used when formatting, parsing and calculating calories, so it must
     * be set before any of those methods run, since they read it directly.
     */
    private WorkoutType statsWorkoutType;
    private WorkoutType workoutType;

    @OnClick(R.id.log_workout_more_less_stats_toggle)
    protected void toggleMoreClicked() {
        // Decides from the container's actual visibility rather than moreStatsExpanded, so the tap
        // always flips what the user currently sees.
        if (moreStatsContainer.getVisibility() == View.VISIBLE) {
            setMoreStatsExpanded(false);
        } else {
            setMoreStatsExpanded(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_workout;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // Runs on every view creation, which also reapplies the stored expanded state.
        setupStatsViews();
    }

    @Override
    public void onPauseSafe() {
        super.onPauseSafe();
        // Stops a pending calorie calculation so its result cannot write into the calories view
        // after the pause. The field is not cleared; the next recalculation replaces it.
        if (calorieSubscription != null) {
            calorieSubscription.unsubscribe();
        }
    }

    /**
     * Keeps the flag, container visibility, label and arrow in step. GONE, rather than INVISIBLE,
     * means the collapsed container takes no layout space.
     */
    protected void setMoreStatsExpanded(boolean expanded) {
        if (expanded) {
            moreStatsExpanded = true;
            moreStatsContainer.setVisibility(View.VISIBLE);
            moreLessToggle.setText(getString(R.string.log_workout_less_stats));
            moreLessToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_up_black_24dp, 0);
        } else {
            moreStatsExpanded = false;
            moreStatsContainer.setVisibility(View.GONE);
            moreLessToggle.setText(getString(R.string.log_workout_more_stats));
            moreLessToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
        }
    }

    public void setMoreStatsExpandedAnimated(boolean moreStatsExpanded) {
        // Detaches the root's layout transition around the change, so the container appears or
        // disappears without the transition running, then restores the same transition object; a
        // null transition is restored as null.
        final LayoutTransition transition = rootLayout.getLayoutTransition();
        rootLayout.setLayoutTransition(null);
        setMoreStatsExpanded(moreStatsExpanded);
        rootLayout.setLayoutTransition(transition);
    }


    public boolean isMoreStatsExpanded() {
        return moreStatsExpanded;
    }

    /**
     * Unconditionally true in this class.
     */
    public boolean canExpandMoreStats() {
        return true;
    }

    /**
     * Called before each picker dialog opens, so none of these five stat views keeps focus while
     * the dialog is up; the pace view is not included.
     */
    protected void clearStatsFocus() {
        workoutDistance.clearFocus();
        workoutCalories.clearFocus();
        workoutSpeed.clearFocus();
        workoutAverageHeartRate.clearFocus();
        workoutPeakHeartRate.clearFocus();
    }

    protected void setupStatsViews() {
        setupDateStat();
        setupStartTimeStat();
        setupDurationStat();
        setupCaloriesStat();
        setupAvgHeartRateStat();
        setupPeakHeartRateStat();

        // Runs after every stat view is prepared. Distance, pace and speed get no setup in this
        // method; distance is filled through applyStats or updateDistanceStat.
        applyMoreStatsState();
    }

    protected void setupDateStat() {
        // The view first shows the construction-time date. The dialog opens on whatever date the
        // view currently shows, and a max date of LocalDate.now() keeps future days out of reach.
        updateDateStat(date);
        workoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStatsFocus();
                dateDialog = new BirthdayPickerDialog(getActivity(),
                        new DateSetListener(),
                        new LocalDate(getDate()))
                        .withTitle(getString(R.string.set_date_title))
                        .withMaxDate(LocalDate.now());
                dateDialog.show();
            }
        });
    }

    protected void setupStartTimeStat() {
        updateStartTimeStat(startTime);
        workoutStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStatsFocus();
                // The dialog starts from the view's date combined with the stored time of day, as
                // built by getStartDateTime.
                timeDialog = TimePickerDialogFragment.newInstance(getStartDateTime(), R.string.set_start_time_title, 0);
                timeDialog.setTimeSelectedListener(new StartTimeListener());
                timeDialog.show(getFragmentManager(), "StartTimeDialog");
            }
        });
    }

    protected void setupDurationStat() {
        // Duration gets only a hint and no initial value; getDurationSeconds treats a view text of
        // "0" as zero without parsing.
        workoutDuration.setStatsHint("00:00:00");
        workoutDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStatsFocus();
                // The current duration is narrowed to int seconds for the picker.
                durationDialog = ValuePickerDialogFragment.newInstance((int) getDurationSeconds(), R.string.set_duration_title, 0);
                durationDialog.setValueSelectedListener(new DurationListener());
                durationDialog.show(getFragmentManager(), "DurationDialog");
            }
        });
    }

    protected void setupCaloriesStat() {
        // The hint is "0 " plus the energy unit string, and the same unit with a leading space
        // becomes the suffix after the value.
        String energyBurned = getResources().getString(R.string.kcalories);
        workoutCalories.setStatsHint("0 " + energyBurned);
        workoutCalories.setStatsSuffix(" " + energyBurned);
        workoutCalories.setOnEditorActionListener(editorActionListener);
    }


    protected void recalculateCalories() {
        // Returns only when there is neither a positive duration nor a positive distance. A NaN
        // distance counts as none because the comparison is false. For example, 0 seconds with
        // distance 5.0 still recalculates, while 0 seconds with 0.0 returns.
        if (getDurationSeconds() <= 0L && !(getDistance() > 0.0)) {
            return;
        }
        // Cancels any earlier calculation, so only the newest request can write to the calories
        // view.
        if (calorieSubscription != null) calorieSubscription.unsubscribe();
        calorieSubscription = HeartRateZoneUtils.calculateCalories(getDurationSeconds(), getDistance(),
                statsWorkoutType.activityType,
                new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UaLog.error("failed to calculate calories", e);
                    }

                    @Override
                    public void onNext(Integer calories) {
                        setCaloriesValue(calories);
                    }

                    private void setCaloriesValue(Integer calories) {
                        // A null result is shown as 0.
                        calories = calories == null ? 0 : calories;
                        workoutCalories.setStatsValue(HeartRateZoneUtils
                                .formatIntStat(getMeasurementSystem(), "energy_burned", calories));
                    }
                });
    }

    protected void setupAvgHeartRateStat() {
        // The unit string comes from the measurement system, so the hint and suffix follow the
        // preference in effect at setup time.
        String hrUnits = getResources().getString(HeartRateZoneUtils.getStatUnitsRes(getMeasurementSystem(), "avg_heart_rate"));
        workoutAverageHeartRate.setStatsHint("0 " + hrUnits);
        workoutAverageHeartRate.setStatsSuffix(" " + hrUnits);
        workoutAverageHeartRate.setOnEditorActionListener(editorActionListener);
    }

    protected void setupPeakHeartRateStat() {
        String hrUnits = getResources().getString(HeartRateZoneUtils.getStatUnitsRes(getMeasurementSystem(), "max_heart_rate"));
        workoutPeakHeartRate.setStatsHint("0 " + hrUnits);
        workoutPeakHeartRate.setStatsSuffix(" " + hrUnits);
        workoutPeakHeartRate.setOnEditorActionListener(editorActionListener);
    }

    protected void applyMoreStatsState() {
        // Reapplies the stored flag without running the layout transition.
        setMoreStatsExpandedAnimated(moreStatsExpanded);
    }


    /**
     * Stores the value, then updateDurationStat formats it into the view and triggers a calorie
     * recalculation.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        updateDurationStat(duration);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // updateStartTimeStat also assigns startTime, so the field and the view end up holding the
        // same value.
        updateStartTimeStat(this.startTime);
    }

    public void dismissPopup() {
        // Does nothing when no popup has been set.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setPopupWindow(PopupWindow popup) {
        this.popupWindow = popup;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    //-- Setters --//

    public void applyStats(double distance, long duration, Date startDate) {
        // Distance is applied first, then duration, and each restarts the calorie calculation. A
        // null startDate yields start time 0, the epoch.
        updateDistanceStat(distance);
        setDuration(duration);
        setStartTime(startDate == null ? 0 : startDate.getTime());
    }

    protected void updateDurationStat(long durationSeconds) {
        // A zero or negative duration leaves the view text untouched, yet calories are still
        // recalculated from whatever the views hold.
        if (durationSeconds > 0L) {
            workoutDuration.setStatsValue(HeartRateZoneUtils
                    .formatLongStat(getStatsWorkoutType().activityType, getMeasurementSystem(), "duration", durationSeconds));
        }
        recalculateCalories();
    }

    public void setDate(Date date) {
        // Only the fields change here: startTime becomes the new date's instant, replacing the
        // previous time of day, and neither the date view nor the start-time view is refreshed.
        this.date = date;
        startTime = this.date.getTime();
    }

    /**
     * Pass in a Date object.
     */
    private void updateDateStat(Date date) {
        // The pattern is built on each call from the same format resource getDate parses with, so
        // what is shown can be read back.
        SimpleDateFormat formatter = new SimpleDateFormat(
                DateFormatUtils.getDatePattern(getContext(), R.string.date_format_mm_dd_yyyy));
        String dateStr = formatter.format(date);
        workoutDate.setStatsValue(dateStr);
    }

    /**
     * Pass in milliseconds
     */
    private void updateStartTimeStat(long startTimeMillis) {
        startTime = startTimeMillis;
        // Only the time of day is displayed; the date part of the milliseconds stays in startTime.
        String timeFormatted = TimeFormatter.TIME_FORMAT.format(new Date(startTimeMillis));
        workoutStartTime.setStatsValue(timeFormatted);
    }

    protected void updateDistanceStat(double distance) {
        // The text depends on the activity type and measurement system, and the calorie
        // recalculation afterwards reads this distance back from the view.
        workoutDistance.setStatsValue(HeartRateZoneUtils.formatDoubleStat(getStatsWorkoutType().activityType,
                getMeasurementSystem(),
                "distance",
                distance));
        recalculateCalories();
    }

    //-- Getters --//

    public double getDistance() {
        // A NumberFormatException from parsing leaves 0.0, so text that fails that way counts as
        // no distance.
        double distance = 0.0;
        try {
            distance = HeartRateZoneUtils.parseStat(getStatsWorkoutType().activityType,
                    getMeasurementSystem(),
                    "distance",
                    workoutDistance.getValueString());
        } catch (NumberFormatException e) {
            // unparsable input counts as no distance
        }
        return distance;
    }

    /**
     * Return number of minutes on Duration Picker
     */
    protected long getDurationMinutes() {
        // Integer division drops leftover seconds, so 125 seconds gives 2.
        return getDurationSeconds() / 60L;
    }

    protected long getDurationSeconds() {
        // The literal "0" returns 0 without calling the parser. Other text is parsed as a double
        // and truncated toward zero, so 90.9 becomes 90.
        if (workoutDuration.getStatsString().equals("0")) {
            return 0;
        }
        return (long) (HeartRateZoneUtils
                .parseStat(getStatsWorkoutType().activityType,
                        getMeasurementSystem(),
                        "duration",
                        workoutDuration.getStatsString()));
    }

    protected long getDurationMillis() {
        // For example, 90 seconds gives 90000 ms.
        return getDurationSeconds() * 1000L;
    }

    protected long getStartTimeMillis() {
        return startTime;
    }


    protected Date getDate() {
        // Reads the date back from the view text, not from the date field.
        String dateString = workoutDate.getStatsString();
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    DateFormatUtils.getDatePattern(getContext(), R.string.date_format_mm_dd_yyyy));
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            UaLog.error("Error parsing date:", e);
        }
        // A failed or null parse falls back to today at the start of the day, via LocalDate.
        return date == null ? LocalDate.now().toDate() : date;
    }

    protected Date getStartDateTime() {
        Date time = new Date(getStartTimeMillis());
        DateTime dateTime = new DateTime(time);
        // Keeps only the time of day from startTime and moves it onto the view's date. For
        // example, a start at 14:30 (52,200,000 ms into the day) combined with the shown date
        // gives that date at 14:30.
        int startTimeMillisForDay = dateTime.getMillisOfDay();
        Date date = getDate();
        dateTime = new DateTime(date);
        dateTime = dateTime.withMillisOfDay(startTimeMillisForDay);
        return dateTime == null ? DateTime.now().toDate() : dateTime.toDate();
    }


    /**
     * These getters parse view text through HeartRateZoneUtils with a stat key; of the getters,
     * only getDistance catches NumberFormatException.
     */
    protected double getCalories() {
        return HeartRateZoneUtils
                .parseStat(getStatsWorkoutType().activityType, getMeasurementSystem(), "energy_burned", workoutCalories.getValueString());
    }

    protected double getAvgPace() {
        return HeartRateZoneUtils
                .parseStat(getStatsWorkoutType().activityType, getMeasurementSystem(), "avg_pace", workoutPace.getValueString());
    }

    protected double getAvgSpeed() {
        return HeartRateZoneUtils
                .parseStat(getStatsWorkoutType().activityType, getMeasurementSystem(), "avg_speed", workoutSpeed.getValueString());
    }

    protected double getAvgHeartRate() {
        return HeartRateZoneUtils.parseStat(getStatsWorkoutType().activityType,
                getMeasurementSystem(), "avg_heart_rate", workoutAverageHeartRate.getValueString());
    }

    protected double getMaxHeartRate() {
        return HeartRateZoneUtils.parseStat(getStatsWorkoutType().activityType,
                getMeasurementSystem(),
                "max_heart_rate",
                workoutPeakHeartRate.getValueString());
    }

    public void setWorkoutType(WorkoutType workoutType) {
        // Only stored; stat formatting and parsing use statsWorkoutType instead.
        this.workoutType = workoutType;
    }

    public WorkoutType getStatsWorkoutType() {
        return statsWorkoutType;
    }

    public void setStatsWorkoutType(WorkoutType workoutType) {
        statsWorkoutType = workoutType;
    }

    public StatsTransferObject buildStatsTransferObject() {
        // Both builders start from a fresh object and delegate to fillStatsTransferObject, so
        // overriding that method changes what each returns.
        StatsTransferObject statsTransferObject = new StatsTransferObject();
        statsTransferObject = fillStatsTransferObject(statsTransferObject);
        return statsTransferObject;
    }

    public void loadFromStatsTransferObject(StatsTransferObject statsTransferObject) {
        // A null argument is ignored. The date view is set first, then start time, then duration,
        // which also restarts the calorie calculation.
        if (statsTransferObject != null) {
            // Only the date view changes; the date field keeps its value.
            updateDateStat(statsTransferObject.getDate());
            setStartTime(statsTransferObject.getStartTime());
            setDuration(statsTransferObject.getEndTime());
        }
    }

    public StatsTransferObject buildStatsTransferObjectAlt() {
        StatsTransferObject statsTransferObject = new StatsTransferObject();
        statsTransferObject = fillStatsTransferObject(statsTransferObject);
        return statsTransferObject;
    }

    protected StatsTransferObject fillStatsTransferObject(StatsTransferObject statsTransferObject) {
        statsTransferObject.setDate(getDate());
        statsTransferObject.setStartTime(getStartTimeMillis());
        // endTime carries the duration in seconds, not an end instant; loadFromStatsTransferObject
        // reads it back the same way.
        statsTransferObject.setEndTime(getDurationSeconds());
        statsTransferObject.setCalories(getCalories());
        // Heart rates are truncated to int, so 142.7 becomes 142.
        statsTransferObject.setAverageHeartRate((int) getAvgHeartRate());
        statsTransferObject.setMaxHeartRate((int) getMaxHeartRate());
        return statsTransferObject;
    }

    private class DateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months start at 0 while LocalDate months start at 1, so 0 becomes
            // January. The view must change first, because getStartDateTime reads the new date
            // from it.
            updateDateStat(new LocalDate(year, monthOfYear + 1, dayOfMonth).toDate());
            // Re-anchors the previous time of day onto the newly picked date.
            setStartTime(getStartDateTime().getTime());
        }
    }

    private class DurationListener implements ValuePickerDialogFragment.ValueSelectedListener {
        @Override
        public void onValueSelected(double seconds) {
            BaseApplication.getAnalytics().trackAction("log_workout_select_duration");
            // Fractional seconds are truncated, so 90.6 becomes 90.
            updateDurationStat((long) seconds);
        }
    }

    private class StartTimeListener implements TimePickerDialogFragment.TimeSelectedListener {
        @Override
        public void onTimeSelected(double millisOfDay) {
            // The picked time of day is applied to the date shown in the view. The double is
            // narrowed to int, which holds any millisecond of a day, up to 86,399,999.
            Date date = getDate();
            DateTime time = new DateTime(date);
            time = time.withMillisOfDay((int) millisOfDay);
            BaseApplication.getAnalytics().trackAction("log_workout_select_start_time");
            updateStartTimeStat(time.toDate().getTime());
        }
    }

    protected TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Hides the keyboard on Next, Done or an Enter key-down, and returns false, so the
            // editor's own handling of the action still runs.
            if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null &&
                            event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                UiUtils.hideSoftKeyboard(getActivity());
            }
            return false;
        }
    };

    private MeasurementSystem getMeasurementSystem() {
        // Read from preferences once and cached for the life of this fragment, so a later
        // preference change is not picked up here.
        if (measurementSystem == null) {
            measurementSystem = sharedPreferencesUtils.getUserPreferredMeasurementSystem();
        }
        return measurementSystem;
    }


}
