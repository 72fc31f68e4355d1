package com.ua.telrovik.login.events;

/**
 * Asks for the legal page to open: the privacy policy or the terms and conditions.
 */
public class LoginNavigationEvent {
    public enum NavigationTarget {
        PRIVACY_POLICY,
        TERMS_AND_CONDITIONS
    }

    public final NavigationTarget target;

    public LoginNavigationEvent(NavigationTarget target) {
        this.target = target;
    }
}
