package com.ua.telrovik.challenges.models;

import java.util.Date;

/**
 * An entry of a challenge's chat, placed by its time.
 */
public class TalkbackMessageEvent {

    private final Date date;

    public TalkbackMessageEvent(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
