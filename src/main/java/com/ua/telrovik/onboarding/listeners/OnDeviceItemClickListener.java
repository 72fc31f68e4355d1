package com.ua.telrovik.onboarding.listeners;

import com.ua.telrovik.onboarding.items.OnboardingDeviceItem;

public interface OnDeviceItemClickListener {
    void onItemClick(OnboardingDeviceItem item);
}
