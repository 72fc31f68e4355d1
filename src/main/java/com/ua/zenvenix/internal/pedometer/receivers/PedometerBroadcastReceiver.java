/*
 * Starts and stops the pedometer work in response to broadcasts. Boot-completed, login and
 * app-started actions schedule a repeating sync alarm that targets the subclass's getIntent and
 * start PedometerDetectionService. Logout cancels that alarm and stops the service, and any other
 * action does nothing.
 */
package com.ua.zenvenix.internal.pedometer.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.pedometer.services.PedometerDetectionService;

public abstract class PedometerBroadcastReceiver extends BroadcastReceiver {

	public static final String SENSOR_RECEIVER_LOGIN = "com.ua.zenvenix.internal.sensors.sensorReceiverLogin";
	public static final String SENSOR_RECEIVER_LOGOUT = "com.ua.zenvenix.internal.sensors.sensorReceiverLogout";
	public static final String SENSOR_RECEIVER_NETWORK_CHANGE = "com.ua.zenvenix.internal.sensors.sensorReceiverNetworkChange";
	public static final String SENSOR_APP_STARTED = "com.ua.zenvenix.internal.sensors.sensorAppStarted";
	
	/**
	 * With ELAPSED_REALTIME_WAKEUP this is a time since boot, so the first sync is due 10 s after
	 * boot, or at once if that moment has passed. Later syncs come roughly every 3,600,000 ms,
	 * which is one hour.
	 */
	private static final long TRIGGER_SYNC_AT	= 10000;		// 10 seconds, input in milliseconds (1s == 1000ms)
	private static final long SYNC_INTERVAL 	= 3600000; // 60 min, input in milliseconds (1min == 60000ms)
	
	private Context context;
	private AlarmManager alarmManager;
	private PendingIntent syncIntent;
	
	
	/**
	 * Returns whether the client app runs in debug mode.
	 */
	protected abstract boolean isDebug();
	
	/**
	 * Returns an Intent for the end implementation of SensorSyncManager.
	 */
	protected abstract Intent getIntent(Context context);
	
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		
		// Kept in a field because the private helpers below read it, so it must be set before any
		// of them run.
		this.context = context;
		
		UaLog.debug("Debug mode from client app is: "+isDebug());
		
		if(
			intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) ||
			intent.getAction().equals(SENSOR_RECEIVER_LOGIN) ||
			intent.getAction().equals(SENSOR_APP_STARTED)
			) {
			
			startServices();
		}
		else if(
				intent.getAction().equals(SENSOR_RECEIVER_LOGOUT)
				) {
			
			stopServices();
		}
	}
	
	private void startServices() {
		startSyncManager();
		startDetectionService();
	}
	
	private void startSyncManager() {
		UaLog.debug("Starting SensorSyncManager!");
		
		if(alarmManager == null) {
			alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		}
		
		// Cancels an alarm that this same instance scheduled earlier, before a fresh one is
		// scheduled.
		if(syncIntent != null) {
			alarmManager.cancel(syncIntent);
		}
		
		syncIntent = PendingIntent.getService(context, 0, getIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, TRIGGER_SYNC_AT, SYNC_INTERVAL, syncIntent);
	}
	
	private void startDetectionService() {
		UaLog.debug("Starting DetectionService!");
		context.startService(new Intent(context, PedometerDetectionService.class));
	}
	
	private void stopServices() {
		
		if(alarmManager == null) {
			alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		}
		
		// Rebuilt rather than read from the field, because a new receiver instance has a null
		// syncIntent. The same request code 0 and an equal Intent yield a PendingIntent that
		// matches the scheduled alarm, so cancel still finds it.
		syncIntent = PendingIntent.getService(context, 0, getIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(syncIntent);
		
		context.stopService(new Intent(context, PedometerDetectionService.class));
	}
	
}
