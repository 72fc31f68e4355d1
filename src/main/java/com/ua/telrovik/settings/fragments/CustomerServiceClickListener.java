package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to HelpFragment.onCustomerServiceClicked.
 */
class CustomerServiceClickListener implements View.OnClickListener {

    private final HelpFragment target;

    CustomerServiceClickListener(HelpFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onCustomerServiceClicked();
    }
}
