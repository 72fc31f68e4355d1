package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A radio button: an outlined circle with a filled dot when checked. Once checked, a click does
 * not clear it; choosing another option clears it.
 */
public class HtcRadioButton extends HtcCompoundButton {

    public HtcRadioButton(Context context) {
        super(context);
    }

    public HtcRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtcRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void toggle() {
        if (!isChecked()) {
            super.toggle();
        }
    }

    @Override
    protected void drawButton(Canvas canvas, float w, float h, boolean checked) {
        float r = Math.min(w, h) * 0.4f;
        mPaint.setColor(checked ? COLOR_ON : COLOR_OFF);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(w * 0.08f);
        canvas.drawCircle(w / 2f, h / 2f, r, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        if (checked) {
            canvas.drawCircle(w / 2f, h / 2f, r * 0.55f, mPaint);
        }
    }
}
