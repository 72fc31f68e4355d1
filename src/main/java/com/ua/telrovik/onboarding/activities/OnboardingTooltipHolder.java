package com.ua.telrovik.onboarding.activities;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ua.telrovik.R;

/**
 * The views of the feature tour's tooltip. The tooltip is shown in a window of its own over the
 * tour's screen, whose own window takes no touches.
 */
class OnboardingTooltipHolder {
    final RelativeLayout root;
    final RelativeLayout tooltipContainer;
    final ImageView headerImage;
    final TextView titleText;
    final TextView progressText;
    final TextView descriptionText;
    final ImageView tooltipImage;
    final Button tooltipActionButton;
    final Button topActionButton;
    final Button bottomActionButton;
    final Button skipButton;

    OnboardingTooltipHolder(Activity activity, RelativeLayout root) {
        this.root = root;
        tooltipContainer = (RelativeLayout) root.findViewById(R.id.onboarding_tooltip_container);
        headerImage = (ImageView) root.findViewById(R.id.onboarding_tooltip_header_image);
        titleText = (TextView) root.findViewById(R.id.onboarding_tooltip_title);
        progressText = (TextView) root.findViewById(R.id.onboarding_tooltip_progress);
        descriptionText = (TextView) root.findViewById(R.id.onboarding_tooltip_description);
        tooltipImage = (ImageView) root.findViewById(R.id.onboarding_tooltip_image);
        tooltipActionButton = (Button) root.findViewById(R.id.onboarding_tooltip_action_button);
        topActionButton = (Button) root.findViewById(R.id.onboarding_top_action_button);
        bottomActionButton = (Button) root.findViewById(R.id.onboarding_bottom_action_button);
        skipButton = (Button) root.findViewById(R.id.onboarding_skip_button);

        // Added once the screen's window is attached, whose token the tooltip's window needs.
        final View decorView = activity.getWindow().getDecorView();
        final WindowManager windowManager = activity.getWindowManager();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
                params.token = decorView.getWindowToken();
                windowManager.addView(OnboardingTooltipHolder.this.root, params);
            }
        });
    }

    /** Takes the tooltip's window away. */
    void remove(Activity activity) {
        if (root.getParent() != null) {
            activity.getWindowManager().removeView(root);
        }
    }
}
