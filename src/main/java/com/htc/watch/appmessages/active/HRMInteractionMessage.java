/*
 * Request and reply for pairing or unpairing one HRM. The body names the device, and the reply
 * fills result and result_msg in the same body.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class HRMInteractionMessage extends AppMessageHeader {

    /**
     * Same strings as the HRMInfo status constants, so an action value can be compared with a
     * status.
     */
    public static final String ACTION_PAIRED = "paired";
    public static final String ACTION_UNPAIRED = "unpaired";

    public static final String Type_reqHrmInteraction = "req.interact_hrm";
    public static final String Type_respHrmInteraction = "resp.interact_hrm";

    public HRMInteractionBody body;

    public HRMInteractionMessage() {
        dst = "active";
        body = new HRMInteractionBody();
        // Always starts as the request type. A reply must set type to Type_respHrmInteraction.
        type = Type_reqHrmInteraction;
    }

    public static class HRMInteractionBody {
        public String identifier;
        public String alias;
        public String action;
        public String result;
        public String result_msg;
    }
}
