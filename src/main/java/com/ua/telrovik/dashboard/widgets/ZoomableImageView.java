/*
 * Image view that fits its bitmap inside the view and holds the zoom and pan state for pinch
 * gestures. The constructor sets zoom limits of 1 to 4, switches to matrix scaling, and attaches
 * ZoomScaleListener and ZoomTouchListener. setImageBitmap records the bitmap size. onMeasure uses
 * that size on every pass to rebuild the fit-and-center matrix and to reset the zoom to 1.
 */
package com.ua.telrovik.dashboard.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ZoomableImageView extends ImageView {

    Context context;
    ScaleGestureDetector scaleDetector;

    float imageWidth;
    float imageHeight;
    float viewWidth;
    float viewHeight;

    float minZoom;
    float maxZoom;
    float currentZoom;

    float scrollRangeX;
    float scrollRangeY;
    float offsetX;
    float offsetY;
    float contentWidth;
    float contentHeight;

    float[] matrixValues;
    Matrix imageMatrix;

    int mode = 0;

    PointF lastTouch;
    PointF startTouch;

    /**
     * This is the only constructor, so the view can be inflated from a layout but cannot be built
     * from a Context alone.
     */
    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        this.context = context;
        lastTouch = new PointF();
        startTouch = new PointF();
        minZoom = 1;
        maxZoom = 4;
        currentZoom = 1f;
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        imageMatrix = new Matrix();
        imageMatrix.setTranslate(1,1);
        // Nine entries, the size that Matrix.getValues fills.
        matrixValues = new float[9];

        setImageMatrix(imageMatrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new ZoomTouchListener(this));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);

        // A null bitmap leaves the earlier dimensions in place.
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        }
    }
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Rescale image
        float scaleX = viewWidth / imageWidth;
        float scaleY = viewHeight / imageHeight;
        // The smaller ratio fits the whole image. A 2000x1000 bitmap in a 1080x1920 view gives
        // ratios of 0.54 and 1.92, so the scale is 0.54 and the image is drawn at 1080x540.
        float scale = Math.min(scaleX, scaleY);
        imageMatrix.setScale(scale, scale);
        setImageMatrix(imageMatrix);
        currentZoom = 1f;

        // Center the image
        offsetY = viewHeight - (scale * imageHeight);
        offsetX = viewWidth - (scale * imageWidth);
        // Half the leftover space goes on each side. In the example, offsetX is 0 and offsetY is
        // (1920 - 540) / 2 = 690.
        offsetY /= 2;
        offsetX /= 2;
        imageMatrix.postTranslate(offsetX, offsetY);

        // Save system variables
        contentWidth = viewWidth - (2 * offsetX);
        // Together with contentWidth, this equals the drawn image size, 1080x540 in the example.
        contentHeight = viewHeight - (2 * offsetY);

        scrollRangeX = viewWidth * currentZoom - viewWidth - (2 * offsetX * currentZoom);
        scrollRangeY = viewHeight * currentZoom - viewHeight - (2 * offsetY * currentZoom);

        setImageMatrix(imageMatrix);
    }
}
