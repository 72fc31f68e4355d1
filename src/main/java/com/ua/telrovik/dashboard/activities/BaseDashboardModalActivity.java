/*
 * Gives dashboard modal screens the modal layout and a blank toolbar title, leaving the rest to
 * subclasses.
 */
package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.R;

public abstract class BaseDashboardModalActivity extends BaseDashboardActionBarActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.dashboard_modal_activity;
    }

    @Override
    protected void setupActionBar() {
        toolbar.setTitle("");
    }
}
