/*
 * Stand-in for the io.uacf client-events SDK's ClientEventsService (not served). Analytics
 * stand-in: nothing is queued or sent, so a send has nothing to do.
 */
package io.uacf.clientevents.internal;

import io.uacf.core.api.UacfApiException;

public class ClientEventsService {

    public void sendEventsToBackend() throws UacfApiException {
    }
}
