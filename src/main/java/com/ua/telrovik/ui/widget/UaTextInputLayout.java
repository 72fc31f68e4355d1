/*
 * Draws a floating hint for an added EditText on this layout's own canvas, instead of using the
 * EditText's hint. When an EditText is added, addView takes over its hint text in upper case,
 * clears the hint on the EditText, gives the EditText a top margin equal to the hint paint's
 * ascent, and attaches focus and text listeners once. Those listeners run short ValueAnimators
 * that move currentAnimatedValue between 0 and hintMovementDistance. onDraw subtracts that value
 * from the hint's baseline, so the hint rises as it expands and falls as it collapses.
 * hintExpanded records which way the hint last moved, so the listeners start an animation only
 * when the state changes.
 */
package com.ua.telrovik.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Dimension;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.util.UiUtils;

public class UaTextInputLayout extends TextInputLayout {
    private EditText childEditText;
    private boolean hintEnabled = true;
    private boolean hintExpanded;

    private Paint hintPaint;
    private Rect rect;

    private int hintTextSize;
    private int hintUnfocusedPadding;
    private int hintMovementDistance;
    private int hintColor;
    private int hintColorAfterTextEntered;

    private int currentAnimatedValue;

    private static int DEFAULT_HINT_TEXT_SIZE = 11;
    private static int DEFAULT_HINT_PADDING = 23;
    private static int DEFAULT_HINT_MOVEMENT_DISTANCE = 11;
    private static int DEFAULT_HINT_COLOR = android.R.color.black;

    private CharSequence hint;
    private boolean editTextListenersAttached;

    public UaTextInputLayout(Context context) {
        super(context);
        init(context, null);
    }

