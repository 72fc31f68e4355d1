/*
 * Builds the workout-resume message, addressed to "active". Its body holds the resumed workout's
 * type, start time, duration and request_gps string.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UAWorkoutModeResumeMessage extends AppMessageHeader{
    public static final String TYPE = "data.workout_mode_resume";
    public WorkoutResumeStatus body;
    public class WorkoutResumeStatus{
        public String type;
        public long startTime;
        public long durationTime;
        public String request_gps;
    }
    
    public UAWorkoutModeResumeMessage(){
            dst = "active";
            type = TYPE;
            // WorkoutResumeStatus is a non-static inner class, so it can only be created through a
            // message instance, as it is here. Callers can then fill its fields without a null
            // check.
            body = new WorkoutResumeStatus();
    }
}
