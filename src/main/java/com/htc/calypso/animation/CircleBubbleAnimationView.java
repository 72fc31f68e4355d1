package com.htc.calypso.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.htc.logging.Logger;
import com.htc.lib1.cc.R;

/**
 * 
 * The animation starts from the center and spreads out as a circle.
 * 
 */
public class CircleBubbleAnimationView extends View {
    private static final String TAG = "CircleAnimationView";

    /**
     * The paint of this view.
     */
    private Paint mPaint = new Paint();

    // start animation drawing argument
    /**
     * Indicate we want to how many fps. DEFAULT is 60, MIN is 1 and MAX is 60.
     */
    private int mFps = 60;

    /**
     * The center circle size. DEFAULT is 80.
     */
    private int mMinRadius = 80;

    /**
     * The circle size you want to set. DEFAULT is 1680.
     */
    private int mMaxRadius = 1680;

    /**
     * Indicate we want the total animation time. DEFAULT is 1000, unit is
     * millisecond.
     */
    private int mTotalTime = 1000;

    /**
     * Indicate how much time we want to delay between frames. DEFAULT is 0,
     * unit is millisecond.
     */
    private int mPostDelayedTime = 0;

    /**
     * Indicate how much pixels shall we append to circle radius.
     */
    private int mCircleChange = 0;

    // animation controller argument
    /**
     * Indicate current state is on animation or stopped.
     */
    private boolean mEnable = false;

    /**
    * The listener of Animation View
    */
    private CircleBubbleAnimationListener mListener = null;

    // utility
    /**
     * The bitmap which is use for canvas.
     */
    private Bitmap background = null;

    /**
     * The bitmap which is used to draw the mask.
     */
    private Bitmap mask = null;

    /**
     * The last measured width.
     */
    private int currentWidth = -1;

    // painter argument
    /**
     * Indicate current paint alpha.
     */
    private int mAlpha = 60;

    /**
     * The DecelerateInterpolator which we use to control animation.
     */
    private Interpolator mInterpolator = new DecelerateInterpolator();

    /**
     * The area color is alpha to red argument.
     */
    private int mFirstAlpahWidth = 150;

    /**
     * The area is once red to red pixels argument.
     */
    private int mSecondAlpahWidth = 150;

    /**
     * The third is red to alpha argument.
     */
    private int mThirdAlpahWidth = 150;

    /**
     * Top clip size in pixels.
     */
    private int mClipTop = 152;

    /**
     * Bottom clip size in pixels.
     */
    private int mClipBottom = 110;

    /**
     * The light red.
     */
    private int mRedColor = 0xccff0000;

    /**
     * The light red alpha.
     */
    private int mRedAlphaColor = 0x00ff0000;

    /**
     * The start draw time.
     */
    private long startTime = 0;

    /**
     * The current draw time.
     */
    private long currentTime = 0;

    /**
     * Indicate whether the animation is loop.
     */
    private boolean mLoop = false;

    /**
     * These values is used to buffer which we need.
     */
    private int mTotalAlphaWidth
            = mFirstAlpahWidth + mSecondAlpahWidth + mThirdAlpahWidth;
    /**
     * Field initializers run in declaration order, so this takes the default radius of 80. reset()
     * reassigns it from mMinRadius before every run. mTotalAlphaWidth above is computed once from
     * the 150-pixel defaults (450). setCanvasRegion and the width setters never update it.
     */
    private int circleWidth = mMinRadius;
    private int gradientWidth = circleWidth;

    /**
     * The animation listener for View.
     */
    public interface CircleBubbleAnimationListener {
        /**
         * Indicate the animation start on animationView.
         * @param animationView The View which invoke this interface.
         */
        void onAnimationStart(CircleBubbleAnimationView animationView);

        /**
         * Indicate the animation and each frame invoke an funtion.
         */
        void onAnimationUpdate();

        /**
         * Indicate the animation end on animationView.
         * @param animationView The View which invoke this interface.
         */
        void onAnimationEnd(CircleBubbleAnimationView animationView);
    }

    public CircleBubbleAnimationView(Context context) {
        super(context);
        init();
    }

