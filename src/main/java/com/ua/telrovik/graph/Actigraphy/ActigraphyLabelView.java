/*
 * Paints actigraphy labels onto one view. setDetails copies the given labels into the view's own
 * list, and setStepTime holds one extra label. onDraw asks each label to draw itself with the
 * context, the shared Paint and Path, and the view's size. The step-time label is drawn last, so
 * it lands on top. Neither setter calls invalidate, so new labels appear only on the next redraw.
 */
package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to contain actigraphy graph labels
 */
public class ActigraphyLabelView extends View {

    private List<ActigraphyLabel> details = new ArrayList<ActigraphyLabel>();
    private ActigraphyLabel stepTime;
    private Paint paint = new Paint();
    private Path path = new Path();

    public ActigraphyLabelView(Context context) {
        super(context);

        init();
    }

    public ActigraphyLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ActigraphyLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    protected void init() {
        // The hardware layer is set only outside layout previews.
        if (!isInEditMode()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw all the labels
        for (ActigraphyLabel label : details) {
            label.draw(getContext(), canvas, paint, path, getWidth(), getHeight());
        }

        // A null stepTime means only the detail labels are drawn.
        if (stepTime != null) {
            stepTime.draw(getContext(), canvas, paint, path, getWidth(), getHeight());
        }
    }

    public void setDetails(List<ActigraphyLabel> details) {
        // clear then addAll keeps this view's own list, so later changes to the caller's list do
        // not affect drawing.
        this.details.clear();
        this.details.addAll(details);
    }

    public void setStepTime(ActigraphyLabel stepTime) {
        this.stepTime = stepTime;
    }
}
