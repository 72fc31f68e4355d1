/*
 * Draws a row of circular page dots, with the active page filled and the others outlined. Radius,
 * color and paddings come from resources in init. The three setters change the dot count, the
 * active index or the extra spacing, then invalidate so that onDraw repaints. onMeasure sizes the
 * view from the same step width that drawDot uses.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ua.telrovik.R;

public class PageIndicator extends View {

    private Paint mPaint;
    private int mRadius;
    int totalNoOfDots;
    int dotSpacing;
    int activeDot;
    int paddingLeft;
    int paddingTop;
    /**
     * Fixed gap in pixels, added to every step between dot centers along with dotSpacing.
     */
    int horizontalSpace = 5;
    int mX = 0;

    public PageIndicator(Context context) {
        super(context);
        init(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageIndicator(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(R.color.white));
        mRadius = context.getResources().getDimensionPixelSize(R.dimen.actigraphy_view_indicator_radius);
        paddingTop = context.getResources().getDimensionPixelSize(R.dimen.actigraphy_view_indicator_top_padding);
        paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.actigraphy_view_indicator_left_padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDot(canvas);
        super.onDraw(canvas);
    }


    private void drawDot(Canvas canvas) {
        // Centers start one radius in from paddingLeft and advance by 2*radius + horizontalSpace +
        // dotSpacing. For example, with radius 4, paddingLeft 2 and dotSpacing 0 the centers fall
        // at 6, 19 and 32.
        mX = mRadius + paddingLeft;
        for(int i=0; i < totalNoOfDots; i++) {
            // An activeDot outside 0..totalNoOfDots-1 matches no index, so every dot is drawn
            // outlined. A count of zero draws nothing.
            if(i == activeDot) {
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                mPaint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawCircle(mX, mRadius + paddingTop, mRadius, mPaint);
            mX += mRadius*2 + horizontalSpace + getDotSpacing();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The requested width is one full step per dot (for example 3 dots at radius 4 with no
        // extra spacing give 3*13 = 39), and the height is one diameter. resolveSize then fits
        // both to the parent's measure specs.
        setMeasuredDimension(
                resolveSize(
                        totalNoOfDots*(2*mRadius + horizontalSpace + getDotSpacing()),
                        widthMeasureSpec
                        ),
                resolveSize(2*mRadius, heightMeasureSpec
                ));
    }

    public void setTotalNoOfDots(int totalNoOfDots) {
        this.totalNoOfDots = totalNoOfDots;
        mX = mRadius + paddingLeft;
        invalidate();
    }

    public void setActiveDot(int activeDot) {
        this.activeDot = activeDot;
        mX = mRadius + paddingLeft;
        invalidate();
    }

    public int getDotSpacing() {
        return dotSpacing;
    }

    public void setDotSpacing(int dotSpacing) {
        this.dotSpacing = dotSpacing;
        mX = mRadius + paddingLeft;
        invalidate();
    }
}
