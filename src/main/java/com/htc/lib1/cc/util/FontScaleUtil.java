package com.htc.lib1.cc.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

/**
 * Keeps an HTC screen on the user's font setting: applies it to the activity's resources, and
 * tells whether it changed since a scale was applied.
 */
public final class FontScaleUtil {

    private FontScaleUtil() {
    }

    /** Returns whether the activity's font scale had to be changed. */
    public static boolean applyHtcFontScale(Activity activity) {
        Resources res = activity.getResources();
        float scale = getFontScale(activity);
        if (res.getConfiguration().fontScale == scale) {
            return false;
        }
        Configuration updated = new Configuration(res.getConfiguration());
        updated.fontScale = scale;
        res.updateConfiguration(updated, res.getDisplayMetrics());
        return true;
    }

    public static boolean isFontScaleChanged(Activity activity, float appliedScale) {
        return getFontScale(activity) != appliedScale;
    }

    private static float getFontScale(Activity activity) {
        return Settings.System.getFloat(activity.getContentResolver(), Settings.System.FONT_SCALE, 1f);
    }
}
