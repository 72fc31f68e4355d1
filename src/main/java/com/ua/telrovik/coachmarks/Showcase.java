package com.ua.telrovik.coachmarks;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Full-screen overlay that dims the window and lets a subclass erase a cutout around a focus point
 * derived from the target view. Every touch on it is consumed.
 */
public abstract class Showcase extends View implements View.OnTouchListener {

    protected View targetView;
    protected int targetViewId;
    protected int targetX;
    protected int targetY;

    /**
     * Set various offset for the position of the focus point
     */
    protected int moveLeft;
    protected int moveRight;
    protected int moveUp;
    protected int moveDown;

    /**
     * The drawing canvas and its bitmap
     */
    private Bitmap bitmap;
    private Canvas canvasTemp;

    /**
     * Whether or not this showcase is set up and ready to be drawn
     */
    private boolean isSetup;

    @ColorRes
    private int overlayColor;
    /**
     * Used while overlayColor is still 0, meaning no color resource was set. An alpha of 0x99 is
     * 153/255, so the black is about 60% opaque.
     */
    private int DEFAULT_OVERLAY_COLOR = Color.parseColor("#99000000");

    private Paint eraser;
    private ShowcaseListener listener;
    private TargetLayoutListener layoutListener;

    public Showcase(Context context) {
        super(context);
        init();
    }

    public Showcase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Showcase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Showcase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs from every constructor. The CLEAR xfermode makes whatever the eraser draws fully
     * transparent, which only works in the offscreen bitmap; drawn straight onto the view's canvas
     * it would not reveal the content below.
     */
    protected void init() {
        isSetup = false;
        setOnTouchListener(this);
        eraser = new Paint();
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new bitmap is made only on a real size change. canvasTemp is bound in setUp and
        // rebound here once it exists.
        if (w != oldw || h != oldh) {
            createBitmap(w, h);
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /** A cleared bitmap of the given size, with canvasTemp rebound to it once setUp has bound it. */
    private void createBitmap(int w, int h) {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0x00000000);
        if (canvasTemp != null) {
            canvasTemp = new Canvas(bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setUp has bound canvasTemp. That needs a bitmap from
        // onSizeChanged and a target found during layout.
        if (canvasTemp != null) {
            // The previous frame is wiped first. Otherwise the translucent overlay would stack
            // darker on each draw and an old cutout would remain.
            canvasTemp.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

            // overlayColor holds a color resource id, not a color value, so it must be resolved
            // through the resources.
            final int color = overlayColor == 0 ? DEFAULT_OVERLAY_COLOR : getResources().getColor(overlayColor);
            canvasTemp.drawColor(color);

            drawShowcaseCutout(canvasTemp, eraser);

            // Draw the cleared canvas back onto the view.
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (layoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        if (bitmap == null && getWidth() > 0 && getHeight() > 0) {
            createBitmap(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (layoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();

        // Recycle the bitmap to avoid memory leaks
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Returning true for every event keeps touches from reaching views beneath the overlay. The
     * listener fires for each MotionEvent (down, move, up), not once per tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (listener != null) {
            listener.onShowcaseClicked();
        }

        return true;
    }

    // *************************************
    //
    //              PUBLIC APIs
    //
    // *************************************

    /**
     * Set the color of the background's overlay
     *
     * @param colorRes to set the overlay color in
     */
    protected Showcase setOverlayColor(@ColorRes int colorRes) {
        overlayColor = colorRes;
        return this;
    }

    public int getTargetViewId() {
        return targetViewId;
    }

    @CallSuper
    public void setTargetViewId(int targetViewId) {
        this.targetViewId = targetViewId;
        // Each call replaces the previous global layout listener. The isSetup
        // check turns layout passes after the first successful setUp into no-ops.
        setLayoutListener();
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        setLayoutListener();
    }

    public View getTargetView() {
        return targetView;
    }

    private void setLayoutListener() {
        if (layoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        layoutListener = new TargetLayoutListener();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setShowcaseClickedListener(ShowcaseListener listener) {
        this.listener = listener;
    }

    public void removeShowcaseClickedListener() {
        listener = null;
    }

    /**
     * Set up the view, after the target view has been laid out and bound to the window
     * for the x/y coords to be accurate.
     *
     * @param targetView to set up the showcase with
     */
    @CallSuper
    protected void setUp(View targetView) {
        // With a null target, isSetup stays false, so the next layout pass tries again.
        if (targetView != null) {
            if (bitmap != null) {
                canvasTemp = new Canvas(bitmap);
            }

            int[] screenPosition = new int[2];
            targetView.getLocationInWindow(screenPosition);

            // The focus point is the view's window position plus half its size, shifted by the
            // offsets. Example: left 100, width 80, moveLeft 10, moveRight 0 gives 100 + 40 - 10 =
            // 130.
            final int x = screenPosition[0] + (targetView.getWidth() / 2) - moveLeft + moveRight;
            final int y = screenPosition[1] + (targetView.getHeight() / 2) - moveUp + moveDown;

            targetX = x;
            targetY = y;

            isSetup = true;
        }
    }

    /**
     * Move the focus of the cutout by the provided pixel amount
     *
     * @param pixels the pixels to move left by
     */
    public Showcase moveTargetPointLeft(int pixels) {
        // Offsets replace earlier values instead of adding to them. They are read only in setUp,
        // so they must be set before the first successful layout pass.
        moveLeft = pixels;
        return this;
    }

    /**
     * Move the focus of the cutout by the provided pixel amount
     *
     * @param pixels the pixels to move right by
     */
    public Showcase moveTargetPointRight(int pixels) {
        moveRight = pixels;
        return this;
    }

    /**
     * Move the focus of the cutout by the provided pixel amount
     *
     * @param pixels the pixels to move up by
     */
    public Showcase moveTargetPointUp(int pixels) {
        moveUp = pixels;
        return this;
    }

    /**
     * Move the focus of the cutout by the provided pixel amount
     *
     * @param pixels the pixels to move down by
     */
    public Showcase moveTargetPointDown(int pixels) {
        moveDown = pixels;
        return this;
    }

    // *************************************
    //
    //              HELPERS
    //
    // *************************************

    protected abstract void drawShowcaseCutout(Canvas canvas, Paint eraser);

    // *************************************
    //
    //              NESTED CLASSES
    //
    // *************************************

    private class TargetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {

            // Setup happens once. Later layouts do not move the focus point.
            if (!isSetup) {
                if (targetView != null) {
                    setUp(targetView);
                } else {
                    final int viewId = targetViewId;
                    // Looking up by id assumes this view's context is an Activity; any other
                    // context throws ClassCastException.
                    setUp(((Activity) getContext()).findViewById(viewId));
                }
            }
        }
    }

    public interface ShowcaseListener {
        void onShowcaseClicked();
    }
}
