/* Stand-in for MPAndroidChart's DataRenderer (not served): holds the paint the chart's lines are stroked with. */
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

public class DataRenderer {

    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer() {
        mRenderPaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintRender() {
        return mRenderPaint;
    }
}
