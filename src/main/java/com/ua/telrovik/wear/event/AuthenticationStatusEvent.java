/*
 * Bus event carrying one authentication flag; MainActivity shows the login screen when the flag is
 * false.
 */
package com.ua.telrovik.wear.event;

public class AuthenticationStatusEvent {
    final boolean isAuthenticated;

    public AuthenticationStatusEvent(boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }
}
