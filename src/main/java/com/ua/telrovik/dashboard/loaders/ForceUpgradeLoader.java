/*
 * Asks a remote endpoint whether this app version must be upgraded. loadData sends a request to
 * the configured URL and reads the "android" object from the JSON reply. AppVersionUtils then
 * decides, using the minimum version, the list of blacklisted versions and the current version. A
 * reply without that object, or any IO or JSON failure, ends in a response that says no upgrade is
 * needed and gives no URL.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.dashboard.loaders.responses.ForceUpgradeResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.AppVersionUtils;
import com.ua.telrovik.util.HttpRequest;
import com.ua.telrovik.util.HttpResponse;
import com.ua.telrovik.util.NetworkUtils;
import com.ua.zenvenix.UaLog;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForceUpgradeLoader extends BaseLoader<ForceUpgradeResponse> {

    @Inject AppConfig     mAppConfig;
    @Inject NetworkUtils  mNetworkUtils;

    public ForceUpgradeLoader(Context context) {
        super(context);
    }

    @Override
    protected ForceUpgradeResponse loadData() {
        HttpRequest request = new HttpRequest(mAppConfig.getForceUpgradeUrl(), "application/json");
        // The Content-Type header is taken from the request's own contentType field.
        request.setHeader("Content-Type", request.contentType);

        try {
            HttpResponse response = mNetworkUtils.sendRequestWithHeaders(request);
            JSONObject forceUpgradeResponse = new JSONObject(response.body);
            // optJSONObject returns null instead of throwing when the key is absent, so a reply
            // without "android" falls through to the no-upgrade result.
            JSONObject androidResponse = forceUpgradeResponse.optJSONObject("android");
            if (androidResponse != null) {
                String deviceAppLabel = AppVersionUtils.getCurrentVersion();
                // Missing keys do not throw here: optString gives an empty string and optJSONArray
                // gives null. Both are passed to isForceUpgradeRequired as they are.
                String minimumAppVersion = androidResponse.optString("minimum_version");
                JSONArray blacklistedVersions = androidResponse.optJSONArray("blacklisted_versions");
                String upgradeUrl = androidResponse.optString("upgrade_redirect_url");
                boolean upgradeRequired = AppVersionUtils.isForceUpgradeRequired(
                        minimumAppVersion, deviceAppLabel, blacklistedVersions);
                return new ForceUpgradeResponse(upgradeRequired, upgradeUrl);
            }
        } catch (IOException e) {
            UaLog.error("An error occurred when fetching force upgrade (IO Exception).");
        } catch (JSONException e) {
            UaLog.error("An error occurred when fetching force upgrade (JSON Exception).");
        }

        // This is reached on IO and JSON errors and when the reply has no "android" object. Errors
        // are logged and not rethrown, so they end in the same result as a no-upgrade reply.
        return new ForceUpgradeResponse(false, null);
    }


}
