/*
 * Ring-shaped pie chart: onDraw paints the whole band in a no-activity color, clips out a reveal
 * sector, then fills each slice as an annular sector. The shared paint and path are reset by each
 * step before reuse. revealStartAngle and revealSweep define the clipped sector, so a sweep of 0
 * hides nothing and a sweep near ±359 hides almost every slice. The background circle is drawn
 * before the clip, so it is never hidden.
 */
package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PieGraph extends View {
    private List<PieSlice> slices;
    protected Paint paint;
    protected Path path;
    private int thickness;
    protected int indentThickness;
    protected float revealSweep;
    protected float revealStartAngle;

    private int noActivityColor;

    public PieGraph(Context context) {
        super(context);
        this.slices = new ArrayList<PieSlice>();
        this.paint = new Paint();
        this.path = new Path();
        this.thickness = 100;
        this.indentThickness = 0;
        // A positive 359 sweep from 90 degrees clips almost the whole band, so slices stay hidden
        // until a caller changes the sweep.
        this.revealSweep = 359;
        this.revealStartAngle = 90;
        init();
    }

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.slices = new ArrayList<PieSlice>();
        this.paint = new Paint();
        this.path = new Path();
        this.thickness = 100;
        this.indentThickness = 0;
        this.revealSweep = 359;
        this.revealStartAngle = 90;
        init();
    }

    protected void init() {
        if (!isInEditMode()) {
            // Hardware layer unless running in the layout editor;
            // ActigraphyView.setLayerTypeToViews may replace it.
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // Clip outer ring of circle.
        float outerRadius = (centerX < centerY ? centerX : centerY);
        // The band runs from the smaller half-side inward by thickness; an 800 by 600 view with
        // thickness 100 gives outer 300 and inner 200.
        float innerRadius = outerRadius - thickness;

        drawCircle(canvas, centerX, centerY, innerRadius);

        clipInnerRing(canvas, centerX, centerY, outerRadius, innerRadius);

        drawSlices(canvas, centerX, centerY, outerRadius, innerRadius);
    }

    protected void drawCircle(Canvas canvas, float centerX, float centerY, float innerRadius) {
        paint.setColor(getResources().getColor(noActivityColor));
        paint.setStrokeWidth(thickness - indentThickness);
        paint.setStyle(Paint.Style.STROKE);

        // A stroke is centered on its radius, so width thickness minus indent at innerRadius plus
        // half that width covers innerRadius up to outerRadius minus indent; thickness 100 and
        // indent 20 give width 80 centered 40 past the inner edge.
        canvas.drawCircle(centerX, centerY, innerRadius + ((thickness - indentThickness)/2f), paint);
    }

    protected void clipInnerRing(Canvas canvas, float centerX, float centerY, float outerRadius,
                                 float innerRadius) {
        paint.reset();
        paint.setColor(getResources().getColor(android.R.color.transparent));
        paint.setAntiAlias(true);

        path.reset();
        // The outer arc uses a rectangle 1 pixel outside the band on each side; the inner arc,
        // shrunk by indentThickness, runs back the other way, closing an annular sector.
        path.arcTo(new RectF(centerX - outerRadius - 1, centerY - outerRadius - 1,
                        centerX + outerRadius + 1, centerY + outerRadius + 1),
                revealStartAngle, revealSweep);
        path.arcTo(new RectF(centerX - innerRadius + indentThickness,
                        centerY - innerRadius + indentThickness,
                        centerX + innerRadius - indentThickness,
                        centerY + innerRadius - indentThickness),
                revealStartAngle + revealSweep, -revealSweep);
        path.close();

        // Region.Op.DIFFERENCE removes the sector from the drawable area for the rest of onDraw;
        // on API 15 and below nothing is clipped, so every slice shows in full.
        if (Build.VERSION.SDK_INT > 15) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }

        canvas.drawPath(path, paint);
    }

    protected void drawSlices(Canvas canvas, float centerX, float centerY, float outerRadius,
                              float innerRadius) {
        drawSlices(canvas, centerX, centerY, outerRadius, innerRadius, slices);
    }

    /**
     * Each slice is an annular sector: outer arc forward from its start angle, inner arc backward,
     * then closed. Non-indented slices fill the full band; indented ones pull only the outer edge
     * in by indentThickness. The boundary "center" values are in fact the left and top edges of
     * the arc rectangles.
     */
    protected void drawSlices(Canvas canvas, float centerX, float centerY, float outerRadius,
                              float innerRadius, List<PieSlice> slices) {
        paint.reset();
        paint.setAntiAlias(true);

        for (PieSlice slice : slices) {
            path.reset();

            // Slice colors are resource ids, resolved again on every draw.
            paint.setColor(getResources().getColor(slice.getColorId()));

            float indentThickness = (slice.isIndented()?this.indentThickness:0);

            float outerBoundaryCenterX = centerX - outerRadius + indentThickness;
            float outerBoundaryCenterY = centerY - outerRadius + indentThickness;
            float outerBoundaryRadius = outerRadius - indentThickness;

            float innerBoundaryCenterX = centerX - innerRadius + indentThickness;
            float innerBoundaryCenterY = centerY - innerRadius + indentThickness;
            float innerBoundaryRadius = innerRadius - indentThickness;

            float sweep = slice.getSweep();

            if(slice.isIndented()) {
                path.arcTo(new RectF(
                                outerBoundaryCenterX,
                                outerBoundaryCenterY,
                                centerX + outerBoundaryRadius,
                                centerY + outerBoundaryRadius),
                        slice.getStartAngle(), sweep);
                path.arcTo(new RectF(
                        centerX - innerRadius,
                        centerY - innerRadius,
                        centerX + innerRadius,
                        centerY + innerRadius), slice.getStartAngle() + sweep, -sweep);
            } else {
                path.arcTo(new RectF(
                        outerBoundaryCenterX,
                        outerBoundaryCenterY,
                        centerX + outerBoundaryRadius,
                        centerY + outerBoundaryRadius),
                        slice.getStartAngle(), sweep);
                path.arcTo(new RectF(
                        innerBoundaryCenterX,
                        innerBoundaryCenterY,
                        centerX + innerBoundaryRadius,
                        centerY + innerBoundaryRadius), slice.getStartAngle() + sweep, -sweep);
            }

            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Keeps the caller's list; none of these setters invalidate, so a redraw needs a separate
     * invalidate call.
     */
    public void setSlices(List<PieSlice> slices) {
        this.slices = slices;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public void setIndentThickness(int thickness) {
        this.indentThickness = thickness;
    }

    private int getIconSize() {
        double radius = (double)thickness;

        return (int)Math.sqrt(Math.pow(radius, 2.0) / 2.0);
    }

    public void setNoActivityColor(int colorId) {
        noActivityColor = colorId;
    }

    /**
     * Degrees as Path.arcTo takes them, where negative sweeps run counterclockwise;
     * ActigraphyView.setGraphSweep adds the invalidate.
     */
    public void setRevealSweep (float degrees) {
        this.revealSweep = degrees;
    }

    public void setRevealStartAngle (float degrees) {
        this.revealStartAngle = degrees;
    }
}
