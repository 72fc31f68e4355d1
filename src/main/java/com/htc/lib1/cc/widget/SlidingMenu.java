package com.htc.lib1.cc.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A menu behind a screen's content: showing the menu slides the content aside (to the right for
 * the menu, to the left for the secondary menu) by the offset, leaving the menu in view. While a
 * menu shows and sliding is enabled, touching the content slides it back.
 */
public class SlidingMenu extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_MENU = 1;
    private static final int STATE_SECONDARY = 2;

    private View mMenu;
    private View mContent;
    private int mState = STATE_CONTENT;
    private boolean mSlidingEnabled = true;
    private static final float CONTENT_LEFT_IN_VIEW_DP = 64;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMenu(View menu) {
        if (mMenu != null) {
            removeView(mMenu);
        }
        mMenu = menu;
        addView(menu, 0);
    }

    public View getMenu() {
        return mMenu;
    }

    public void setContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        addView(content);
        slideTo(mState);
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public boolean isMenuShowing() {
        return mState != STATE_CONTENT;
    }

    public boolean isSecondaryMenuShowing() {
        return mState == STATE_SECONDARY;
    }

    public void showContent() {
        slideTo(STATE_CONTENT);
    }

    public void showMenu() {
        slideTo(STATE_MENU);
    }

    public void showSecondaryMenu() {
        slideTo(STATE_SECONDARY);
    }

    public void toggle() {
        slideTo(isMenuShowing() ? STATE_CONTENT : STATE_MENU);
    }

    private void slideTo(int state) {
        mState = state;
        if (mContent == null) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        float shift = width - CONTENT_LEFT_IN_VIEW_DP * getResources().getDisplayMetrics().density;
        mContent.animate().translationX(state == STATE_MENU ? shift : state == STATE_SECONDARY ? -shift : 0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mSlidingEnabled && isMenuShowing() && mContent != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX() - mContent.getTranslationX();
            return x >= 0 && x < mContent.getWidth();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSlidingEnabled && isMenuShowing() && event.getAction() == MotionEvent.ACTION_UP) {
            showContent();
            return true;
        }
        return mSlidingEnabled && isMenuShowing() || super.onTouchEvent(event);
    }
}
