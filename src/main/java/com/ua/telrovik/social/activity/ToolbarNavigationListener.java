package com.ua.telrovik.social.activity;

import android.view.View;

/**
 * The filter screen's "retake" navigation icon: the photo is taken or picked again from where it
 * came from.
 */
class ToolbarNavigationListener implements View.OnClickListener {

    private final PhotoFilterActivity activity;

    ToolbarNavigationListener(PhotoFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoFilterFragment.finishWithRedo();
    }
}
