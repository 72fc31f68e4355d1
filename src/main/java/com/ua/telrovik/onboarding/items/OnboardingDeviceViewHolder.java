package com.ua.telrovik.onboarding.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.onboarding.listeners.OnDeviceItemClickListener;

/**
 * A row of the connect-a-device list, bound to its item.
 */
public abstract class OnboardingDeviceViewHolder extends RecyclerView.ViewHolder {
    protected OnboardingDeviceItem item;

    public OnboardingDeviceViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }

    public void bind(OnboardingDeviceItem item) {
        this.item = item;
    }

    /** Rows that can be tapped pass the tap on; others ignore it. */
    public void setOnItemClickListener(OnDeviceItemClickListener listener) {
    }
}