    public CircleBubbleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleBubbleAnimationView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Get top clip size.
     * 
     * @return the clip top size.
     */
    public int getClipTop() {
        return mClipTop;
    }

    /**
     * Set top clip size.
     * 
     * @param top the clip top size.
     */
    public void setClipTop(int top) {
        mClipTop = top;
    }

    /**
     * Get bottom clip size.
     * 
     * @return the clip bottom size.
     */
    public int getClipBottom() {
        return mClipBottom;
    }

    /**
     * Set bottom clip size.
     * 
     * @param bottom the clip bottom size.
     */
    public void setClipBottom(int bottom) {
        mClipBottom = bottom;
    }

    /**
     * Return this animation is loop or not.
     * @return the value
     */
    public boolean isLoop() {
        return mLoop;
    }

    /**
     * Set this animation loop.
     * @param loop the value
     */
    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    /**
     * Get paint alpha value.
     * @return the value
     */
    public int getPaintAlpha() {
        return mAlpha;
    }

    /**
     * Set paint value.
     * @param alpha the value of alpha.
     */
    public void setPaintAlpha(int alpha) {
        // Applied to the paint only by reset(), so a new value shows from the next start(). The
        // paint alpha scales the shader colors of the circle.
        mAlpha = alpha;
    }

    /**
     * Get red color.
     * @return the color
     */
    public int getRedColor() {
        return mRedColor;
    }

    /**
     * Set Red color.
     * @param color the color you want to set.
     */
    public void setRedColor(int color) {
        mRedColor = color;
    }

    /**
     * Get alpha red color.
     * @return the color
     */
    public int getRedAlphaColor() {
        return mRedAlphaColor;
    }

    /**
     * Set alpha red color.
     * @param color the color you want to set
     */
    public void setRedAlphaColor(int color) {
        mRedAlphaColor = color;
    }

    /**
     * Get minimum circle radius.
     * @return the radius
     */
    public int getMinRadius() {
        return mMinRadius;
    }

    /**
     * Set minimum circle radius.
     * @param radius the radius
     */
    public void setMinRadius(int radius) {
        // setCanvasRegion overwrites this from the background width during construction and
        // whenever onMeasure rescales the bitmaps. A value set here lasts only until the next
        // rescale.
        mMinRadius = radius;
    }

    /**
     * Get maximum circle radius.
     * @return the radius
     */
    public int getMaxRadius() {
        return mMaxRadius;
    }

    /**
     * Set maximum circle radius.
     * @param radius the radius
     */
    public void setMaxRadius(int radius) {
        // Like the minimum radius, setCanvasRegion replaces this on every rescale.
        mMaxRadius = radius;
    }

    /**
     * Get animation total time.
     * @return the time
     */
    public int getTotalTime() {
        return mTotalTime;
    }

    /**
     * Set animation total time.
     * @param time the time
     */
    public void setTotalTime(int time) {
        // initArguments reads this at start() and divides by mTotalTime / mPostDelayedTime. It
        // must be at least the frame delay of 1000 / fps. A smaller value makes that quotient
        // zero, which throws ArithmeticException.
        mTotalTime = time;
    }

    /**
     * Get first draw color width which from alpha color to red.
     * @return the width
     */
    public int getFirstAlpahWidth() {
        return mFirstAlpahWidth;
    }

    /**
     * Set the first area width from alpha color to red.
     * @param width the width 
     */
    public void setFirstAlpahWidth(int width) {
        // setCanvasRegion replaces this on every rescale. getColorValue uses the fixed sum in
        // mTotalAlphaWidth, which does not follow this value.
        mFirstAlpahWidth = width;
    }

    /**
     * Get the second area width from red to red.
     * @return the width
     */
    public int getSecondAlpahWidth() {
        return mSecondAlpahWidth;
    }

    /**
     * Set the second area width from red to red.
     * @param width the width
     */
    public void setSecondAlpahWidth(int width) {
        mSecondAlpahWidth = width;
    }

    /**
     * Get the third area which from red to alpha red.
     * @return the width
     */
    public int getmThirdAlpahWidth() {
        return mThirdAlpahWidth;
    }

    /**
     * Set the third area which from red to alpha.
     * @param width the width of third area
     */
    public void setmThirdAlpahWidth(int width) {
        mThirdAlpahWidth = width;
    }

