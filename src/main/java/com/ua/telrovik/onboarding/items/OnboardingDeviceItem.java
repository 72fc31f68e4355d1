package com.ua.telrovik.onboarding.items;

import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;

/**
 * A row of the connect-a-device list: its text, icon and the device it sets up.
 */
public class OnboardingDeviceItem {
    private final int titleResId;
    private final int iconResId;
    private final UaDeviceType deviceType;

    public OnboardingDeviceItem(int titleResId, int iconResId, UaDeviceType deviceType) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.deviceType = deviceType;
    }

    public int getTitle() {
        return titleResId;
    }

    /** The text under the title; the list's rows say all in their title. */
    public int getDescription() {
        return titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public UaDeviceType getDeviceType() {
        return deviceType;
    }
}
