package com.ua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's text view, used in layouts and looked up by the device and band screens. */
public class UaTextView extends TextView {

    public UaTextView(Context context) {
        super(context);
    }

    public UaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
