package com.ua.telrovik.onboarding.events;

/**
 * Asks the contacts screens to sync the user's contacts again.
 */
public class ContactSyncEvent {
}
