package com.htc.lib1.cc.util.text;

import android.content.Context;

import java.util.Locale;

/**
 * Whether button and header text is set in capitals: yes, except in the languages whose scripts
 * have no capitals or where capitals read badly (Chinese, Japanese, Korean, Arabic, Hebrew, Thai,
 * Hindi, Greek, German).
 */
public final class AllCapsUtil {

    private static final String[] NO_CAPS = {"zh", "ja", "ko", "ar", "he", "iw", "th", "hi", "el", "de"};

    private AllCapsUtil() {
    }

    public static boolean isAllCaps(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale == null ? "" : locale.getLanguage();
        for (String code : NO_CAPS) {
            if (code.equals(language)) {
                return false;
            }
        }
        return true;
    }
}
