package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.activities.AboutActivity;
import com.ua.telrovik.ui.widget.Button;

/**
 * The page header's About button: opens the page's about screen.
 */
class PageAboutClickListener implements View.OnClickListener {

    private final PageProfileActionsHeaderSection section;
    private final Button button;

    PageAboutClickListener(PageProfileActionsHeaderSection section, Button button) {
        this.section = section;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (section.getItem().aboutEnabled) {
            AboutActivity.launchForPage(button.getContext(), section.getItem().pageRef);
        }
    }
}
