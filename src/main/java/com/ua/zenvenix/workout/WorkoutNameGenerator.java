package com.ua.zenvenix.workout;

import android.content.Context;

import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * Makes a default name for a workout that the user did not name.
 */
public interface WorkoutNameGenerator {

    String generateName(User user, ActivityType activityType, Context context, Date createDate, Double distance);
}
