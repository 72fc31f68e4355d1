package com.ua.telrovik.config;

import com.ua.telrovik.dashboard.loaders.ForceUpgradeListener;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.util.SharedPreferencesUtils;

/**
 * Hears the force-upgrade check for a BaseActivity: keeps the outcome, which the next start reads
 * while it is fresh, and shows the upgrade dialog when this version must be upgraded.
 */
class ForceUpgradeLoader2 implements ForceUpgradeListener {

    private final BaseActivity activity;

    ForceUpgradeLoader2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForceUpgradeResult(boolean upgradeRequired, String upgradeUrl) {
        SharedPreferencesUtils preferences = activity.mSharedPreferences;
        preferences.setShouldForceUpdate(upgradeRequired);
        preferences.setForceUpdateUrl(upgradeUrl);
        if (upgradeRequired && !activity.isFinishing()) {
            activity.upgradeDialog = ConfirmDialog.create(activity, upgradeUrl);
            activity.upgradeDialog.show();
        }
    }
}
