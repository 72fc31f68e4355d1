package com.ua.zenvenix.recorder;

import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutBuilder;
import com.ua.zenvenix.workout.WorkoutBuilderImpl;
import com.ua.zenvenix.workout.WorkoutDistanceEntry;
import com.ua.zenvenix.workout.WorkoutHeartRateEntry;
import com.ua.zenvenix.workout.WorkoutNameGenerator;
import com.ua.zenvenix.workout.WorkoutPositionEntry;
import com.ua.zenvenix.workout.WorkoutSpeedEntry;

import java.util.Date;
import java.util.TimeZone;

/**
 * Turns a recording into a workout: its times, totals, aggregates, samples and a default name.
 */
public class RecorderWorkoutConverter {

    private final Recorder recorder;
    private User user;
    private ActivityType activityType;

    RecorderWorkoutConverter(Recorder recorder) {
        this.recorder = recorder;
    }

    /**
     * Sets what the default name is made from; without them the name is the date's.
     */
    RecorderWorkoutConverter setNameParts(User user, ActivityType activityType) {
        this.user = user;
        this.activityType = activityType;
        return this;
    }

    public Workout generateWorkout(WorkoutNameGenerator nameGenerator) {
        RecordedSamples samples = recorder.getSamples();
        Date start = samples.startTime == null ? new Date() : samples.startTime;
        WorkoutBuilder builder = new WorkoutBuilderImpl()
                .setStartTime(start)
                .setTimeZone(TimeZone.getDefault())
                .setTotalTime((System.currentTimeMillis() - start.getTime()) / 1000.0, samples.activeSeconds)
                .setTotalDistance(samples.distance)
                .setHasTimeSeries(!samples.positions.isEmpty() || !samples.heartRates.isEmpty());
        if (recorder.getActivityTypeRef() != null) {
            builder.setActivityType(recorder.getActivityTypeRef());
        }
        if (samples.energy > 0) {
            builder.setMetabolicEnergyTotal(samples.energy);
        }
        if (samples.activeSeconds > 0 && !samples.speeds.isEmpty()) {
            builder.setSpeedAggregates(samples.speedMax, null, samples.distance / samples.activeSeconds);
        }
        if (!samples.heartRates.isEmpty()) {
            builder.setHeartRateAggregates(samples.heartRateMax, samples.heartRateMin,
                    samples.heartRateSum / samples.heartRates.size());
        }
        for (WorkoutPositionEntry position : samples.positions) {
            builder.addPositionEvent(position.getOffset(), position.getElevation(), position.getLatitude(), position.getLongitude());
        }
        for (WorkoutDistanceEntry distance : samples.distances) {
            builder.addDistanceEvent(distance.getOffset(), distance.getDistance());
        }
        for (WorkoutSpeedEntry speed : samples.speeds) {
            builder.addSpeedEvent(speed.getOffset(), speed.getSpeed());
        }
        for (WorkoutHeartRateEntry heartRate : samples.heartRates) {
            builder.addHeartRateEvent(heartRate.getOffset(), heartRate.getBpm());
        }
        if (user != null) {
            builder.setName(nameGenerator.generateName(user, activityType, recorder.getContext(), start, samples.distance));
        }
        return builder.build();
    }
}
