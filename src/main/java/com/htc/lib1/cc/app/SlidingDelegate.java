package com.htc.lib1.cc.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.widget.SlidingMenu;

/**
 * Does a SlidingActivity's work: once the activity is created it puts the window's content into a
 * SlidingMenu, over the menu given as the behind view, and keeps whether the menu was open across
 * a re-creation.
 */
public class SlidingDelegate {

    private static final String KEY_MENU_OPEN = "sliding_menu_open";
    private static final String KEY_SECONDARY_OPEN = "sliding_secondary_open";

    private final Activity mActivity;
    private SlidingMenu mSlidingMenu;
    private View mContent;
    private Bundle mRestoredState;

    public SlidingDelegate(Activity activity) {
        mActivity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        mSlidingMenu = new SlidingMenu(mActivity);
        mRestoredState = savedInstanceState;
    }

    /** Moves the content set with setContentView into the menu's frame. */
    public void onPostCreate(Bundle savedInstanceState) {
        if (mContent == null || mSlidingMenu.getMenu() == null) {
            throw new IllegalStateException("Both setContentView and setBehindContentView must be called in onCreate.");
        }
        ViewGroup parent = (ViewGroup) mContent.getParent();
        ViewGroup.LayoutParams params = mContent.getLayoutParams();
        if (parent != null) {
            parent.removeView(mContent);
            parent.addView(mSlidingMenu, params);
        }
        mSlidingMenu.setContent(mContent);
        Bundle state = savedInstanceState != null ? savedInstanceState : mRestoredState;
        if (state != null && state.getBoolean(KEY_SECONDARY_OPEN)) {
            mSlidingMenu.showSecondaryMenu();
        } else if (state != null && state.getBoolean(KEY_MENU_OPEN)) {
            mSlidingMenu.showMenu();
        }
    }

    public View findViewById(int id) {
        return mSlidingMenu != null ? mSlidingMenu.findViewById(id) : null;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_MENU_OPEN, mSlidingMenu.isMenuShowing());
        outState.putBoolean(KEY_SECONDARY_OPEN, mSlidingMenu.isSecondaryMenuShowing());
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContent = view;
    }

    public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        mSlidingMenu.setMenu(view);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void toggle() {
        mSlidingMenu.toggle();
    }

    public void showContent() {
        mSlidingMenu.showContent();
    }

    public void showMenu() {
        mSlidingMenu.showMenu();
    }

    public void showSecondaryMenu() {
        mSlidingMenu.showSecondaryMenu();
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingMenu.setSlidingEnabled(enabled);
    }

    /** Back closes an open menu. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent();
            return true;
        }
        return false;
    }
}
