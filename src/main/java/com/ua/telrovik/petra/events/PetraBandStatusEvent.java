package com.ua.telrovik.petra.events;

import com.ua.telrovik.settings.models.Connection;
import com.ua.zenvenix.healthbox.device.integration.PetraBandStatus;

/**
 * Posted when the band's status changes, for the connection that shows it.
 */
public class PetraBandStatusEvent {

    public final PetraBandStatus status;
    public final Connection connection;

    public PetraBandStatusEvent(PetraBandStatus status, Connection connection) {
        this.status = status;
        this.connection = connection;
    }
}
