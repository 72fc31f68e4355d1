package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Checkable;

/**
 * A two-state button that draws itself: a click toggles it and tells its listener. Subclasses
 * draw the mark for each state in drawButton.
 */
public abstract class HtcCompoundButton extends View implements Checkable {

    /** Told when the button's state changes. */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(HtcCompoundButton button, boolean isChecked);
    }

    protected static final int COLOR_ON = 0xFF1E88E5;

    protected static final int COLOR_OFF = 0xFF9E9E9E;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mChecked;

    private boolean mBroadcasting;

    private OnCheckedChangeListener mListener;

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
    }

    @Override
    public boolean performClick() {
        toggle();
        boolean handled = super.performClick();
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        // A listener that sets the state again does not start a second round of callbacks.
        if (mBroadcasting) {
            return;
        }
        mBroadcasting = true;
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
        mBroadcasting = false;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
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
        drawButton(canvas, w, h, mChecked);
        canvas.restore();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    /** Draws the mark into a w by h box at the origin. */
    protected abstract void drawButton(Canvas canvas, float w, float h, boolean checked);
}
