/*
 * Active-app request for multiple HRMs. It has no body and sets only the header fields.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class MultipleHRMsRequestMessage extends AppMessageHeader {

    public static final String TYPE = "req.devices_query_hrm";

    public MultipleHRMsRequestMessage() {
        dst = "active";
        type = TYPE;
    }
}
