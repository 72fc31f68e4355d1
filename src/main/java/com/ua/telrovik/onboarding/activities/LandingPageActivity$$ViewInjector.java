/*
 * Binds LandingPageActivity's views and click handlers from a layout source. It first runs the
 * base activity's binder, then looks up the video surface and the info text fields and wires the
 * get-started and login buttons to their methods. reset undoes only the two field assignments.
 */
package com.ua.telrovik.onboarding.activities;

import android.view.SurfaceView;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.TextView;

public class LandingPageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LandingPageActivity target, Object source) {
        // Runs first so the views the base activity declares are bound before this class's own.
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

        // findRequiredView fails with the quoted description when the id is missing from the
        // source, instead of leaving the field null.
        target.videoBackground = (SurfaceView) finder.findRequiredView(source, R.id.video_background, "field 'videoBackground'");
        target.landingPageInfoText = (TextView) finder.findRequiredView(source, R.id.landing_page_info_text, "field 'landingPageInfoText'");
        View view;
        view = finder.findRequiredView(source, R.id.getting_started_button, "method 'getStarted'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        // The click is forwarded with the clicked view, matching the
                        // getStarted(View) signature.
                        target.getStarted(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_button, "method 'login'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.login(clickedView);
                    }
                });
    }

    public static void reset(LandingPageActivity target) {
        BaseAppCompatActivity$$ViewInjector.reset(target);

        // The listeners set in inject stay on the button views; only these field references are
        // cleared.
        target.videoBackground = null;
        target.landingPageInfoText = null;

    }
}
