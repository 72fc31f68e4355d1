package com.htc.watch.companion.utils;

/**
 * One calendar of the phone as the calendar settings list it: its id and its account.
 */
public class CalendarAccountInfo {

    public String _id;

    public String accountName;

    public String accountType;

    public String accountDisplayName;
}
