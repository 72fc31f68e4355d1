/*
 * Scan messages for HRMs on the active channel. One class serves start and stop requests and
 * scan-state replies. The action field and the list of found devices carry the progress, and the
 * chosen constructor decides whether type is preset.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class HRMScanMessage extends AppMessageHeader {

    public static final String ACTION_SCANNING = "scanning";
    public static final String ACTION_END = "end";
    public static final String ACTION_START = "start";
    public static final String ACTION_STOP = "stop";
    public static final String Type_scanState = "resp.scan_state";
    public static final String TYPE_SCAN_START = "req.scan_hrm_start";
    public static final String TYPE_SCAN_STOP = "req.scan_hrm_stop";

    public ScanActionBody body;

    /**
     * Leaves type null, so the caller must assign one of the type constants.
     */
    public HRMScanMessage() {
        dst = "active";
        body = new ScanActionBody();
    }

    /**
     * Sets the body and dst first, then takes the type directly, for example TYPE_SCAN_START.
     */
    public HRMScanMessage(String type) {
        body = new ScanActionBody();
        dst = "active";
        this.type = type;
    }

    public static class ScanActionBody {
        public String action;
        public ArrayList<HRMInfo> available_hrms;

        /**
         * Starts the list empty, so available_hrms is never null on a new body.
         */
        public ScanActionBody() {
            available_hrms = new ArrayList<HRMInfo>();
        }
    }
}
