/*
 * Shows the footer entry of the device list. bind first lets the base holder handle the item, then
 * puts the item's icon above the title and fills in the title and description text.
 */
package com.ua.telrovik.onboarding.items;

import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

/**
 * This class shows the footer that is embedded in the device list.
 */
public class OnboardingDeviceFooterViewHolder extends OnboardingDeviceViewHolder {

    @InjectView(R.id.footer_item_title) TextView footerTitleView;
    @InjectView(R.id.footer_item_description) TextView footerTextView;

    public OnboardingDeviceFooterViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(OnboardingDeviceItem item) {
        super.bind(item);
        // The relative variant places drawables by start and end rather than left and right; only
        // the top slot is set, to the item's icon resource.
        footerTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
        footerTitleView.setText(item.getTitle());
        footerTextView.setText(item.getDescription());
    }
}
