/*
 * Active-app data message sent when workout mode finishes. Its body holds a list of
 * WorkoutModeData entries.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class UAWorkoutModeFinishMessage extends AppMessageHeader {
    public static final String TYPE = "data.workout_mode_finish";

    public WorkoutModeInfo body;

    public UAWorkoutModeFinishMessage() {
        dst = "active";
        type = TYPE;
        body = new WorkoutModeInfo();
    }

    public static class WorkoutModeInfo {
        public ArrayList<WorkoutModeData> data;

        /**
         * The list starts empty, so callers can append entries right away.
         */
        public WorkoutModeInfo() {
            data = new ArrayList<WorkoutModeData>();
        }
    }
}
