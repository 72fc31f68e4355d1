package com.htc.lib1.cc.app;

import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.widget.SlidingMenu;

/** What a screen with a sliding menu offers: the menu behind its content, and moving between them. */
public interface SlidingMenuControl {

    void setBehindContentView(int layoutResId);

    void setBehindContentView(View view);

    void setBehindContentView(View view, ViewGroup.LayoutParams params);

    SlidingMenu getSlidingMenu();

    void toggle();

    void showContent();

    void showMenu();

    void showSecondaryMenu();

    void setSlidingEnabled(boolean enabled);
}
