/*
 * Defines the agenda message that carries calendar events grouped by calendar list name, addressed
 * to "agenda" with type req.push_calevents by default. Its body maps each list name to a list of
 * CalendarEvent. magicValue folds every name and event field into one int, so equal content always
 * gives the same value, though different content can collide. The ask-agenda request and response
 * types are other values a caller can put in type.
 */
package com.htc.watch.appmessages.companion;

import android.text.TextUtils;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AgendaAppMessage extends AppMessageHeader{
    public static final String TYPE_UPDATE_STATE = "req.push_calevents";
    public static final String TYPE_ASK_AGENDA_REQ  = "req.askagenda";
    public static final String TYPE_ASK_AGENDA_RESP  = "resp.askagenda";

    public static final String EVENT_TYPE_REMINDER = "reminder"; // Before event
    public static final String EVENT_TYPE_INVITATION = "invitation";

    public AgendaHashMap body;

    /**
     * magic value of AgendaHashMap: sum of the hash codes of the calendar list names and event fields.
     */
    public static class AgendaHashMap extends HashMap<String, ArrayList<CalendarEvent>> {
        /**
         * Sums the hashCode of each non-empty list name and of every non-null event field, and
         * adds allday and rem as plain ints. Addition does not depend on order, so the result is
         * the same whatever order the HashMap iterates keys or events sit in a list. Overflow
         * wraps in int arithmetic, so the value can be negative. Example: one list "a" (hash 97)
         * holding one event whose only set fields are allday=1 and rem=10 gives 97 + 1 + 10 = 108.
         */
        public int magicValue() {
            int cal_lists_hash = 0;
            int evts_hash = 0;
            Iterator<String> cal_lists = keySet().iterator();
            while(cal_lists.hasNext()) {
                String cal_list = cal_lists.next();
                // TextUtils.isEmpty treats null and "" alike, so such a key adds nothing here,
                // while its events below are still counted.
                if (!TextUtils.isEmpty(cal_list)) {
                    cal_lists_hash += cal_list.hashCode();
                }
                // Each value must be a non-null list of non-null events, because iterator() and
                // the field reads run without any check.
                ArrayList<CalendarEvent> cal_evts = get(cal_list);
                Iterator<CalendarEvent> evts = cal_evts.iterator();
                while(evts.hasNext()) {
                    CalendarEvent evt = evts.next();
                    // Missing boxed fields are skipped. For a Long, hashCode folds the 64-bit
                    // value into 32 bits by XOR of its halves.
                    if (null != evt.cal_id) {
                        evts_hash += evt.cal_id.hashCode();
                    }
                    if (null != evt.cal_name) {
                        evts_hash += evt.cal_name.hashCode();
                    }
                    if (null != evt.evt_id) {
                        evts_hash += evt.evt_id.hashCode();
                    }
                    if (null != evt.title) {
                        evts_hash += evt.title.hashCode();
                    }
                    if (null != evt.desc) {
                        evts_hash += evt.desc.hashCode();
                    }
                    if (null != evt.start) {
                        evts_hash += evt.start.hashCode();
                    }
                    if (null != evt.end) {
                        evts_hash += evt.end.hashCode();
                    }
                    // allday and rem are primitives and are added directly, so allday=1 and rem=15
                    // add 16.
                    evts_hash += evt.allday;
                    if (null != evt.location) {
                        evts_hash += evt.location.hashCode();
                    }
                    evts_hash += evt.rem;
                    if (null != evt.evt_type) {
                        evts_hash += evt.evt_type.hashCode();
                    }
                    if (null != evt.selfAttendeeStatus) {
                        evts_hash += evt.selfAttendeeStatus.hashCode();
                    }
                }
            }

            return cal_lists_hash + evts_hash;
        }
    }
    /**
     * Boxed fields default to null, which keeps an absent value distinct from zero; magicValue
     * skips those nulls.
     */
    public static class CalendarEvent {
        public Long    cal_id = null;         // used to reply
        public String  cal_name = null;
        public Long    evt_id = null;         // used to reply
        public String  title = null;
        public String  desc = null;
        public Long    start = null;          // unit: ms
        public Long    end = null;            // unit: ms
        public String  location = null;
        public int     allday = 0;            // 0/1
        public int     rem = 0;               // minutes before event
        public String  evt_type = null;       // EVENT_TYPE_REMINDER, EVENT_TYPE_INVITATION
        public String  selfAttendeeStatus = null;     // for invitation
    }

    /**
     * The default object is a push of calendar events. body stays null until a caller assigns an
     * AgendaHashMap.
     */
    public AgendaAppMessage() {
        dst  = "agenda";
        type = TYPE_UPDATE_STATE;
    }
}
