/*
 * Draws a watch face made of a 24-hour ring of sleep and step slices, a digital clock, a line
 * marking the current time of day on that ring, a logo and one daily total. updateActigraphy
 * replaces the slice lists and the step, calorie and distance totals that later draws read. Touch
 * input drives two pieces of state: a touch records a point that onDraw highlights, and each
 * completed tap advances the counter that picks which total is shown. Only one instance exists,
 * built on the first getInstance call.
 */
package com.ua.telrovik.wear.watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.DateFormat;

import com.ua.telrovik.R;
import com.ua.telrovik.wear.ConversionUtil;
import com.ua.telrovik.wear.common.ActigraphyWheelSlices;
import com.ua.telrovik.wear.common.PieSlice;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UaActigraphyWatchFace extends UaWatchFace {

    /**
     * The ring maps one full day onto 360 degrees.
     */
    private static final long ONE_DAY_IN_SECONDS = 24 * 60 * 60;

    /**
     * Ring thickness in ambient mode; THICKNESS applies in interactive mode.
     */
    private static final int AMBIENT_THICKNESS = 5; //pixels

    private static final int SLEEP_INDENT_THICKNESS = 0; //pixels
    private static final int STEP_INDENT_THICKNESS = 0;  //pixels

    private static final int SECOND_HAND_LENGTH = 30; //pixels
    private static final int THICKNESS          = 15; //pixels

    private static final int MERIDIEM_TEXT_SIZE    = 36;
    private static final int ACTIGRAPHY_TEXT_SIZE  = 44;
    private static final int LABEL_TEXT_SIZE       = 24;
    private static final int CLOCK_TEXT_SIZE       = 100;

    /**
     * Count of completed taps; taps % 3 picks steps, calories or distance.
     */
    private int taps = 0;
    /**
     * The last touch point, or -1 when there is nothing to highlight.
     */
    private int tapX = -1;
    private int tapY = -1;

    private int steps = 0;
    private long calories = 0;
    private long distance = 0;

    private final List<PieSlice> stepSlices = new ArrayList<>();
    private final List<PieSlice> sleepSlices = new ArrayList<>();

    private final Paint bitmapPaint;

    private final Paint circlePaint; //for base
    private final Paint tapPaint;

    private final Path slicePath; //for slices
    private final Paint slicePaint;

    private final Paint hourPaint;
    private final Paint colonPaint;
    private final Paint minutePaint;
    private final Paint meridiemPaint;

    private final Paint indicatorPaint;

    private final Paint dataPaint;
    private final Paint labelPaint;

    private final Bitmap logo; //Record Logo

    private static UaActigraphyWatchFace instance; //Singleton pattern

    public static UaActigraphyWatchFace getInstance(Context context) {
        // The face is created on the first call with that call's context; later contexts are
        // ignored and the same face is returned.
        if (instance == null)
            instance = new UaActigraphyWatchFace(context);
        return instance;
    }

    private UaActigraphyWatchFace(Context context) {
        super(context);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(false);
        bitmapPaint.setFilterBitmap(true);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.DKGRAY);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(THICKNESS);

        tapPaint = new Paint();
        tapPaint.setAntiAlias(true);
        tapPaint.setColor(context.getResources().getColor(R.color.watchface_tap));
        tapPaint.setStyle(Paint.Style.FILL);

        slicePath = new Path();
        slicePaint = new Paint();
        slicePaint.setAntiAlias(true);

        hourPaint = new Paint();
        hourPaint.setColor(context.getResources().getColor(R.color.watchface_digital));
        hourPaint.setAntiAlias(true);
        hourPaint.setTypeface(typeface);
        // The hour is right-aligned and the minutes left-aligned, so each grows outward from the
        // colon near the center.
        hourPaint.setTextAlign(Paint.Align.RIGHT);
        hourPaint.setTextSize(CLOCK_TEXT_SIZE);

        colonPaint = new Paint();
        colonPaint.setColor(context.getResources().getColor(R.color.watchface_digital));
        colonPaint.setAntiAlias(true);
        colonPaint.setTypeface(typeface);
        colonPaint.setTextAlign(Paint.Align.CENTER);
        colonPaint.setTextSize(CLOCK_TEXT_SIZE);

        minutePaint = new Paint();
        minutePaint.setColor(context.getResources().getColor(R.color.watchface_digital));
        minutePaint.setAntiAlias(true);
        minutePaint.setTypeface(typeface);
        minutePaint.setTextAlign(Paint.Align.LEFT);
        minutePaint.setTextSize(CLOCK_TEXT_SIZE);

        meridiemPaint = new Paint();
        meridiemPaint.setColor(context.getResources().getColor(R.color.watchface_digital));
        meridiemPaint.setAntiAlias(true);
        meridiemPaint.setTypeface(typeface);
        meridiemPaint.setTextAlign(Paint.Align.CENTER);
        meridiemPaint.setTextSize(MERIDIEM_TEXT_SIZE);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(context.getResources().getColor(R.color.watchface_indicator));
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(3);

        dataPaint = new Paint();
        dataPaint.setColor(context.getResources().getColor(R.color.watchface_data));
        dataPaint.setAntiAlias(true);
        dataPaint.setTypeface(typeface);
        dataPaint.setTextAlign(Paint.Align.CENTER);
        dataPaint.setTextSize(ACTIGRAPHY_TEXT_SIZE);

        labelPaint = new Paint();
        labelPaint.setColor(context.getResources().getColor(R.color.watchface_data_label));
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(typeface);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(LABEL_TEXT_SIZE);

        logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.record_logo);
    }

    /**
     * Copies the slice entries into this face's own lists, so later changes to the lists in data
     * do not reach the ring. Calories and distance pass through intValue() before they are stored.
     */
    public void updateActigraphy(final ActigraphyWheelSlices data) {
        sleepSlices.clear();
        sleepSlices.addAll(data.sleepSlices);

        stepSlices.clear();
        stepSlices.addAll(data.stepSlices);

        steps = data.steps;
        calories = data.calories.intValue();
        distance = data.distance.intValue();
    }

    @Override
    public boolean showDate() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas, Rect bounds, boolean inAmbientMode) {
        super.onDraw(canvas, bounds, inAmbientMode);
        // After the base drawing, this paints a 100 px circle at the current touch point until the
        // touch ends as a tap or a cancel.
        if (tapX != -1 && tapY != -1)
            canvas.drawCircle(tapX, tapY, 100, tapPaint);
    }

    @Override
    public void drawTime(Canvas canvas, int width, int height, boolean inAmbientMode) {
        drawDigital(canvas, width, height, inAmbientMode);
        drawIndicator(canvas, width, height);
    }

    @Override
    public void drawBackground(Canvas canvas, int width, int height, boolean inAmbientMode) {
        canvas.drawColor(Color.BLACK);

        drawBounds(canvas, width, height, inAmbientMode);

        // Sleep slices are drawn first, so step slices cover them wherever both fall at the same
        // time.
        drawSleepSlices(canvas, width, height, inAmbientMode);
        drawStepSlices(canvas, width, height, inAmbientMode);

        // For example, after 4 taps, 4 % 3 = 1 shows calories.
        switch (taps%3) {
            case 0:
                drawStepsData(canvas, width, height, inAmbientMode);
                break;
            case 1:
                drawCaloriesData(canvas, width, height, inAmbientMode);
                break;
            default:
                drawDistanceData(canvas, width, height, inAmbientMode);
                break;
        }

        // The logo is drawn last in interactive mode so it stays above the slices and the data
        // text.
        drawLogo(canvas, width, height, inAmbientMode);
    }

    @Override
    public void onTouch(int x, int y, long eventTime) {
        this.tapX = x;
        this.tapY = y;
    }

    @Override
    public void onTap(int x, int y, long eventTime) {
        // A finished tap moves on to the next total and clears the highlight.
        taps++;
        resetTapCoordinates();
    }

    @Override
    public void onTouchCancel(int x, int y, long eventTime) {
        resetTapCoordinates();
    }

    private void resetTapCoordinates() {
        tapX = -1;
        tapY = -1;
    }

    private void drawBounds(Canvas canvas, int width, int height, boolean inAmbientMode) {
        float x = width / 2f;
        float y = height / 2f;

        //radius fits the smaller screen dimension
        float radius = (x < y) ? x : y;

        //don't draw the base circle in ambient mode
        if (!inAmbientMode) {
            circlePaint.setStrokeWidth(THICKNESS);
            // The stroke is centered on the path, so shrinking the radius by half the thickness
            // keeps the outer edge on the screen edge. On a 320 px screen the radius is 152.5 and
            // the stroke spans 145 to 160.
            canvas.drawCircle(x, y, radius - (float)THICKNESS/2f, circlePaint);
        }

        // Centers the logo horizontally and places its top a third of the way into the space left
        // above the center after its height; a center of 160 and a 40 px logo give 40.
        float w = (width - logo.getWidth())/2f;
        float v = (y - logo.getHeight())/3f;
        canvas.drawBitmap(logo, w, v, bitmapPaint);
    }

    private void drawLogo(Canvas canvas, int width, int height, boolean inAmbientMode) {
        if (!inAmbientMode) {
            float y = height / 2f;

            float w = (width - logo.getWidth())/2f;
            float v = (y - logo.getHeight())/3f;
            canvas.drawBitmap(logo, w, v, bitmapPaint);
        }
    }

    private void drawStepSlices(Canvas canvas, int width, int height, boolean inAmbientMode) {
        float x = width  / 2f;
        float y = height / 2f;

        //radius fits the smaller screen dimension
        float radius = (x < y) ? x : y;
        // The slice band runs inward from the screen edge by the current ring thickness: 15 px in
        // interactive mode and 5 px in ambient mode.
        float innerRadius = radius - ((inAmbientMode) ? AMBIENT_THICKNESS : THICKNESS) - STEP_INDENT_THICKNESS;

        for (PieSlice slice : stepSlices) {
            slicePath.reset();
            // Steps use one fixed color, while the sleep loop colors each slice by its type.
            slicePaint.setColor(context.getResources().getColor(R.color.watchface_actigraphy_steps));

            float startAngle = getStartingAngle(slice.start);
            float sweepAngle = getSweepAngle(slice.duration);

            // The path follows the inner arc forward, then the outer arc backward. arcTo joins the
            // two arcs with a straight line and close() seals the other end, which forms one ring
            // segment.
            slicePath.arcTo(
                    new RectF(
                            x - innerRadius,
                            y - innerRadius,
                            x + innerRadius,
                            y + innerRadius),
                    startAngle, sweepAngle);

            slicePath.arcTo(
                    new RectF(
                            x - radius,
                            y - radius,
                            x + radius,
                            y + radius),
                    startAngle + sweepAngle, -sweepAngle);

            slicePath.close();
            canvas.drawPath(slicePath, slicePaint);
        }
    }

    private void drawSleepSlices(Canvas canvas, int width, int height, boolean inAmbientMode) {
        float x = width  / 2f;
        float y = height / 2f;

        //radius fits the smaller screen dimension
        float radius = (x < y) ? x : y;
        float innerRadius = radius - ((inAmbientMode) ? AMBIENT_THICKNESS : THICKNESS) - SLEEP_INDENT_THICKNESS;

        for (PieSlice slice : sleepSlices) {
            slicePath.reset();
            // Light and deep sleep have their own colors; any other type is drawn grey.
            slicePaint.setColor(context.getResources().getColor(colorFromType(slice.sleepType)));

            float startAngle = getStartingAngle(slice.start);
            float sweepAngle = getSweepAngle(slice.duration);

            slicePath.arcTo(
                    new RectF(
                            x - innerRadius,
                            y - innerRadius,
                            x + innerRadius,
                            y + innerRadius),
                    startAngle, sweepAngle);

            slicePath.arcTo(
                    new RectF(
                            x - radius,
                            y - radius,
                            x + radius,
                            y + radius),
                    startAngle + sweepAngle, -sweepAngle);

            slicePath.close();
            canvas.drawPath(slicePath, slicePaint);
        }
    }

    private void drawStepsData(final Canvas canvas, final int width, final int height, final boolean inAmbientMode) {
        if (!inAmbientMode) {
            // Uses the default locale's digit grouping, so 12345 steps shows as 12,345 in a US
            // English locale.
            NumberFormat nf = NumberFormat.getInstance();
            String data = String.format("%s", nf.format(steps));
            String label = context.getString(R.string.steps).toUpperCase();
            drawDataLabel(canvas, width, height, data, label);
        }
    }

    private void drawCaloriesData(final Canvas canvas, final int width, final int height, final boolean inAmbientMode) {
        if (!inAmbientMode) {
            NumberFormat nf = NumberFormat.getInstance();
            // The stored value goes through kilojoulesToCalories, and the result is truncated to a
            // whole number.
            String data = String.format("%s", nf.format((long)ConversionUtil.kilojoulesToCalories(calories)));
            String label = context.getString(R.string.calories).toUpperCase();
            drawDataLabel(canvas, width, height, data, label);
        }
    }

    private void drawDistanceData(final Canvas canvas, final int width, final int height, final boolean inAmbientMode) {
        if (!inAmbientMode) {
            // The default locale decides between metric and imperial. The km or mi suffix is fixed
            // and not localized.
            boolean metric = ConversionUtil.getFrom(Locale.getDefault()) == ConversionUtil.Unit.METRIC;
            String unit = (metric) ? "km" : "mi";
            // Double.toString prints the converted value without fixed rounding, so the number of
            // digits varies with the value.
            String data = String.format("%s %s", Double.toString(
                    (metric) ? ConversionUtil.meterToKilometer(distance) : ConversionUtil.meterToMile(distance)), unit);
            String label = context.getString(R.string.distance).toUpperCase();
            drawDataLabel(canvas, width, height, data, label);
        }
    }

    private void drawDataLabel(final Canvas canvas, final int width, final int height, final String data, final String label) {
        float x = width / 2f;
        // The text sits in the lower quarter; on a 320 px screen the value baseline is 248 and the
        // label baseline is 274.
        float y = 0.75f * height;

        final int yOffsetData = 8;
        canvas.drawText(data, x, y + yOffsetData, dataPaint);

        final int yOffsetLabel = 22 + 12;
        canvas.drawText(label, x, y + yOffsetLabel, labelPaint);
    }

    private void drawDigital(Canvas canvas, int width, int height, boolean inAmbientMode) {
        final boolean is24Format = DateFormat.is24HourFormat(context);

        float x = width / 2f;
        // Dropping the baseline by a third of the text size brings the digits near the vertical
        // center. On a 320 px screen this is about 193.3, and the -8 offsets then lift it.
        float y = 0.5f * height + CLOCK_TEXT_SIZE / 3f;

        int seconds = TIME.second;
        int minutes = TIME.minute;
        int hours   = TIME.hour;

        if (!inAmbientMode) {
            // In 12-hour mode the clock shifts left to leave room for the AM/PM text at +86.
            final int xOffsetColon = (!is24Format) ? -30 : 0;
            final int yOffsetColon = -8;

            // Blinks once per second: odd seconds show the colon and even seconds show a space.
            // The colon is skipped in ambient mode.
            String colon = (seconds%2==0) ? " " : ":";
            canvas.drawText(colon, x + xOffsetColon, y + yOffsetColon, colonPaint);
        }

        final int xOffsetHour  = (!is24Format) ? -36 : -4;
        final int yOffsetHour  = -8;

        // 24-hour mode zero-pads the hour. 12-hour mode maps 0 and 12 to 12, and 13 to 1.
        String hour = String.format(((is24Format) ? "%02d" : "%d"),
                ((is24Format) ? hours : ((hours%12==0) ? 12 : hours%12)));

        canvas.drawText(hour, (x + xOffsetHour), (y + yOffsetHour), hourPaint);

        final int xOffsetMinute = (!is24Format) ? -22 : 6;
        final int yOffsetMinute = -8;

        String minute = String.format("%02d", minutes);
        canvas.drawText(minute, (x + xOffsetMinute), (y + yOffsetMinute), minutePaint);

        if (!inAmbientMode && !is24Format) {
            final int xOffsetMeridiem = 86;
            final int yOffsetMeridiem = -8;

            // Any hour below 12 counts as AM.
            canvas.drawText((hours < 12) ? "AM" : "PM", x + xOffsetMeridiem, y + yOffsetMeridiem, meridiemPaint);
        }
    }

    private void drawIndicator(Canvas canvas, int width, int height) {
        // Seconds since midnight; 18:00 gives 64800.
        long time = (TIME.hour*60*60) + (TIME.minute*60) + TIME.second;

        float x = width  / 2f;
        float y = height / 2f;

        // Uses the same mapping as the slices: with the extra 180 degrees, midnight points
        // straight down and the day runs clockwise. 64800 gives 270 + 180 = 450 degrees, which
        // points right, where a slice starting at 18:00 begins.
        float secondRotate = (float) Math.toRadians((time/(float)ONE_DAY_IN_SECONDS) * 360f) +
                (float) Math.toRadians(180);


        // The line starts 30 px inside half the width and ends at the screen edge, using half the
        // width for x and half the height for y.
        float radius = x - SECOND_HAND_LENGTH;
        float secondStartX = radius * (float)Math.sin(secondRotate);
        float secondStartY = radius * (float)-Math.cos(secondRotate);

        float secondEndX = x * (float)Math.sin(secondRotate);
        float secondEndY = y * (float)-Math.cos(secondRotate);

        canvas.drawLine(x + secondStartX, y + secondStartY, x + secondEndX, y + secondEndY, indicatorPaint);
    }

    /**
     * @param type of sleep
     * @return color associated with the sleep type
     */
    private int colorFromType(PieSlice.SleepType type) {
        int s;

        switch (type) {
            case LIGHT_SLEEP:
                s = R.color.watchface_actigraphy_light_sleep;
                break;
            case DEEP_SLEEP:
                s = R.color.watchface_actigraphy_deep_sleep;
                break;
            default:
                s = R.color.semitransparent_grey;
                break;
        }

        return s;
    }

    /**
     * @param start time in seconds
     * @return starting angle in screen coordinates
     */
    private float getStartingAngle(Float start) {
        // Canvas angles start at 3 o'clock and grow clockwise, so adding 90 puts midnight at the
        // bottom. A slice starting at 06:00 (21600 s) begins at 180 degrees, on the left side.
        return (90f + ((start /(float) ONE_DAY_IN_SECONDS) * 360f)) % 360;
    }

    /**
     * @param duration time span of the slice in seconds
     * @return sweep angle in screen coordinates
     */
    private float getSweepAngle(Float duration) {
        // One hour (3600 s) sweeps 15 degrees.
        return (duration / (float) ONE_DAY_IN_SECONDS) * 360f;
    }

}
