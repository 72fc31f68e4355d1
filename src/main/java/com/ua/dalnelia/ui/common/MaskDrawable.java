/*
 * Covers its bounds with a checkerboard of tiles the size of the given shape. Cells whose row and
 * column parity match get a tile with the shape punched out as a transparent hole, and the others
 * get a solid tile in the background paint's color. Both tiles are built from the shape and
 * rebuilt whenever the color, alpha or color filter changes. draw composes them into a bitmap the
 * size of the canvas clip and reuses it until the clip size changes or the tiles are rebuilt.
 */
package com.ua.dalnelia.ui.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.Shape;
import android.support.annotation.ColorInt;

public class MaskDrawable extends Drawable {

    private static final int DEFAULT_COLOR = 0xFFFFFFFF;

    private Bitmap emptyBm;
    private Bitmap cutoutBitmap;

    private Rect rect;
    /**
     * Anti-aliased paint used both to place tiles into the cache and to draw the cache onto the
     * canvas.
     */
    private Paint paint;
    private Bitmap cachedBitmap;
    private Paint bgPaint;
    private Shape shape;

    public MaskDrawable(Shape shape) {
        bgPaint = new Paint();
        bgPaint.setColor(DEFAULT_COLOR);
        paint = new Paint();
        paint.setAntiAlias(true);
        rect = new Rect();
        this.shape = shape;
        createMaskBitmaps();
    }

    private void createMaskBitmaps() {
        // The shape size is rounded to whole pixels, and Bitmap.createBitmap rejects a zero width
        // or height, so the shape must already be resized to a nonzero size.
        emptyBm = createEmptyBitmap(Math.round(shape.getWidth()), Math.round(shape.getHeight()));
        cutoutBitmap = createCombinedBitmap(shape);
        cachedBitmap = null;
    }


    private Bitmap createEmptyBitmap(int width, int height) {
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawRect(0, 0, width, height, bgPaint);
        return bm;
    }

    private Bitmap createCombinedBitmap(Shape shape) {
        Bitmap bm = Bitmap.createBitmap(emptyBm.getWidth(), emptyBm.getHeight(), Bitmap
                .Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // Fill first and then clear the shape, so everything outside the shape keeps the
        // background color.
        canvas.drawRect(0, 0, emptyBm.getWidth(), emptyBm.getHeight(), bgPaint);
        drawShape(shape, canvas);
        return bm;
    }

    protected void drawShape(Shape shape, Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLEAR sets every pixel the shape covers to fully transparent instead of painting over
        // it, which is what cuts the hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        shape.draw(canvas, paint);
    }

    protected Bitmap cacheBitmap() {
        // An empty clip gives a zero width or height here, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        final int xCanvasDimension = rect.width();
        final int yCanvasDimension = rect.height();

        // Integer division counts only whole tiles: a 1000-pixel-wide clip with 300-pixel tiles
        // gives 3 columns and leaves a 100-pixel strip at the right transparent, and the same
        // holds at the bottom.
        final int xCanvasUnits = xCanvasDimension / (cutoutBitmap.getWidth());
        final int yCanvasUnits = yCanvasDimension / (cutoutBitmap.getHeight());
        float y = 0;
        for (int i = 0; i < yCanvasUnits; i++) {
            float x = 0;
            for (int j = 0; j < xCanvasUnits; j++) {
                // Matching parity gives the checkerboard: row 0 runs cutout, solid, cutout, and
                // row 1 starts with solid.
                if ((i & 1) == (j & 1)) {
                    canvas.drawBitmap(cutoutBitmap, x, y, paint);
                } else {
                    canvas.drawBitmap(emptyBm, x, y, paint);
                }
                x += cutoutBitmap.getWidth();
            }
            y += cutoutBitmap.getHeight();
        }
        return bitmap;

    }

    protected boolean needsCaching() {
        return !isSameDimensions();
    }

    private boolean isSameDimensions() {
        // The cache is keyed on clip size. Rebuilding the tiles drops the cache, so the next
        // draw builds a fresh one.
        return cachedBitmap.getHeight() == rect.height() &&
                cachedBitmap.getWidth() == rect.width();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.getClipBounds(rect);
        // The first draw has no cache yet, and once one is built here the size check below passes,
        // so it is not built twice.
        if (cachedBitmap == null) {
            cachedBitmap = cacheBitmap();
        }
        if (needsCaching()) {
            cachedBitmap.recycle();
            cachedBitmap = cacheBitmap();
        }
        // The cache is drawn at the clip's left and top.
        canvas.drawBitmap(cachedBitmap, rect.left, rect.top, paint);
    }

    public void setColor(@ColorInt int color) {
        bgPaint.setColor(color);
        createMaskBitmaps();
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        createMaskBitmaps();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
        createMaskBitmaps();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
