package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The delete mark of a list row: a red circle with a white bar, darker while checked.
 */
public class HtcDeleteButton extends HtcCompoundButton {

    public HtcDeleteButton(Context context) {
        super(context);
    }

    public HtcDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawButton(Canvas canvas, float w, float h, boolean checked) {
        float r = Math.min(w, h) * 0.45f;
        mPaint.setColor(checked ? 0xFFB71C1C : 0xFFE53935);
        canvas.drawCircle(w / 2f, h / 2f, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawRect(w / 2f - r * 0.55f, h / 2f - r * 0.12f, w / 2f + r * 0.55f, h / 2f + r * 0.12f, mPaint);
    }
}
