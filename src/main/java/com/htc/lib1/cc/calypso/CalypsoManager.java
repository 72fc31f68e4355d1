package com.htc.lib1.cc.calypso;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the chest heart-rate monitor that the Calypso flow paired: its identifier (address) and
 * model name, kept in preferences; a change is told to the CalypsoStatusRegistry listeners.
 */
public final class CalypsoManager {

    private static final String PREFS = "calypso_manager";

    private static final CalypsoManager INSTANCE = new CalypsoManager();

    private SharedPreferences mPrefs;

    private CalypsoManager() {
    }

    public static CalypsoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The paired monitor's address; null when none is paired (or before init). */
    public String getIdentifier() {
        return mPrefs == null ? null : mPrefs.getString("identifier", null);
    }

    public String getModelName() {
        return mPrefs == null ? null : mPrefs.getString("model_name", null);
    }

    /** Records the monitor that was paired, or none for a null identifier. */
    public void setHeartRateMonitor(String identifier, String modelName) {
        if (mPrefs == null) {
            return;
        }
        mPrefs.edit().putString("identifier", identifier).putString("model_name", modelName).apply();
        CalypsoStatusRegistry.notifyStatus(identifier, modelName, identifier == null
                ? CalypsoStatusRegistry.StatusListener.Status.UNPAIRED
                : CalypsoStatusRegistry.StatusListener.Status.PAIRED);
    }
}
