package com.ua.telrovik.config;

import android.view.MenuItem;
import android.view.View;

/**
 * A click on a menu item's action view acts as a selection of the item; a disabled item is not selected.
 */
class MenuItemClickListener implements View.OnClickListener {

    private final BaseActivity activity;
    private final MenuItem item;

    MenuItemClickListener(BaseActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item.isEnabled()) {
            activity.onOptionsItemSelected(item);
        }
    }
}
