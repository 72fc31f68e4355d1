/*
 * Each draw fills the clip with a vertical gradient of the background color, draws the ring only
 * while the animation runs, and lays the mask drawable on top last. The mask's solid tiles cover
 * what lies under them, so the gradient and ring show through the oval holes and through any
 * margin that the whole tiles leave uncovered. start runs a ValueAnimator whose update listener
 * grows the ring radius from the minimum to the maximum and requests a redraw. When the animation
 * ends, the ring is hidden and the radius and paint alpha are reset. Every constructor runs init,
 * which creates the shape, mask and animator that the setters call into.
 */
package com.ua.dalnelia.ui.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import com.ua.dalnelia.ui.R;

public class SuccessMoireeView extends View {

    private static final int DEFAULT_ALPHA = 255;
    private static final int DEFAULT_RING_ALPHA = 60;
    private static final int ALPHA_MASK = 0x00FFFFFF;

    private static final int DEFAULT_MIN_RADIUS = 80;
    private static final int DEFAULT_MAX_RADIUS = 1680;
    private static final int DEFAULT_DURATION = 1000;

    private static final float GRADIENT_START = 0f;
    private static final float GRADIENT_CENTER = 0.5f;
    private static final float GRADIENT_END = 1f;

    private Paint mPaint = new Paint();
    private int mAlpha;
    /**
     * True only between the animator's start and end callbacks, and onDraw draws the ring only
     * while it is set.
     */
    private boolean mEnable;

    /**
     * Zero means unset, in which case initBackground loads the color resource; no setter assigns
     * this field.
     */
    private int bgColor;

    private int color;

    private RingShape ringShape;
    private MaskDrawable maskDrawable;

    private int mMinRadius = DEFAULT_MIN_RADIUS;
    private int mMaxRadius = DEFAULT_MAX_RADIUS;
    private int duration = DEFAULT_DURATION;

    private ValueAnimator animator;
    private int mRingAlpha;

    /**
     * Set by each animation frame and restored to mMinRadius by reset.
     */
    private int circleWidth = mMinRadius;
    private Rect rect;

    public SuccessMoireeView(Context context) {
        super(context);
        init();

    }

    public SuccessMoireeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuccessMoireeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getPaintAlpha() {
        return mAlpha;
    }

    public void setPaintAlpha(int alpha) {
        mAlpha = alpha;
        mPaint.setAlpha(alpha);
    }

    public int getRingAlpha() {
        return mRingAlpha;
    }

    public void setRingAlpha(int mRingAlpha) {
        this.mRingAlpha = mRingAlpha;
        ringShape.setAlpha(mRingAlpha);
    }

    public int getColor() {
        return color;
    }

    /**
     * Paint.setColor also replaces the ring paint's alpha with the color's own, so call
     * setRingAlpha afterwards to keep a separate ring alpha.
     */
    public void setColor(int color) {
        this.color = color;
        ringShape.setColor(color);
    }

    public int getMinRadius() {
        return mMinRadius;
    }

    public void setMinRadius(int minRadius) {
        // This changes the ring's starting offset, reset value and swept range.
        mMinRadius = minRadius;
    }

    public int getMaxRadius() {
        return mMaxRadius;
    }

    public void setMaxRadius(int maxRadius) {
        mMaxRadius = maxRadius;
        // The animator reads the radii on each update, so the new maximum applies on the next frame.
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        animator.setDuration(duration);
    }

    private void reset() {
        // The radius is not passed to ringShape here; the ring stays hidden until the next start,
        // whose first update sets it.
        circleWidth = mMinRadius;
        mPaint.setAlpha(mAlpha);
    }

    /**
     * Defaults must be set before the helpers run: initShape reads mMinRadius and mRingAlpha, and
     * initAnimator reads the duration.
     */
    private void init() {
        mAlpha = DEFAULT_ALPHA;
        mRingAlpha = DEFAULT_RING_ALPHA;
        mEnable = false;
        mMinRadius = DEFAULT_MIN_RADIUS;
        mMaxRadius = DEFAULT_MAX_RADIUS;
        duration = DEFAULT_DURATION;
        circleWidth = mMinRadius;
        rect = new Rect();
        initBackground();
        initMaskDrawable();
        initShape();
        initAnimator();
    }

    private void initBackground() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(mAlpha);

        if (bgColor == 0) {
            bgColor = getContext().getResources().getColor(R.color.moiree_background_color);
        }
    }

    private void initMaskDrawable() {
        if (maskDrawable == null) {
            // This diameter sets the tile size of the mask checkerboard.
            float diameter = getContext().getResources().getDimension(R.dimen.moiree_circle_diameter);
            OvalShape ovalShape = new OvalShape();
            ovalShape.resize(diameter, diameter);
            maskDrawable = new MaskDrawable(ovalShape);
        }
    }

    private void initShape() {
        if (color == 0) {
            color = getContext().getResources().getColor(R.color.red_ring_color);
        }
        ringShape = new RingShape(mMinRadius);
        ringShape.setColor(color);
        // Alpha is set after the color for the same Paint.setColor reason given at setColor.
        ringShape.setAlpha(mRingAlpha);
    }

    private void initAnimator() {
        animator = new ValueAnimator();
        animator.setFloatValues(0, 1);
        animator.setDuration(duration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mEnable = true;

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mEnable = false;
                // The redraw that follows runs with mEnable false, so the ring disappears.
                reset();
                postInvalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float val = animation.getAnimatedFraction();
                // With the defaults, a fraction of 0.25 gives round(1600 × 0.25) = 400 and a
                // radius of 480.
                int radiusIncrement = Math.round((mMaxRadius - mMinRadius) * val);
                circleWidth = radiusIncrement + mMinRadius;
                ringShape.setRadius(circleWidth);
                // postInvalidate may be called from any thread, and each frame schedules onDraw
                // with the new radius.
                postInvalidate();
            }
        });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(rect);
        // A new gradient is built on each draw so that it spans the current clip height, starting
        // from y 0.
        mPaint.setShader(new LinearGradient(0, 0, 0, rect.height(), colorArray(),
                floatArray(), Shader.TileMode.CLAMP));
        canvas.drawPaint(mPaint);
        if (mEnable) {
            // RingShape.draw ignores this paint and uses its own, so mPaint's gradient and alpha
            // do not affect the ring.
            ringShape.draw(canvas, mPaint);
        }
        // Drawn last so that its tiles cover the gradient and the ring everywhere except the
        // holes.
        maskDrawable.draw(canvas);
    }

    public void start() {
        animator.start();
    }

    public void end() {
        // ValueAnimator.end jumps to the final value and runs the end callback, which hides the
        // ring and resets the view.
        animator.end();
    }

    // Gradient fades to a fully transparent version of bgColor at both ends
    private int[] colorArray() {
        final int translucentColor = bgColor & ALPHA_MASK;
        return new int[]{
                translucentColor,
                bgColor,
                translucentColor,
        };
    }

    private float[] floatArray() {
        return new float[]{
                GRADIENT_START,
                GRADIENT_CENTER,
                GRADIENT_END,
        };
    }

}
