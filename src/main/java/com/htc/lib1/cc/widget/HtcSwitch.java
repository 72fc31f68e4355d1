package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An on/off switch: a rounded track with the knob at the right and the accent colour when on.
 */
public class HtcSwitch extends HtcCompoundButton {

    private final RectF mTrack = new RectF();

    public HtcSwitch(Context context) {
        super(context);
    }

    public HtcSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtcSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getMarkWidthDp() {
        return 44;
    }

    @Override
    protected void drawButton(Canvas canvas, float w, float h, boolean checked) {
        mTrack.set(0, h * 0.2f, w, h * 0.8f);
        mPaint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mTrack, h * 0.3f, h * 0.3f, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        float r = h * 0.4f;
        float cx = checked ? w - r : r;
        canvas.drawCircle(cx, h / 2f, r, mPaint);
        mPaint.setColor(checked ? COLOR_ON : COLOR_OFF);
        mPaint.setStyle(android.graphics.Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        canvas.drawCircle(cx, h / 2f, r, mPaint);
        mPaint.setStyle(android.graphics.Paint.Style.FILL);
    }
}
