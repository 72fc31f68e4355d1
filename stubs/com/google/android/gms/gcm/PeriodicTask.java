/* Stand-in for play-services-gcm's PeriodicTask (not served): runs every period, given in seconds. */
package com.google.android.gms.gcm;

import java.util.concurrent.TimeUnit;

public class PeriodicTask extends Task {

    private final long periodSeconds;

    PeriodicTask(Builder builder) {
        super(builder);
        periodSeconds = builder.period;
    }

    @Override
    long firstDelayMillis() {
        return TimeUnit.SECONDS.toMillis(periodSeconds);
    }

    @Override
    long periodMillis() {
        return TimeUnit.SECONDS.toMillis(periodSeconds);
    }

    public static class Builder extends Task.Builder<Builder> {
        long period = -1;

        public Builder setPeriod(long periodInSeconds) {
            period = periodInSeconds;
            return this;
        }

        @Override
        public PeriodicTask build() {
            if (period <= 0) {
                throw new IllegalArgumentException("Must call setPeriod with a positive value");
            }
            return new PeriodicTask(this);
        }
    }
}
