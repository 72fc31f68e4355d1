package com.ua.telrovik.util;

import java.util.LinkedList;

/**
 * A class with implements a Moving Average Calculation.  The number of elements in the moving window is configurable
 * through the max size field.
 *
 */
public class MovingAverage <T extends Number> {

    /**
     * The number of samples in the window to use.
     */
    private int maxSize;

    /**
     * The list of values in the window.
     */
    private LinkedList<T> values;

    /** The current float value of the average being maintained. */
    private float avg;

    /**
     * Constructs the Moving Average with a set number of max samples.
     *
     * @param maxSize The max number of elements to include in the moving average.
     * @throws RuntimeException - If you attempt to construct a moving average with a window size of less than zero will throw an error.
     */
    public MovingAverage(int maxSize) throws RuntimeException {
        // maxSize 0 is allowed: addValue then ignores every value, the average stays 0, and isFull
        // is true at once.
        values = new LinkedList<T>();
        this.maxSize = 0;
        avg = 0f;

        // This will throw the error if maxSize is negative
        if(maxSize >= 0) {
            this.maxSize = maxSize;
        } else {
            throw new RuntimeException("Can not have a size less than 0");
        }

    }

    /**
     * Gets the number of samples in the window.
     *
     * @return The size of the window.
     */
    public int size() {
        return values.size();
    }

    /**
     * A simple comparison of whether the window is full of elements.
     *
     * @return true if the window is full of elements.
     */
    public boolean isFull() {
        return values.size() == maxSize;
    }

    /**
     * Gets the average value of the window.
     *
     * @return The average value.
     */
    public float getAverage() {
        return avg;
    }

    /**
     * Adds a value into the window.  If the size of the window exceeds the max size, then the oldest value is removed,
     * and the average is recalculated.
     *
     * @param val The value added into the moving average window, in the event it is to be added.
     */
    public void addValue(T val) {
        float value = val.floatValue();

        // Infinite and NaN inputs are dropped without changing the window.
        if (maxSize > 0 &&
                !Float.isInfinite(value) &&
                !Float.isNaN(value)) {
            // If the running average has overflowed to infinity or NaN, it is rebuilt from the
            // stored values instead of updated incrementally.
            if (Float.isInfinite(avg) || Float.isNaN(avg)) {
                values.addLast(val);
                while (values.size() > maxSize) {
                    values.removeFirst();
                }
                avg = recalculateAvg();
            } else if (values.size() == maxSize) {
                // Swaps the oldest value out of the running total. Example: window 3 holding 1,2,3
                // (avg 2), add 6: (3*2 - 1 + 6)/3 = 11/3, about 3.67.
                avg = (((maxSize * avg) - values.getFirst().floatValue()) + value)/maxSize;
                values.removeFirst();
                values.addLast(val);
            } else {
                int n = values.size();
                // Example: n=2 with avg 1.5, add 3: (3 + 2*1.5)/3 = 2.
                avg = (value + (n * avg)) / (n + 1);
                values.addLast(val);
            }
        }
    }

    /**
     * Clears all elements from the Moving Average Queue and resets the average to the default value.
     */
    public void reset() {
        // maxSize is kept; only the samples and the average are cleared.
        values = new LinkedList<T>();
        avg = 0f;
    }

    /**
     * Recalculates the average across all elements in the queue.
     *
     * @return The total average value.
     */
    protected float recalculateAvg() {
        float avg = 0.0f;

        for (T val : values) {
            avg += val.floatValue();
        }

        // An empty window gives 0/0 = NaN; addValue only calls this after adding a value.
        return avg/values.size();
    }
}
