/*
 * Active-app action message that names a workout in a single string.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UACustomizeWorkoutMessage extends AppMessageHeader {

	public static final String TYPE = "action.customize_workout";

	public WorkoutInfo body;

	public UACustomizeWorkoutMessage() {
		dst = "active";
		type = TYPE;
		body = new WorkoutInfo();
	}

	/**
	 * Non-static, so it is created only through an enclosing message.
	 */
	public class WorkoutInfo {
		public String workout;
	}

}
