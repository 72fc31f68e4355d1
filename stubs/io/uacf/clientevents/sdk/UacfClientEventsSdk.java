/* Stand-in for the io.uacf client-events SDK (not served): holds its events service in the private field clientEventsService, which the app reads by reflection. */
package io.uacf.clientevents.sdk;

import io.uacf.clientevents.internal.ClientEventsService;

public class UacfClientEventsSdk {

    private final ClientEventsService clientEventsService = new ClientEventsService();
}
