package com.ua.telrovik.config.events;

/**
 * Posted on the event bus when the user must be signed out; the screen on top asks first when
 * showConfirmation is set.
 */
public class ForceLogoutEvent {

    public final boolean showConfirmation;

    public ForceLogoutEvent(boolean showConfirmation) {
        this.showConfirmation = showConfirmation;
    }
}
