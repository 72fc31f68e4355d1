/*
 * Clock-app request that turns one alarm on or off. The caller fills the body that the constructor
 * creates.
 */
package com.htc.watch.appmessage.clock;

import com.htc.watch.appmessages.AppMessageHeader;

public class EnableAlarmClock extends AppMessageHeader
{
    public static final String TYPE = "req.elablealarm";
    public EnableAlarmBody body;
    
    public EnableAlarmClock()
    {
        dst = "clock";
        type = TYPE;
        body = new EnableAlarmBody();
    }
    
    public static class EnableAlarmBody
    {
        /**
         * Primitive int, so an unset id is sent as 0. The boxed enable stays null until it is
         * assigned.
         */
        public int alarmId;
        public String alarmTime;
        public Boolean enable;
    }
}
