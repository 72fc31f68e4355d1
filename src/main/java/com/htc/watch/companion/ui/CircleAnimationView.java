/*
 * Draws up to three stroked rings that grow outward from a common center, fading in and then out,
 * for a set number of repeats. As in the arrow view, onDraw paints the rings and posts one change
 * tick. The tick grows each ring, updates its alpha, seeds the second ring from the first and
 * checks whether the third ring has reached the maximum radius. The third ring is seeded by a
 * separate delayed runnable after mTouchTime ms. Timing values set through the setters take effect
 * at the next start(), because start() recomputes the per-tick steps.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.htc.logging.Logger;
import com.htc.resources.AppResources;

public class CircleAnimationView extends View {
    private static final String TAG = "CircleAnimationView";

    private Paint mPaint = new Paint();
    private int mFps = 30;
    private int mRepeatCount = 1;
    /**
     * The minimum and maximum radii, border color and border size start from app resources; the
     * maximum radius also sets the center and the view size.
     */
    private int mMinRadius = getResources().getDimensionPixelSize(AppResources.dimen.wardrobe_oobe_how_to_turn_on_device_circle_min_radius);
    private int mMaxRadius = getResources().getDimensionPixelSize(AppResources.dimen.wardrobe_oobe_how_to_turn_on_device_circle_max_radius);
    private int mBlurTime = 300;
    private int mTotalTime = 500;
    private int mSecondDistance = 15;
    private int mTouchTime = 500;
    private int mBorderColor = getResources().getColor(AppResources.color.how_to_circle_background);
    private int mBorderSize = getResources().getDimensionPixelSize(AppResources.dimen.wardrobe_oobe_how_to_turn_on_device_circle_board_size);
    /**
     * Radius of each ring, where 0 means the ring is not active.
     */
    private int[] mCircleState = new int[3];
    /**
     * Alpha of each ring, starting at 0 so that a new ring fades in.
     */
    private int[] mAlphaState = new int[3];
    private int mCircleChange = 0;
    private int mAlphaChange = 0;
    private int mBlurStartOut = 0;
    private int mPostDelayedTime = 0;
    private int mCurrentRepeat = 0;
    private boolean mEnable = false;
    private AnimationListener mListener = null;
    private Object syncObject = new Object();
    private boolean mPrepareNext = false;

    public CircleAnimationView(Context context) {
        super(context);
        mPaint.setAntiAlias(true);
    }
    
    public CircleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
    }

    public CircleAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setAntiAlias(true);
    }

    public int getMinRadius() {
        return mMinRadius;
    }

    public void setMinRadius(int mMinRadius) {
        this.mMinRadius = mMinRadius;
    }

    public int getMaxRadius() {
        return mMaxRadius;
    }

    public void setMaxRadius(int mMaxRadius) {
        this.mMaxRadius = mMaxRadius;
    }

    public int getBlurTime() {
        return mBlurTime;
    }

    public void setBlurTime(int mBlurTime) {
        this.mBlurTime = mBlurTime;
    }

    public int getTotalTime() {
        return mTotalTime;
    }

    public void setTotalTime(int mTotalTime) {
        this.mTotalTime = mTotalTime;
    }

    public int getSecondDistance() {
        return mSecondDistance;
    }

    public void setSecondDistance(int mSecondDistance) {
        this.mSecondDistance = mSecondDistance;
    }

    public int getTouchTime() {
        return mTouchTime;
    }

    public void setTouchTime(int mTouchTime) {
        this.mTouchTime = mTouchTime;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int mBorderColor) {
        this.mBorderColor = mBorderColor;
    }

    public int getBorderSize() {
        return mBorderSize;
    }

    public void setBorderSize(int mBorderSize) {
        this.mBorderSize = mBorderSize;
    }
    
    /**
     * Converts times into per-tick steps using integer division. mBlurTime and mTotalTime must be
     * at least mPostDelayedTime, or the division by zero throws ArithmeticException. At 30 fps the
     * delay is 33 ms, so the alpha step is 255 / (300 / 33) = 255 / 9 = 28.
     */
    private void initArguments() {
        mPostDelayedTime = 1000/mFps;
        mAlphaChange = 255/(mBlurTime/mPostDelayedTime);
        // With radii 20 and 80, the growth per tick is 60 / (500 / 33) = 60 / 15 = 4. Fade-out
        // begins above a radius of 80 - 36 = 44, which is 60% of the range below the maximum.
        mCircleChange = (mMaxRadius - mMinRadius)/(mTotalTime/mPostDelayedTime);
        mBlurStartOut = (mMaxRadius - (int)((mMaxRadius - mMinRadius)*(mBlurTime/(float)mTotalTime)));
    }
    
    private void resetState() {
        for (int i = 0; i < 3; i++) {
            mCircleState[i] = 0;
            mAlphaState[i] = 0;
        }
    }
    
    public int getFPS() {
        return mFps;
    }

    public void setFPS(int fps) {
        if (fps < 1 || fps > 60) {
            throw new IllegalArgumentException("fps must between 1~60");
        }
        mFps = fps;
    }

    public int getRepeatCount() {
        return mRepeatCount;
    }

    public void setRepeatCount(int count) {
        mRepeatCount = count;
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
        if (!mEnable) {
            return;
        }
        synchronized (syncObject) {
            // Rings are seeded in order, and drawing stops at the first inactive ring.
            for (int i = 0; i < 3; i++) {
                int radius = mCircleState[i];
                if (radius == 0) {
                    break;
                }
                int alpha = mAlphaState[i];
                mPaint.setAlpha(alpha);
                // Every ring is centered at (mMaxRadius, mMaxRadius), the middle of the square
                // measured in onMeasure.
                canvas.drawCircle(mMaxRadius, mMaxRadius, radius, mPaint);
            }
        }
        // The flag keeps to one pending tick. The tick clears it and calls invalidate, which
        // brings the next onDraw.
        if (!mPrepareNext) {
            mPrepareNext = true;
            postDelayed(mChangeRunnable, mPostDelayedTime);
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the view is always a square whose side is the maximum
        // diameter.
        int width = mMaxRadius*2;
        setMeasuredDimension(width, width);
    }
    
    public void start(){
        Logger.debug(TAG, "start()");
        if (!mEnable) {
            // State is reset and the steps recomputed before ring 0 is placed at the minimum
            // radius.
            resetState();
            initArguments();
            mCircleState[0] = mMinRadius;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(mBorderSize);
            mEnable = true;
            postInvalidate();
            // Posts only the runnable that seeds the third ring after mTouchTime ms; the second
            // ring is seeded by the tick.
            postSecondAndThird();
            if (mListener != null) {
                mListener.onAnimationStart(CircleAnimationView.this);
            }
        }
    }
    
    public void end(){
        Logger.debug(TAG, "end()");
        if (mEnable) {
            mEnable = false;
            postInvalidate();
            resetState();
            mCurrentRepeat = 0;
            // Stops a pending third ring or repeat from being seeded after the animation has ended.
            removeCallbacks(thirdRunnable);
            removeCallbacks(mRestartRunnable);
        }
    }
    
    private Runnable mChangeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPrepareNext) {
                for (int i = 0; i < 3; i++) {
                    int currentCircle = mCircleState[i];
                    // A ring grows only while it is active and not yet past mMaxRadius; after that
                    // it keeps its radius and alpha.
                    if (currentCircle != 0 && currentCircle <= mMaxRadius) {
                        int currentAlpha = mAlphaState[i];
                        // Outside mBlurStartOut the ring fades out by one step per tick; inside
                        // it, the ring fades in until 255.
                        if (currentCircle > mBlurStartOut) {
                            currentAlpha -= mAlphaChange;
                            if (currentAlpha < 0) {
                                currentAlpha = 0;
                            }
                            mAlphaState[i] = currentAlpha;
                        } else {
                            if (currentAlpha < 255) {
                                currentAlpha += mAlphaChange;
                                if (currentAlpha > 255) {
                                    currentAlpha = 255;
                                }
                                mAlphaState[i] = currentAlpha;
                            }
                        }
                        currentCircle += mCircleChange;
                        mCircleState[i] = currentCircle;        
                    }
                }
                
                // The second ring appears once the first has grown by mSecondDistance, placed that
                // far behind it. With a minimum of 20 and a distance of 15, it appears at radius
                // 20 when the first ring reaches 35.
                if (mCircleState[1] == 0 && mCircleState[0] >= mMinRadius + mSecondDistance) {
                    mCircleState[1] = mCircleState[0] - mSecondDistance;
                }
                
                // The third ring reaching the maximum marks the end of one repeat.
                if (mCircleState[2] >= mMaxRadius) {
                    mCurrentRepeat += 1;
                    if (mCurrentRepeat < mRepeatCount) { //repeat
                        resetState();
                        // After the 200 ms gap, mRestartRunnable seeds the rings again. Ticks keep
                        // running through the gap, but with every radius at 0 they only
                        // invalidate.
                        postDelayed(mRestartRunnable, 200);
                        invalidate();
                        
                    } else { //finish
                        mEnable = false;
                        invalidate();
                        if(mListener!=null)mListener.onAnimationEnd(CircleAnimationView.this);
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
     * Seeds ring 0 and schedules the third ring, as start() does, but keeps the repeat count and
     * the computed steps.
     */
    private Runnable mRestartRunnable = new Runnable() {
        @Override
        public void run() {
            mCircleState[0] = mMinRadius;
            postSecondAndThird();
            postInvalidate();
        }
    };
    
    /**
     * Seeding the third ring here does not redraw by itself; the next tick that is already running
     * picks it up.
     */
    private Runnable thirdRunnable = new Runnable() {
        
        @Override
        public void run() {
            mCircleState[2] = mMinRadius;
        }
    };
    
    private void postSecondAndThird() {
        postDelayed(thirdRunnable, mTouchTime);
    }

    public interface AnimationListener {
        void onAnimationStart(CircleAnimationView circleAnimationView);
        void onAnimationEnd(CircleAnimationView circleAnimationView);
    }
    
}
