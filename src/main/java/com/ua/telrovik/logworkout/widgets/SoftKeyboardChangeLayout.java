/*
 * Reports to a listener, on every measure pass, whether the soft keyboard appears to be showing.
 * It compares the height it is offered with the screen height minus the top of the visible frame.
 * The view's context must be an Activity.
 */
package com.ua.telrovik.logworkout.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SoftKeyboardChangeLayout extends LinearLayout {

    private KeyboardVisibilityListener listener;

    public SoftKeyboardChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a screen 1920 high with a visible-frame top of 72 and a proposed height of 1000
        // gives a diff of 848, which is over 128, so the keyboard counts as visible.
        final int proposedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        final Activity activity = (Activity)getContext();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        final int statusBarHeight = rect.top;
        final int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        final int diff = (screenHeight - statusBarHeight) - proposedHeight;

        if (listener != null) {
            // This fires on each measure, not only when visibility changes, so listeners may get
            // the same value repeatedly.
            listener.onSoftKeyboardVisibilityChanged((diff > 128));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
