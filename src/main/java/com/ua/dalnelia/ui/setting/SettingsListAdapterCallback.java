package com.ua.dalnelia.ui.setting;

import android.view.View;

public interface SettingsListAdapterCallback {

    /** @param view the row, or the row's switch when the switch was toggled */
    void onSettingsItemClicked(View view, SettingsListItem settingsListItem);
}
