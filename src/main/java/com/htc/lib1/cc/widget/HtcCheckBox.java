package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A check box: an outlined square, filled with a white tick when checked.
 */
public class HtcCheckBox extends HtcCompoundButton {

    private final Path mTick = new Path();

    public HtcCheckBox(Context context) {
        super(context);
    }

    public HtcCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtcCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawButton(Canvas canvas, float w, float h, boolean checked) {
        float inset = w * 0.12f;
        if (checked) {
            mPaint.setColor(COLOR_ON);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(inset, inset, w - inset, h - inset, mPaint);
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(w * 0.1f);
            mTick.reset();
            mTick.moveTo(w * 0.28f, h * 0.52f);
            mTick.lineTo(w * 0.44f, h * 0.68f);
            mTick.lineTo(w * 0.74f, h * 0.34f);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setColor(COLOR_OFF);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(w * 0.08f);
            canvas.drawRect(inset, inset, w - inset, h - inset, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
    }
}
