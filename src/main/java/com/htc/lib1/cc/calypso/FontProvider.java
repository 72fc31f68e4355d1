package com.htc.lib1.cc.calypso;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of the Calypso screens, by weight and by role (titles, buttons and primary text
 * medium; content, labels and secondary text regular), taken from the system's sans-serif family.
 */
public final class FontProvider {

    private FontProvider() {
    }

    public static Typeface getRegularTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getMediumTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getLightTypeface(Context context) {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getTypeface(Context context) {
        return getRegularTypeface(context);
    }

    public static Typeface getTitleTypeface(Context context) {
        return getMediumTypeface(context);
    }

    public static Typeface getButtonTypeface(Context context) {
        return getMediumTypeface(context);
    }

    public static Typeface getPrimaryTypeface(Context context) {
        return getMediumTypeface(context);
    }

    public static Typeface getContentTypeface(Context context) {
        return getRegularTypeface(context);
    }

    public static Typeface getLabelTypeface(Context context) {
        return getRegularTypeface(context);
    }

    public static Typeface getSecondaryTypeface(Context context) {
        return getRegularTypeface(context);
    }

    public static Typeface getTextTypeface(Context context) {
        return getRegularTypeface(context);
    }
}
