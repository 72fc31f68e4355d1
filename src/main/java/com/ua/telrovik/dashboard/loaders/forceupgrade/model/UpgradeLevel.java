package com.ua.telrovik.dashboard.loaders.forceupgrade.model;

/**
 * How strongly this version is asked to upgrade.
 */
public enum UpgradeLevel {
    NONE,
    RECOMMENDED,
    REQUIRED
}
