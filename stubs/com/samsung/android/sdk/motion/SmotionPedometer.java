/* Stand-in for Samsung's Motion SDK pedometer (not served). Device stand-in: it needs an initialized Smotion, which this device can't give. */
package com.samsung.android.sdk.motion;

import android.os.Looper;

public class SmotionPedometer {

    private final Looper looper;
    private ChangeListener listener;

    public SmotionPedometer(Looper looper, Smotion motion) {
        if (motion == null || !motion.isInitialized()) {
            throw new IllegalStateException("Smotion is not initialized");
        }
        this.looper = looper;
    }

    public void start(ChangeListener listener) {
        this.listener = listener;
    }

    public void stop() {
        listener = null;
    }

    public interface ChangeListener {
        void onChanged(Info info);
    }

    public static class Info {
        public static final int COUNT_TOTAL = 0;

        private final long[] counts;
        private final double calorie;
        private final double distance;

        Info(long[] counts, double calorie, double distance) {
            this.counts = counts;
            this.calorie = calorie;
            this.distance = distance;
        }

        public long getCount(int type) {
            return counts[type];
        }

        public double getCalorie() {
            return calorie;
        }

        public double getDistance() {
            return distance;
        }
    }
}
