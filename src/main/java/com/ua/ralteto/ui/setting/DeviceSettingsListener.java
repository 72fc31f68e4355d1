package com.ua.ralteto.ui.setting;

/** What the headphones settings screen changes in its list while the headphones talk to it. */
public interface DeviceSettingsListener {

    void addSettingsItem(JblSettingsListItem item);

    void clearSettingsItems();

    /** @param color the colour of the battery text */
    void setBatteryLevel(String text, int color);

    /** @param heartRate beats per minute; below 0 clears it */
    void setHeartRate(int heartRate);

    void setItemChecked(String identifier, boolean checked);

    void setItemEnabled(String identifier, boolean enabled);

    void updateSwitchItem(String identifier, boolean state);
}
