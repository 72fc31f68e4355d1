/*
 * Saves a sleep record through the injected SleepManager in one of two modes, chosen by
 * constructor. Given an existing Sleep, call sends it to updateSleep. Given start and end times in
 * epoch milliseconds, it builds a new record spanning them, tags it with the superclass's manual
 * data source and sends it to createSleep. The Sleep the manager returns is the result.
 */
package com.ua.telrovik.logworkout.observables;

import com.ua.telrovik.observables.BaseDataSourceCallable;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepBuilder;
import com.ua.zenvenix.sleep.SleepManager;

import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

public class LogSleepCallable extends BaseDataSourceCallable {
    
    @Inject SleepManager sleepManager;

    private long startTime;
    private long endTime;
    private Sleep sleep;
    
    public LogSleepCallable(Sleep sleep) {
        this.sleep = sleep;
    }
    
    public LogSleepCallable(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public Object call() throws Exception {
        return saveSleep();
    }
    
    public Sleep saveSleep() throws Exception {
        Sleep sleepReturning = null;
        // A non-null sleep selects the update path; startTime and endTime are then unused and left
        // at 0.
        if (sleep != null) {
            sleepReturning = sleepManager.updateSleep(sleep);
        } else {
            SleepBuilder sleepBuilder = sleepManager.getSleepBuilder();
            Date start = new Date(startTime);
            Date end = new Date(endTime);
            sleepBuilder.setStartDateTime(start);
            sleepBuilder.setEndDateTime(end);
            // The zone id is the device default at the time of the call, keyed to the start time
            // in epoch seconds.
            sleepBuilder.setTimeZone(start.getTime() / 1000, TimeZone.getDefault().getID());
            // Whole seconds between the two times; for example, start 0 and end 28,800,000 ms give
            // 28,800. The value is negative if end precedes start.
            int totalSleepTime = (int) ((end.getTime() - start.getTime()) / 1000);
            // the whole span is recorded as light sleep, in seconds
            sleepBuilder.setLightSleep(totalSleepTime);
            sleepBuilder.setDataSource(getOrCreateManualDataSource());
            sleepReturning = sleepManager.createSleep(sleepBuilder.build());
        }
        return sleepReturning;
    }
}
