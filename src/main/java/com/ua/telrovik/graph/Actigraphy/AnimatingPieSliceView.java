/*
 * Draws one chosen pie slice as a ring band, optionally softened by a blur glow, while the base
 * graph's inner-ring clipping and circle drawing are overridden to do nothing. Callers set the
 * slice with setAnimatedSlice and the glow width with setGlowThickness. Each drawSlices pass reads
 * the inherited revealStartAngle and revealSweep, so changing those between draws changes how much
 * of the slice appears.
 */
package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

public class AnimatingPieSliceView extends PieGraph {

    /**
     * Slice to draw; while it is null, drawSlices draws nothing.
     */
    private PieSlice mAnimatedSlice;
    /**
     * Glow width in canvas units, used to widen the band and as the blur radius; 0 means no blur.
     */
    private float mGlowThickness;

    public AnimatingPieSliceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGlowThickness = 0f;
    }

    public AnimatingPieSliceView(Context context) {
        super(context);
        mGlowThickness = 0f;
    }

    @Override
    protected void clipInnerRing(Canvas canvas, float density, float width, float radius, float innerRadius) {
        // leave it empty.
        // The clip animation is disabled
        // and replaced with the animated slice
    }

    @Override
    protected void drawCircle(Canvas canvas, float diamVerticalMargin, float diamHorizontalMargin, float diametor) {
        // leave it empty.
    }

    @Override
    protected void drawSlices(Canvas canvas, float diamHorizontalMargin, float diamVerticalMargin, float radius, float innerRadius) {
        if (mAnimatedSlice != null) {
            // Resetting the shared paint clears any blur filter left from an earlier draw, so a
            // glow of 0 gives a sharp edge.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(mAnimatedSlice.getColorId()));
            path.reset();
            // The glow widens the band outward and inward, and the inset below takes it back off
            // the outer edge. Example, not indented, radius 100, innerRadius 80, glow 8: outer
            // half-width 100+8-8 = 100, inner 80-8-8 = 64.
            radius += mGlowThickness;
            innerRadius -= mGlowThickness;
            float backRectIndent = 0f;
            // An indented slice also loses indentThickness from its outer edge, e.g. indent 4
            // gives an outer half-width of 100+8-12 = 96.
            if (mAnimatedSlice.isIndented()) backRectIndent = indentThickness;
            backRectIndent += mGlowThickness;

            RectF backRect = new RectF(
                    diamHorizontalMargin - radius + backRectIndent,
                    diamVerticalMargin - radius + backRectIndent,
                    diamHorizontalMargin + radius - backRectIndent,
                    diamVerticalMargin + radius - backRectIndent);

            // A quarter of the glow, in degrees, pads each end of the arc; glow 8 starts 2 degrees
            // early and sweeps 4 degrees further.
            float mGlowWrapAnglePadding = mGlowThickness / 4f;

            float shiftedArcStart = revealStartAngle - mGlowWrapAnglePadding;
            float shiftedArcAngle = revealSweep + 2f * mGlowWrapAnglePadding;

            // Both branches trace the outer arc forward, then the inner arc backward from the end
            // angle; arcTo joins them with lines and close() seals the band. Only non-indented
            // slices inset the inner square by backRectIndent.
            if (mAnimatedSlice.isIndented()) {
                path.arcTo(backRect, shiftedArcStart, shiftedArcAngle);

                RectF innerBackRect = new RectF(
                        diamHorizontalMargin - innerRadius,
                        diamVerticalMargin - innerRadius,
                        diamHorizontalMargin + innerRadius,
                        diamVerticalMargin + innerRadius);

                path.arcTo(innerBackRect, shiftedArcStart + shiftedArcAngle, -shiftedArcAngle);
            } else {
                path.arcTo(backRect, shiftedArcStart, shiftedArcAngle);
                RectF innerBackRect = new RectF(
                        diamHorizontalMargin - innerRadius + backRectIndent,
                        diamVerticalMargin - innerRadius + backRectIndent,
                        diamHorizontalMargin + innerRadius - backRectIndent,
                        diamVerticalMargin + innerRadius - backRectIndent);

                path.arcTo(innerBackRect, shiftedArcStart + shiftedArcAngle, -shiftedArcAngle);
            }
            path.close();

            if (mGlowThickness > 0) {
                paint.setMaskFilter(new BlurMaskFilter(mGlowThickness, BlurMaskFilter.Blur.NORMAL));
            }
            canvas.drawPath(path, paint);
        }
    }

    public void setAnimatedSlice(PieSlice slice) {
        mAnimatedSlice = slice;
    }

    /**
     * Only stores the width; the next drawSlices pass applies it to both geometry and blur.
     */
    public void setGlowThickness(float glowThickness) {
        mGlowThickness = glowThickness;
    }
}
