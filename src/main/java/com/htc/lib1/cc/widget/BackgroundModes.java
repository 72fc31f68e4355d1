package com.htc.lib1.cc.widget;

/**
 * The background modes of HTC's text fields and the text appearance of each: light text on the
 * dark background (mode 1), dark text on the others.
 */
final class BackgroundModes {

    private BackgroundModes() {
    }

    /** The mode of the backgroundMode attribute's value; an unknown value is the bright mode. */
    static int fromAttribute(int value) {
        return value == HtcEditText.MODE_DARK_BACKGROUND || value == HtcEditText.MODE_BRIGHT_FULL_BACKGROUND
                ? value : HtcEditText.MODE_BRIGHT_BACKGROUND;
    }

    static int getTextAppearance(int mode) {
        return mode == HtcEditText.MODE_DARK_BACKGROUND
                ? android.R.style.TextAppearance_DeviceDefault_Inverse
                : android.R.style.TextAppearance_DeviceDefault;
    }
}
