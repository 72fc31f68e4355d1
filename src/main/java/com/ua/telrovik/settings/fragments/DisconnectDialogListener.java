package com.ua.telrovik.settings.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.settings.services.DeleteConnectionService;

import java.util.Map;

/**
 * On confirmation, deletes the remote connection and tells the screen's listener.
 */
class DisconnectDialogListener implements DialogInterface.OnClickListener {

    private final ConnectionDetailsFragment fragment;
    private final Map<String, Object> analyticsMap;

    DisconnectDialogListener(ConnectionDetailsFragment fragment, Map<String, Object> analyticsMap) {
        this.fragment = fragment;
        this.analyticsMap = analyticsMap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            BaseApplication.getInstance().trackEvent("tap_sensor_disconnect_confirm", analyticsMap);
            Intent intent = new Intent(fragment.getActivity(), DeleteConnectionService.class);
            intent.putExtra("Connection", fragment.connection);
            fragment.getActivity().startService(intent);
            if (fragment.callback != null) {
                fragment.callback.onDisconnect(fragment.connection);
            }
        }
        dialog.dismiss();
    }
}
