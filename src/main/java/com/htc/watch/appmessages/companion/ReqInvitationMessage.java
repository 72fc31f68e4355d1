/*
 * Builds the reply to a calendar invitation, addressed to "agenda". Its body names the event and
 * calendar by evt_id and cal_id and carries one ACTION_ value as action. The constructor only
 * creates an empty body, so the caller fills all three fields.
 */
package com.htc.watch.appmessages.companion;

import com.htc.watch.appmessages.AppMessageHeader;

public class ReqInvitationMessage extends AppMessageHeader{
    public static final String SRC = "agenda";
    public static final String DST = "agenda";
    public static final String TYPE = "req.update_agenda_event_response";

    /**
     *  ACTION_ACCEPT         -> Accept
     *  ACTION_MAYBE          -> Tentative
     *  ACTION_DECLINE        -> Decline
     *  ACTION_UNAUTHORIZED   -> No calendar permission
     *  ACTION_NONE           -> No response
     */
    public static final String ACTION_ACCEPT = "accept";
    public static final String ACTION_DECLINE = "decline";
    public static final String ACTION_MAYBE = "maybe";
    public static final String ACTION_UNAUTHORIZED = "unauthorized";
    public static final String ACTION_NONE = "none";

    /**
     * evt_id and cal_id are boxed Longs and stay null until set, the same types as the matching
     * fields of AgendaAppMessage.CalendarEvent.
     */
    public static class InviteContent {
        public Long evt_id;
        public Long cal_id;
        public String action;
    }
    public InviteContent body;

    public ReqInvitationMessage() {
        dst = DST;
        type = TYPE;
        body = new InviteContent();
    }

}
