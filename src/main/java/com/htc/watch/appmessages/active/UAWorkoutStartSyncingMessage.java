/*
 * Builds the workout-data syncing message, addressed to "active". Passing true picks
 * req.received_workout_data; passing false, or using the no-argument constructor, picks
 * resp.send_workout_data. Neither form has a body.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UAWorkoutStartSyncingMessage extends AppMessageHeader{
    public static final String TYPE_REQ  = "req.received_workout_data";
    public static final String TYPE  = "resp.send_workout_data";
    
    public UAWorkoutStartSyncingMessage(){
        this(false);
    }
    
    public UAWorkoutStartSyncingMessage(boolean isReq) {
        dst = "active";
        type = isReq ? TYPE_REQ : TYPE;
    }
}
