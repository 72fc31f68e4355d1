/*
 * Draws one quarter of the dashboard wheel as an annular wedge: a gray outer quarter disc, a fill
 * whose radius grows with intermediateFillValue / maxValue, and a hole of radius insetPx cleared
 * at the corner. onDraw always builds the shapes with the corner at the view's top-left. It then
 * rotates the canvas about the centre by an angle chosen from the orientation, and convertPoint
 * applies the matching mapping to touches. Size and active state set paddings, insets and
 * small-wheel colors, while the pressed state recolors large wedges at each draw. width and height
 * come from onMeasure, and the inset bounds used for touches come from the last onDraw.
 */
package com.ua.telrovik.dash.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.widgets.WheelSize;
import com.ua.telrovik.ui.widget.FontUtils;

public class DashboardWheelWedgeView extends View {

    public enum WedgeOrientation {
        NORTHWEST,
        NORTHEAST,
        SOUTHWEST,
        SOUTHEAST;
    }

    private RectF arcRectSectionName;
    private RectF arcLowerRectSectionName;
    private RectF arcUpperRectSectionName;
    private Paint sectionNamePaintBrush;
    private Path sectionNamePath;

    /**
     * Instance initializers run after View's constructor, so resources are available here; each
     * color is read once per view.
     */
    private final int BACKGROUND_COLOR = getResources().getColor(R.color.ua_light_gray);
    private final int BACKGROUND_COLOR_TAPPED = getResources().getColor(R.color.ua_medium_gray);
    private final int BACKGROUND_COLOR_SMALL_WHEEL = getResources().getColor(R.color.ua_light_gray);

    /**
     * Alpha values out of 255: 217 is about 85 percent and 128 about 50 percent.
     */
    private static final int QUADRANT_BG_ALPHA = 217;
    private static final int QUADRANT_BG_ALPHA_SMALL_WHEEL = 128;
    private static final int QUADRANT_BG_OPAQUE = 255;

    private WedgeOrientation orientation = WedgeOrientation.NORTHWEST;

    private Paint backgroundPaint;

    private Paint insetPaint;

    private Paint fillPaint;

    private Path outlinePath;
    private Path fillPath;

    private WheelSize size = WheelSize.LARGE_WHEEL;
    private boolean active;

    /**
     * Set from touch events and read in onDraw to pick the large-wheel colors.
     */
    private boolean wedgePressed = false;

    private int maxValue;

    /**
     * Kept between 0 and maxValue by setIntermediateFillValue.
     */
    private int intermediateFillValue;

    private RectF arcRect;

    private RectF arcFillRect;

    private int width;

    private int height;

    private Path paddingPath;

    private int paddingPx;

    private int insetPx;

    /**
     * Copies of the inset used for touch tests and refreshed in each onDraw; before the first draw
     * they are 0, so no touch counts as inside the inset.
     */
    private int innerWedgeLeftX;

    private int innerWedgeRightY;

    public DashboardWheelWedgeView(Context context) {
        super(context);
        init();
    }

    public DashboardWheelWedgeView(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    public DashboardWheelWedgeView(Context context, AttributeSet set, int res) {
        super(context, set, res);
        init();
    }

    private void init() {
        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(0);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setAntiAlias(true);

        insetPaint = new Paint();
        insetPaint.setStrokeWidth(0);
        insetPaint.setARGB(0, 0, 0, 0);
        insetPaint.setAntiAlias(true);
        // CLEAR mode erases the pixels under the inset circle to transparent instead of painting
        // them, which cuts the hole out of the wedge.
        insetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        fillPaint = new Paint();
        fillPaint.setStrokeWidth(0);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);

        sectionNamePaintBrush = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.sectionNamePaintBrush.setStyle(Paint.Style.FILL);
        this.sectionNamePaintBrush.setColor(Color.BLACK);
        this.sectionNamePaintBrush.setStrokeWidth(20);
        // 10 dp converted to pixels for the display's density.
        this.sectionNamePaintBrush.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        this.sectionNamePaintBrush.setTypeface(FontUtils.getTypeface(getContext(), ""));

        // Must follow the paint setup, since it sets colors on backgroundPaint and fillPaint.
        updateColorsAndSize();

        outlinePath = new Path();
        fillPath = new Path();
        paddingPath = new Path();
        sectionNamePath = new Path();

        arcRect = new RectF();
        arcFillRect = new RectF();
        
        // Layout previews get a three-quarter fill so the wedge shows its fill there.
        if (isInEditMode()) {
            maxValue = 100;
            intermediateFillValue = 75;
        }

    }

