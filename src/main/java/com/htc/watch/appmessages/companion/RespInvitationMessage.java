/*
 * Builds the response to an invitation reply, addressed to "agenda" with type
 * resp.update_agenda_event_response. It starts with a new ResultMessage body for the caller to
 * fill.
 */
package com.htc.watch.appmessages.companion;

import com.htc.watch.appmessages.AppMessageHeader;
import com.htc.watch.appmessages.ResultMessage;

public class RespInvitationMessage extends AppMessageHeader{
    public static final String SRC = "agenda";
    public static final String DST = "agenda";
    public static final String TYPE = "resp.update_agenda_event_response";

    public ResultMessage body;

    public RespInvitationMessage() {
        dst = DST;
        type = TYPE;
        body = new ResultMessage();
    }
}
