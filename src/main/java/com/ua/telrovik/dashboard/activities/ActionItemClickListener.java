package com.ua.telrovik.dashboard.activities;

import android.view.MenuItem;
import android.view.View;

/**
 * A tap on an about screen's action view acts as the selection of its menu item.
 */
class ActionItemClickListener implements View.OnClickListener {

    private final AboutActivity activity;
    private final MenuItem item;

    ActionItemClickListener(AboutActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsItemSelected(item);
    }
}
