/*
 * Callbacks for when the notification service is created and destroyed.
 */
package com.htc.watch.companion.service;

public interface INotificationEventListener
{
    void onNotificationServiceCreate();
    void onNotificationServiceDestroy();
}
