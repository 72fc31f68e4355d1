package com.ua.telrovik.challenges.activites;

/**
 * Whether a new challenge runs once or repeats.
 */
public enum ChallengeRecurrence {
    ONETIME, RECURRING
}
