package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.ui.widget.FontUtils;

/**
 * Draws one line of text at the largest size that fits the view, the size being recomputed on
 * every draw.
 */
public class FitTextView extends View {

    protected int colorId;
    /**
     * Representation of the original text.
     */
    protected String text;
    /**
     * The pixel size of the text.
     */
    private int textSize;
    /**
     * The way in which the size of the view should express the size of the text.  The default is
     * {@link WrapStyle#WRAP_BOTH}, meaning that the text will be sized so that it fits within
     * both dimensions of the view.  Optionally it can be set to
     * {@link WrapStyle#WRAP_HEIGHT} or {@link WrapStyle#WRAP_WIDTH} to make the text as large as
     * possible so that it will fit within the boundaries of the height or the width of the view
     * respectively.
     */
    private WrapStyle wrapStyle;
    /**
     * The name of the font asset used to draw the text.
     */
    private String fontName;
    /**
     * The horizontal alignment of the text within the view.  The default is
     * {@link ActigraphyState#CENTER}, which aligns the text so that it is in the center of its view.  The
     * other option is {@link ActigraphyState#RIGHT}, which aligns the text so that the right side of the
     * text and the right side of its view are the same.
     */
    public ActigraphyState gravity;


    public FitTextView(Context context) {
        super(context);
        textSize = 0;
        text = "";
        colorId = android.R.color.white;
        wrapStyle = WrapStyle.WRAP_BOTH;
        fontName = "Urbano-Cond.otf";
        gravity = ActigraphyState.CENTER;
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 0;
        text = "";
        colorId = android.R.color.white;
        wrapStyle = WrapStyle.WRAP_BOTH;
        fontName = "Urbano-Cond.otf";
        gravity = ActigraphyState.CENTER;

        loadAttributes(context, attrs);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textSize = 0;
        text = "";
        colorId = android.R.color.white;
        wrapStyle = WrapStyle.WRAP_BOTH;
        fontName = "Urbano-Cond.otf";
        gravity = ActigraphyState.CENTER;

        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        //  Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, AppStyleables.FitTextView, 0, 0);

        // A value of 1 selects the regular font. Any other value, including a missing attribute
        // (which reads 0), selects the light font. Only the no-attrs constructor keeps the regular
        // default.
        int fontWeight = a.getInt(0, 0);

        switch(fontWeight) {
            case 1:
                fontName = "Urbano-Cond.otf";
                break;
            default:
                fontName = "Urbano-LightCond.otf";
                break;
        }

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        PointF textSize = fitTextSize(text, getWidth(), getHeight(), paint);

        paint.setColor(getContext().getResources().getColor(colorId));

        float y, x;
        if(gravity == ActigraphyState.CENTER) {
            // The baseline goes half the text height below center, which centers the text
            // vertically.
            y = (getHeight() / 2) + textSize.y / 2;
            x = getWidth() / 2 - (textSize.x / 2);
        } else {
            y = (getHeight() / 2) + textSize.y / 2;
            // Any gravity other than CENTER puts the text's right edge on the view's right edge,
            // ignoring padding.
            x = getWidth() - textSize.x;
        }
        canvas.drawText(text, x, y, paint);
    }

    protected PointF fitTextSize(String text, int width, int height, Paint paint) {
        // Searches upward from size 0 in one-pixel steps. The loop ends after measuring the first
        // size that fails the test. pointBounds holds that measurement, and textSize is left one
        // above it.
        textSize = 0;

        int heightPadding = getPaddingTop() + getPaddingBottom();
        int widthPadding = getPaddingLeft() + getPaddingRight();

        Rect bounds = new Rect();
        PointF pointBounds = new PointF();

        do {
            paint.setTypeface(FontUtils.loadTypeface(getContext(), fontName));
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
            pointBounds.x = paint.measureText(text);
            pointBounds.y = bounds.height();

            textSize++;
        } while (!text.isEmpty() && fitsInBounds(width, height, heightPadding, widthPadding, bounds));
        return pointBounds;
    }

    protected boolean fitsInBounds(int width, int height, int heightPadding, int widthPadding,
                                   Rect bounds) {
        switch (wrapStyle) {
            case WRAP_HEIGHT:
                // Adds a 15% margin to the measured bounds plus padding, and the test is strict.
                // For example, a height of 100 with no padding needs a text height of about 86 or
                // less.
                return bounds.height() + (bounds.height() * 0.15)  + heightPadding < height;
            case WRAP_WIDTH:
                return bounds.width() + (bounds.width() * 0.15) + widthPadding < width;
            default:
                return bounds.width() + (bounds.width() * 0.15) + widthPadding < width
                        && bounds.height() + (bounds.height() * 0.15) + heightPadding < height;
        }
    }

    public void setText(String text) {
        // Does not invalidate, so the caller must trigger a redraw.
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setAlignRight() {
        this.gravity = ActigraphyState.RIGHT;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setWrapStyle(WrapStyle wrapStyle) {
        this.wrapStyle = wrapStyle;
    }
}
