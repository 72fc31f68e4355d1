/*
 * Clock-app request to change an existing alarm. It has the same fields as the add request, plus
 * the id of the alarm to change.
 */
package com.htc.watch.appmessage.clock;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class ModifyAlarmClock extends AppMessageHeader
{
    public static final String TYPE = "req.modifyalarm";
    public ModifyAlarmBody body;
    
    public ModifyAlarmClock()
    {
        dst = "clock";
        type = TYPE;
        body = new ModifyAlarmBody();
    }
    
    public static class ModifyAlarmBody
    {
        /**
         * Picks the alarm to change. As an int it defaults to 0 when not set, while the boxed
         * fields below default to null.
         */
        public int alarmId;
        public Integer hour;
        public Integer minute;
        public String label;
        public ArrayList<String> repeatDays;
    }
}
