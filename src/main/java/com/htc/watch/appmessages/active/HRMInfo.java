/*
 * Describes one HRM by identifier, model name and status. The constants give the two status
 * strings, and the no-argument constructor leaves every field null.
 */
package com.htc.watch.appmessages.active;

public class HRMInfo {
    public static final String STATUS_PAIRED = "paired";
    public static final String STATUS_UNPAIRED = "unpaired";

    public String identifier;
    public String modelName;
    public String status;

    public HRMInfo() {
    }

    public HRMInfo(String identifier, String modelName, String status) {
        this.identifier = identifier;
        this.modelName = modelName;
        this.status = status;
    }
}
