/*
 * Active-app response that carries a list of MultipleHRMsInfo entries as its body.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMsInfo;

import java.util.ArrayList;

public class MultipleHRMsRespMessage extends AppMessageHeader {

    public static final String TYPE = "resp.devices_query_hrm";

    /**
     * Initialized at declaration, so a new response holds an empty list rather than null.
     */
    public ArrayList<MultipleHRMsInfo> body = new ArrayList<MultipleHRMsInfo>();

    public MultipleHRMsRespMessage() {
        dst = "active";
        type = TYPE;
    }
}
