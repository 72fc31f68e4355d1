/*
 * Butter Knife view binder for FeedChallengeSuggestNagView. inject looks up each of the five
 * target views by id under source and assigns it to the matching field, and reset sets those same
 * fields back to null. findRequiredView fails on a missing id and names the field in its message,
 * so the inflated layout must contain all five ids before inject runs.
 */
package com.ua.telrovik.dashboard.views;

import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

public class FeedChallengeSuggestNagView$$ViewInjector
{

    public static void inject(Finder finder, FeedChallengeSuggestNagView target, Object source)
    {
        // The casts must match the widget types in the layout, or a ClassCastException is thrown
        // here.
        target.mTitle = (TextView)finder.findRequiredView(source, R.id.accept_challenge_title, "field 'mTitle'");
        target.mDescription = (TextView)finder.findRequiredView(source, R.id.accept_challenge_description, "field 'mDescription'");
        target.mType = (TextView)finder.findRequiredView(source, R.id.accept_challenge_type, "field 'mType'");
        target.mGetStartedButton = (Button)finder.findRequiredView(source, R.id.feed_item_challenge_get_started_button, "field 'mGetStartedButton'");
        target.mInviteImage = (ImageView)finder.findRequiredView(source, R.id.feed_view_challenge_invite_image, "field 'mInviteImage'");
    }

    public static void reset(FeedChallengeSuggestNagView target)
    {
        // After reset, any bind call on the target would hit null fields until inject runs again.
        target.mTitle = null;
        target.mDescription = null;
        target.mType = null;
        target.mGetStartedButton = null;
        target.mInviteImage = null;
    }
}
