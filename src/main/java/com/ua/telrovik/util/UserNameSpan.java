package com.ua.telrovik.util;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.ui.ClickableNameSpan;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

/**
 * A user's name in a post's title: a tap opens the user's profile.
 */
class UserNameSpan extends ClickableNameSpan {

    private final EntityRef<User> userRef;
    private final Context context;

    UserNameSpan(int normalColor, int pressedColor, UserManager userManager, EntityRef<User> userRef,
                 PageManager pageManager, Context context) {
        super(normalColor, pressedColor);
        this.userRef = userRef;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        UserDashboardModalActivity.start(context, userRef);
    }
}
