/*
 * On every measure pass, estimates whether the soft keyboard is up. It takes the display height,
 * subtracts the top of the window's visible frame and the height offered to this layout, and calls
 * the listener with true when more than 128 pixels remain. The listener is called on each pass,
 * not only when the result changes.
 */
package com.ua.telrovik.logworkout.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SoftKeyboardChangeRelativeLayout extends RelativeLayout {

    private static final int MIN_KEYBOARD_SIZE = 128;
    private OnKeyboardVisibilityListener listener;

    public SoftKeyboardChangeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in edit mode; otherwise the context must be an Activity or the cast fails. For
        // example, a display of 1920 with a frame top of 72 and a proposed height of 1100 leaves
        // 748, which reports visible; a proposed height of 1800 leaves 48, which reports hidden.
        if (!isInEditMode()) {
            final int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
            final Activity activity = (Activity) getContext();
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int statusBarHeight = rect.top;
            int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
            final int keyboardHeight = screenHeight - statusBarHeight - proposedHeight;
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
