/*
 * Provides an app-wide clock: the device wall clock minus a difference saved in preferences,
 * advanced afterwards only by the monotonic elapsed-realtime counter, so later changes to the
 * device clock don't move it. The constructors run restoreClockBase to fix the base, and
 * getInstance shares one instance.
 */
package com.ua.telrovik.time;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;

import javax.inject.Inject;

public class NtpSystemTime {

    @Inject @ForApplication Context appContext;
    private long elapsedRealtimeBase;
    private long wallClockOffset;
    private boolean synced;

    private static NtpSystemTime instance;

    private NtpSystemTime() {
        restoreClockBase();
    }

    private NtpSystemTime(Context appContext) {
        this.appContext = appContext;
        restoreClockBase();
    }

    /**
     * The app's clock, made on first use with the application's context.
     */
    public static synchronized NtpSystemTime getInstance() {
        if (instance == null) {
            instance = new NtpSystemTime(BaseApplication.getContext());
        }
        return instance;
    }

    /**
     * The corrected wall clock at the base, advanced by the time elapsed since.
     */
    public long currentTimeMillis() {
        return wallClockOffset + SystemClock.elapsedRealtime() - elapsedRealtimeBase;
    }

    protected void restoreClockBase() {
        long prevOffset = getPreferences().getLong("lastSystemClockDiff", 0L);
        synced = false;
        // E.g. a wall clock of 1000 and a stored difference of 200 give an offset of 800, and 50
        // ms later currentTimeMillis returns 850; a missing key counts as 0.
        wallClockOffset = System.currentTimeMillis() - prevOffset;
        elapsedRealtimeBase = SystemClock.elapsedRealtime();
    }

    private SharedPreferences getPreferences() {
        return appContext.getSharedPreferences("ntpSystemTime", Context.MODE_PRIVATE);
    }
}
