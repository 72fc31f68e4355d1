package com.ua.telrovik.ui;

import android.content.Context;

/**
 * Finds a drawable of the app by its name; 0 when there is none.
 */
public class ImageResourceResolver {

    public static int resolve(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
