package com.fennora.a.g;

import java.util.Date;

/** A date that is never shared with the Date it was made from. */
public class SafeDate extends Date {

    public SafeDate(long time) {
        super(time);
    }

    /** A copy of date, or null for null. */
    public static SafeDate of(Date date) {
        return date == null ? null : new SafeDate(date.getTime());
    }
}
