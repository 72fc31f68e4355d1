/*
 * Reads the required handle and track child ids from attributes and resolves them after inflation.
 * A ViewDragHelper, created on window attach with a SlideDragCallback, then moves the handle.
 * Every touch is intercepted and fed to the helper while the view is enabled, and computeScroll
 * keeps settling animations running. handleOffset is added again after each layout and reset to 0
 * when the view becomes visible. slideListener starts as a SlideListenerAdapter and can be
 * replaced.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ua.telrovik.AppStyleables;

/**
 * A layout whose handle child can be dragged along its track child.
 */
public class SlideButton extends FrameLayout {


    private final int handleId;
    private final int trackId;
    private View trackView;
    View handleView;
    SlideListener slideListener = new SlideListenerAdapter(this);
    ViewDragHelper dragHelper;
    /**
     * Horizontal pixel offset of the handle from its laid-out position, shared with package code
     * and applied in onLayout.
     */
    int handleOffset;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public SlideButton(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Attribute 0 is the handle id and attribute 1 the track id. A missing one makes construction
     * throw IllegalArgumentException.
     */
    public SlideButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppStyleables.SlideButton, defStyle, defStyleRes);

        int id = a.getResourceId(0, 0);
        if (id == 0) {
            throw new IllegalArgumentException("The handle attribute is required and must refer to a valid child.");
        }
        handleId = id;

        id = a.getResourceId(1, 0);
        if (id == 0) {
            throw new IllegalArgumentException("The track attribute is required and must refer to a valid child.");
        }
        trackId = id;

        a.recycle();
    }

    /**
     * super.onLayout puts the handle back at its layout position, so the offset must be applied
     * again or a relayout would snap it back. An offset of 120 shifts it 120 px right.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        handleView.offsetLeftAndRight(handleOffset);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            handleOffset = 0;
        }
    }

    @Override
    protected void onFinishInflate() {
        // findViewById searches descendants, so the handle and track may be nested children.
        handleView = findViewById(handleId);
        if (handleView == null) {
            throw new IllegalArgumentException("The handle attribute is must refer to an existing child.");
        }
        trackView = findViewById(trackId);
        if (trackView == null) {
            throw new IllegalArgumentException("The track attribute is must refer to an existing child.");
        }

        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper exists only after attach, so touch handling and computeScroll depend on the
        // view being attached first. The sensitivity is 1.
        dragHelper = ViewDragHelper.create(this, 1.f, new SlideDragCallback(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so children never get touches directly and every event goes to
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            dragHelper.processTouchEvent(ev);
        }
        // Events are consumed even when disabled, only without dragging.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the helper is still settling, a new frame is requested, which calls computeScroll
        // again until the motion ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setOnSlideListener(SlideListener bswiListener) {
        this.slideListener = bswiListener;
    }
}