    public void setIntermediateFillValue(int value) {
        // Negative values are ignored, and larger ones are capped at the current maxValue: 130
        // becomes 100 when the maximum is 100. The cap is not reapplied when maxValue changes
        // later, so set the maximum first.
        if (value >= 0) {
            intermediateFillValue = value > maxValue ? maxValue : value;
            invalidate();
        }
    }

    public void setMaxValue(int max) {
        // Redraws but does not reclamp the stored fill value; a maximum of 0 makes the fill
        // fraction NaN or infinite.
        maxValue = max;
        invalidate();
    }

    public void setOrientation(WedgeOrientation orientation) {
        // Takes effect at the next draw, because this setter does not call invalidate.
        this.orientation = orientation;
    }

    public WedgeOrientation getOrientation() {
        return this.orientation;
    }

    private float getFillPercentage() {
        // Float division gives a fraction from 0 to 1 while the fill value stays within its clamp.
        return intermediateFillValue / (float)maxValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs first so the paints match the current pressed state.
        updateColorsForTappedState();

        paddingPath.reset();
        paddingPath.moveTo(paddingPx, paddingPx);
        paddingPath.lineTo(width - paddingPx, paddingPx);
        paddingPath.lineTo(width - paddingPx, height - paddingPx);
        paddingPath.lineTo(paddingPx, height - paddingPx);
        paddingPath.close();
        // Clips to the view bounds inset by paddingPx on every side.
        canvas.clipPath(paddingPath);

        int pathX = width - paddingPx;
        // Both radii come from width, so the outer arc is a true quarter circle.
        int pathY = width - paddingPx;
        int insetX = 0 + insetPx;
        int insetY = 0 + insetPx;
        // The fill radius runs from the inset out to the outer radius. Example: width 200, padding
        // 10, inset 40 and a fraction of 0.75 give pathX 190 and fillX 40 + (int)(150 * 0.75) =
        // 152.
        int fillX = (int) ((pathX - insetPx) * getFillPercentage()) + insetPx;
        int fillY = insetPx + (int) ((pathY - insetPx) * getFillPercentage());

        // A square centred on the top-left corner, so its arc from 0 to 90 degrees is the quarter
        // circle lying inside the view.
        arcRect.left = pathX * -1;
        arcRect.top = pathY * -1;
        arcRect.right = pathX;
        arcRect.bottom = pathY;

        arcFillRect.left = fillX * -1;
        arcFillRect.top = fillY * -1;
        arcFillRect.right = fillX;
        arcFillRect.bottom = fillY;

        innerWedgeLeftX = insetX;
        innerWedgeRightY = insetY;

        int rotation = 0;
        String shortName = "";
        sectionNamePath.reset();

        // Each case picks the label, its color, its arc and the canvas rotation. A negative sweep
        // runs the text path the other way, which sets the direction in which the label reads.
        switch (orientation) {
            case NORTHEAST:
                shortName = getResources().getString(R.string.dashboard_nutrition);
                arcRectSectionName = getUpperRectFQuadrants(canvas);
                sectionNamePaintBrush.setColor(getResources().getColor(R.color.ua_nutrition_green));
                sectionNamePath.arcTo(arcRectSectionName, 35, 50, false);
                rotation = 270;
                break;
            case SOUTHWEST:
                shortName = getResources().getString(R.string.dashboard_fitness);
                arcRectSectionName = getLowerRectFQuadrants(canvas);
                sectionNamePaintBrush.setColor(getResources().getColor(R.color.ua_workouts_orange));
                sectionNamePath.arcTo(arcRectSectionName, 60, -35, false);
                rotation = 90;
                break;
            case SOUTHEAST:
                shortName = getResources().getString(R.string.dashboard_sleep);
                arcRectSectionName = getLowerRectFQuadrants(canvas);
                sectionNamePaintBrush.setColor(getResources().getColor(R.color.ua_sleep_blue));
                sectionNamePath.arcTo(arcRectSectionName, 55, -50, false);
                rotation = 0;
                break;
            case NORTHWEST:
            default:
                shortName = getResources().getString(R.string.dashboard_activity);
                arcRectSectionName = getUpperRectFQuadrants(canvas);
                sectionNamePaintBrush.setColor(getResources().getColor(R.color.ua_red));
                sectionNamePath.arcTo(arcRectSectionName, 30, 50, false);
                rotation = 180;
                break;
        }

        // Runs from the corner along the top edge, round the arc to the left edge, then closes
        // back to the corner, giving a quarter disc.
        outlinePath.reset();
        outlinePath.moveTo(0, 0);
        outlinePath.lineTo(pathX, 0);
        outlinePath.arcTo(arcRect, 0, 90);
        outlinePath.close();

        fillPath.reset();
        fillPath.moveTo(0, 0);
        fillPath.lineTo(fillX, 0);
        fillPath.arcTo(arcFillRect, 0, 90);
        fillPath.close();

        // Rotating about the centre moves the drawn corner: 0 leaves it top-left (SOUTHEAST), 90
        // puts it top-right (SOUTHWEST), 180 bottom-right (NORTHWEST) and 270 bottom-left
        // (NORTHEAST).
        canvas.rotate(rotation, width / 2, height / 2);
        canvas.drawPath(outlinePath, backgroundPaint);
        canvas.drawPath(fillPath, fillPaint);
        // Drawn after the two fills so it erases both of them near the corner.
        canvas.drawCircle(0, 0, insetX, insetPaint);
        //render text
        if (size == WheelSize.LARGE_WHEEL && !isInEditMode()) {
            canvas.drawTextOnPath(shortName, sectionNamePath, 0, 0, sectionNamePaintBrush);
        }
        // Undoes the rotation, leaving the canvas matrix as it was received.
        canvas.rotate(rotation * -1, width / 2, height / 2);
    }

