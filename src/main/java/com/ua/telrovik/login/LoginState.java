package com.ua.telrovik.login;

import android.support.v7.app.ActionBar;

import com.ua.telrovik.R;

/**
 * The steps of the login tour: which child of the tour's flipper shows each step, its title, and
 * whether the action bar shows, with its display options.
 */
public enum LoginState {
    INTRO(0, null, false),
    LOGIN(1, R.string.login_title, true),
    JOIN(2, R.string.join, true),
    FORGOT_PASSWORD(3, R.string.forgot_password_title, true),
    PRIVACY_POLICY(4, R.string.privacy_policy_title, true),
    TOS(5, R.string.login_tos_title, true);

    private final int childIndex;
    private final Integer titleResId;
    private final boolean showsActionBar;

    LoginState(int childIndex, Integer titleResId, boolean showsActionBar) {
        this.childIndex = childIndex;
        this.titleResId = titleResId;
        this.showsActionBar = showsActionBar;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public Integer getTitleResId() {
        return titleResId;
    }

    public boolean showsActionBar() {
        return showsActionBar;
    }

    /** The action bar's display options: the steps after the intro show a title and the up arrow. */
    public int getDisplayOption() {
        return showsActionBar ? ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME : 0;
    }
}
