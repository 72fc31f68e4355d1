package com.ua.telrovik.settings.activities;

/**
 * The screens that the privacy activity shows.
 */
enum PrivacyScreen {
    PRIVACY,
    PRIVACY_POLICY
}
