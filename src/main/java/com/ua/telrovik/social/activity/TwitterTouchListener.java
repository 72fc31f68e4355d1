package com.ua.telrovik.social.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the sign-in page the focus on a touch, so that its fields open the keyboard. The touch
 * itself still reaches the page.
 */
class TwitterTouchListener implements View.OnTouchListener {

    TwitterTouchListener(Activity activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
