/*
 * Shows a workout's date, start time, distance, pace, speed, duration, calories and average heart
 * rate in edit fields, and turns the edited text back into a workout update. setWorkout stores the
 * workout and fills the fields through the update methods, and each get method parses a field's
 * text back into a value. Picker dialogs and keyboard actions cross-update fields: a new distance
 * or duration recomputes pace, and while energyAutoCalculate is set they also request calories
 * from the SDK's energy calculator. activityTypeId and measurementSystem are shared by every
 * format and parse call, so they must be set before fields are filled or read. setWorkout needs
 * the views injected and onViewCreatedSafe run first, and buildWorkoutUpdate needs setWorkout to
 * have run.
 */
package com.ua.telrovik.logworkout.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.logworkout.views.WorkoutEditFieldView;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.ui.dialogs.BirthdayPickerDialog;
import com.ua.telrovik.ui.dialogs.TimePickerDialogFragment;
import com.ua.telrovik.ui.dialogs.ValuePickerDialogFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.StringUtils;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutAggregates;
import com.ua.zenvenix.workout.WorkoutBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class EditWorkoutStatsFragment extends BaseFragment {

    // views
    @InjectView(R.id.edit_workout_date)                 WorkoutEditFieldView statsDate;
    @InjectView(R.id.edit_workout_start_time)           WorkoutEditFieldView statsStartTime;
    @InjectView(R.id.edit_workout_distance)             WorkoutEditFieldView distanceStats;
    @InjectView(R.id.edit_workout_pace)                 WorkoutEditFieldView paceStats;
    @InjectView(R.id.edit_workout_speed)                WorkoutEditFieldView speedStats;
    @InjectView(R.id.edit_workout_duration)             WorkoutEditFieldView durationStats;
    @InjectView(R.id.edit_workout_calories)             WorkoutEditFieldView caloriesStats;
    @InjectView(R.id.edit_workout_avg_heart_rate)       WorkoutEditFieldView avgHeartRateStats;

    // injected dependencies
    @Inject Ua uaSdk;
    @Inject UserManager userManager;
    @Inject SharedPreferencesUtils sharedPreferencesUtils;

    /**
     * Set only by setWorkout. It gives calculateEnergy its activity type and gives
     * buildWorkoutUpdate the workout to update and the stored min and max aggregates.
     */
    private Workout workout;

    private BirthdayPickerDialog datePickerDialog;
    private TimePickerDialogFragment startTimeDialog;
    private ValuePickerDialogFragment paceDialog;

    private ValuePickerDialogFragment durationDialog;

    // cleared once the user edits the calories field by hand
    private boolean energyAutoCalculate;

    /**
     * Numeric activity type id taken in populateFields, and 0 until then. It selects units and
     * formats in the HeartRateZoneUtils calls and decides whether the speed field is shown.
     */
    private int activityTypeId;
    /**
     * Read from preferences in onViewCreatedSafe and passed to every unit lookup, format and parse
     * call.
     */
    private MeasurementSystem measurementSystem;

    public static EditWorkoutStatsFragment newInstance() {
        return new EditWorkoutStatsFragment();
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        measurementSystem = sharedPreferencesUtils.getUserPreferredMeasurementSystem();

        // Reset on every view creation, so calories are recomputed again until the user types in
        // the calories field.
        energyAutoCalculate = true;

        statsStartTime.setStatsValueOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the start time parsed from the field, which is combined with
                // the day in the date field.
                startTimeDialog = TimePickerDialogFragment.newInstance(getStartTime(), R.string.set_start_time_title, 0);
                startTimeDialog.setTimeSelectedListener(new StartTimeSelectedListener());
                startTimeDialog.show(getFragmentManager(), "TAG");
            }
        });

        statsDate.setStatsValueOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the date in the field, or today if it can't be parsed. The
                // max date of today means a future day can't be chosen.
                datePickerDialog = new BirthdayPickerDialog(getActivity(), new DateSetListener(), new LocalDate(getDate()))
                        .setTitle(getString(R.string.set_date_title))
                        .setMaxDate(LocalDate.now());

                datePickerDialog.show();
            }
        });

        durationStats.setStatsValueOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker is seeded with the parsed duration cast to int.
                durationDialog = ValuePickerDialogFragment.newInstance((int)getDuration(), R.string.set_duration_title, 0);
                durationDialog.setValueSelectedListener(new DurationSelectedListener());

                durationDialog.show(getFragmentManager(), "TAG");
            }
        });

        paceStats.setStatsValueOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is seeded with the parsed pace and labelled with the pace unit for
                // this activity type and measurement system.
                paceDialog = ValuePickerDialogFragment.newInstance((int)getPace(), R.string.set_pace_title,
                        HeartRateZoneUtils.getUnitResId(activityTypeId, measurementSystem, "avg_pace"));
                paceDialog.setValueSelectedListener(new PaceSelectedListener());
                paceDialog.show(getFragmentManager(), "TAG");
            }
        });

        speedStats.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts on Next, Done, or a hardware Enter key press. Only the key-down event
                // counts, so one Enter press does not run this twice.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null &&
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    final Double avgSpeed = paceFromSpeed(getSpeed());
                    updatePaceField(avgSpeed / 60, true);
                    if (energyAutoCalculate) {
                        calculateEnergy();
                    }
                }
                // Returning false leaves the event unconsumed, so the keyboard's default Next or
                // Done behaviour still happens.
                return false;
            }
        });

        distanceStats.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null &&
                                event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // getAverageSpeed returns duration divided by distance, which is time per
                    // distance unit, so it is written straight into the pace field. For example,
                    // 1800 over 5 gives 360.
                    final Double avgSpeed = getAverageSpeed();
                    updatePaceField(avgSpeed, true);
                    if (energyAutoCalculate) {
                        calculateEnergy();
                    }
                }
                return false;
            }
        });

        // Caps the typed average heart rate at three characters, so getHeartRate parses at most a
        // three-digit number.
        avgHeartRateStats.setMaxLength(3);

        caloriesStats.addTextChangedListener(new TextWatcher() {
            private String previousText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s != null) {
                    previousText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();

                // Any change that leaves different text clears the flag. previousText starts as
                // null, so the first change always does. updateCaloriesField restores the flag
                // afterwards, so values written by code don't count as manual edits.
                if (text != null && !text.equals(previousText)) {
                    energyAutoCalculate = false;
                }
            }
        });
    }

    public Parcelable buildWorkoutUpdate() {
        // Dereferences workout, so setWorkout must have run. Values come from the current field
        // text, not from the workout's stored stats.
        WorkoutBuilder workoutBuilder = uaSdk.getWorkoutManager().getWorkoutBuilderUpdate(workout, false);
        workoutBuilder.setStartTime(getStartTime());
        workoutBuilder.setTotalDistance(getDistance());
        workoutBuilder.setMetabolicEnergyTotal(getCalories());


        final Double duration = (double) getDuration();
        // The same parsed duration is passed as both time arguments.
        workoutBuilder.setTotalTime(duration, duration);

        final int avgHeartRate = getHeartRate();
        final Double avgSpeed;
        // A hidden speed field means speed is derived from the shown pace in seconds as 3600 /
        // pace per hour, converted like the speed field. For example, pace 720 gives 5.0 per hour.
        // A pace of 0 gives 0 instead of dividing by zero.
        if (speedStats.getVisibility() == View.VISIBLE) {
            avgSpeed = getSpeed();
        } else {
            final double pace = getPace();
            avgSpeed = pace > 0.0d ? HeartRateZoneUtils.fromDisplay(measurementSystem, "avg_speed", 3600.0d / pace) : 0.0d;
        }

        // Min and max default to the typed average and are replaced by the workout's stored
        // aggregates when those exist.
        int maxHeartRate = avgHeartRate;
        int minHeartRate = avgHeartRate;
        Double minSpeed = avgSpeed;
        Double maxSpeed = avgSpeed;

        if (workout.getAggregates() != null) {
            if (workout.getAggregates().getHeartRateMax() != null) {
                maxHeartRate = workout.getAggregates().getHeartRateMax();
            }
            if (workout.getAggregates().getHeartRateMin() != null) {
                minHeartRate = workout.getAggregates().getHeartRateMin();
            }
            // A stored speed of 0 or less is ignored, so min or max speed falls back to the new
            // average.
            if (workout.getAggregates().getSpeedMin() != null && workout.getAggregates().getSpeedMin() > 0) {
                minSpeed = workout.getAggregates().getSpeedMin();
            }
            if (workout.getAggregates().getSpeedMax() != null && workout.getAggregates().getSpeedMax() > 0) {
                maxSpeed = workout.getAggregates().getSpeedMax();
            }
        }

        workoutBuilder.setHeartRateAggregates(maxHeartRate, minHeartRate, avgHeartRate);
        workoutBuilder.setSpeedAggregates(maxSpeed, minSpeed, avgSpeed);

        // Returned as a Parcelable so the caller can pass the built update on.
        return workoutBuilder;
    }

    public void setWorkout(@NonNull Workout workout) {
        this.workout = workout;
        populateFields(workout);
    }

    public Date getDate() {
        Date parsedDate = null;
        String statsValue = statsDate.getStatsValue();
        // Uses the same localized pattern as updateDateField, so text written there can be parsed
        // back here.
        SimpleDateFormat formatter = new SimpleDateFormat(DateFormatUtils.getDatePattern(getContext(),
                R.string.date_format_mm_dd_yyyy));
        try {
            parsedDate = formatter.parse(statsValue);
        } catch (ParseException e) {
            UaLog.error("Error parsing date:", e);
        }
        // An unparseable date is logged, and today is returned so callers always get a date.
        return parsedDate == null ? LocalDate.now().toDate() : parsedDate;
    }

    public Date getStartTime() {
        Date parsedDate = null;
        DateTime dateTime = null;
        String statsValue = statsStartTime.getStatsValue();
        try {
            // Only the time of day is kept from the parsed text. It is moved onto the day from the
            // date field, so changing the date also changes the start time returned here.
            parsedDate = TimeFormatter.timeFormat.parse(statsValue);

            DateTime time = new DateTime(parsedDate);
            int millisOfDay = time.getMillisOfDay();

            Date date = getDate();
            DateTime rollback = new DateTime(date);
            dateTime = rollback.withMillisOfDay(millisOfDay);
        } catch (ParseException e) {
            UaLog.error("Error parsing date:", e);
        }

        // If the time can't be parsed, the current moment is returned, date field included.
        return dateTime == null ? DateTime.now().toDate() : dateTime.toDate();
    }

    public long getDuration() {
        // Parses the trimmed duration text. The same value seeds the duration picker and is
        // written as the workout's total time.
        return TimeFormatter.parseDuration(durationStats.getStatsValue().trim());
    }

    public long getPace() {
        long value = 0L;
        String statsValue = paceStats.getStatsValue();
        if (!StringUtils.isEmptyTrimString(statsValue)) {

            // The suffix is a space and the pace unit. If it is missing or at index 0, "0" is
            // parsed instead, so text with no number before the unit gives the result of parsing
            // "0".
            int suffixIndex = statsValue.indexOf(getPaceSuffix());

            String minutes = "0";

            if (suffixIndex > 0) {
                minutes = statsValue.substring(0, suffixIndex);
            }

            // The part before the suffix is parsed as a duration, which is also the value the pace
            // picker is seeded with.
            value = TimeFormatter.parseDuration(minutes.trim());
        }
        return value;
    }

    public double getSpeed() {
        double speed = 0.0d;
        String statsValue = speedStats.getStatsValue();
        if (!StringUtils.isEmptyTrimString(statsValue)) {

            // Works like getPace, but the number before the speed suffix is parsed as a unit-aware
            // avg_speed value. Empty or blank text gives 0.
            int suffixIndex = statsValue.indexOf(getSpeedSuffix());

            String value = "0";

            if (suffixIndex > 0) {
                value = statsValue.substring(0, suffixIndex);
            }


            speed = HeartRateZoneUtils.parseValue(activityTypeId, measurementSystem, "avg_speed", value.trim());
        }
        return speed;
    }

    /**
     * Speed is shown only for activity ids in the speed list. buildWorkoutUpdate
     * relies on this visibility to choose between speed and pace.
     */
    private void updateSpeedVisibility(WorkoutAggregates aggregates) {
        // The activity id is compared as its decimal string.
        if (WorkoutUtils.SPEED_ACTIVITY_IDS.contains(String.valueOf(activityTypeId))) {
            speedStats.setVisibility(View.VISIBLE);
            updateSpeedField(aggregates.getSpeedAvg(), true);
        } else {
            speedStats.setVisibility(View.GONE);
        }
    }

    private void updateSpeedField(Double speed, boolean rounded) {
        if (speed == null) {
            speed = 0.0d;
        }

        // The suffix is set on every update, so a change of activity type or units is also
        // reflected in the label.
        speedStats.setStatsSuffix(getSpeedSuffix());
        // rounded is true when filling from stored aggregates and false after a pace pick.
        speedStats.setStatsValue(HeartRateZoneUtils.formatValue(
                activityTypeId, measurementSystem, "avg_speed", speed, rounded));
    }

    private String getSpeedSuffix() {
        return new StringBuilder()
                .append(" ")
                .append(getResources().getString(
                        HeartRateZoneUtils.getUnitResId(activityTypeId, measurementSystem, "avg_speed")))
                .toString();
    }

    private String getDistanceSuffix() {
        // Unlike the other suffixes this has no leading space. getDistance finds the bare unit,
        // and trim removes the space left in front of it.
        return getString(HeartRateZoneUtils.getUnitResId(activityTypeId, measurementSystem, "distance"));
    }

    public double getDistance() {
        double distance = 0.0d;
        String statsValue = distanceStats.getStatsValue();
        if (!StringUtils.isEmptyTrimString(statsValue)) {

            int suffixIndex = statsValue.indexOf(getDistanceSuffix());

            String stringDistance = "0.0";

            // Without the unit after a number the distance is read as "0.0", so only text shaped
            // like updateDistanceField's output parses to a value.
            if (suffixIndex > 0) {
                stringDistance = statsValue.substring(0, suffixIndex);
            }

            distance = HeartRateZoneUtils.parseValue(activityTypeId, measurementSystem, "distance", stringDistance.trim());
        }
        return distance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_workout;
    }

    private void populateFields(@NonNull Workout workout) {

        final ActivityTypeRef activityType = workout.getActivityTypeRef();

        if (activityType != null && activityType.getId() != null) {
            // Integer.valueOf throws NumberFormatException for a non-numeric id. If the ref or its
            // id is null, the previous id stays in place.
            activityTypeId = Integer.valueOf(activityType.getId());
        }

        final WorkoutAggregates aggregates = workout.getAggregates();
        // With no aggregates no field is filled, including date and start time.
        if (aggregates != null) {
            updateDateField(workout.getStartTime());
            updateStartTimeField(workout.getStartTime());
            updateDistanceField(aggregates.getDistanceTotal());
            // Speed visibility is set before pace is filled, and buildWorkoutUpdate later uses
            // that visibility to choose between speed and pace.
            updateSpeedVisibility(aggregates);
            updatePaceField(aggregates.getCalculatedPaceAvg(), true);
            updateDurationField(aggregates.getElapsedTimeTotal());
            updateCaloriesField(aggregates.getMetabolicEnergyTotal());
            updateHeartRateField(workout.getAggregates() == null ? null : workout.getAggregates().getHeartRateAvg());
        }
    }

    private void updateDateField(@NonNull Date startTime) {
        SimpleDateFormat format = new SimpleDateFormat(DateFormatUtils.getDatePattern(getContext(),
                R.string.date_format_mm_dd_yyyy));
        final String dateFormat = format.format(startTime);

        statsDate.setStatsValue(dateFormat);
    }

    private void updateStartTimeField(@NonNull Date startTime) {
        final String dateFormat = TimeFormatter.timeFormat.format(startTime);

        statsStartTime.setStatsValue(dateFormat);
    }

    private void updateDistanceField(Double distance) {
        if (distance == null) {
            distance = 0.0d;
        }

        final StringBuilder builder = new StringBuilder()
                .append(" ")
                .append(getResources().getString(HeartRateZoneUtils.getUnitResId(activityTypeId, measurementSystem, "distance")));

        distanceStats.setStatsSuffix(builder.toString());
        distanceStats.setStatsValue(HeartRateZoneUtils.formatValue(activityTypeId, measurementSystem, "distance", distance));
    }

    private void updatePaceField(Double seconds, boolean rounded) {
        if (seconds == null) {
            seconds = 0.0d;
        }

        // Suffix and value are set together, so getPace can strip the same suffix when reading it
        // back.
        paceStats.setStatsSuffix(getPaceSuffix());
        paceStats.setStatsValue(HeartRateZoneUtils.formatValue(
                activityTypeId, measurementSystem, "avg_pace", seconds, rounded));
    }

    private int getPaceValue() {
        return TimeFormatter.timeToSeconds(paceStats.getStatsValue());
    }

    private String getPaceSuffix() {
        return new StringBuilder()
                .append(" ")
                .append(getResources().getString(
                        HeartRateZoneUtils.getUnitResId(activityTypeId, measurementSystem, "avg_pace")))
                .toString();
    }

    private void updateDurationField(Double duration) {
        durationStats.setStatsValue(HeartRateZoneUtils.formatValue(
                activityTypeId, measurementSystem, "duration", duration));
    }

    /**
     * A null calories value is shown as 0.
     */
    private void updateCaloriesField(Double calories) {
        if (calories == null) {
            calories = 0.0d;
        }
        // setStatsValue may fire the calories TextWatcher, which would clear the flag. The flag is
        // saved first and restored after, so a value written by code never turns off automatic
        // recalculation.
        final boolean autoCalculate = energyAutoCalculate;
        caloriesStats.setStatsValue(HeartRateZoneUtils.formatValue(
                activityTypeId, measurementSystem, "energy_burned", calories));
        energyAutoCalculate = autoCalculate;
    }

    private double getCalories() {
        String value = caloriesStats.getStatsValue();

        // The whole field text is parsed, with no suffix stripped, unlike the other getters.
        return HeartRateZoneUtils.parseValue(activityTypeId, measurementSystem, "energy_burned", value);
    }

    private String getHeartRateSuffix() {
        return new StringBuilder()
                .append(" ")
                .append(getResources().getString(
                        HeartRateZoneUtils.getUnitResId(activityTypeId, measurementSystem, "avg_heart_rate")))
                .toString();
    }

    private void updateHeartRateField(Integer heartRate) {

        if (heartRate == null) {
            heartRate = 0;
        }

        avgHeartRateStats.setStatsSuffix(getHeartRateSuffix());
        // The number is written without unit text, and the suffix is set separately.
        avgHeartRateStats.setStatsValue(new StringBuilder().append(heartRate).toString());
    }

    private int getHeartRate() {
        int heartRate = 0;
        String statsValue = avgHeartRateStats.getStatsValue();
        if (!StringUtils.isEmptyTrimString(statsValue)) {

            int suffixIndex = statsValue.indexOf(getHeartRateSuffix());

            String stringRate = "0";

            if (suffixIndex > 0) {
                stringRate = statsValue.substring(0, suffixIndex);
            }
            // Integer.valueOf throws NumberFormatException if the text before the suffix is not a
            // plain integer.
            heartRate = Integer.valueOf(stringRate);
        }
        return heartRate;
    }

    private void calculateEnergy() {
        final ActivityTypeRef type = workout.getActivityTypeRef();
        // The activity type is fetched asynchronously. Duration and distance are read from the
        // fields when the callback runs, not when the request is made.
        uaSdk.getActivityTypeManager().fetchActivityType(type, new FetchCallback() {
            @Override
            public void onFetched(Resource resource, UaException e) {
                ActivityType activityType = (ActivityType) resource;
                handleActivityType(activityType, e);
            }

            public void handleActivityType(ActivityType activityType, UaException e) {
                // On a fetch error the calories field is left unchanged and no error is shown.
                if (e == null) {
                    final double joules = uaSdk.getMetabolicEnergyCalculator().calculateJoules(
                            userManager.getCurrentUser(),
                            activityType,
                            getDuration(),
                            getDistance());
                    // Written through updateCaloriesField so the computed value does not clear
                    // energyAutoCalculate.
                    updateCaloriesField(joules);
                }
            }
        });
    }

    private class DateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picker's month starts at 0 and LocalDate's at 1, so March arrives as 2 and
            // becomes 3. Only the date field changes, but getStartTime then combines the old time
            // with the new day.
            Date date = new LocalDate(year, monthOfYear + 1, dayOfMonth).toDate();
            updateDateField(date);
        }
    }

    private class StartTimeSelectedListener implements TimePickerDialogFragment.TimeSelectedListener {
        @Override
        public void onTimeSelected(double time) {
            Date date = getDate();

            DateTime dateTime = new DateTime(date);
            // time is taken as milliseconds of the day. For example, 34200000 gives 09:30 on the
            // date field's day.
            DateTime startTime = dateTime.withMillisOfDay((int)time);

            date = startTime.toDate();
            updateStartTimeField(date);
        }
    }


    private class PaceSelectedListener implements ValuePickerDialogFragment.ValueSelectedListener {
        @Override
        public void onValueSelected(double seconds) {

            // The picked pace is shown unrounded, and the speed field follows it even while
            // hidden.
            updatePaceField(seconds, false);

            // secondsFromSpeed computes 3600 / x, so a pace of 300 gives a speed of 12.0 and a
            // pace of 720 gives 5.0.
            Double avgSpeed = secondsFromSpeed(seconds);

            updateSpeedField(avgSpeed, false);
        }
    }

    private class DurationSelectedListener implements ValuePickerDialogFragment.ValueSelectedListener {
        @Override
        public void onValueSelected(double seconds) {
            updateDurationField(seconds);
            // Pace is recomputed as the new duration divided by the parsed distance. A distance of
            // 0 gives a pace of 0.
            Double avgSpeed = getAverageSpeed();
            updatePaceField(avgSpeed, true);
            if (energyAutoCalculate) {
                calculateEnergy();
            }
        }
    }

    private double paceFromSpeed(Double speed) {
        double pace = 0.0d;
        if (speed.doubleValue() != 0.0) {
            // For example, a speed of 12 gives 5.0. A speed of 0 returns 0 instead of dividing by
            // zero.
            pace = 60.0 / speed.doubleValue();
        }
        return pace;
    }

    private double secondsFromSpeed(Double speed) {
        double seconds = 0.0d;
        if (speed.doubleValue() != 0.0) {
            // Equivalent to 3600 / value, so 720 gives 5.0. A value of 0 returns 0.
            seconds = 60.0 / speed.doubleValue() * 60.0;
        }
        return seconds;
    }

    private double getAverageSpeed() {
        final long seconds = getDuration();
        final double distance = getDistance();
        double average = 0.0d;
        if (distance != 0.0d) {
            // Despite the name, this is time per distance unit, not distance per time. For
            // example, a duration of 1800 over a distance of 5 gives 360.
            average = (double)seconds/ distance;
        }
        return average;
    }

}
