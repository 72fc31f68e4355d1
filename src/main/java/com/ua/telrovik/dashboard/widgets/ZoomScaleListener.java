package com.ua.telrovik.dashboard.widgets;

import android.view.ScaleGestureDetector;

/**
 * Pinching zooms the image about the fingers, kept between the view's minimum and maximum zoom.
 */
class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    static final int ZOOM = 2;

    private final ZoomableImageView view;

    ZoomScaleListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.mode = ZOOM;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float zoom = Math.max(view.minZoom, Math.min(view.maxZoom, view.currentZoom * detector.getScaleFactor()));
        float factor = zoom / view.currentZoom;
        view.currentZoom = zoom;
        view.imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        view.setImageMatrix(view.imageMatrix);
        view.invalidate();
        return true;
    }
}
