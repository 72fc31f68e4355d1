package com.ua.telrovik.challenges.activites;

/**
 * The length units offered when a challenge is made; CUSTOM takes an end date instead.
 */
public enum ChallengeDurationUnit {
    DAY, WEEK, MONTH, CUSTOM
}
