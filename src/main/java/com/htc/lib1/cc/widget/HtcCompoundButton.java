package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A two-state button that draws its own mark: a click toggles it and tells its listener, which
 * may be the platform's CompoundButton listener or this class's. Subclasses draw the mark for
 * each state in drawButton.
 */
public abstract class HtcCompoundButton extends CompoundButton {

    /** Told when the button's state changes, with the button as an HtcCompoundButton. */
    public interface OnCheckedChangeListener extends CompoundButton.OnCheckedChangeListener {

        void onCheckedChanged(HtcCompoundButton button, boolean isChecked);

        @Override
        default void onCheckedChanged(CompoundButton button, boolean isChecked) {
            onCheckedChanged((HtcCompoundButton) button, isChecked);
        }
    }

    protected static final int COLOR_ON = 0xFF1E88E5;

    protected static final int COLOR_OFF = 0xFF9E9E9E;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HtcCompoundButton(Context context) {
        this(context, null);
    }

    public HtcCompoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtcCompoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        setFocusable(true);
        setButtonDrawable(null);
    }

    /** The size of the drawn mark, in dp. */
    protected int getMarkWidthDp() {
        return 24;
    }

    protected int getMarkHeightDp() {
        return 24;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) dp(getMarkWidthDp()) + getPaddingLeft() + getPaddingRight();
        int h = (int) dp(getMarkHeightDp()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = dp(getMarkWidthDp());
        float h = dp(getMarkHeightDp());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2f;
        if (isEnabled()) {
            canvas.save();
        } else {
            // A disabled button is drawn faded.
            canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 100);
        }
        canvas.translate(left, top);
        drawButton(canvas, w, h, isChecked());
        canvas.restore();
    }

    /** Draws the mark into a w by h box at the origin. */
    protected abstract void drawButton(Canvas canvas, float w, float h, boolean checked);
}
