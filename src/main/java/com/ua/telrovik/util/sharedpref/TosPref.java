/*
 * Singleton store of terms-of-service state in the app's default SharedPreferences: the accepted
 * version, the last known version and the time of the last check. Every getter and setter goes
 * through the lazily opened prefs, and writes use apply, so they finish in the background.
 */
package com.ua.telrovik.util.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ua.telrovik.config.qualifier.ForApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class TosPref {
    
    private static final String TOS_VERSION = "TOS_VERSION";
    private static final String LAST_KNOWN_TOS_VERSION = "LAST_KNOWN_TOS_VERSION";
    private static final String TOS_LAST_CHECKED = "TOS_LAST_CHECKED";
    
    private SharedPreferences prefs;
    
    @ForApplication @Inject Context context;
    
    /**
     * The prefs are opened on first use, so the injected context must already be set before any
     * getter or setter runs.
     */
    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }
    
    public String getAcceptedTosVersion() {
        // Returns "0.0.0" until a version has been stored, which callers can read as nothing
        // accepted yet.
        return getPrefs().getString(TOS_VERSION, "0.0.0");
    }
    
    public void setAcceptedTosVersion(String version) {
        getPrefs().edit().putString(TOS_VERSION, version).apply();
    }
    
    public String getLastKnownTosVersion() {
        return getPrefs().getString(LAST_KNOWN_TOS_VERSION, "1.0.0");
    }
    
    public void setLastKnownTosVersion(String version) {
        getPrefs().edit().putString(LAST_KNOWN_TOS_VERSION, version).apply();
    }
    
    public DateTime getDateLastChecked() {
        // With nothing stored, the default 0 gives a DateTime at the Unix epoch.
        long raw = getPrefs().getLong(TOS_LAST_CHECKED, 0);
        return new DateTime(raw);
    }
    
    public void setDateLastChecked(DateTime time) {
        getPrefs().edit().putLong(TOS_LAST_CHECKED, time.getMillis()).apply();
    }
}
