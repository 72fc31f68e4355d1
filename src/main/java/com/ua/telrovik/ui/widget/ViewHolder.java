package com.ua.telrovik.ui.widget;

import android.widget.ImageView;
import android.widget.NumberPicker;

/**
 * Holds a number picker's up and down arrows and hides each one at its end of the range as the
 * value changes.
 */
class ViewHolder implements NumberPicker.OnValueChangeListener {

    private final ExtendedNumberPicker picker;
    private final ImageView arrowUp;
    private final ImageView arrowDown;

    ViewHolder(ExtendedNumberPicker picker, ImageView arrowUp, ImageView arrowDown) {
        this.picker = picker;
        this.arrowUp = arrowUp;
        this.arrowDown = arrowDown;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        picker.updateArrowVisibility(arrowUp, arrowDown, newValue);
    }
}
