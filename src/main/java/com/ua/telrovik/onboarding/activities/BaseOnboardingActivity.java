/*
 * Gives every onboarding screen the same window slide transitions. On Lollipop and later, content
 * slides in from the end edge and slides out toward the start, while the system bars, the app bar
 * and the continue button stay out of the animation.
 */
package com.ua.telrovik.onboarding.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.Window;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;

/**
 * Base activity for Authentication screens.
 */
public abstract class BaseOnboardingActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so transitions are configured
        // ahead of super.onCreate.
        configureTransitions();
        super.onCreate(savedInstanceState);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void configureTransitions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Transition enterTransition = new Slide(Gravity.END);
            // Excluded targets stay in place, so only the screen body moves.
            enterTransition.excludeTarget(android.R.id.statusBarBackground, true);
            enterTransition.excludeTarget(android.R.id.navigationBarBackground, true);
            enterTransition.excludeTarget(R.id.appbarlayout, true);
            enterTransition.excludeTarget(R.id.continue_button, true);

            Transition returnTransition = new Slide(Gravity.START);
            returnTransition.excludeTarget(android.R.id.statusBarBackground, true);
            returnTransition.excludeTarget(android.R.id.navigationBarBackground, true);
            returnTransition.excludeTarget(R.id.appbarlayout, true);
            returnTransition.excludeTarget(R.id.continue_button, true);

            getWindow().setExitTransition(returnTransition);
            getWindow().setEnterTransition(enterTransition);
        }
    }
}
