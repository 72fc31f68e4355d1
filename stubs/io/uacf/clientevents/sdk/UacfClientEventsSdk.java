/* Stand-in for the io.uacf client-events SDK (not served): holds its events service in the private field clientEventsService. */
package io.uacf.clientevents.sdk;

import io.uacf.clientevents.internal.ClientEventsService;

public class UacfClientEventsSdk {

    private final ClientEventsService clientEventsService = new ClientEventsService();

    public void logEvent(String event) {
        clientEventsService.queueEvent(event);
    }
}
