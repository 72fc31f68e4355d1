package com.ua.telrovik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Where FlowLayout put a child, and how the child asks to be placed: the gap after it (a negative
 * separator keeps the layout's spacing) and whether a new row starts after it.
 */
public class FlowLayoutParams extends ViewGroup.LayoutParams {

    int x;
    int y;
    public int separator = -1;
    public boolean wrapAfter;

    public FlowLayoutParams(int width, int height) {
        super(width, height);
    }

    public FlowLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
