/*
 * One heart rate reading with a long timestamp.
 */
package com.htc.watch.appmessages.active;

public class RestHeartRateInfo {
    public long timestamp;
    public int hr;
}
