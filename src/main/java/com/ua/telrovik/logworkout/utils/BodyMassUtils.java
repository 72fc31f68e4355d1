package com.ua.telrovik.logworkout.utils;

import android.graphics.Paint;

import com.ua.telrovik.graph.model.GraphData;
import com.ua.telrovik.graph.model.GraphPoint;

import java.util.Locale;

/**
 * Weights as the graphs show them, and the y axis of a graph: evenly spaced labels on round
 * steps, from below the lowest point to above the highest.
 */
public final class BodyMassUtils {

    private BodyMassUtils() {
    }

    /**
     * A logged weight to one decimal, 0 for a period without one: the weight graph compares the
     * result with zero to skip such periods.
     */
    public static Double normalizeWeight(Double weight) {
        if (weight == null) {
            return 0d;
        }
        return Math.round(weight * 10d) / 10d;
    }

    /** The value of the i-th y label (0 is the bottom one). */
    public static double getYLabelValue(GraphData graphData, int index) {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        if (graphData.getPoints() != null) {
            for (GraphPoint point : graphData.getPoints()) {
                min = Math.min(min, point.getY());
                max = Math.max(max, point.getY());
            }
        }
        int intervals = Math.max(1, graphData.getYLabelCount() - 1);
        if (min > max) {
            return index * 10d;
        }
        double step = niceStep((max - min) / intervals);
        double bottom = Math.floor(min / step) * step;
        if (bottom + intervals * step < max) {
            step = niceStep((max - bottom) / intervals * 1.01d);
        }
        return bottom + index * step;
    }

    /** The smallest of 1, 2, 5 times a power of ten that is at least the given step (1 at least). */
    static double niceStep(double rough) {
        if (rough <= 1d) {
            return 1d;
        }
        double power = Math.pow(10d, Math.floor(Math.log10(rough)));
        for (double factor : new double[] {1d, 2d, 5d, 10d}) {
            if (factor * power >= rough) {
                return factor * power;
            }
        }
        return 10d * power;
    }

    public static double getMinYValue(GraphData graphData) {
        return getYLabelValue(graphData, 0);
    }

    /** 12345 gives "12.3K". */
    public static String formatLargeValue(double value) {
        return String.format(Locale.US, "%.1fK", value / 1000d);
    }

    public static String appendUnit(String value, String unit) {
        return unit == null || unit.isEmpty() ? value : value + " " + unit;
    }

    /** The text's width in whole pixels, rounded up. */
    public static int measureTextWidth(String text, Paint paint) {
        return (int) Math.ceil(paint.measureText(text));
    }

    /** The widest y label plus the padding before it. */
    public static int measureYLabelWidth(GraphData graphData, int leftPadding, Paint paint) {
        float widest = 0f;
        for (int i = 0; i < graphData.getYLabelCount(); i++) {
            double value = getYLabelValue(graphData, i);
            String label = value >= 10000 ? formatLargeValue(value) : String.valueOf((int) value);
            if (i == graphData.getYLabelCount() - 1) {
                label = appendUnit(label, graphData.getYUnit());
            }
            widest = Math.max(widest, paint.measureText(label));
        }
        return leftPadding + (int) Math.ceil(widest);
    }

    /** How far below the axis an x label's baseline sits: the padding plus the text's ascent. */
    public static float getLabelOffset(Paint paint, int topPadding) {
        return topPadding - paint.ascent();
    }
}
