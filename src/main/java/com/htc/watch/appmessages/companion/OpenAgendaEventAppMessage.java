/*
 * Carries one CalendarEvent in body under type req.open_evt_detail. No constructor is declared, so
 * callers set dst, type and body.
 */
package com.htc.watch.appmessages.companion;

import com.htc.watch.appmessages.AppMessageHeader;

// Open Agenda event on phone
public class OpenAgendaEventAppMessage extends AppMessageHeader{

    public static final String Type_OpenEventDetail = "req.open_evt_detail";
    public AgendaAppMessage.CalendarEvent body;
    
}
