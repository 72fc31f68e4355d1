package com.ua.dalnelia.ui;

import android.graphics.Rect;
import android.text.Layout;
import android.widget.ImageView;
import android.widget.TextView;

/** Screen positions of points on views, for drawing lines between them. */
public final class ScreenDrawingUtil {

    private ScreenDrawingUtil() {
    }

    /** The point at the given fractions of the image's width and height, in window coordinates. */
    public static float[] getPointFromPercentages(float xPercent, float yPercent, ImageView image) {
        if (image == null) {
            return new float[] {0, 0};
        }
        int[] location = new int[2];
        image.getLocationInWindow(location);
        return new float[] {location[0] + image.getWidth() * xPercent, location[1] + image.getHeight() * yPercent};
    }

    /** The point just after the text's last character, at the middle of its last line. */
    public static float[] getEndOfTextPoint(TextView textView) {
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        Layout layout = textView.getLayout();
        if (layout == null || layout.getLineCount() == 0) {
            return new float[] {location[0] + textView.getWidth(), location[1] + textView.getHeight() / 2f};
        }
        int line = layout.getLineCount() - 1;
        Rect bounds = new Rect();
        layout.getLineBounds(line, bounds);
        float x = layout.getLineRight(line) + textView.getTotalPaddingLeft();
        float y = (bounds.top + bounds.bottom) / 2f + textView.getTotalPaddingTop();
        return new float[] {location[0] + x, location[1] + y};
    }
}