    public UaTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UaTextInputLayout, 0, 0);
        try {
            // Attributes are read by index; each falls back to a dp default passed through
            // UiUtils.dpToPx, for example 11 for the text size.
            hintTextSize = a.getDimensionPixelSize(2, UiUtils.dpToPx(DEFAULT_HINT_TEXT_SIZE, context));
            hintUnfocusedPadding = a.getDimensionPixelSize(3, UiUtils.dpToPx(DEFAULT_HINT_PADDING, context));
            hintMovementDistance = a.getDimensionPixelSize(1, UiUtils.dpToPx(DEFAULT_HINT_MOVEMENT_DISTANCE, context));
            hintColorAfterTextEntered = a.getColor(0, getResources().getColor(DEFAULT_HINT_COLOR));
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            a.recycle();
        }

        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This starting colour is replaced by the EditText's hint colour once setUpHint finds a
        // non-empty hint.
        hintColor = ContextCompat.getColor(getContext(), android.R.color.black);
        hintPaint.setStyle(Paint.Style.FILL);
        // The size must be set here, because updateEditTextMargin reads the paint's ascent when
        // the EditText is added to derive the top margin.
        hintPaint.setTextSize(hintTextSize);

        rect = new Rect();
    }

    @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            childEditText = (EditText) child;

            // The hint is taken and cleared before super.addView, so the parent class receives an
            // EditText that has no hint of its own.
            setUpHint();

            super.addView(child, index, updateEditTextMargin(params));

            // When hints are disabled at add time, the listeners are attached later by
            // setHintEnabled(true).
            if (hintEnabled) {
                setUpEditTextListeners();
            }
        } else {
            super.addView(child, index, params);
        }
    }

    /** Takes the EditText's hint over, when it has one. */
    private void setUpHint() {
        // With an empty or null hint, the hint field stays null and onDraw draws nothing.
        if (TextUtils.isEmpty(childEditText.getHint())) {
            return;
        }
        hint = childEditText.getHint().toString().toUpperCase();
        childEditText.setHint(null);
        hintPaint.setTypeface(childEditText.getTypeface());
        // The drawn hint reuses the EditText's typeface and current hint colour so it looks like
        // the hint it replaces.
        hintColor = childEditText.getCurrentHintTextColor();
    }

    private void setUpEditTextListeners() {
        // Both addView and setHintEnabled call this method, and the flag keeps the listeners from
        // being added twice.
        if (editTextListenersAttached) {
            return;
        }
        editTextListenersAttached = true;
        childEditText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // This acts only while the text is empty. Gaining focus raises the hint and losing
                // it lowers the hint again, while a hint over entered text stays raised.
                if (hintEnabled && isTextEmpty()) {
                    if (getEditText().hasFocus() && !hintExpanded) {
                        startExpandAnimator();
                    } else if (!getEditText().hasFocus() && hintExpanded) {
                        startCollapseAnimator();
                    }
                }
            }
        });

        childEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // When text appears while the hint is lowered, the hint is raised. Clearing the
                // text does not lower it here; that is left to the layout listener.
                if (hintEnabled && !hintExpanded && !getEditText().getText().toString().isEmpty()) {
                    startExpandAnimator();
                }
            }
        });
    }

    private boolean isTextEmpty() {
        if (childEditText != null) {
            // Without a child this returns false, but onDraw only calls it once hint is set, which
            // requires a child.
            return childEditText.getText().toString().isEmpty();
        } else {
            return false;
        }
    }

    private LinearLayout.LayoutParams updateEditTextMargin(ViewGroup.LayoutParams params) {
        LinearLayout.LayoutParams lp;
        if (params instanceof LinearLayout.LayoutParams) {
            lp = (LinearLayout.LayoutParams) params;
        } else {
            // The copy keeps width and height from layout params that are not LinearLayout params.
            lp = new LinearLayout.LayoutParams(params);
        }

        if (hintEnabled) {
            // make room above the EditText for the floating hint
            lp.topMargin = (int) -hintPaint.ascent();
        } else {
            // clear any top margin
            lp.topMargin = 0;
        }
        return lp;
    }

    private void startExpandAnimator() {
        // The flag is set before the 200 ms run, so listener calls made during the animation do
        // not start it again.
        hintExpanded = true;
        // The animation runs from 0 up to the movement distance; with the default 11 dp, the
        // baseline rises by 11 dp.
        ValueAnimator va = ValueAnimator.ofInt(0, hintMovementDistance);
        va.setDuration(200);
        va.setInterpolator(new AccelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame stores the value and invalidates, so onDraw moves the hint to the
                // new height.
                currentAnimatedValue = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        va.start();
    }

    private void startCollapseAnimator() {
        hintExpanded = false;
        ValueAnimator va = ValueAnimator.ofInt(hintMovementDistance, 0);
        va.setDuration(200);
        va.setInterpolator(new AccelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAnimatedValue = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        va.start();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hintEnabled && hint != null) {
            // The normal hint colour is used while the field is empty or focused. Unfocused
            // entered text uses hintColorAfterTextEntered.
            if(isTextEmpty() || childEditText.hasFocus()) {
                hintPaint.setColor(hintColor);
            } else {
                hintPaint.setColor(hintColorAfterTextEntered);
            }

            hintPaint.getTextBounds(hint.toString(), 0, hint.toString().length(), rect);
            // The hint starts where the text does, at the EditText's left plus its left padding.
            // For example, bottom 200, padding 60 and animated value 0 give a baseline of 140; at
            // value 30 the baseline is 110.
            canvas.drawText(hint.toString(), childEditText.getLeft() + childEditText.getPaddingLeft(),
                childEditText.getBottom() - hintUnfocusedPadding - currentAnimatedValue, hintPaint);
        }
    }

    public int getHintTextSize() {
        return hintTextSize;
    }

    public void setHintTextSize(@Dimension int hintTextSize) {
        this.hintTextSize = hintTextSize;
        // The paint picks up the new size for drawing, but the top margin set when the EditText
        // was added stays as it was.
        hintPaint.setTextSize(hintTextSize);
        invalidate();
    }

    public int getHintUnfocusedPadding() {
        return hintUnfocusedPadding;
    }

    public void setHintUnfocusedPadding(@Dimension int hintUnfocusedPadding) {
        this.hintUnfocusedPadding = hintUnfocusedPadding;
        invalidate();
    }

    public int getHintMovementDistance() {
        return hintMovementDistance;
    }

    public void setHintMovementDistance(@Dimension int hintMovementDistance) {
        // This takes effect with the next animation; a hint that is already raised keeps its
        // current offset until then.
        this.hintMovementDistance = hintMovementDistance;
        invalidate();
    }

    @Override
    public boolean isHintEnabled() {
        return hintEnabled;
    }

    @Override
    public void setHintEnabled(boolean hintEnabled) {
        // Turning hints off removes no listeners; they check this flag and do nothing.
        this.hintEnabled = hintEnabled;
        if (hintEnabled) {
            setUpHint();
            setUpEditTextListeners();
        }
        invalidate();
    }

    /**
     * Unlike the listeners, this starts the animation without checking hintExpanded.
     */
    public void expandHint() {
        startExpandAnimator();
    }

    public void collapseHint() {
        startCollapseAnimator();
    }
}
