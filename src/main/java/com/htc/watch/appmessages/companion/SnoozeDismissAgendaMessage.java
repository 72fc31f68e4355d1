/*
 * Builds the notice that an agenda event was snoozed or dismissed, addressed to "agenda". The
 * constructor creates an empty body, which the caller fills with evt_id, the event's start and
 * end, and ACTION_DISMISS or ACTION_SNOOZE as action.
 */
package com.htc.watch.appmessages.companion;

import com.htc.watch.appmessages.AppMessageHeader;

public class SnoozeDismissAgendaMessage extends AppMessageHeader{
    public static final String SRC = "agenda";
    public static final String DST = "agenda";
    public static final String TYPE = "req.cancel_agenda_event";

    /**
     *  ACTION_DISMISS         -> User had dismiss this event.
     *  ACTION_SNOOZE          -> User had snooze this event.
     */
    public static final String ACTION_DISMISS = "dismiss";
    public static final String ACTION_SNOOZE = "snooze";

    public static class EventContent {
        public Long evt_id;
        public Long start;
        public Long end;
        public String action;
    }
    public EventContent body;

    public SnoozeDismissAgendaMessage() {
        dst = DST;
        type = TYPE;
        body = new EventContent();
    }
}
