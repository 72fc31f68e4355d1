/*
 * Computes an energy figure for a workout through the injected Ua SDK. The constructor injects
 * dependencies, then stores duration, distance and an activity code. call maps the code to an SDK
 * activity type id and fetches that type. It then passes the type, the current user, the duration
 * and the distance to the SDK's metabolic energy calculator and returns the result truncated to an
 * Integer.
 */
package com.ua.telrovik.logworkout.observables;

import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.Ua;

import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Raw Callable, so callers receive an Object that is either null or an Integer.
 */
public class CalculateCaloriesCallable implements Callable {

    @Inject Ua uaSdk;
    private long duration;
    private double distance;
    private int activityCode;

    public CalculateCaloriesCallable(long duration, double distance, int activityCode){
        // Injection runs in the constructor, so uaSdk is ready before call can use it.
        BaseApplication.inject(this);
        this.duration = duration;
        this.distance = distance;
        this.activityCode = activityCode;
    }

    @Override
    public Object call() throws Exception {
        // Stays null when both duration and distance are zero or negative, so no SDK call is made;
        // for example, duration 0 and distance 0.0 return null.
        Integer cals = null;

        if (duration > 0 || distance > 0) {
            // map the app's activity codes onto SDK activity type ids
            int typeId = activityCode;
            // Codes not listed keep their own value, so 2593 becomes 259 while 11 is sent as "11".
            switch (activityCode) {
                case 2591:
                case 2592:
                case 2593:
                case 2594:
                    typeId = 259;
                    break;
                case 3591:
                case 3592:
                case 3593:
                    typeId = 154;
                    break;
                case 4591:
                case 4592:
                case 4593:
                    typeId = 134;
                    break;
            }

            ActivityTypeRef activityTypeRef = ActivityTypeRef.getBuilder()
                    .setActivityTypeId(String.valueOf(typeId))
                    .build();

            ActivityType activityType = uaSdk.getActivityTypeManager().fetchActivityType(activityTypeRef);

            // The calculator receives duration and distance exactly as given to the constructor,
            // with no unit conversion here.
            double calories = uaSdk.getMetabolicEnergyCalculator().calculateJoules(uaSdk.getUserManager().getCurrentUser(), activityType,
                    duration, distance);

            // The cast drops the fraction toward zero, so 1234.9 becomes 1234.
            cals = (int) calories;

        }

        return cals;
    }
}
