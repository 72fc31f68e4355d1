package com.ua.telrovik.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A name in a text that opens what it names when tapped. It is drawn in its color, and in its
 * pressed color while a finger is on it (TextLinkMovementMethod presses it).
 */
public abstract class ClickableNameSpan extends ClickableSpan {

    private final int normalColor;
    private final int pressedColor;
    private boolean pressed;

    protected ClickableNameSpan(int normalColor, int pressedColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(pressed ? pressedColor : normalColor);
        paint.setUnderlineText(false);
    }
}
