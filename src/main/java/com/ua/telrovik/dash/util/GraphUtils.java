package com.ua.telrovik.dash.util;

import android.graphics.Paint;
import android.graphics.Rect;

import com.ua.telrovik.dash.model.GraphData;

import java.text.NumberFormat;

/**
 * Measures and values for the labels of the dashboard graphs.
 */
public final class GraphUtils {

    private GraphUtils() {
    }

    /**
     * The value of the y label at index: the labels split the range from the graph's minimum to
     * its maximum evenly, the first at the minimum and the last at the maximum.
     */
    public static double getYLabelValue(GraphData data, int index) {
        int count = data.getYLabelCount();
        double min = data.getMinValue();
        double max = data.getMaxValue();
        if (count <= 1) {
            return max;
        }
        return min + (max - min) * index / (count - 1);
    }

    /**
     * Values from 1000 up read as thousands with one decimal, e.g. 12500 as "12.5k".
     */
    public static String formatLargeValue(double value) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        if (Math.abs(value) >= 1000) {
            return format.format(value / 1000) + "k";
        }
        format.setMaximumFractionDigits(0);
        return format.format(value);
    }

    public static int getTextWidth(String text, Paint paint) {
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }

    /**
     * The height of a line of text in the paint's size, plus padding.
     */
    public static int getTextHeight(Paint paint, int padding) {
        Rect bounds = new Rect();
        paint.getTextBounds("0", 0, 1, bounds);
        return bounds.height() + padding;
    }

    public static int getMaxYLabelWidth(GraphData data, int padding, Paint paint) {
        int max = 0;
        for (int i = 0; i < data.getYLabelCount(); i++) {
            String label = data.getYLabelFormat() == GraphData.LabelFormat.STRING
                    && i < data.getYLabelStrings().size()
                    ? data.getYLabelStrings().get(i)
                    : formatLargeValue(getYLabelValue(data, i));
            max = Math.max(max, getTextWidth(label, paint));
        }
        return max + padding;
    }
}
