package com.ua.telrovik.graph.Actigraphy.model;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.zenvenix.actigraphy.Actigraphy;
import com.ua.zenvenix.actigraphy.Metric;
import com.ua.zenvenix.workout.WorkoutSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One day of the 24x7 tracker's bar graph, from an actigraphy: steps summed per half hour,
 * the night's sleep levels, the workouts, and where the day's time ends. Times are hours from the
 * day's start (epoch times are milliseconds).
 */
public class ActigraphyTrackerData {
    static final float HOURS = 24f;
    static final long HOUR_MS = 60L * 60 * 1000;
    static final long SLOT_MS = HOUR_MS / 2;
    static final int AWAKE = 1;

    private final long dayStart;
    private final float currentTime;
    private final String endLabel;
    private final List<ActigraphyMarker> stepMarkers = new ArrayList<>();
    private float maxSteps;
    private final List<SleepSegment> sleepSegments = new ArrayList<>();
    private float sleepOffset;
    private float sleepDuration;
    private String sleepEndLabel = "";
    private final List<StepBlock> workouts = new ArrayList<>();

    public ActigraphyTrackerData(Actigraphy actigraphy) {
        this(actigraphy, System.currentTimeMillis());
    }

    ActigraphyTrackerData(Actigraphy actigraphy, long now) {
        dayStart = actigraphy.getStartDateTime().getTime();
        long dayEnd = actigraphy.getEndDateTime().getTime();
        boolean today = now >= dayStart && now < dayEnd;
        currentTime = today ? toHours(now) : HOURS;
        endLabel = TimeFormatter.TIME_FORMAT.format(new Date(today ? now : dayEnd - 60 * 1000));
        if (actigraphy.getMetrics() != null) {
            addSteps(actigraphy.getMetrics().getSteps());
            addSleep(actigraphy.getMetrics().getSleep());
        }
        if (actigraphy.getWorkoutSummaries() != null) {
            for (WorkoutSummary workout : actigraphy.getWorkoutSummaries()) {
                float start = toHours(workout.getStartDateTime().getTime());
                workouts.add(new StepBlock(start, toHours(workout.getEndDateTime().getTime()) - start));
            }
        }
    }

    private float toHours(long time) {
        return (time - dayStart) / (float) HOUR_MS;
    }

    private void addSteps(Metric[] metrics) {
        Map<Integer, Double> slots = new TreeMap<>();
        for (Metric metric : metrics == null ? new Metric[0] : metrics) {
            long[] times = metric.getEpochTimes();
            double[] values = metric.getValues();
            for (int i = 0; times != null && i < times.length; i++) {
                int slot = (int) Math.floor((times[i] - dayStart) / (double) SLOT_MS);
                if (slot >= 0 && slot < HOURS * 2) {
                    Double sum = slots.get(slot);
                    slots.put(slot, (sum == null ? 0 : sum) + values[i]);
                }
            }
        }
        for (double steps : slots.values()) {
            maxSteps = (float) Math.max(maxSteps, steps);
        }
        for (Map.Entry<Integer, Double> slot : slots.entrySet()) {
            if (slot.getValue() > 0) {
                stepMarkers.add(new ActigraphyMarker(slot.getKey(), (float) (slot.getValue() / maxSteps),
                        R.color.actigraphy_tracker_steps));
            }
        }
    }

    /**
     * The night from the first sleep metric's start to the last one's end; each level lasts to
     * the next epoch (the last to its metric's end), and a gap between metrics counts as awake.
     */
    private void addSleep(Metric[] metrics) {
        if (metrics == null || metrics.length == 0) {
            return;
        }
        long sleepStart = metrics[0].getStartDateTime().getTime();
        long position = sleepStart;
        for (Metric metric : metrics) {
            long[] times = metric.getEpochTimes();
            double[] values = metric.getValues();
            long metricStart = metric.getStartDateTime().getTime();
            if (metricStart > position) {
                sleepSegments.add(new SleepSegment(AWAKE, (metricStart - position) / (float) HOUR_MS));
                position = metricStart;
            }
            long metricEnd = metric.getEndDateTime().getTime();
            for (int i = 0; times != null && i < times.length; i++) {
                long end = i + 1 < times.length ? times[i + 1] : metricEnd;
                long start = Math.max(times[i], position);
                if (end > start) {
                    sleepSegments.add(new SleepSegment((int) values[i], (end - start) / (float) HOUR_MS));
                    position = end;
                }
            }
            position = Math.max(position, metricEnd);
        }
        sleepOffset = toHours(sleepStart);
        sleepDuration = (position - sleepStart) / (float) HOUR_MS;
        sleepEndLabel = TimeFormatter.TIME_FORMAT.format(new Date(position));
    }

    public float getTotalUnits() {
        return HOURS;
    }

    /** Now, for today; the day's end otherwise. */
    public float getCurrentTime() {
        return currentTime;
    }

    /** Where today's time runs out (0 for a past day: nothing to blank out). */
    public float getAwakeStart() {
        return currentTime < HOURS ? currentTime : 0;
    }

    public String getEndLabel() {
        return endLabel;
    }

    public float getMaxSteps() {
        return maxSteps;
    }

    /** The markers count half hours from the day's start. */
    public float getStepsOffset() {
        return 0;
    }

    public List<ActigraphyMarker> getStepMarkers() {
        return stepMarkers;
    }

    public float getSleepOffset() {
        return sleepOffset;
    }

    public float getSleepDuration() {
        return sleepDuration;
    }

    public String getSleepEndLabel() {
        return sleepEndLabel;
    }

    public List<SleepSegment> getSleepSegments() {
        return sleepSegments;
    }

    public List<StepBlock> getWorkouts() {
        return workouts;
    }
}
