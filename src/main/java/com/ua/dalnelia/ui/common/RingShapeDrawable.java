/*
 * Wraps a RingShape in a ShapeDrawable so callers can change the ring's radius.
 */
package com.ua.dalnelia.ui.common;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class RingShapeDrawable extends ShapeDrawable {

    private RingShape ringShape;
    public RingShapeDrawable(Shape s) {
        super(s);
        if (!(s instanceof RingShape)) {
            throw new IllegalArgumentException("Shape must be a RingShape");
        }
        ringShape = (RingShape) s;
    }


    public void setRadius(float radius) {
        ringShape.setRadius(radius);
        // Passing the same shape back to setShape makes ShapeDrawable refresh for the new radius.
        setShape(ringShape);
    }


}
