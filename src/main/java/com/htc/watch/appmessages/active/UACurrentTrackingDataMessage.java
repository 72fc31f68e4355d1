/*
 * Active-app response that carries current tracking data: a long requestTime and a list of
 * DataInfo samples.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class UACurrentTrackingDataMessage extends AppMessageHeader {
    public static final String TYPE_RESP = "resp.current_tracking_data";

    public CurrentTrackingData body;

    public UACurrentTrackingDataMessage()
    {
        dst = "active";
        type = TYPE_RESP;
        body = new CurrentTrackingData();
    }

    public static class CurrentTrackingData {
        public long requestTime;
        public ArrayList<DataInfo> data;

        /**
         * The list starts empty, so callers can append samples without a null check.
         */
        public CurrentTrackingData() {
            data = new ArrayList<DataInfo>();
        }
    }
}
