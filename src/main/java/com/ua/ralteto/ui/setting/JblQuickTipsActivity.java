/*
 * Reuses the tutorial activity for quick tips, with a white back arrow that acts like the system
 * back action. It also hides the skip button and the completion button on the last page, so the
 * back arrow or system back is left as the way out.
 */
package com.ua.ralteto.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.ua.ralteto.ui.AppResources.DrawableResources;
import com.ua.ralteto.ui.oobe.tutorial.JblTutorialActivity;

/**
 * TutorialActivity for quick tips
 *
 */
public class JblQuickTipsActivity extends JblTutorialActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(true, DrawableResources.header_icon_arrow_white);
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        showSkipButton(false);
        showCompletionButtonOnLast(false);
    }
}
