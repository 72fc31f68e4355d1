package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.activities.AboutActivity;
import com.ua.telrovik.ui.widget.Button;

/**
 * The user header's About button: opens the user's about screen.
 */
class UserAboutClickListener implements View.OnClickListener {

    private final UserProfileActionsHeaderSection section;
    private final Button button;

    UserAboutClickListener(UserProfileActionsHeaderSection section, Button button) {
        this.section = section;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (section.getItem().aboutEnabled) {
            AboutActivity.launchForUser(button.getContext(), section.getItem().userRef);
        }
    }
}