    /**
     * Get current animation is how much fps.
     * @return the value
     */
    public int getFPS() {
        return mFps;
    }

    /**
     * Set current animation is how much fps.
     * @param fps the value, the MAX is 60 and the MIN is 1
     */
    public void setFPS(int fps) {
        // Keeps the frame delay 1000 / mFps between 16 ms (60 fps) and 1000 ms (1 fps).
        if (fps < 1 || fps > 60) {
            throw new IllegalArgumentException("fps must between 1~60");
        }

        mFps = fps;
    }

    /**
     * Get animation listener of current view.
     * @return the listener.
     */
    public CircleBubbleAnimationListener getAnimationListener() {
        return mListener;
    }

    /**
     * Set animation listener of current view.
     * @param listener the listener you want to set.
     */
    public void setAnimationListener(CircleBubbleAnimationListener listener) {
        mListener = listener;
    }

    /**
     * Calculate some necessary arguments.
     */
    private void initArguments() {
        // calculate post time , unit is millisecond
        mPostDelayedTime = 1000 / mFps;

        // calculate circle radius change every frame / tick
        mCircleChange = (mMaxRadius - mMinRadius)
                / (mTotalTime / mPostDelayedTime);
    }

    /**
     * Reset the animation environment.
     */
    private void reset() {
        // reset some useful parameters.
        circleWidth = mMinRadius;
        gradientWidth = circleWidth;

        // restart timing from the next frame
        startTime = 0;

        // reset paint alpha value
        mPaint.setAlpha(mAlpha);

        //reset some computed argument.
        initArguments();
    }

