/*
 * Copies the four SDK metric arrays (distance, energy burned, steps, sleep) into lists of the
 * cache's own Metric type. Each array is handled the same way. A null array leaves its list null,
 * while a present array becomes a list sized to the array with null entries dropped, so a list can
 * be shorter than its SDK array.
 */
package com.ua.telrovik.data.actigraphycache.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ActigraphyMetrics {

    /**
     * The name is fully qualified to tell the cache Metric apart from the SDK Metric of the same
     * simple name.
     */
    public List<com.ua.telrovik.data.actigraphycache.model.Metric> distance;
    public List<com.ua.telrovik.data.actigraphycache.model.Metric> energyBurned;
    public List<com.ua.telrovik.data.actigraphycache.model.Metric> steps;
    public List<com.ua.telrovik.data.actigraphycache.model.Metric> sleep;

    public ActigraphyMetrics() {}

    public ActigraphyMetrics(@NonNull com.ua.zenvenix.actigraphy.ActigraphyMetrics sdkActigraphyMetrics) {
        final com.ua.zenvenix.actigraphy.Metric[] sdkDistance = sdkActigraphyMetrics.getDistance();
        if (sdkDistance != null) {
            // The capacity equals the array length, an upper bound since null elements are
            // skipped. An empty array gives an empty list, not null.
            distance = new ArrayList<>(sdkDistance.length);
            for (com.ua.zenvenix.actigraphy.Metric metric : sdkDistance) {
                // Null elements are skipped rather than copied, so positions in the list need not
                // match positions in the SDK array.
                if (metric != null) {
                    distance.add(new com.ua.telrovik.data.actigraphycache.model.Metric(metric));
                }
            }
        }

        final com.ua.zenvenix.actigraphy.Metric[] sdkEnergyBurned = sdkActigraphyMetrics.getEnergyBurned();
        if (sdkEnergyBurned != null) {
            energyBurned = new ArrayList<>(sdkEnergyBurned.length);
            for (com.ua.zenvenix.actigraphy.Metric metric : sdkEnergyBurned) {
                if (metric != null) {
                    energyBurned.add(new com.ua.telrovik.data.actigraphycache.model.Metric(metric));
                }
            }
        }

        final com.ua.zenvenix.actigraphy.Metric[] sdkSteps = sdkActigraphyMetrics.getSteps();
        if (sdkSteps != null) {
            steps = new ArrayList<>(sdkSteps.length);
            for (com.ua.zenvenix.actigraphy.Metric metric : sdkSteps) {
                if (metric != null) {
                    steps.add(new com.ua.telrovik.data.actigraphycache.model.Metric(metric));
                }
            }
        }

        final com.ua.zenvenix.actigraphy.Metric[] sdkSleep = sdkActigraphyMetrics.getSleep();
        if (sdkSleep != null) {
            sleep = new ArrayList<>(sdkSleep.length);
            for (com.ua.zenvenix.actigraphy.Metric metric : sdkSleep) {
                if (metric != null) {
                    sleep.add(new com.ua.telrovik.data.actigraphycache.model.Metric(metric));
                }
            }
        }
    }

}
