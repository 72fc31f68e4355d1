package com.ua.telrovik.config;

import android.content.Context;

import com.ua.telrovik.R;
import com.ua.telrovik.config.qualifier.ForApplication;

import javax.inject.Inject;

/**
 * Version, package and build values are fixed constants. Flags and keys come from resources
 * through the injected context, so those getters throw NullPointerException until injection has
 * set it.
 */
public class AppConfig {
	
	@Inject
	@ForApplication
	Context applicationContext;
	
	public String getPackageName() {
		return "com.ua.telrovik";
	}
	
	public String getVersionName() {
		return "2.2.1";
	}
	
	public int getVersionCode() {
		return 2020100;
	}
	
	public String getCommitHash() {
		return "585e853";
	}
	
	public boolean isDebugBuild() {
		return false;
	}
	
    public boolean isBeta() {
        return applicationContext.getResources().getBoolean(R.bool.beta);
    }

    public boolean isRelease() {
    	return applicationContext.getResources().getBoolean(R.bool.release);
    }

    /**
     * The build's own flag: a build with R.bool.release false lets the dev options choose the
     * server host.
     */
    public boolean isReleaseBuild() {
        return isRelease();
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public String getGtmContainerId() {
        return applicationContext.getResources().getString(R.string.gtmContainerId);
    }

    public String getEventPrefix() {
        return getPackageName();
    }

    public String getGoogleAnalyticsKey() {
        return applicationContext.getResources().getString(R.string.googleAnalyticsKey);
    }

    public String getAppName() {
    	return applicationContext.getResources().getString(R.string.appName);
    }

    public String getZendeskApiToken() {
        return applicationContext.getResources().getString(R.string.zendeskApiToken);
    }

    /**
     * The setting that points the force-upgrade check at another host, such as the web service
     * replacement on this machine; unset, the build's own URL is used.
     */
    public static final String FORCE_UPGRADE_URL_PROPERTY = "ua.force_upgrade_url";

    public String getForceUpgradeUrl() {
        return System.getProperty(FORCE_UPGRADE_URL_PROPERTY,
                applicationContext.getResources().getString(R.string.forceUpgradeUrl));
    }
    

}