    /**
     * Init some value of this view.
     */
    private void init() {
        // set paint style
        mPaint.setStyle(Paint.Style.FILL);

        // set stoke cap
        mPaint.setStrokeCap(Paint.Cap.BUTT);

        // set anti alias is true
        mPaint.setAntiAlias(true);

        // Both bitmaps must exist before setCanvasRegion, which derives every radius and band
        // width from the background width. onDraw also draws them with no null check.
        if (background == null) {
            // decode background perforation pattern
            background = BitmapFactory.decodeResource(getResources(),
                    R.drawable.background_perforation_pattern);
        }

        if (mask == null) {
            // decode background perforation pattern mask
            mask = BitmapFactory.decodeResource(getResources(),
                    R.drawable.background_perforation_pattern_mask);
        }

        // set canvans region
        setCanvasRegion();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw backgound bitmap
        canvas.drawBitmap(background, 0, 0, null);

        // is not enable direct return
        if (!mEnable) {
            // Idle frames show only the background. The circle and the mask need mEnable, and no
            // further frame is posted from here.
            return;
        }

        // startTime 0 marks the first frame of a round; reset() and a loop restart both set it.
        // start() also reports onAnimationStart, so a round begun by start() reports it twice.
        if (startTime == 0) {
            // current time copy start time
            currentTime = startTime = System.currentTimeMillis();

            // Start notify. start only run one time in each round.
            if (mListener != null) {
                mListener.onAnimationStart(this);
            }
        } else {
            // copy current time.
            currentTime = System.currentTimeMillis();

            long durationTime = currentTime - startTime;
            // Past mTotalTime the radius snaps to mMaxRadius. The check at the end then disables
            // or restarts, so onAnimationEnd fires once per round.
            if (durationTime > mTotalTime) {
                // Notify animation stop.
                if (mListener != null) {
                    mListener.onAnimationEnd(this);
                }

                // keep the final arguments.
                circleWidth = mMaxRadius;
                gradientWidth = circleWidth;
            } else {
                // compute the final query value
                float min = mMinRadius;
                // max holds the span, not the maximum. With min 90, span 1530 and 500 of 1000 ms
                // elapsed, the decelerate curve gives 1 - (1 - 0.5)^2 = 0.75. The radius is then
                // 90 + 1147.5, cast to 1237.
                float max = mMaxRadius - mMinRadius;
                float percent = mInterpolator.getInterpolation(
                        durationTime / (float) mTotalTime);
                circleWidth = (int) (min + (max * percent));
                gradientWidth = circleWidth;

                if (mListener != null) {
                    // Notify the arguments updated.
                    mListener.onAnimationUpdate();
                }
            }
        }

        // compute the gradient value
        Pair<int[], float[]> valuePair = getColorValue(gradientWidth);

        // get the int value array to indicate the color.
        int[] colors = valuePair.first;

        // get the float value array to indicate the radio.
        float[] radio = valuePair.second;

        // compute the source x.
        int sx = background.getWidth() / 2;

        // compute the source y.
        int sy = background.getHeight() / 2;

        // gradient to color from sx, sy with radius is gradientWidth.
        RadialGradient rg = new RadialGradient(sx, sy, gradientWidth,
                colors, radio, Shader.TileMode.CLAMP);
        // The shader is rebuilt each frame because its radius follows gradientWidth. It shares the
        // circle's center, so its stop fractions are measured from that center. The clip below
        // keeps a circle of up to 1.5 times the bitmap width inside the bitmap bounds.
        mPaint.setShader(rg);

        // save current canvas status.
        canvas.save();

        // clip the specified region which we want to draw
        canvas.clipRect(0, 0, background.getWidth(), background.getHeight());

        // draw a gradient circle.
        canvas.drawCircle(
                background.getWidth() / 2,
                background.getHeight() / 2,
                circleWidth, mPaint);

        // restore the canvas status.
        canvas.restore();

        // draw masked perforation mask bitmap.
        canvas.drawBitmap(mask, 0, 0, null);

        // Reached on the snapped final frame. In a loop the next round starts after a 1 s pause.
        // Otherwise no frame is posted, and the last frame stays until something else invalidates.
        if (circleWidth >= mMaxRadius) {
            if (mLoop) {
                // enable the loop .reset circle position.
                circleWidth = mMinRadius;
                gradientWidth = circleWidth;

                // reset start time
                startTime = 0;

                // delay 1s
                postInvalidateDelayed(1000);
            } else {
                //disable this animation.
                mEnable = false;
            }
        } else {
            // post self to invalidate on next frame.
            postInvalidateDelayed(mPostDelayedTime);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // check wether the view has changed.
        int lastWidth = currentWidth;

        // get the current view width.
        currentWidth = getMeasuredWidth();

        // The first measure always continues past this check because currentWidth starts at -1.
        // Later passes with an unchanged width skip the rescale.
        if (currentWidth == lastWidth) {
            // view width no changed, just return.
            return;
        }

        if (widthMeasureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // if width measure as WARP_CONTENT, set self size to bitmap size.
            setMeasuredDimension(background.getWidth(), background.getHeight());
            return;
        }

        // check whether need to resize bitmap
        float diff = (float) Math.abs(currentWidth - background.getWidth());
        // Example: a 1060-pixel bitmap in a 1080-pixel view gives 20 / 1080 ≈ 0.019. That is under
        // the 3% threshold, so the bitmaps are kept.
        float radio = diff / currentWidth;

        final float RESIZE_THRESHOLD = 0.03f;
        if (radio < RESIZE_THRESHOLD) {
            return ;
        }

        int surgingWidth = currentWidth;
        // Keeps the bitmap aspect ratio: a 720 x 400 bitmap at width 1080 becomes 1080 x 600.
        int surgingHeight = (int) ((float) background.getHeight()
                / background.getWidth() * currentWidth);

        Logger.log(TAG, "create scaled background");
        // scale the bitmap.
        background = Bitmap.createScaledBitmap(
                background, surgingWidth, surgingHeight, false);
        // The mask is scaled to the same size so it lines up with the background at 0, 0. Both
        // scale from the current, possibly already scaled, bitmap with filtering off.
        // setCanvasRegion then recomputes from the new width: 1080 gives radii 90 and 1620 and
        // bands 180, 225 and 180.
        mask = Bitmap.createScaledBitmap(
                mask, surgingWidth, surgingHeight, false);

        // set the canvas region of bitmap.
        setCanvasRegion();
    }

    /**
     * Set canvas region according to circle size.
     */
    private void setCanvasRegion() {
        // compute the inner circle radius by total width
        mMinRadius = background.getWidth() / 12;

        // compute the outer circle radius by total width
        mMaxRadius = (int) (1.5 * background.getWidth());

        // compute the width from red to red alpha radius.
        mFirstAlpahWidth = 2 * mMinRadius;

        // compute the width from red to red radius.
        mSecondAlpahWidth = (int) (2.5 * mMinRadius);

        // compute the width from red to red alpha radius.
        mThirdAlpahWidth = 2 * mMinRadius;
    }

    /**
     * Start the animation. Only has no animation will make this animation effect.
     */
    public void start() {
        Logger.log(TAG, "start()");
        // don't has animation, then start it.
        if (!mEnable) {
            // reset canvas.
            reset();

            // enable the animation.
            mEnable = true;

            // invalidate self.
            postInvalidate();

            // Notify the animation start.
            if (mListener != null) {
                // Runs on the caller's thread, before the first frame is drawn.
                mListener.onAnimationStart(this);
            }
        }
    }

    /**
     * Stop the animation. Only has animation will make this animation effect.
     */
    public void end() {
        Logger.log(TAG, "end()");

        // has animation, then stop it.
        if (mEnable) {
            // disable the animation.
            mEnable = false;

            // invalidate self.
            postInvalidate();

            // Notify the animation stop action.
            if (mListener != null) {
                // The postInvalidate above redraws only the background, which clears the circle
                // and the mask.
                mListener.onAnimationEnd(this);
            }
        }
    }

    /**
     * Compute the gradient color list and position list.
     * @param width the radius of the gradient.
     * @return the value pair
     */
    private Pair<int[], float[]> getColorValue(int width) {
        int[] colors = null;
        float[] position = null;

        // The first stop is at or below 0 whenever width is at most the first band. Example: first
        // band 180 and width 90 give stops -0.5 and 1.
        if (width <= mFirstAlpahWidth) {
            // the area from alpha to red color.
            colors = new int[] { mRedColor,
                    mRedAlphaColor, };
            position = new float[] {
                    (float) (width - mFirstAlpahWidth) / mFirstAlpahWidth,
                    1.0f, };
        } else if (width <= (mFirstAlpahWidth + mSecondAlpahWidth)) {
            // the area from red to red alpha color.
            colors = new int[] { mRedColor,
                    mRedColor, mRedAlphaColor, };
            // Example: bands 180 and 225 with width 300 give stops (300 - 405) / 405 ≈ -0.26, 120
            // / 405 ≈ 0.30 and 1.
            position = new float[] {
                    (float) (width - (mFirstAlpahWidth + mSecondAlpahWidth))
                            / (mFirstAlpahWidth + mSecondAlpahWidth),
                    (float) (width - mFirstAlpahWidth)
                            / (mFirstAlpahWidth + mSecondAlpahWidth),
                    1.0f, };
        } else if (width <= mTotalAlphaWidth) {
            // the area go through alpha-red-red-alpha
            colors = new int[] { mRedAlphaColor,
                    mRedColor, mRedColor, mRedAlphaColor };
            // Example: with mTotalAlphaWidth 450 and bands 180 and 225, width 420 gives stops
            // -0.067, 0.033, 0.533 and 1.
            position = new float[] {
                    (float) (width - mTotalAlphaWidth) / mTotalAlphaWidth,
                    (float) (width - mFirstAlpahWidth - mSecondAlpahWidth)
                            / mTotalAlphaWidth,
                    (float) (width - mFirstAlpahWidth) / mTotalAlphaWidth,
                    1.0f, };
        } else {
            // the area go through alpha-red-red-alpha
            colors = new int[] { mRedAlphaColor,
                    mRedColor, mRedColor, mRedAlphaColor };
            // Dividing by width keeps every stop between 0 and 1 and ascending. Example: width
            // 1237 gives 787 / 1237 ≈ 0.64, 832 / 1237 ≈ 0.67, 1057 / 1237 ≈ 0.85 and 1. This
            // leaves a clear center inside the red ring.
            position = new float[] {
                    (float) (width - mTotalAlphaWidth) / width,
                    (float) (width - mFirstAlpahWidth - mSecondAlpahWidth)
                            / width,
                    (float) (width - mFirstAlpahWidth) / width,
                    1.0f, };
        }

        return new Pair<int[], float[]>(colors, position);
    }
}
