/*
 * Clock-app request to delete an alarm. It is built the same way as the cancel-notification
 * request, with the shared AlarmRequestBody.
 */
package com.htc.watch.appmessage.clock;

import com.htc.watch.appmessages.AppMessageHeader;

public class RemoveAlarmClock extends AppMessageHeader
{
    public static final String TYPE = "req.removealarm";
    public AlarmRequestBody body;
    
    public RemoveAlarmClock()
    {
        dst = "clock";
        type = TYPE;
        body = new AlarmRequestBody();
    }
}
