/*
 * Turns Actigraphy records into chart data: step, sleep and workout time segments, chart positions
 * for sleep and steps, a label, and totals for steps, calories, distance and heart rate.
 * Subclasses call applySleep, applyWorkouts and applyActigraphy, which convert times through
 * ActigraphyTimeUtils with one shared Calendar and append to the segment lists; the getters turn
 * those lists into PieSlice lists on each call. Nothing clears the lists, so applying the same
 * record twice doubles its segments. Sentinels mark absent data: -1 for positions not yet set,
 * NO_GOAL for an unset goal.
 */
package com.ua.telrovik.graph.Actigraphy.models;

import com.ua.telrovik.graph.Actigraphy.LabelOptions;
import com.ua.telrovik.graph.Actigraphy.ActigraphyLabel;
import com.ua.telrovik.graph.Actigraphy.PieSlice;
import com.ua.telrovik.graph.Actigraphy.util.ActigraphyTimeUtils;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.actigraphy.Actigraphy;
import com.ua.zenvenix.actigraphy.ActigraphyAggregates;
import com.ua.zenvenix.actigraphy.AggregateValueImpl;
import com.ua.zenvenix.actigraphy.Metric;
import com.ua.zenvenix.workout.WorkoutSummary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class BaseActigraphyData implements ActigraphyDataSource {
    /**
     * Stored as the goal when goalSet is false; getStepsGoal returns it unchanged, so callers must
     * check for it.
     */
    private static final int NO_GOAL = -2;

    /**
     * Passed to every ActigraphyTimeUtils conversion in this object, including sleep conversions
     * that also get a separate day calendar.
     */
    private Calendar calendar = new GregorianCalendar();

    private List<TimeSegment> stepSegments = new ArrayList<>();
    private List<TimeSegment> workoutSegments = new ArrayList<>();
    private List<TimeSegment> sleepSegments = new ArrayList<>();

    /**
     * -1 means no sleep position; applySleep sets it back to -1 when there is no sleep metric.
     */
    private float sleepValue = -1f;
    /**
     * -1 until step segments are added; then one past the chart position of the step start time.
     */
    private float stepsValue = -1f;
    private int stepsGoal = -1;

    private String formattedDate;

    private int totalSteps = 0;
    private double distance = 0;
    private int calories = 0;
    private int heartRate = 0;

    public BaseActigraphyData(SharedPreferencesUtils sharedPreferences, boolean goalSet) {
        initStepsGoal(sharedPreferences, goalSet);
    }

    /**
     * Argument order differs from applyMetrics (distance before heartRate here), so check
     * positions when calling either.
     */
    protected void setMetrics(int totalSteps, int calories, double distance, int heartRate) {
        this.totalSteps = totalSteps;
        this.calories = calories;
        this.distance = distance;
        this.heartRate = heartRate;
    }

    /**
     * Initializes the step goal from the user's saved goal, or marks it as not set
     */
    @Override
    public void initStepsGoal(SharedPreferencesUtils sharedPreferences, boolean goalSet) {
        if (goalSet) {
            stepsGoal = sharedPreferences.getStepsGoal();
        } else {
            stepsGoal = NO_GOAL;
        }
    }

    /**
     * Aggregate sums may be null; these map null to 0 instead of failing.
     */
    private static final int intOrZero(Number i) {
        return i == null ? 0 : i.intValue();
    }

    private static final double doubleOrZero(Number d) {
        return d == null ? 0 : d.doubleValue();
    }

    /**
     * Totals are always stored, but step segments are built only with a positive count and
     * non-empty series; e.g. stepCount 0 with a full series adds no segments, and the empty arrays
     * passed for missing step metrics record totals alone.
     */
    protected void applyMetrics(int stepCount, int calories, int heartRate, double distance,
                              double[] metricVals, long[] epochTimes,
                              Date sleepEnd, Date activityEnd) {
        setMetrics(stepCount, calories, distance, heartRate);
        if (stepCount > 0 && epochTimes.length > 0 && metricVals.length > 0) {
            addStepSegments(sleepEnd, epochTimes, metricVals, activityEnd);
        }
    }

    /**
     * Parses and sets the Actigraphy data fields
     */
    protected void applyActigraphy(Actigraphy actigraphy) {
        ActigraphyAggregates aggregates = actigraphy.getActigraphyAggregates();
        if (aggregates != null) {
            AggregateValueImpl steps = aggregates.getSteps();
            Metric[] stepMetrics = actigraphy.getMetrics().getSteps();
            Metric[] sleepMetrics = actigraphy.getMetrics().getSleep();
            WorkoutSummary[] workouts = actigraphy.getWorkoutSummaries();
            // Starts at the record's start and moves forward to the latest step metric end when
            // that is later, e.g. start 06:00 and step metrics ending 22:00 give 22:00.
            Date sleepEnd = actigraphy.getStartDateTime();

            Date activityEnd = latestMetricEnd(stepMetrics, sleepEnd);
            if (activityEnd.getTime() > sleepEnd.getTime()) {
                sleepEnd = activityEnd;
            }

            // Now the latest of sleepEnd, every sleep metric end and every workout end.
            activityEnd = latestMetricEnd(sleepMetrics, sleepEnd);
            activityEnd = latestWorkoutEnd(activityEnd, workouts);

            // Missing step metrics apply totals only, an empty array applies nothing, otherwise
            // only the first metric's series is used.
            if (steps != null) {
                if (stepMetrics == null) {
                    applyMetrics(intOrZero(steps.getSum()),
                            intOrZero(aggregates.getEnergyBurned().getSum()),
                            intOrZero(aggregates.getHeartRateResting().getLatest()),
                            doubleOrZero(aggregates.getDistance().getSum()),
                            new double[0], new long[0], activityEnd, sleepEnd);
                } else if (stepMetrics.length > 0) {
                    Metric stepMetric = stepMetrics[0];
                    applyMetrics(intOrZero(steps.getSum()),
                            intOrZero(aggregates.getEnergyBurned().getSum()),
                            intOrZero(aggregates.getHeartRateResting().getLatest()),
                            doubleOrZero(aggregates.getDistance().getSum()),
                            stepMetric.getValues(), stepMetric.getEpochTimes(), activityEnd, sleepEnd);
                }
            }
        }
    }

    /**
     * Returns the latest workout end after defaultVal, or defaultVal when workouts is null, empty
     * or all end earlier.
     */
    private Date latestWorkoutEnd(Date defaultVal, WorkoutSummary[] workouts) {
        if (workouts != null) {
            Date latestEnd = defaultVal;

            for (WorkoutSummary summary : workouts) {
                Date currentEnd = summary.getEndDateTime();
                if (currentEnd.getTime() > latestEnd.getTime()) {
                    latestEnd = currentEnd;
                }
            }

            return latestEnd;
        }
        return defaultVal;
    }

    /**
     * Like latestWorkoutEnd, but returns a new Date built from the end time rather than the
     * metric's own object.
     */
    private Date latestMetricEnd(Metric[] metrics, Date defaultVal) {
        if (metrics != null) {
            Date latestEnd = defaultVal;

            for (Metric metric : metrics) {
                Date currentEnd = metric.getEndDateTime();
                long endTime = currentEnd.getTime();
                if (endTime > latestEnd.getTime()) {
                    latestEnd = new Date(endTime);
                }
            }

            return latestEnd;
        }
        return defaultVal;
    }

    private void addStepSegments(Date startDate, long[] epochTimes, double[] epochValues, Date endTime) {
        stepSegments.addAll(buildStepSegments(epochTimes, epochValues, endTime.getTime()));
        // The label text is the current clock time, not any time from the data.
        Date lastDate = new Date();
        formattedDate = TimeFormatter.TIME_FORMAT.format(lastDate);
        stepsValue = ActigraphyTimeUtils.toChartPosition(ActigraphyTimeUtils.toDayTime(calendar, startDate.getTime())) + 1;
    }

    private List<TimeSegment> buildStepSegments(long[] epochTimes, double[] epochValues, long endTime) {
        return ActigraphyTimeUtils.createStepSegments(epochTimes, epochValues, calendar, endTime);
    }

    /**
     * Parses and sets the Sleep metric fields
     */
    protected void applySleep(Actigraphy actigraphy) {
        boolean hasSleep = false;
        Metric[] metrics = actigraphy.getMetrics().getSleep();
        // The record's day as a calendar, which each sleep metric's segments are built against.
        Calendar startTime = ConversionUtils.localDateToCalendar(actigraphy.getDate());

        if (metrics != null && metrics.length > 0) {
            hasSleep = true;
        }

        // Each sleep metric adds its segments in turn, so sleepValue ends at the last metric's
        // start position.
        if (hasSleep) {
            for (Metric m : metrics) {
                applySleepMetric(m, startTime);
            }
        } else {
            setSleepValue(-1f);
        }
    }

    protected void applySleepMetric(Metric metric, Calendar calendar) {
        addSleepSegments(metric.getStartDateTime(), metric.getEndDateTime(), metric.getEpochTimes(), metric.getValues(), calendar);
    }

    private void addSleepSegments(Date startDate, Date endDate, long[] epochTimes, double[] epochValues, Calendar calendar) {
        ArrayList<Long> epochTimeList = new ArrayList<>();
        ArrayList<Double> epochValList = new ArrayList<>();

        // If epochTimes is empty, has more entries than the values, or its first time is not
        // positive, the whole series is replaced by one point at the metric start with value 2.
        if (epochTimes.length > 0 && epochValues.length >= epochTimes.length && epochTimes[0] > 0) {
            // Walking backwards while inserting at index 0 keeps the original order; extra values
            // are dropped, e.g. times {t1,t2} with values {v1,v2,v3} give [t1,t2] and [v1,v2].
            for (int i = epochTimes.length - 1; i >= 0; --i) {
                epochTimeList.add(0, epochTimes[i]);
                epochValList.add(0, epochValues[i]);
            }
        } else {
            epochTimeList.add(0, startDate.getTime());
            epochValList.add(0, 2d);
        }
        sleepSegments.addAll(buildSleepSegments(epochTimeList, epochValList, endDate.getTime(), calendar));
        // The position comes from the first series time, or the metric start in the fallback case.
        long startTime = epochTimeList.get(0);
        sleepValue = ActigraphyTimeUtils.toChartPosition(ActigraphyTimeUtils.toDayTime(this.calendar, startTime));
    }

    /**
     * The calendar parameter shadows the field, so both the shared field (this.calendar) and the
     * day calendar are passed on.
     */
    private List<TimeSegment> buildSleepSegments(ArrayList<Long> epochTimeList, ArrayList<Double> epochValList, long endTime, Calendar calendar) {
        return ActigraphyTimeUtils.createSleepSegments(epochTimeList, epochValList, endTime, this.calendar, calendar);
    }

    /**
     * Parses and sets the workout summary fields
     */
    protected void applyWorkouts(Actigraphy actigraphy) {
        WorkoutSummary[] summaries = actigraphy.getWorkoutSummaries();
        applyWorkoutSummaries(summaries);
    }

    protected void applyWorkoutSummaries(WorkoutSummary[] summaries) {
        boolean hasWorkouts = false;

        if (summaries != null && summaries.length > 0) {
            hasWorkouts = true;
        }

        if (hasWorkouts) {
            addWorkoutSegments(summaries);
        }
    }

    private void addWorkoutSegments(WorkoutSummary[] summaries) {
        workoutSegments.addAll(buildWorkoutSegments(summaries));
    }

    /**
     * Start and end are converted against a calendar set to that workout's start, and the length
     * is end minus start in converted units; each segment gets a default ChartPoint.
     */
    private List<TimeSegment> buildWorkoutSegments(WorkoutSummary[] summaries) {
        List<TimeSegment> segments = new ArrayList<>();
        for (WorkoutSummary workout : summaries) {
            Calendar workoutCalendar = Calendar.getInstance();
            workoutCalendar.setTime(workout.getStartDateTime());
            long startTime = ActigraphyTimeUtils.toDayTimeFrom(calendar, workout.getStartDateTime()
                    .getTime(), workoutCalendar);
            long endTime = ActigraphyTimeUtils.toDayTimeFrom(calendar, workout.getEndDateTime()
                    .getTime(), workoutCalendar);
            segments.add(new TimeSegment(startTime, endTime - startTime, new ActigraphyTimeUtils.ChartPoint()));
        }
        return segments;
    }

    @Override
    public List<PieSlice> getActivitySegments() {
        List<PieSlice> segments = new ArrayList<>();
        segments.addAll(ActigraphyTimeUtils.toPieSlices(stepSegments));
        segments.addAll(ActigraphyTimeUtils.toPieSlices(workoutSegments));
        return segments;
    }

    @Override
    public List<PieSlice> getWorkoutSegments() {
        List<PieSlice> segments = new ArrayList<>();
        segments.addAll(ActigraphyTimeUtils.toPieSlices(workoutSegments));
        return segments;
    }

    @Override
    public List<PieSlice> getSleepSegments()  {
        return ActigraphyTimeUtils.toPieSlices(sleepSegments);
    }

    @Override
    public int getStepsGoal() {
        return stepsGoal;
    }

    @Override
    public List<ActigraphyLabel> getLabels() {
        // Labels are placed from stepsValue, which is still -1 if no step segments were added.
        return ActigraphyTimeUtils.createLabels(stepsValue);
    }

    @Override
    public ActigraphyLabel getLabel() {
        // formattedDate is set only by addStepSegments, so there is no label before step data is
        // applied. The position is truncated, e.g. 12.7 becomes 12.
        if (formattedDate != null) {
            LabelOptions options = new LabelOptions();
            options.alignment = LabelOptions.Alignment.RIGHT;
            options.enabled = true;
            return new ActigraphyLabel(formattedDate, (int) stepsValue, options);
        }
        return null;
    }

    private void setSleepValue(float sleepValue) {
        this.sleepValue = sleepValue;
    }

    @Override
    public float getSleepValue() {
        return sleepValue;
    }

    @Override
    public int getTotalSteps() { return totalSteps; }

    @Override
    public double getDistance() { return distance; }

    @Override
    public int getCalories() { return calories; }

    @Override
    public float getStepsValue() {
        return stepsValue;
    }

    @Override
    public int getHeartRate() {
        return heartRate;
    }

    protected void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    protected void setDistance(double distance) {
        this.distance = distance;
    }

    protected void setCalories(int calories) {
        this.calories = calories;
    }
}
