package com.ua.telrovik.gcm;

import android.widget.CheckBox;

import com.ua.telrovik.ui.widget.TextView;

/**
 * The views of one subscription row.
 */
class SubscriptionViewHolder {

    TextView titleView;
    CheckBox checkBox;

    SubscriptionViewHolder(SubscriptionsAdapter adapter) {
    }
}
