/* Stand-in for play-services-gcm's OneoffTask (not served): runs once inside a window of seconds. */
package com.google.android.gms.gcm;

import java.util.concurrent.TimeUnit;

public class OneoffTask extends Task {

    private final long windowStartSeconds;

    OneoffTask(Builder builder) {
        super(builder);
        windowStartSeconds = builder.windowStart;
    }

    @Override
    long firstDelayMillis() {
        return TimeUnit.SECONDS.toMillis(windowStartSeconds);
    }

    @Override
    long periodMillis() {
        return 0;
    }

    public static class Builder extends Task.Builder<Builder> {
        long windowStart = -1;
        long windowEnd = -1;

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            windowStart = windowStartDelaySeconds;
            windowEnd = windowEndDelaySeconds;
            return this;
        }

        @Override
        public OneoffTask build() {
            if (windowStart < 0 || windowEnd < windowStart) {
                throw new IllegalArgumentException("Must specify a valid execution window");
            }
            return new OneoffTask(this);
        }
    }
}
