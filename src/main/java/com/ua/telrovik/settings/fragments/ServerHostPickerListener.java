package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.ui.dialogs.PickerListener;

/**
 * Keeps the server host picked in the dev options and shows its name in the row. The SDK takes
 * the new host when the app's graph is next built, at the next start.
 */
class ServerHostPickerListener implements PickerListener {

    private final DevOptionFragment fragment;

    ServerHostPickerListener(DevOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemPicked(int position) {
        ServerHost serverHost = fragment.mDevOptionManager.getServerHostList().get(position);
        fragment.mDevOptionManager.setServerHost(serverHost);
        if (fragment.mServerHost != null) {
            fragment.mServerHost.setSettingText(serverHost.getName());
        }
    }
}
