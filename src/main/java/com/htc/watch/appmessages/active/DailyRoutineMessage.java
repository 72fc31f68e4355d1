/*
 * Active-app message with step and sleep values carried as strings. The constructor always sets
 * the request type, so a reply needs TYPE_RESP assigned to type afterwards.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class DailyRoutineMessage extends AppMessageHeader {
    public static final String TYPE_REQ = "req.daily_routine_data";
    public static final String TYPE_RESP = "resp.daily_routine_data";

    public DailyRoutineBody body;

    public DailyRoutineMessage() {
        dst = "active";
        type = TYPE_REQ;
        body = new DailyRoutineBody();
    }

    public static class DailyRoutineBody {
        public String step;
        public String sleep;
    }
}
