package com.htc.watch.coachmarks;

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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * highlight a certain area with transparency
 */
public abstract class Showcase extends View implements View.OnTouchListener {

    protected int targetViewId;
    /**
     * position of the showcase, with movement applied
     */
    protected int targetX;
    protected int targetY;
    protected int moveLeft;
    protected int moveRight;
    protected int moveUp;
    protected int moveDown;
    /**
     * default background color
     */
    private int DEFAULT_OVERLAY_COLOR = Color.parseColor("#99000000");

    /**
     * view whose location the showcase is adjusting to
     */
    protected View targetView;
    /**
     * notified when the showcase is touched
     */
    private ShowcaseClickedListener listener;

    private Bitmap bitmap;
    private Canvas canvasTemp;
    private Paint eraser;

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
     * setup touch listener and paint
     */
    protected void init() {
        setOnTouchListener(this);

        eraser = new Paint();
        // CLEAR makes anything drawn with this paint fully transparent, which punches the cutout
        // out of the overlay.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        /*
         * Only recreate the bitmap when size changes
         */
        if (w != oldw || h != oldh) {
            // The old bitmap is released before one of the new size replaces it.
            if (bitmap != null) {
                bitmap.recycle();
            }
            createBitmap(w, h);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /** A cleared bitmap of the given size, with canvasTemp bound to it once there is a target. */
    private void createBitmap(int w, int h) {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0x00000000);
        if (targetView != null) {
            canvasTemp = new Canvas(bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // canvasTemp exists only once both a target and a bitmap exist.
        super.onDraw(canvas);
        if (canvasTemp == null) {
            return;
        }

        /* Reset images and erase previous ones */
        canvasTemp.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        /*
         * Fill in default color
         */
        canvasTemp.drawColor(DEFAULT_OVERLAY_COLOR);

        /*
         * Draw cutout with the eraser (cutout area will be drawn as transparent)
         */
        drawShowcaseCutout(canvasTemp, eraser);

        // The overlay is built in an offscreen bitmap so that CLEAR erases only the overlay and
        // not what lies under this view.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bitmap.recycle();
        bitmap = null;
        canvasTemp = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bitmap == null && getWidth() > 0 && getHeight() > 0) {
            createBitmap(getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true even without a listener, so the overlay always swallows touches meant for
        // the views beneath it.
        if (listener != null) {
            listener.onShowcaseClicked();
        }
        return true;
    }

    public int getTargetViewId() {
        return targetViewId;
    }

    /**
     * Set the id of the target. The target view is looked up and anchored on the next global
     * layout.
     */
    @CallSuper
    public void setTargetViewId(int targetViewId) {
        this.targetViewId = targetViewId;
        getViewTreeObserver().addOnGlobalLayoutListener(new ShowcaseTargetLayoutListener());
    }

    /**
     * Set the on showcase clicked listener
     * 
     * @param listener the listener
     */
    public void setShowcaseClickedListener(ShowcaseClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the on showcase clicked listener
     */
    public void removeShowcaseClickedListener() {
        this.listener = null;
    }

    /**
     * Sets up the target for anchoring
     */
    @CallSuper
    protected void setUp(View target) {
        if (target != null) {
            if (bitmap != null) {
                // The drawing canvas is only created when both a target and a bitmap exist.
                canvasTemp = new Canvas(bitmap);
            }
        }
        targetView = target;
        updateTargetConstraints();
    }

    /**
     * Updates the cutout anchor
     */
    protected void updateTargetConstraints() {
        int[] targetViewLocation = new int[2];
        // Requires targetView to be set.
        targetView.getLocationInWindow(targetViewLocation);

        // Centre x shifted by the move offsets. Location 200, width 100 and moveLeft 10 give 240.
        targetX = targetViewLocation[0] + targetView.getWidth() / 2 - moveLeft + moveRight;
        targetY = targetViewLocation[1] + targetView.getHeight() / 2 - moveUp + moveDown;
    }

    /**
     * Needs to be implemented on a given cutout view
     */
    protected abstract void drawShowcaseCutout(Canvas canvas, Paint paint);

    /**
     * Listener for showcase clicks
     */
    public interface ShowcaseClickedListener {
        void onShowcaseClicked();
    }

    private class ShowcaseTargetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Requires an Activity context. The listener removes itself, so setUp runs once.
            setUp(((Activity) getContext()).findViewById(targetViewId));
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
