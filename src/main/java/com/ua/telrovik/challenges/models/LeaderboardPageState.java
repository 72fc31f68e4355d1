package com.ua.telrovik.challenges.models;

/**
 * A leaderboard page: not known (EMPTY), its ref known (REF), or being fetched (FETCHING).
 */
public enum LeaderboardPageState {
    EMPTY, REF, FETCHING
}
