/*
 * Draws a row of arrow bitmaps that light up one after another along a direction, fading each
 * arrow in and then out, for a set number of sweeps. The animation runs as a loop between onDraw
 * and a posted tick. Each draw advances the first arrow's phase, paints every started arrow and
 * posts one tick. The tick shifts the phases down the row, detects when the last arrow has
 * finished, and either restarts or stops and notifies the listener. The setters shape the bitmap,
 * spacing and speed, and start() and end() switch the loop on and off.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.htc.logging.Logger;

public class ArrowAnimationView extends View {
    private static final String TAG = "ArrowAnimationView";

    /**
     * The bitmap as supplied; onMeasure reads its size, while drawing uses mBitmap, which is the
     * rotated copy or the same object when the rotation is 0.
     */
    private Bitmap  mArrowBitmap = null;
    private Bitmap  mBitmap = null;
    private Paint   mPaint = new Paint();
    private int     mFps = 10;
    private int     mRepeatCount = 1;
    private int     mAnimationAngle = 90;
    private int     mRotateForBitmap = 90;
    /**
     * Added between consecutive arrows along the animation axis; a negative value makes the arrows
     * overlap.
     */
    private int     mArrowDistance = -70;
    private int     mArrowCount = 3;
    private int     mCurrentRepeat = 0;
    /**
     * Phase of each arrow: -1.1 means not started, -1 to 0 fades in, 0 to 1 fades out, and 1 or
     * more means done.
     */
    private float   mArrowState[] = null;
    private boolean mEnable = false;
    private AnimationListener mListener = null;
    private Object  syncObject = new Object();
    /**
     * True while a tick is posted, so that repeated draws queue at most one tick.
     */
    private boolean mPrepareNext = false;

    public ArrowAnimationView(Context context) {
        super(context);
    }

    public ArrowAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrowAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Expects mArrowState to be allocated already, which start() or setArrowCount() ensure.
     */
    private void resetState() {
        for (int i = 0; i < mArrowState.length; i++) {
            mArrowState[i] = -1.1f;
        }
    }

    private void initState() {
        synchronized (syncObject) {
            // The array is replaced only when the arrow count changed; otherwise it is reused and
            // just reset.
            if (mArrowState == null || mArrowState.length != mArrowCount) {
                mArrowState = new float[mArrowCount];
            }
            for (int i = 0; i < mArrowState.length; i++) {
                mArrowState[i] = -1.1f;
            }
        }
    }

    /**
     * Rotates counter-clockwise by mRotateForBitmap, the negated angle passed to postRotate. Both
     * setters call this, so the bitmap and the angle may be set in either order.
     */
    private void initBitmap() {
        if (mRotateForBitmap != 0 && mArrowBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-(mRotateForBitmap));
            mBitmap = Bitmap.createBitmap(mArrowBitmap, 0, 0, mArrowBitmap.getWidth(), mArrowBitmap.getHeight(), matrix, true);
        } else {
            mBitmap = mArrowBitmap;
        }
    }

    public Bitmap getArrowBitmap() {
        return mArrowBitmap;
    }

    public void setArrowBitmap(Bitmap bm) {
        mArrowBitmap = bm;
        initBitmap();
    }

    public int getFPS() {
        return mFps;
    }

    public void setFPS(int fps) {
        // The tick delay is computed as 1000 / fps in whole milliseconds, so 60 gives 16 ms.
        if (fps < 1 || fps > 60) {
            throw new IllegalArgumentException("fps must between 1~60");
        }
        mFps = fps;
    }

    public int getArrowCount() {
        return mArrowCount;
    }

    public void setArrowCount(int count) {
        if (count <= 0) {
            throw new IllegalArgumentException("arrow count must gather than 0");
        }
        mArrowCount = count;
        // Every arrow returns to the not-started state, even in the middle of an animation.
        synchronized (syncObject) {
            initState();
        }
    }

    public int getRepeatCount() {
        return mRepeatCount;
    }

    public void setRepeatCount(int count) {
        mRepeatCount = count;
    }

    public int getAnimationAngle() {
        return mAnimationAngle;
    }

    public void setAnimationAngle(int angle) {
        mAnimationAngle = angle;
    }

    public int getRotateForBitmap() {
        return mRotateForBitmap;
    }

    public void setRotateForBitmap(int angle) {
        mRotateForBitmap = angle;
        initBitmap();
    }

    public int getArrowDistance() {
        return mArrowDistance;
    }

    public void setArrowDistance(int distance) {
        mArrowDistance = distance;
    }

    public AnimationListener getAnimationListener() {
        return mListener;
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a bitmap no frame is drawn and no tick is posted.
        if (!mEnable || mArrowBitmap == null) {
            return;
        }
        synchronized (syncObject) {
            // Only arrow 0 advances here; the others receive its values through the shift in
            // mNextRunnable. At 10 fps each frame adds 0.1, so an arrow needs about 21 frames to
            // go from -1.1 to 1.
            mArrowState[0] += 1f / mFps;
            for (int i = 0; i < mArrowState.length; i++) {
                // Arrows start in order, so the first arrow that has not started ends the loop.
                if (mArrowState[i] <= -1.1f) {
                    break;
                }
                // Full opacity at phase 0. For example, phase -0.5 or 0.5 gives progress 0.5 and
                // alpha 127.
                float progress = 1 - Math.abs(mArrowState[i]);
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > 1) {
                    progress = 1;
                }
                mPaint.setAlpha((int) (progress * 255));
                float dx = 0;
                float dy = 0;
                // At 90 the arrows stack upward from the bottom edge, at 270 downward from the
                // top, at 180 leftward from the right edge, and at any other angle rightward from
                // the left. Each step is the bitmap size plus mArrowDistance.
                switch (mAnimationAngle) {
                    case 90:
                        dx = 0;
                        dy = getMeasuredHeight() - mBitmap.getHeight()
                                + -i * (mBitmap.getHeight() + mArrowDistance);
                        break;
                    case 270:
                        dx = 0;
                        dy = i * (mBitmap.getHeight() + mArrowDistance);
                        break;
                    case 180:
                        dx = getMeasuredWidth() - mBitmap.getWidth()
                                + -i * (mBitmap.getWidth() + mArrowDistance);
                        dy = 0;
                        break;
                    default:
                        dx = i * (mBitmap.getWidth() + mArrowDistance);
                        dy = 0;
                        break;
                }
                Matrix matrix = new Matrix();
                matrix.setTranslate(dx, dy);
                canvas.drawBitmap(mBitmap, matrix, mPaint);
            }
            if (!mPrepareNext) {
                mPrepareNext = true;
                postDelayed(mNextRunnable, 1000 / mFps);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mArrowBitmap != null) {
            // A rotation other than 0 or 180 swaps the arrow's width and height.
            if (mRotateForBitmap == 0 || mRotateForBitmap == 180) {
                width = mArrowBitmap.getWidth();
                height = mArrowBitmap.getHeight();
            } else {
                height = mArrowBitmap.getWidth();
                width = mArrowBitmap.getHeight();
            }
            // The size along the animation axis covers every arrow plus the gaps between them. For
            // example, a height of 100, 3 arrows and a distance of -70 give 300 - 140 = 160.
            if (mAnimationAngle == 0 || mAnimationAngle == 180) {
                width = width * mArrowCount
                        + (mArrowCount - 1) * mArrowDistance;
            } else {
                height = height * mArrowCount
                        + (mArrowCount - 1) * mArrowDistance;
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void start() {
        Logger.debug(TAG, "Arrow on start");
        if (!mEnable) {
            // An existing array is reused. end() and the finished tick reset it, so a new run
            // starts from hidden.
            if (mArrowState == null) {
                initState();
            }
            mEnable = true;
            // postInvalidate lets start() be called from a thread other than the UI thread.
            postInvalidate();
            if (mListener != null) {
                mListener.onAnimationStart(ArrowAnimationView.this);
            }
        }
    }

    public void end() {
        Logger.debug(TAG, "Arrow on end");
        if (mEnable) {
            mEnable = false;
            postInvalidate();
            // A tick that is already posted still runs. onDraw then returns early, so no further
            // tick follows.
            resetState();
            mCurrentRepeat = 0;
        }
    }

    private Runnable mNextRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPrepareNext) {
                // Each arrow takes the phase of the arrow before it, so arrow i trails arrow 0 by
                // i ticks.
                for (int i = mArrowState.length - 1; i > 0; i--) {
                    mArrowState[i] = mArrowState[i - 1];
                }
                // The last arrow reaching 1 means the whole row has faded out, which completes one
                // sweep.
                if (mArrowState[mArrowState.length - 1] >= 1) {
                    mCurrentRepeat += 1;
                    if (mCurrentRepeat < mRepeatCount) { //repeat
                        resetState();
                        invalidate();
                    } else { //finish
                        mEnable = false;
                        invalidate();
                        if(mListener!=null)mListener.onAnimationEnd(ArrowAnimationView.this);
                        resetState();
                        mCurrentRepeat = 0;
                    }
                } else {
                    invalidate();
                }
                mPrepareNext = false;
            }
        }
    };

    /**
     * onAnimationStart is called from start(); onAnimationEnd is called from the posted tick,
     * which runs on the UI thread.
     */
    public interface AnimationListener {
        void onAnimationStart(ArrowAnimationView arrowAnimationView);
        void onAnimationEnd(ArrowAnimationView arrowAnimationView);
    }

}
