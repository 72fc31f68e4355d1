package com.ua.telrovik.wear.watchface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.format.Time;

import java.util.TimeZone;

/**
 * Serves as a superclass for UA Watch Faces
 */
public abstract class UaWatchFace implements IUaWatchFace {

    protected final Context context;

    protected final Typeface typeface;

    /**
     * Used to display the date in watch faces
     */
    private final Paint datePaint;

    /**
     * Static, so every UaWatchFace instance shares one Time; a timezone change made through one
     * face applies to all of them.
     */
    protected static final Time TIME = new Time();

    protected static final int DAY_TEXT_SIZE = 24;

    protected UaWatchFace(final Context context) {
        this.context = context;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Urbano-Cond.otf");
        datePaint = new Paint();
        datePaint.setColor(Color.WHITE);
        datePaint.setAntiAlias(true);
        datePaint.setTypeface(typeface);
        datePaint.setTextAlign(Paint.Align.CENTER);
        datePaint.setTextSize(DAY_TEXT_SIZE);
    }

    @Override
    public void onDraw(final Canvas canvas, final Rect bounds, final boolean isAmbientMode) {
        // Refreshed once per frame so the date and the time drawn below read the same instant.
        TIME.setToNow();
        final int width = bounds.width();
        final int height = bounds.height();
        // The background is drawn first so the date and time paint on top of it.
        drawBackground(canvas, width, height, isAmbientMode);

        if (showDate()) {
            drawDate(canvas, width, height);
        }
        drawTime(canvas, width, height, isAmbientMode);
    }

    public abstract void drawBackground(final Canvas canvas, final int width,
        final int height, final boolean isAmbientMode);

    public abstract boolean showDate();

    public abstract void drawTime(final Canvas canvas, final int width,
        final int height, final boolean isAmbientMode);

    @Override
    public void onTouch(final int x, final int y, final long timestamp) {

    }

    @Override
    public void onTouchCancel(final int x, final int y, final long timestamp) {

    }

    @Override
    public void onTap(final int x, final int y, final long timestamp) {

    }

    /**
     * Sets the {@code TIME} object to {@code timezone}
     * @param timezone The timezone string
     */
    @Override
    public void updateTimezone(final String timezone) {
        // clear() resets every field and sets the zone, so setToNow() is needed afterwards to fill
        // the time back in.
        TIME.clear(timezone);
        TIME.setToNow();
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        if (visible) {
            // Re-reads the device default zone on becoming visible, since the zone may have
            // changed while the face was not shown.
            TIME.clear(TimeZone.getDefault().getID());
            TIME.setToNow();
        }
    }

    /**
     * Draws the day on a watch face. Assumes that it should be called inside the onDraw method
     * of a watch face.
     * @param canvas The canvas to draw on
     * @param width The width of the canvas
     * @param height The height of the canvas
     */
    protected void drawDate(final Canvas canvas, final int width,
                            final int height) {
        // With center alignment, the date is centered at three quarters of the width. For example,
        // width 320 gives 160 + 80 = 240, and height 320 gives y = 168.
        final int xOffset = width / 2 + width / 4;
        final int yOffset = height / 2 + 8;

        // The abbreviated weekday and the day of month have no separator, so "Mon" and day 5
        // become "MON05".
        final String date = TIME.format("%a%d").toUpperCase();
        canvas.drawText(date, xOffset, yOffset, datePaint);
    }
}
