package com.ua.telrovik.login.fragments;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * When the keyboard opens and the form's scroll view shrinks, scrolls the form to its end, so
 * that the button under the fields stays in sight.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ScrollView scrollView;
    private int lastHeight;

    GlobalLayoutListener(LoginFragment fragment) {
        this.scrollView = fragment.mLoginScrollView;
    }

    GlobalLayoutListener(PersonalizeFragment fragment) {
        this.scrollView = fragment.mScrollView;
    }

    @Override
    public void onGlobalLayout() {
        int height = scrollView.getHeight();
        if (height < lastHeight) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
        lastHeight = height;
    }
}
