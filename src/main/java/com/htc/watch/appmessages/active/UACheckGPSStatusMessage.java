/*
 * Active-app GPS status check. The constructor sets only the request type.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UACheckGPSStatusMessage extends AppMessageHeader {
    public static final String TYPE_REQ = "req.check_gps_status";
    /**
     * The three response types are not used here. They serve to compare the type of an incoming
     * message.
     */
    public static final String TYPE_RESP_UNAVAILABLE = "resp.gps_status_unavailable";
    public static final String TYPE_RESP_SEARCHING = "resp.gps_status_searching";
    public static final String TYPE_RESP_READY = "resp.gps_status_ready";

    public UACheckGPSStatusMessage() {
        dst = "active";
        type = TYPE_REQ;
    }
}
