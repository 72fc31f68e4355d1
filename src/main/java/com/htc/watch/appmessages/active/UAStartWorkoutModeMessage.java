/*
 * Active-app action to start workout mode, with a start time, a workout type string and a
 * request_gps string.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UAStartWorkoutModeMessage extends AppMessageHeader {

	public static final String TYPE_ACTION = "action.start_workout_mode";

	public StartWorkoutMode body;

	public UAStartWorkoutModeMessage() {
		dst = "active";
		body = new StartWorkoutMode();
		type = TYPE_ACTION;
	}

	public class StartWorkoutMode {
		public long startTime;
		/**
		 * This field belongs to the body and is separate from the header's type.
		 */
		public String type;
		public String request_gps;
	}
}
