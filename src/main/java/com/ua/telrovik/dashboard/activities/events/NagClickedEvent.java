package com.ua.telrovik.dashboard.activities.events;

import com.ua.telrovik.dashboard.model.NagFeedItem;

public class NagClickedEvent {

    private final NagFeedItem.NagType nagType;

    public NagClickedEvent(NagFeedItem.NagType nagType) {
        this.nagType = nagType;
    }

    public NagFeedItem.NagType getNagType() {
        return nagType;
    }
}
