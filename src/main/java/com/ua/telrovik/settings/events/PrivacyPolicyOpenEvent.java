package com.ua.telrovik.settings.events;

/**
 * Posted when the user asks to read the privacy policy.
 */
public class PrivacyPolicyOpenEvent {
}
