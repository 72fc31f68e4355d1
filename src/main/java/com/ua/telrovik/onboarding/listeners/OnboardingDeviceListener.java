package com.ua.telrovik.onboarding.listeners;

import com.ua.telrovik.onboarding.items.OnboardingDeviceItem;

/**
 * Hears which device the user chose to connect.
 */
public interface OnboardingDeviceListener {
    void onDeviceItemClicked(OnboardingDeviceItem item);
}
