package com.ua.telrovik.dashboard.adapters;

/**
 * The achievements list: its row types, each with its own layout.
 */
public class AchievementAdapter {

    public enum ViewType {
        ACHIEVEMENT
    }
}
