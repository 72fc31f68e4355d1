/*
 * Inflates the profile social buttons layout into this FrameLayout. When XML attributes are given,
 * it sets the background of the friend-or-follow button container from a styleable attribute,
 * falling back to a translucent black selector.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;

public class ProfileSocialButtons extends FrameLayout {
    public ProfileSocialButtons(Context context) {
        super(context);

        init();
    }

    public ProfileSocialButtons(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
        // Must follow init, because the container view looked up below only exists once the layout
        // has been inflated.
        setupButtonBackgroundColors(context, attrs);
    }

    public ProfileSocialButtons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
        setupButtonBackgroundColors(context, attrs);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_profile_social_buttons, this, true);
    }

    protected void setupButtonBackgroundColors(Context context, AttributeSet attrs) {
        int defaultColorRid = R.drawable.selector_button_translucent_black;

        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.ProfileSocialButtons);

        // Index 0 of the ProfileSocialButtons styleable holds the background resource id. If it is
        // not set in XML, the default selector drawable is used.
        int bgColorResId = a.getResourceId(0, defaultColorRid);
        FrameLayout friendToggleContainer = (FrameLayout) findViewById(R.id.profile_friend_or_follow_button_container);

        friendToggleContainer.setBackgroundResource(bgColorResId);
    }
}
