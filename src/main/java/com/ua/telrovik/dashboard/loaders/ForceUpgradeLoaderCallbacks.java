/*
 * Runs ForceUpgradeLoader and forwards its outcome to a ForceUpgradeListener. startLoader records
 * the time and app version of the check in shared preferences right after starting the loader, and
 * load is another name for it. Results pass on the two response fields, while an error is reported
 * as no upgrade required with no URL. UpgradeListener lets a listener receive an UpgradeLevel
 * instead of the boolean.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.forceupgrade.model.UpgradeLevel;
import com.ua.telrovik.dashboard.loaders.responses.ForceUpgradeResponse;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.util.AppVersionUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;

import java.util.Date;

public class ForceUpgradeLoaderCallbacks extends BaseLoaderCallbacks<ForceUpgradeLoader, ForceUpgradeResponse, ForceUpgradeListener> {

    /**
     * The newer screens' listener: it hears the outcome as an upgrade level.
     */
    public interface UpgradeListener extends ForceUpgradeListener {

        void onUpgradeStateChanged(UpgradeLevel upgradeLevel, String updateUrl);

        @Override
        default void onForceUpgradeResult(boolean upgradeRequired, String upgradeUrl) {
            // A required upgrade maps to REQUIRED and anything else to NONE, and the URL is passed
            // through unchanged.
            onUpgradeStateChanged(upgradeRequired ? UpgradeLevel.REQUIRED : UpgradeLevel.NONE, upgradeUrl);
        }
    }

    public ForceUpgradeLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected ForceUpgradeLoader createLoader(Bundle bundle) {
        // The bundle is ignored because the loader needs only the context.
        return new ForceUpgradeLoader(context);
    }

    /**
     * Start the force upgrade loader and record the time and the app
     * version of this check.
     */
    public void startLoader(LoaderManager loaderManager, SharedPreferencesUtils preferencesUtils) {
        // The time is taken before the loader starts. The timestamp and version are written after
        // super.startLoader returns, whatever the check later finds.
        Date currentDate = new Date();
        long currentEpochTime = currentDate.getTime();
        super.startLoader(loaderManager, new Bundle());

        preferencesUtils.setCheckForceUpdateTimestamp(currentEpochTime);
        preferencesUtils.setForceUpdateTimestampVersion(AppVersionUtils.getCurrentVersion());
    }

    public void load(LoaderManager loaderManager, SharedPreferencesUtils preferencesUtils) {
        startLoader(loaderManager, preferencesUtils);
    }

    @Override
    public void deliverResult(ForceUpgradeResponse response) {
        listener.onForceUpgradeResult(response.upgradeRequired, response.upgradeUrl);
    }

    @Override
    public void deliverError(Exception e) {
        // This reports the same outcome as a no-upgrade result, so the listener sees a failed
        // check as no upgrade needed.
        listener.onForceUpgradeResult(false, null);
    }

}
