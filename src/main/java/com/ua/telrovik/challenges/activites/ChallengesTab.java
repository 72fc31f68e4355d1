package com.ua.telrovik.challenges.activites;

/**
 * The tabs of the challenges screen, in page order.
 */
public enum ChallengesTab {
    INVITES, CURRENT, COMPLETED
}