    @NonNull
    private RectF getLowerRectFQuadrants(Canvas canvas) {
        // Cached on first use, so the rect keeps the width and height of the first draw even if
        // the view is later resized. A margin resource of 80 with width and height 200 would give
        // a rect from -160 to 160.
        if (arcLowerRectSectionName == null) {
            double xMax = getResources().getInteger(R.integer.dashboard_lower_wedge_section_title_margin) / 100d ;
            double yMax = getResources().getInteger(R.integer.dashboard_lower_wedge_section_title_margin) / 100d;

            arcLowerRectSectionName = new RectF((int)(xMax * -1 * width), (int)(yMax * -1 * height), (int)(xMax * width), (int)(yMax * height));
        }
        return arcLowerRectSectionName;
    }

    @NonNull
    private RectF getUpperRectFQuadrants(Canvas canvas) {
        // Same scheme as the lower rect, using the upper margin resource.
        if (arcUpperRectSectionName == null) {
            double xMax = getResources().getInteger(R.integer.dashboard_upper_wedge_section_title_margin) / 100d ;
            double yMax = getResources().getInteger(R.integer.dashboard_upper_wedge_section_title_margin) / 100d;

            arcUpperRectSectionName = new RectF((int)(xMax * -1 * width), (int)(yMax * -1 * height), (int)(xMax * width), (int)(yMax * height));
        }
        return arcUpperRectSectionName;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        boolean action = false;
        // Touches inside the inset square are consumed here without changing the pressed state or
        // reaching View's own click handling.
        if (!isPointOutOfBounds(event.getX(), event.getY())) {
            int eventAction = event.getAction();
            switch (eventAction) {
                // Only ACTION_DOWN marks the wedge pressed; ACTION_UP, ACTION_MOVE and every other
                // action clear it.
                case MotionEvent.ACTION_DOWN:
                    action = true;
                    break;
                case MotionEvent.ACTION_UP:
                default:
                    action = false;
                    break;
            }

            setWedgePressed(action);
            // Passing the event on lets View run its click handling and any listeners set on this
            // wedge.
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    public void setSize(WheelSize size) {
        // Neither this nor setActive calls invalidate, so new values show at the next draw.
        this.size = size;
        updateColorsAndSize();
    }

    public void setActive(boolean active) {
        this.active = active;
        updateColorsAndSize();
    }

    private void updateColorsAndSize() {

        // Large-wheel colors are left to updateColorsForTappedState at draw time; only the small
        // wheel fixes them here.
        switch (size) {
            case LARGE_WHEEL:
                insetPx = getResources().getDimensionPixelSize(R.dimen.dashboard_wheel_large_inset);
                paddingPx = getResources().getDimensionPixelSize(R.dimen.dashboard_wheel_large_padding);
                // A software layer gives the wedge its own offscreen bitmap for the CLEAR-mode
                // inset circle to erase.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                break;
            case SMALL_WHEEL:
                // setColor also replaces the alpha, so setAlpha must come after it.
                backgroundPaint.setColor(BACKGROUND_COLOR_SMALL_WHEEL);
                backgroundPaint.setAlpha(QUADRANT_BG_ALPHA_SMALL_WHEEL);
                // An active small wedge gets an opaque white fill, and an inactive one gets
                // half-transparent white.
                if (active) {
                    fillPaint.setColor(Color.WHITE);
                    fillPaint.setAlpha(QUADRANT_BG_OPAQUE);
                } else {
                    fillPaint.setColor(Color.WHITE);
                    fillPaint.setAlpha(QUADRANT_BG_ALPHA_SMALL_WHEEL);
                }
                insetPx = getResources().getDimensionPixelSize(R.dimen.dashboard_wheel_small_inset);
                paddingPx = getResources().getDimensionPixelSize(R.dimen.dashboard_wheel_small_padding);
                break;
        }
    }

    private void updateColorsForTappedState() {
        // Small wedges keep the colors from updateColorsAndSize and show no pressed state.
        if (size == WheelSize.LARGE_WHEEL) {
            if (wedgePressed) {
                backgroundPaint.setColor(BACKGROUND_COLOR_TAPPED);
                backgroundPaint.setAlpha(QUADRANT_BG_ALPHA);
                // LTGRAY is opaque, so this also resets the fill alpha to 255.
                fillPaint.setColor(Color.LTGRAY);
            } else {
                backgroundPaint.setColor(BACKGROUND_COLOR);
                backgroundPaint.setAlpha(QUADRANT_BG_ALPHA);
                fillPaint.setColor(Color.WHITE);
            }
        }
    }

    private void setWedgePressed(boolean pressed) {
        // Invalidating only on a change avoids a redraw for every move event.
        boolean changed = (pressed != wedgePressed);
        wedgePressed = pressed;
        if (changed) {
            invalidate();
        }
    }

    // True when the point lies in the inset area at the wedge's corner.
    private boolean isPointOutOfBounds(float x, float y) {
        Point converted = convertPoint((int)x, (int)y);
        // The test covers a square with sides of insetPx, not the circle that is cleared. Example:
        // with an inset of 40, a converted point (30, 20) is out of bounds and (30, 50) is not.
        return (converted.x < innerWedgeLeftX) && (converted.y < innerWedgeRightY);
    }

    // Maps a view point into the unrotated wedge coordinates, where the wedge's corner is the origin.
    private Point convertPoint(int x, int y) {
        Point converted = new Point();
        switch (orientation) {
            case NORTHWEST:
                // Mirroring both axes undoes the 180 degree rotation used when drawing.
                converted.x = getWidth() - x;
                converted.y = getHeight() - y;
                break;
            case NORTHEAST:
                // Undoes the 270 degree rotation, so the corner at the bottom-left becomes the
                // origin.
                converted.x = getHeight() - y;
                converted.y = x;
                break;
            case SOUTHWEST:
                converted.x = y;
                converted.y = getWidth() - x;
                break;
            case SOUTHEAST:
                converted.x = x;
                converted.y = y;
                break;
            default:
                break;
        }
        return converted;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the spec sizes rather than the measured ones, so drawing follows what the parent
        // offered; under an UNSPECIFIED spec this size can be 0.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
