package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.ua.telrovik.R;

/**
 * Custom text view utility to style the sleep card 'over' text
 */
public class SleepScoreOverText extends TextView {

    private Context context;

    public SleepScoreOverText(Context context) {
        this(context, null);
    }

    public SleepScoreOverText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepScoreOverText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Applies formatting to 'sleep score' text view
     *
     * @param score the sleep score
     * @param max   what the actual sleep score is 'out' of
     */
    public void setFormattedText(String score, String max) {

        // The score and "/max" are coloured separately. For example, "85" and "100" show "85" in
        // light blue followed by "/100" in gray.
        Spannable span1 = new SpannableString(score);
        span1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ua_light_blue)),
                0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText replaces any earlier text and append adds to it, so the order of these calls
        // matters.
        setText(span1);

        Spannable span2 = new SpannableString("/" + max);
        span2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_gray_text)),
                0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(span2);
    }
}
