/*
 * Active-app request that sends a list of MultipleHRMsInfo entries.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMsInfo;

import java.util.ArrayList;

public class SendHRMsToBandMessage extends AppMessageHeader {
    public static final String TYPE = "req.devices_hrm";

    /**
     * Not initialized, so it stays null until the caller assigns a list.
     */
    public ArrayList<MultipleHRMsInfo> body;

    public SendHRMsToBandMessage() {
        dst = "active";
        type = TYPE;
    }
}
