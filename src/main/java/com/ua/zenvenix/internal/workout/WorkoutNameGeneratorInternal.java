package com.ua.zenvenix.internal.workout;

import android.content.Context;

import com.ua.zenvenix.Convert;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.internal.R;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.workout.WorkoutNameGenerator;

import java.text.DateFormat;
import java.util.Date;

/**
 * Name generator for workouts based on activity type, distance and date.
 */
public class WorkoutNameGeneratorInternal implements WorkoutNameGenerator {
	
	
	/**
	 * Generates a name for a workout based on the given parameters.
	 * 
	 * <p>
	 * The distance is shown in miles for imperial users and in kilometers otherwise.
	 * 
	 * @param activityType  The activity type, can be null.
	 * <p>
	 * @param context The context used to lookup string resources. 
	 * <p>
	 * @param createDate The create date of the workout.
	 * <p>
	 * @param distanceExpected Distance expected to be traveled. Distance should be in meters.
	 * If the converted distance is not more than 0.05, then the workout title will be 
	 * in the format {@code workoutNameAsTypeRoute}.
	 * <p>
	 * @return Returns the generated name.
	 */
	@Override
	public String generateName(User user, ActivityType activityType, Context context, Date createDate, Double distanceExpected) {
		String activityTypeString = null;
		if (activityType != null) {
			activityTypeString = activityType.getName();
		}
		
		String distanceUnitString;
		double distance;
		// User must be non-null. Every system other than IMPERIAL shows kilometers.
		switch (user.getDisplayMeasurementSystem()) {
			case IMPERIAL: {
				distanceUnitString = context.getString(R.string.mi);
				// A null distance counts as 0, which always selects a format without distance.
				distance = distanceExpected != null ? Convert.meterToMile(distanceExpected) : 0.0;
				break;
			}
			default: {
				distanceUnitString = context.getString(R.string.km);
				distance = distanceExpected != null ? Convert.meterToKilometer(distanceExpected) : 0.00;
				break;
			}
		}

		int resId;
		// A missing activity type selects the date format regardless of distance.
		if (activityTypeString == null) {
			resId = R.string.workoutNameAsDate;
		} else if (distance > 0.05) {
			resId = R.string.workoutNameAsTypeDistanceRoute;
		} else {
			resId = R.string.workoutNameAsTypeRoute;
		}
		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
		// All four arguments are always passed in this order, and each format string uses the
		// positions it needs.
		return context.getString(resId, distance, distanceUnitString, activityTypeString, dateFormat.format(createDate));
	}

}
