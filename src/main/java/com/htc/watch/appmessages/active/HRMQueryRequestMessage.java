/*
 * Active-app request that asks about one HRM, identified by the identifier string in its body.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class HRMQueryRequestMessage extends AppMessageHeader {
    public static final String Type_reqQueryHRM = "req.query_hrm";

    public HRMQueryRequestBody body;

    public HRMQueryRequestMessage() {
        dst = "active";
        body = new HRMQueryRequestBody();
        type = Type_reqQueryHRM;
    }

    public static class HRMQueryRequestBody {
        public String identifier;
    }
}
