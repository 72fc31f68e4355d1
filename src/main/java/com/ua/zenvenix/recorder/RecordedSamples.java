package com.ua.zenvenix.recorder;

import android.location.Location;

import com.ua.zenvenix.workout.WorkoutDistanceEntry;
import com.ua.zenvenix.workout.WorkoutHeartRateEntry;
import com.ua.zenvenix.workout.WorkoutPositionEntry;
import com.ua.zenvenix.workout.WorkoutSpeedEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What a recording kept for its workout: the samples at their offsets in seconds from the
 * start, and the running totals.
 */
class RecordedSamples {

    Date startTime;
    double activeSeconds;
    double distance;
    double energy;
    final List<WorkoutPositionEntry> positions = new ArrayList<>();
    final List<WorkoutDistanceEntry> distances = new ArrayList<>();
    final List<WorkoutSpeedEntry> speeds = new ArrayList<>();
    final List<WorkoutHeartRateEntry> heartRates = new ArrayList<>();
    double speedMax;
    int heartRateSum;
    int heartRateMax;
    int heartRateMin = Integer.MAX_VALUE;

    double elapsedOffset() {
        return startTime == null ? 0 : (System.currentTimeMillis() - startTime.getTime()) / 1000.0;
    }

    void addPosition(double offset, Location location, double step, double speed) {
        distance += step;
        positions.add(new WorkoutPositionEntry(offset, location.getLatitude(), location.getLongitude(),
                location.hasAltitude() ? location.getAltitude() : null));
        distances.add(new WorkoutDistanceEntry(offset, distance));
        speeds.add(new WorkoutSpeedEntry(offset, speed));
        speedMax = Math.max(speedMax, speed);
    }

    void addHeartRate(double offset, int bpm) {
        heartRates.add(new WorkoutHeartRateEntry(offset, bpm));
        heartRateSum += bpm;
        heartRateMax = Math.max(heartRateMax, bpm);
        heartRateMin = Math.min(heartRateMin, bpm);
    }
}
