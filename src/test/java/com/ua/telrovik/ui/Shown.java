package com.ua.telrovik.ui;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * What a user sees of a view once its screen is laid out: it shows, it has room, and it reads a
 * label (its own text or hint, or the first inside it).
 */
public final class Shown {

    private Shown() {
    }

    public static String label(View view) {
        assertTrue(name(view) + " shows", view.isShown());
        assertTrue(name(view) + " has room", view.getWidth() > 0 && view.getHeight() > 0);
        String text = text(view);
        assertTrue(name(view) + " reads a label", text.length() > 0);
        return text;
    }

    /** A text reads against what lies behind it: its colour and the nearest background differ in lightness. */
    public static void readable(TextView view) {
        int behind = 0xFFFAFAFA; // the light theme's window
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable) {
                behind = ((ColorDrawable) v.getBackground()).getColor();
                break;
            }
        }
        assertTrue(name(view) + " reads against its background",
                Math.abs(lightness(view.getCurrentTextColor()) - lightness(behind)) > 0.4);
    }

    private static double lightness(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    }

    private static String text(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            return (text.getText().length() > 0 ? text.getText() : text.getHint() == null ? "" : text.getHint()).toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text.length() > 0) {
                    return text;
                }
            }
        }
        return "";
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.toString();
        }
    }
}
