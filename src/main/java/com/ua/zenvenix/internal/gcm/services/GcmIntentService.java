package com.ua.zenvenix.internal.gcm.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.gcm.GcmMessage;
import com.ua.zenvenix.internal.gcm.receivers.GcmBroadcastReceiver;

/**
 * This {@link IntentService} does the actual handling of the GCM message.
 * {@link GcmIntentService} is called from the {@link com.ua.zenvenix.internal.gcm.receivers.GcmBroadcastReceiver}.
 * You must create an instance of this class in your application in order to properly handle
 * push notifications.  It has minimal work to do.  It releases the
 * wake lock, see {@link android.support.v4.content.WakefulBroadcastReceiver}, provided by the
 * {@link com.ua.zenvenix.internal.gcm.receivers.GcmBroadcastReceiver}
 * and delegates implementation to the abstract {@link GcmIntentService#receivedMessage(GcmMessage)}. You
 * must override this method to provide the received message to your application to properly
 * display the notification (or set state if you're handling this without a notification).
 * You handle if receivedMessage() blocks (and for how long it can block) for any operation
 * you need to run.
 * <br>Example:
 *
 * <pre>
{@code
\@Override
protected void receivedMessage(GcmMessage message) {
    String text = message.getAlert();
    String msg = "Message received from GCM:\n";
    msg += text != null ? text : "Failed to pass on invitation message.";

    Intent broadcast = new Intent(MainActivity.BROAD_CAST_INTENT);
    broadcast.putExtra(MainActivity.BROADCAST_MESSAGE_KEY, msg); // make sure to also specify an action for the messages you send
    getApplicationContext().sendBroadcast(broadcast);
}
 * </pre>
 *
 * Example: Register the {@link GcmIntentService} in your manifest file, must be a child of the application tag
 * <pre>
 {@code
<service
    android:name=".service.GcmasdsIntentService"
    android:exported="false">
    <intent-filter>
        <action android:name="com.ua.zenvenix.demo.GCM_RECEIVER"/>
    </intent-filter>
</service>
 * </pre>
 */
public abstract class GcmIntentService extends IntentService {
	
	/**
	 * IntentService uses this name for its worker thread.
	 */
	public GcmIntentService(){
		super( "GcmIntentService" ); //$NON-NLS-1$
	}

	/**
	 * Runs on the IntentService worker thread, one intent at a time. completeWakefulIntent below
	 * runs even if receivedMessage or the builder throws, so the receiver's wake lock is
	 * released here in every case.
	 */
	@Override
	protected final void onHandleIntent(Intent intent) {
	  try {
        // Check device for Google Play Services APK.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(GcmIntentService.this);
        if (ConnectionResult.SUCCESS == resultCode) {
			Bundle extras = intent.getExtras();
			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
			// The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
			String messageType = gcm.getMessageType(intent);

			if (!extras.isEmpty()) { // has effect of unparcelling Bundle
				// Only MESSAGE_TYPE_MESSAGE reaches receivedMessage. Send-error and deleted
				// messages are only logged, and any other type is ignored.
				if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
					// Logs the whole payload at debug level, including the raw extras JSON.
					UaLog.debug(extras.toString());

					GcmMessage msg = new GcmMessage.Builder(extras).build();
					receivedMessage(msg);

					UaLog.debug("GcmIntentService: Received message from GCM");
				} else if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
					UaLog.debug("GcmIntentService: Received send error message from GCM");
				} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
					UaLog.debug("GcmIntentService: Received deleted message from GCM");
				}
			}
		} else {
            UaLog.error("GcmIntentService: Google Play Services required! " + "ConnectionResult=" + resultCode);
		}
		// Reached for a missing Play Services, empty extras and every message type alike, so the
		// wake lock taken in GcmBroadcastReceiver is released in each of those cases.
	  } finally {
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	  }
	}

	/** Mandatory callback to deal with the received message. Might get delegated to
	 * a broadcast message through which you send the message anywhere (e.g. broadcast
	 * intent).
	 * @param message the received message.
	 */
	protected abstract void receivedMessage(GcmMessage message);
}
