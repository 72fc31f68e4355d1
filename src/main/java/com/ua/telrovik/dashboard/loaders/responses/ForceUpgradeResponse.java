package com.ua.telrovik.dashboard.loaders.responses;

/**
 * What the force-upgrade check found.
 */
public class ForceUpgradeResponse {

    public final boolean upgradeRequired;
    public final String upgradeUrl;

    public ForceUpgradeResponse(boolean upgradeRequired, String upgradeUrl) {
        this.upgradeRequired = upgradeRequired;
        this.upgradeUrl = upgradeUrl;
    }
}
