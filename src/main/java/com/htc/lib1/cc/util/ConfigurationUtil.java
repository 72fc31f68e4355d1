package com.htc.lib1.cc.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

/**
 * Keeps an activity's resources on the user's font setting after a configuration change that the
 * activity handles itself.
 */
public final class ConfigurationUtil {

    private ConfigurationUtil() {
    }

    /** Returns whether the activity's font scale had to be changed. */
    public static boolean applyConfiguration(Activity activity) {
        Resources res = activity.getResources();
        float scale = Settings.System.getFloat(activity.getContentResolver(), Settings.System.FONT_SCALE, 1f);
        if (res.getConfiguration().fontScale == scale) {
            return false;
        }
        Configuration updated = new Configuration(res.getConfiguration());
        updated.fontScale = scale;
        res.updateConfiguration(updated, res.getDisplayMetrics());
        return true;
    }
}
