package com.ua.telrovik.util.text;

import android.content.Context;

/**
 * Prepares a post's text for a view that lays its mentions over it. The mentions are ranges of
 * the text, so the text keeps every character: only a missing text becomes empty.
 */
public final class MentionTextUtils {

    private MentionTextUtils() {
    }

    public static String formatText(Context context, String text) {
        return text == null ? "" : text;
    }
}
