/*
 * A Showcase cutout shaped as a ring split into four quadrants around a small centre disc. SetUp
 * reads two sizes from dimension resources. It derives the disc radius from the target's width and
 * the ring radius from the width of the target's grandparent. On each draw, drawShowcaseCutout
 * rebuilds its reusable paths and rects around targetX/targetY. It draws the disc, narrows the
 * canvas clip and then draws the outer circle, so only the clipped part of that circle is painted.
 */
package com.ua.telrovik.coachmarks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.util.UiUtils;

public class DashboardWheelShowcase extends Showcase {

    private int wheelRadius;
    private int middleCircleRadius;

    private int insetPx;
    private int paddingPx;

    private Path outlinePath;
    private Path insetPath;
    private Path paddingPath;
    private RectF arcRect;
    private RectF arcInsetRect;

    public DashboardWheelShowcase(Context context) {
        super(context);
    }

    public DashboardWheelShowcase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardWheelShowcase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        // The paths and rects are created once here and reset or overwritten on every draw, so
        // drawing allocates no new ones.
        outlinePath = new Path();
        insetPath = new Path();
        paddingPath = new Path();

        arcRect = new RectF();
        arcInsetRect = new RectF();
    }

    @Override
    protected void drawShowcaseCutout(Canvas canvas, Paint paint) {
        // Create the bounding box (called a rect here) for the pie chart-like main showcase
        int outlineLeftEdge = targetX - wheelRadius;
        int outlineTopEdge = targetY - wheelRadius;
        int outlineRightEdge = targetX + wheelRadius;
        int outlineBottomEdge = targetY + wheelRadius;

        // Create equivalent cutout bounding box for inset portion of showcase
        int insetLeftEdge = targetX - insetPx;
        int insetTopEdge = targetY - insetPx;
        int insetRightEdge = targetX + insetPx;
        int insetBottomEdge = targetY + insetPx;

        // Update rect used to draw the arc on the main showcase
        arcRect.left = outlineLeftEdge;
        arcRect.top = outlineTopEdge;
        arcRect.right = outlineRightEdge;
        arcRect.bottom = outlineBottomEdge;

        // Update rect used to draw the arc the inset cutout
        arcInsetRect.left = insetLeftEdge;
        arcInsetRect.top = insetTopEdge;
        arcInsetRect.right = insetRightEdge;
        arcInsetRect.bottom = insetBottomEdge;

        // Create the arc path
        outlinePath.reset();
        outlinePath.moveTo(targetX, targetY);
        outlinePath.lineTo(outlineRightEdge, targetY);
        outlinePath.arcTo(arcRect, 0, 90);
        outlinePath.close();

        // Create the inset arc path
        insetPath.reset();
        insetPath.moveTo(targetX, targetY);
        insetPath.lineTo(insetRightEdge, targetY);
        insetPath.arcTo(arcInsetRect, 0, 90);
        insetPath.close();

        // Draw circle used to cutout tiny center piece
        canvas.drawCircle(targetX, targetY, middleCircleRadius, paint);

        // Build out a "padding" paint path that is 4 rects
        paddingPath.reset();
        // Together the four rects form the square of side 2 * wheelRadius minus a cross of
        // half-width paddingPx through the centre. Clipping to them with the default intersect
        // leaves four separated quadrants. With wheelRadius 200 and paddingPx 8, the top-left rect
        // runs from (-200, -200) to (-8, -8) relative to the centre.
        paddingPath.addRect(outlineLeftEdge, outlineTopEdge, targetX - paddingPx, targetY - paddingPx, Path.Direction.CW);
        paddingPath.addRect(targetX + paddingPx, outlineTopEdge, outlineRightEdge, targetY - paddingPx, Path.Direction.CW);
        paddingPath.addRect(targetX + paddingPx, targetY + paddingPx, outlineRightEdge, outlineBottomEdge, Path.Direction.CW);
        paddingPath.addRect(outlineLeftEdge, targetY + paddingPx, targetX - paddingPx, outlineBottomEdge, Path.Direction.CW);
        paddingPath.close();

        // clip out the padding
        canvas.clipPath(paddingPath);

        // clip out the inset section
        insetPath.addCircle(targetX, targetY, insetPx, Path.Direction.CW);
        // The added full circle covers the quarter wedge already in insetPath. The difference clip
        // therefore removes everything within insetPx of the centre, hollowing the quadrants into
        // ring segments.
        canvas.clipPath(insetPath, Region.Op.DIFFERENCE);

        canvas.drawCircle(targetX, targetY, wheelRadius, paint);
    }

    public DashboardWheelShowcase setWheelCenterView(int viewId) {
        setTargetViewId(viewId);
        return this;
    }

    @Override
    public void setUp(View targetView) {
        super.setUp(targetView);
        if (targetView != null) {
            insetPx = getResources().getDimensionPixelSize(R.dimen.dashboard_wheel_large_inset);
            paddingPx = getResources().getDimensionPixelSize(R.dimen.dashboard_wheel_large_padding);

            // Both subtractions go through UiUtils.dpToPx. The grandparent cast needs the target
            // to sit two levels inside a View.
            middleCircleRadius = targetView.getWidth() / 2 - UiUtils.dpToPx(10, getContext());

            View chartContainer = (View) targetView.getParent().getParent();
            wheelRadius = (chartContainer.getWidth() / 2) - UiUtils.dpToPx(6, getContext());
        }
    }
}
