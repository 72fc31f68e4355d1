/*
 * Stand-in for the io.uacf client-events SDK's ClientEventsService (not served). Analytics
 * stand-in: it queues events and, on sendEventsToBackend, drains the queue into the log; nothing
 * is sent.
 */
package io.uacf.clientevents.internal;

import android.util.Log;

import io.uacf.core.api.UacfApiException;

import java.util.ArrayList;
import java.util.List;

public class ClientEventsService {

    private final List<String> queue = new ArrayList<String>();

    public synchronized void queueEvent(String event) {
        queue.add(event);
    }

    public synchronized void sendEventsToBackend() throws UacfApiException {
        for (String event : queue) {
            Log.v("ClientEvents", "Event " + event);
        }
        queue.clear();
    }
}
