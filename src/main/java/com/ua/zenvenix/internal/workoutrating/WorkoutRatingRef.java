/*
 * Reference to a workout rating that is identified only by its href.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.internal.LinkEntityRef;

public class WorkoutRatingRef extends LinkEntityRef<WorkoutRating>{

	public WorkoutRatingRef(String href) {
		super(href);
	}

}
