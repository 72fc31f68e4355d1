/*
 * Platform ProgressBar whose constructors each finish by replacing the indeterminate drawable with
 * the app's loading spinner animation.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.ua.telrovik.R;

public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context) {
        super(context);
        init();
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * init progress bar
     */
    private void init() {
        // Runs after super, so this drawable replaces any indeterminate drawable given by XML or
        // style.
        setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.loading_spinner_anim));
    }
}
