/*
 * Callbacks for side-channel notifications: posting one, cancelling one by package, tag and id, or
 * cancelling by package alone.
 */
package com.htc.watch.companion.service;

import android.app.Notification;

public interface ISideChannelNotificationListener
{
    void onSideChannelNotify(String opPkg, String tag, int id, Notification notification);
    void cancelSideChannelNotify(String opPkg, String tag, int id);
    void cancelSideChannelNotify(String opPkg);
}
