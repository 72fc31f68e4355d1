/*
 * Reads the stored gesture value for the given settings key, defaulting to 0. It puts that value
 * as a string into the gesture_unlock_watch field of an UpdateGestureSettings message and sends
 * the message as JSON over the connection.
 */
package com.htc.watch.companion.utils;

import com.htc.watch.appmessages.system.UpdateGestureSettings;
import com.htc.watch.companion.settings.AppSettings;

public class GestureUtils {
    public static void sendGestureSettings(ConnectionUtils connectionUtils, String showWatch){
        UpdateGestureSettings updateGestureSettings = new UpdateGestureSettings();
        int gestureShowWatchValue = AppSettings.GetInstance().getGestureValue(showWatch, 0);
        updateGestureSettings.body.gesture_unlock_watch = String.valueOf(gestureShowWatchValue);

        // The message is built even when no connection is given; only the send is skipped.
        if (connectionUtils != null) {
            connectionUtils.sendJSONString(AppSettings.GetInstance().clssToJson(updateGestureSettings));
        }
    }
}
