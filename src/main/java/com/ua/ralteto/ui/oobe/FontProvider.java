package com.ua.ralteto.ui.oobe;

import android.graphics.Typeface;

/**
 * The typefaces of the headphones screens, set by the app; a role that the app has not set uses
 * the system's default (bold for the bold roles).
 */
public class FontProvider {

    private static final FontProvider INSTANCE = new FontProvider();

    private Typeface bold;
    private Typeface medium;
    private Typeface regular;
    private Typeface light;
    private Typeface title;
    private Typeface subtitle;
    private Typeface body;
    private Typeface button;

    public static FontProvider getInstance() {
        return INSTANCE;
    }

    private static Typeface or(Typeface typeface, Typeface fallback) {
        return typeface != null ? typeface : fallback;
    }

    public void setBoldTypeface(Typeface typeface) {
        bold = typeface;
    }

    public void setMediumTypeface(Typeface typeface) {
        medium = typeface;
    }

    public void setRegularTypeface(Typeface typeface) {
        regular = typeface;
    }

    public void setLightTypeface(Typeface typeface) {
        light = typeface;
    }

    public void setTitleFont(Typeface typeface) {
        title = typeface;
    }

    public void setSubtitleFont(Typeface typeface) {
        subtitle = typeface;
    }

    public void setBodyFont(Typeface typeface) {
        body = typeface;
    }

    public void setButtonFont(Typeface typeface) {
        button = typeface;
    }

    public Typeface getBoldTypeface() {
        return or(bold, Typeface.DEFAULT_BOLD);
    }

    public Typeface getMediumTypeface() {
        return or(medium, or(regular, Typeface.DEFAULT));
    }

    public Typeface getRegularTypeface() {
        return or(regular, Typeface.DEFAULT);
    }

    public Typeface getLightTypeface() {
        return or(light, getRegularTypeface());
    }

    public Typeface getTitleTypeface() {
        return or(title, getBoldTypeface());
    }

    public Typeface getHeaderTypeface() {
        return or(subtitle, getTitleTypeface());
    }

    public Typeface getBodyTypeface() {
        return or(body, getRegularTypeface());
    }

    public Typeface getMessageTypeface() {
        return or(body, getLightTypeface());
    }

    public Typeface getButtonTypeface() {
        return or(button, getBoldTypeface());
    }

    public Typeface getDialogTitleTypeface() {
        return getBoldTypeface();
    }

    public Typeface getDialogBoldTypeface() {
        return getBoldTypeface();
    }

    public Typeface getDialogMessageTypeface() {
        return getRegularTypeface();
    }

    public Typeface getDialogRegularTypeface() {
        return getRegularTypeface();
    }
}
