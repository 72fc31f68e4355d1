/*
 * Active-app response to an HRM query. Its body holds one HRMInfo, which stays null until
 * assigned.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class HRMQueryRespMessage extends AppMessageHeader {
    public static final String Type_respQueryHRM = "resp.query_hrm";

    public HRMQueryRespBody body;

    public HRMQueryRespMessage() {
        dst = "active";
        body = new HRMQueryRespBody();
        type = Type_respQueryHRM;
    }

    public static class HRMQueryRespBody {
        public HRMInfo hrm;
    }
}
