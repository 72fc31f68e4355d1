package com.ua.dalnelia.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A one-shot timer on the main thread that can be paused and resumed; getTime is the time left
 * in ms (0 when no timer is set).
 */
public class TimedEventController {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimedEventCallback callback;
    private long remainingMs;
    private long startedAt;
    private boolean running;

    private final Runnable trigger = new Runnable() {
        @Override
        public void run() {
            TimedEventCallback triggered = callback;
            running = false;
            remainingMs = 0;
            callback = null;
            if (triggered != null) {
                triggered.timerEventTriggered();
            }
        }
    };

    public void startTimer(long delayMs, TimedEventCallback callback) {
        stopTimer();
        this.callback = callback;
        remainingMs = delayMs;
        resumeTimer();
    }

    public void pauseTimer() {
        if (running) {
            handler.removeCallbacks(trigger);
            remainingMs = Math.max(0, remainingMs - (SystemClock.uptimeMillis() - startedAt));
            running = false;
        }
    }

    public void resumeTimer() {
        if (!running && callback != null) {
            startedAt = SystemClock.uptimeMillis();
            running = true;
            handler.postDelayed(trigger, remainingMs);
        }
    }

    public void stopTimer() {
        handler.removeCallbacks(trigger);
        running = false;
        remainingMs = 0;
        callback = null;
    }

    public long getTime() {
        if (callback == null) {
            return 0;
        }
        return running ? Math.max(0, remainingMs - (SystemClock.uptimeMillis() - startedAt)) : remainingMs;
    }
}
