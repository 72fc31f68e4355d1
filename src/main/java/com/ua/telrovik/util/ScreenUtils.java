package com.ua.telrovik.util;

import android.content.Context;

/**
 * The onboarding lists' name for DisplayUtils' screen width.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }
}
