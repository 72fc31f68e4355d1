package com.ua.telrovik.logworkout.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.LinearLayout;

/**
 * A simple extension of the LinearLayout class that calculates the current display and sets that to a listener.
 * This class allows us to be notified of when the soft keyboard enters or leaves a screen.
 */
public class SoftKeyboardChangeLinearLayout extends LinearLayout {

    /**
     * Threshold in pixels. A gap above 128 px counts as a visible keyboard.
     */
    private static final int MIN_KEYBOARD_SIZE = 128;
    private OnKeyboardVisibilityListener listener;

    /**
     * @param context the hosting activity's context
     * @param attrs attributes declared in the XML layout
     */
    public SoftKeyboardChangeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Allow a listener to be notified of keyboard visibility changes.
     * @param listener a class that implements the keyboard visibility interface
     */
    public void setListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Keyboard height is screen height minus the status bar inset minus the height offered to this
     * layout. For example, 1920 - 72 - 1100 = 748, which counts as visible, while 1920 - 72 - 1848
     * = 0 counts as hidden.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside edit mode the context must be an Activity, or the cast throws
        // ClassCastException.
        if (!isInEditMode()) {
            final int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
            final Activity activity = (Activity) getContext();
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            final int statusBarHeight = rect.top;
            final Display display = activity.getWindowManager().getDefaultDisplay();
            @SuppressWarnings("deprecation")
            final int screenHeight = display.getHeight();
            final int keyboardHeight = screenHeight - statusBarHeight - proposedHeight;
            // The listener fires on every measure pass, not only on changes, so it can receive the
            // same value repeatedly.
            if (listener != null) {
                listener.onKeyboardVisibilityChanged(keyboardHeight > MIN_KEYBOARD_SIZE);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }
}
