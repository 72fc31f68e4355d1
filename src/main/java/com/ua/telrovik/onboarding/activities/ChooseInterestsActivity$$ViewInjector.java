/*
 * Binds ChooseInterestsActivity's profile picture and grid views and attaches click listeners to
 * its next and skip buttons, looking each up in source through the finder. reset clears only the
 * two view fields.
 */
package com.ua.telrovik.onboarding.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class ChooseInterestsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ChooseInterestsActivity target, Object source) {
        // findRequiredView fails if the id is absent, and the quoted text names the field or
        // method in that error.
        target.mProfilePicture = (ImageView) finder.findRequiredView(source, R.id.choose_interests_profile_picture_icon, "field 'mProfilePicture'");
        target.mGridView = (GridView) finder.findRequiredView(source, R.id.choose_interests_gridview, "field 'mGridView'");
        View view = finder.findRequiredView(source, R.id.onboarding_next_button, "method 'onNextClicked'");
        // Each listener is constructed with the target activity.
        view.setOnClickListener(
                new NextClickListener(target)
                        );
        view = finder.findRequiredView(source, R.id.onboarding_skip_button, "method 'onSkipClicked'");
        view.setOnClickListener(
                new SkipClickListener(target)
                        );
    }

    public static void reset(ChooseInterestsActivity target) {
        // The listeners set in inject stay on their buttons.
        target.mProfilePicture = null;
        target.mGridView = null;
    }
}
