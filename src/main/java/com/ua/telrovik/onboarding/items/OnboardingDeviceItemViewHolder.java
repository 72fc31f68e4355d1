/*
 * Shows one device entry as a text view with the item's icon above its title, and forwards taps on
 * that text view to an item click listener.
 */
package com.ua.telrovik.onboarding.items;

import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.onboarding.listeners.OnDeviceItemClickListener;
import com.ua.telrovik.ui.widget.TextView;

public final class OnboardingDeviceItemViewHolder extends OnboardingDeviceViewHolder {

    @InjectView(R.id.item_text) TextView textView;

    public OnboardingDeviceItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(OnboardingDeviceItem item) {
        super.bind(item);

        textView.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
        textView.setText(item.getTitle());
    }

    @Override
    public void setOnItemClickListener(final OnDeviceItemClickListener listener) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is read when the tap happens, not when the listener is set, so the listener
                // receives whatever item the holder has at click time.
                listener.onItemClick(item);
            }
        });
    }
}
