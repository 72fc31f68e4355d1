/*
 * Builds the workout-pause message: only a header, addressed to "active" with type
 * data.workout_mode_pause, and no body.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UAWorkoutModePauseMessage extends AppMessageHeader{
    public static final String TYPE = "data.workout_mode_pause";

    public UAWorkoutModePauseMessage() {
        dst  = "active";
        type = TYPE;
    }
}
