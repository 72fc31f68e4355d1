package com.ua.telrovik.dashboard.loaders;

/**
 * Told the outcome of the force-upgrade check: whether this version must be upgraded, and where.
 */
public interface ForceUpgradeListener {

    void onForceUpgradeResult(boolean upgradeRequired, String upgradeUrl);
}
