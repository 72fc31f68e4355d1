/*
 * Clock-app request to create an alarm. The constructor sets the routing header and an empty body,
 * and the caller fills in the body before sending.
 */
package com.htc.watch.appmessage.clock;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class AddAlarmClock extends AppMessageHeader
{
    public static final String TYPE = "req.addalarm";
    public AddAlarmBody body;
    
    public AddAlarmClock()
    {
        dst = "clock";
        type = TYPE;
        body = new AddAlarmBody();
    }
    
    public static class AddAlarmBody
    {
        /**
         * Boxed Integer, so an hour or minute that is not set stays null instead of 0.
         */
        public Integer hour;
        public Integer minute;
        public String label;
        public ArrayList<String> repeatDays;
    }
}
