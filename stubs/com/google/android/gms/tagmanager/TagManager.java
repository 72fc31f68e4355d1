/*
 * Stand-in for play-services-tagmanager's TagManager (not served). Analytics stand-in: it keeps
 * the data layer in memory and hands out containers by id; no tags fire and nothing is sent.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public class TagManager {

    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();
    private boolean verboseLogging;

    private TagManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context);
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
        verboseLogging = enabled;
    }

    /** The container comes from the default resource, since no newer one can be fetched. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        if (verboseLogging) {
            Log.v("TagManager", "Loading container " + containerId + " from resource " + defaultContainerResourceId);
        }
        return PendingResults.immediatePendingResult(new ContainerHolder(new Container(containerId), Status.RESULT_SUCCESS));
    }
}
