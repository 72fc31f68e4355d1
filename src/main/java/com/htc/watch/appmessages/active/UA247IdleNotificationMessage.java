/*
 * Body-less message to the active app whose type alone says whether the idle notification is on or
 * off.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UA247IdleNotificationMessage extends AppMessageHeader {
    public static final String TYPE_ON = "action_idle_ntf_on";
    public static final String TYPE_OFF = "action_idle_ntf_off";

    public UA247IdleNotificationMessage() {
        // Delegates with false, so the default type is TYPE_OFF.
        this(false);
    }

    public UA247IdleNotificationMessage(boolean on) { // default is off
        dst = "active";
        type = on ? TYPE_ON : TYPE_OFF;
    }
}
