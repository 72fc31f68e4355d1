package com.ua.telrovik.gcm;

import com.ua.zenvenix.Ua;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;

/**
 * Logs the end of the logout that follows the push unregistration.
 */
class LogoutCallback implements Ua.LogoutCallback {

    private final DisconnectNotificationsService service;

    LogoutCallback(DisconnectNotificationsService service) {
        this.service = service;
    }

    @Override
    public void onLogout(UaException exception) {
        if (exception != null) {
            UaLog.error("Logout after disabling notifications failed", exception);
        } else {
            UaLog.debug("Logged out after disabling notifications");
        }
    }
}
