/*
 * A ten-step seek bar that prints the numbers 1 to 10 above its track, in the active color up to
 * the current step and in the inactive color after it. init reads the text size, both colors and
 * an optional font from styled attributes. It then raises the top padding so the track sits below
 * the numbers, and onDraw places the numbers using that padding.
 */
package com.ua.telrovik.dash.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.ui.widget.TypefaceLoader;

public class SelfAssessmentSeekBar extends SeekBar {

    private Paint textPaint;
    private int activeTextColor, inactiveTextColor;
    private int textYOffset;

    public SelfAssessmentSeekBar( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init( context, attrs, 0 );
    }

    public SelfAssessmentSeekBar( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init( context, attrs, defStyle );
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Progress runs from 0 to 9, one step per printed number.
        setMax( 9 );

        textPaint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG );
        
        DisplayMetrics dm = getResources().getDisplayMetrics();
        
        TypedArray array = context.obtainStyledAttributes( attrs, StyleableAttrs.Styleable.SelfAssessmentSeekBar, defStyle, 0 );
        // Attribute indices: 2 is the text size, default 15 pixels; 0 and 1 are the colors,
        // default 0; 3 is the font name.
        textPaint.setTextSize( array.getDimensionPixelSize( 2, 15 ) );
        activeTextColor = array.getColor( 0, 0 );
        inactiveTextColor = array.getColor( 1, 0 );
        String fontName = array.getString( 3 );
        if ( fontName != null ) {
            textPaint.setTypeface( TypefaceLoader.getTypeface( getContext(), fontName ) );
        }
        array.recycle();

        int verticalSeperation = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 2, dm );
        int topPadding = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 10, dm );
        Rect bounds = new Rect();
        textPaint.getTextBounds( "0", 0, 1, bounds );
        int textHeight = bounds.height();
        // Baseline of the numbers: the original top padding plus the height of a "0" plus 2 dp.
        textYOffset =  verticalSeperation + textHeight + getPaddingTop();

        // Top padding grows by 10 dp plus the text height plus 2 dp; at density 2, with text 20
        // pixels high and no padding, it becomes 20 + 20 + 4 = 44.
        setPadding( getPaddingLeft(), topPadding + textHeight + verticalSeperation + getPaddingTop(), getPaddingRight(), getPaddingBottom() );
    }

    @Override
    protected synchronized void onDraw( Canvas canvas ) {
        super.onDraw( canvas );
        
        // Nine gaps between ten numbers span the padded width, so the first and last numbers sit
        // at the two padding edges; a padded width of 900 gives 100 pixels per step.
        float slotsPerSideLeft = ( getWidth() - getPaddingLeft() - getPaddingRight() ) / 9f;
        float xPos = getPaddingLeft();

        textPaint.setColor( activeTextColor );
        int progress = getProgress();
        boolean switchColor = true;
        for ( int i = 1; i < 11; ++i ) {
            // Number i stands for progress i - 1; once that passes the progress, the color
            // switches for good, so at progress 3 the numbers 1 to 4 are active.
            if ( switchColor && ( i - 1 ) > progress ) {
                textPaint.setColor( inactiveTextColor );
                switchColor = false;
            }
            String s = String.valueOf( i );
            canvas.drawText( s, xPos - ( textPaint.measureText( s ) / 2 ), textYOffset, textPaint );

            xPos += slotsPerSideLeft;
        }
    }
}
