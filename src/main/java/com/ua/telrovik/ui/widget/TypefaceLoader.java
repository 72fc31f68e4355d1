package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from assets/fonts, once each. An empty name, or a font that the assets
 * lack, gives the system's default typeface.
 */
public class TypefaceLoader {

    private static final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public static synchronized Typeface getTypeface(Context context, String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e) {
                Log.w("TypefaceLoader", "No font " + fontName + " in assets/fonts", e);
                typeface = Typeface.DEFAULT;
            }
            typefaces.put(fontName, typeface);
        }
        return typeface;
    }

    public static Typeface load(Context context, String fontName) {
        return getTypeface(context, fontName);
    }

    public static Typeface loadTypeface(Context context, String fontName) {
        return getTypeface(context, fontName);
    }
}
