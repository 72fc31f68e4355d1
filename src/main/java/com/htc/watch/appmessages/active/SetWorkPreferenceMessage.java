/*
 * Active-app request carrying workout settings. Both preference flags are strings and start as
 * false.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class SetWorkPreferenceMessage extends AppMessageHeader {

    public static final String Type_workoutSettings = "req.workout_settings";

    public PreferenceBody body;

    public SetWorkPreferenceMessage() {
        dst = "active";
        body = new PreferenceBody();
        type = Type_workoutSettings;
    }

    public static class PreferenceBody {
        /**
         * Boolean.FALSE.toString() yields "false", so the defaults are text, not booleans.
         */
        public String stop_remind_hrm = Boolean.FALSE.toString();
        public String stop_remind_gps = Boolean.FALSE.toString();
    }
}
