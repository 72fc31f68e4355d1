/* Stand-in for play-services-gcm's TaskParams (not served): what a GcmTaskService run is for. */
package com.google.android.gms.gcm;

public class TaskParams {

    private final String tag;

    public TaskParams(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
