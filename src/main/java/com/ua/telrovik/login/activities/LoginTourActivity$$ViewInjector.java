/*
 * ButterKnife view binder for LoginTourActivity. inject() looks up five views by ID in the given
 * source and assigns them to the activity's fields, and reset() clears the same five fields.
 */
package com.ua.telrovik.login.activities;

import android.widget.ImageView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class LoginTourActivity$$ViewInjector
{
    public static void inject(Finder finder, final LoginTourActivity target, Object source)
    {
        // findRequiredView fails with the quoted field description when the ID is absent from the
        // inflated layout, so each ID must exist in the activity's layout.
        target.mViewFlipper = (ViewFlipper) finder.findRequiredView(source, R.id.tour_flipper, "field 'mViewFlipper'");
        target.mLoginBackground = (VideoView)finder.findRequiredView(source, R.id.login_intro_background, "field 'mLoginBackground'");
        target.mLoginBackgroundImage = (ImageView)finder.findRequiredView(source, R.id.login_intro_background_image, "field 'mLoginBackgroundImage'");
        target.mLoginImageBackground = (ImageView)finder.findRequiredView(source, R.id.login_intro_image_background, "field 'mLoginImageBackground'");
        target.mVideoOverlay = finder.findRequiredView(source, R.id.login_video_dim_overlay, "field 'mVideoOverlay'");
    }

    public static void reset(LoginTourActivity target)
    {
        // Nulling the fields drops the activity's references to its views; any later use of these
        // fields before another inject() would find null.
        target.mViewFlipper = null;
        target.mLoginBackground = null;
        target.mLoginBackgroundImage = null;
        target.mLoginImageBackground = null;
        target.mVideoOverlay = null;
    }
}
