package com.htc.lib1.cc.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Puts HTC's content into an action bar: the bar shows only a custom view, a frame that holds the
 * custom container and the search container, one of them visible at a time.
 */
public class ActionBarExt {

    /** setDisplayStyle: the normal bar. */
    public static final int STYLE_NORMAL = 0;

    /** setDisplayStyle: a bar without its background, over the content. */
    public static final int STYLE_TRANSPARENT = 1;

    private final ActionBar mActionBar;

    private final ActionBarContainer mCustomContainer;

    private final ActionBarContainer mSearchContainer;

    public ActionBarExt(Activity activity, ActionBar actionBar) {
        this(activity.getWindow(), actionBar);
    }

    public ActionBarExt(Window window, ActionBar actionBar) {
        mActionBar = actionBar;
        Context context = actionBar.getThemedContext();
        FrameLayout frame = new FrameLayout(context);
        mCustomContainer = new ActionBarContainer(context);
        mSearchContainer = new ActionBarContainer(context);
        mSearchContainer.setVisibility(View.GONE);
        frame.addView(mCustomContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(mSearchContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(frame, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ActionBarContainer getCustomContainer() {
        return mCustomContainer;
    }

    public ActionBarContainer getSearchContainer() {
        return mSearchContainer;
    }

    /** Switches between the custom container and the search container. */
    public void toggleSearchMode() {
        boolean search = mSearchContainer.getVisibility() != View.VISIBLE;
        mSearchContainer.setVisibility(search ? View.VISIBLE : View.GONE);
        mCustomContainer.setVisibility(search ? View.GONE : View.VISIBLE);
    }

    public void setDisplayStyle(int style) {
        if (style == STYLE_TRANSPARENT) {
            mActionBar.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        } else if (style == STYLE_NORMAL) {
            TypedArray a = mActionBar.getThemedContext().obtainStyledAttributes(null,
                    new int[] { android.R.attr.background }, android.R.attr.actionBarStyle, 0);
            mActionBar.setBackgroundDrawable(a.getDrawable(0));
            a.recycle();
        }
    }
}
