/*
 * Finds the Twitter login button by id in source and stores it in mTwitterLoginButton; reset drops
 * that reference again.
 */
package com.ua.telrovik.social.fragment;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;

public class TwitterLoginConfirmationDialog$$ViewInjector {
    public static void inject(Finder finder, TwitterLoginConfirmationDialog target, Object source) {
        target.mTwitterLoginButton = (Button) finder.findRequiredView(source, R.id.write_post_twitter_login_button, "field 'mTwitterLoginButton'");
    }

    public static void reset(TwitterLoginConfirmationDialog target) {
        target.mTwitterLoginButton = null;
    }
}
