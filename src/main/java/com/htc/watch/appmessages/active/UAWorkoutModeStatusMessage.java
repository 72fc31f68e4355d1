/*
 * Builds either the request or the response for workout mode status, both addressed to "active".
 * The no-argument constructor gives a response.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UAWorkoutModeStatusMessage extends AppMessageHeader{
    public static final String TYPE_REQ  = "req.workout_mode_status";
    public static final String TYPE_RESP  = "resp.workout_mode_status";
    
    public class WorkoutStatus{
        public String status;
        public String type;
        public long startTime;
        public long durationTime;
        public String request_gps;
    }
    public WorkoutStatus body;
    
    public UAWorkoutModeStatusMessage(){
        this(false);
    }
    
    public UAWorkoutModeStatusMessage(boolean isReq){
        dst = "active";
        if(isReq) {
            type = TYPE_REQ;
        } else {
            type = TYPE_RESP;
            // Only a response gets a WorkoutStatus body. A request's body stays null, so code that
            // reads body has to check type first.
            body = new WorkoutStatus();
        }
    }
}
