/*
 * Hands out integer notification ids from one counter shared by plain ids and push ids. Push ids
 * are kept in a list capped at five, and once it is full the oldest id is reused.
 */
package com.ua.telrovik.util;

import com.ua.zenvenix.UaLog;

import java.util.ArrayList;

public class NotificationUtils {

    private int newNotificationId = 0;
    ArrayList<Integer> gcmNotificationIds;

    public NotificationUtils() {
        gcmNotificationIds = new ArrayList<>();
    }

    public int getNewNotificationId() {
        return ++newNotificationId;
    }

    public int getNewGcmNotificationId() {
        int newId;

        // Example: after ids 1 to 5 have been handed out, the next call takes 1 from the front,
        // appends it to the end and returns 1.
        if (gcmNotificationIds.size() == 5) {
            newId = gcmNotificationIds.remove(0);
            gcmNotificationIds.add(newId);
            UaLog.debug("Size is 5, placing: " + newId);
        } else {
            newNotificationId++;
            newId = newNotificationId;
            gcmNotificationIds.add(newId);
            UaLog.debug("Added notification: " + newId);
        }

        return newId;
    }

    public void removeGcmNotificationId(int notificationId) {
        // The Integer cast selects remove(Object) rather than remove by index. Removing an id that
        // is not in the list does nothing.
        gcmNotificationIds.remove((Integer) notificationId);
        UaLog.debug("Gcm size: " + gcmNotificationIds.toString());
    }
}
