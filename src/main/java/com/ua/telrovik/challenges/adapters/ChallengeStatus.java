package com.ua.telrovik.challenges.adapters;

/**
 * Row kinds of the challenge lists.
 */
public enum ChallengeStatus {
    CURRENT, INVITE, COMPLETED
}
