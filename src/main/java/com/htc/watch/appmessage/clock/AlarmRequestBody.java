package com.htc.watch.appmessage.clock;

/**
 * The body of the band's alarm requests (remove an alarm, cancel its notification): which alarm,
 * and what the user did on the band ("dismiss" or "snooze").
 */
public class AlarmRequestBody {

    public int alarmId;

    public String action;
}
