package com.htc.lib1.cc.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.htc.lib1.cc.util.text.AllCapsUtil;

/**
 * Gives a text view the typeface of its role: STYLE_HEADLINE (medium), STYLE_BODY (regular) or
 * STYLE_LIGHT. Button text is also set in capitals where the locale writes buttons so.
 */
public final class TextStyleUtil {

    public static final int STYLE_HEADLINE = 0;

    public static final int STYLE_BODY = 1;

    public static final int STYLE_LIGHT = 2;

    private TextStyleUtil() {
    }

    public static void applyTextStyle(Context context, TextView view) {
        applyTextStyle(context, view, STYLE_BODY);
    }

    public static void applyTextStyle(Context context, TextView view, int style) {
        if (view == null) {
            return;
        }
        switch (style) {
            case STYLE_HEADLINE:
                view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                break;
            case STYLE_LIGHT:
                view.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                break;
            default:
                view.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                break;
        }
    }

    public static void applyButtonTextStyle(Context context, TextView view, int style) {
        applyTextStyle(context, view, style);
        if (view != null) {
            view.setAllCaps(AllCapsUtil.isAllCaps(context));
        }
    }
}
