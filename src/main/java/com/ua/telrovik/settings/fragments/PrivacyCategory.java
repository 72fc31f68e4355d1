package com.ua.telrovik.settings.fragments;

/**
 * The kinds of data whose privacy the user sets: steps (with workouts), sleep and weight.
 */
public enum PrivacyCategory {
    STEPS,
    SLEEP,
    WEIGHT
}
