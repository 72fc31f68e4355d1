package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.util.LocaleUtils;

import java.util.Date;

/**
 * Custom time text view that formats hours.
 */
public class TimeTextView extends TextView {

    private Context context;
    private int subtextSize;

    public TimeTextView(Context context) {
        this(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Works with null attrs as well. Index 0 is the subtext size in pixels, and 0 means unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.TimeTextView, 0, 0);
        try {
            subtextSize = typedArray.getDimensionPixelSize(0, 0);

        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Set text that uses the time to determine AM or PM.
     */
    public void setAmPmTime(Date time) {
        String amPm;
        // The English locale uses its own time format. Every other locale uses the locale format.
        if (LocaleUtils.isEnglishLocale()) {
            amPm = TimeFormatter.englishTimeFormat.format(new Date(time.getTime()));
        } else {
            amPm = TimeFormatter.localeTimeFormat.format(new Date(time.getTime()));
        }
        this.setAllCaps(false);
        this.setText(getFormattedText(amPm));
    }

    /**
     * Set text that takes in a value for hour and suffixes it with the word "Hours"
     * to provide a nicer outcome to the end user.
     */
    public void setHoursTime(double hours, boolean shouldSuffix) {
        // The cast truncates fractional hours, e.g. 7.9 is formatted as 7.
        String time = TimeFormatter.formatHours((int) hours);
        if (shouldSuffix) {
            time += (" " + context.getString(R.string.time_hours));
        }
        this.setAllCaps(false);
        this.setText(getFormattedText(time));
    }


    /**
     * Generates a SpannableString of the original text using the subtext size attribute
     * to adjust the subtext size.
     */
    private SpannableString getFormattedText(String originalText) {
        // The suffixes are matched without regard to case. Hours is checked first, then AM, then
        // PM, and only the first match is sized.
        String upperCaseText = originalText.toUpperCase();
        SpannableString formattedText = new SpannableString(originalText);
        int suffixLength = 0;

        // see if the original text has hours at the end.
        if (upperCaseText.endsWith(context.getString(R.string.time_hours).toUpperCase())) {
            suffixLength = context.getString(R.string.time_hours).length();
        }

        // see if the original text has am at the end
        else if (upperCaseText.endsWith(context.getString(R.string.log_sleep_am).toUpperCase())) {
            suffixLength = context.getString(R.string.log_sleep_am).length();
        }

        // see if the original text has pm at the end
        else if (upperCaseText.endsWith(context.getString(R.string.log_sleep_pm).toUpperCase())) {
            suffixLength = context.getString(R.string.log_sleep_pm).length();
        }

        if (suffixLength > 0) {
            // The span covers the last suffixLength characters. For example, if the hours string
            // has 5 characters, only the final 5 characters use subtextSize.
            formattedText.setSpan(new AbsoluteSizeSpan(subtextSize), originalText.length() - suffixLength, originalText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return formattedText;
    }
}
