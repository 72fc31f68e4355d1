/*
 * Uploads stored pedometer readings to the server as one activity time series. Subclasses supply
 * the client id, client secret and debug flag. onHandleIntent runs on the IntentService worker
 * thread. It reads every reading, builds a client from the subclass values, sends the converted
 * series, and only then deletes the sent readings. An unauthenticated error becomes a logout
 * broadcast; any other UaException is logged.
 */
package com.ua.zenvenix.internal.pedometer.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.ua.zenvenix.Ua;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeries;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesBuilderImpl;
import com.ua.zenvenix.internal.pedometer.PedometerDatabase;
import com.ua.zenvenix.internal.pedometer.PedometerMetric;

import java.util.List;

public abstract class PedometerSyncService extends IntentService {

	protected PedometerSyncService() {
		// IntentService uses this string as the name of its worker thread.
		super("SensorSyncService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		try {
			List<PedometerMetric> pedometerMetrics = PedometerDatabase.getInstance(getApplicationContext()).getAllPedometerReadings();

			// An empty store ends the call before any client is built or any request is sent.
			if(pedometerMetrics.isEmpty()) {
				return;
			}
			
			// The delete below runs only if createTimeSeries returns without throwing, so readings
			// from a failed upload stay stored for the next run.
			Ua.getBuilder()
					.setClientId(getClientId())
					.setClientSecret(getClientSecret())
					.setContext(getApplicationContext())
					.setDebug(isDebug())
					.build()
					.getActivityTimeSeriesManager().createTimeSeries(convertToActivityTimeSeries(pedometerMetrics));
			
			// Remove the readings that were just sent, up to the newest timestamp
			PedometerDatabase.getInstance(getApplicationContext()).deletePedometerMetrics(String.valueOf(pedometerMetrics.get(pedometerMetrics.size() - 1).getTimestamp()));
			
		} catch (UaException e) {
			if(e.getCode() == UaException.Code.NOT_AUTHENTICATED) {
				// The broadcast action string is the only way this code reports the authentication
				// failure to the rest of the app.
				getApplicationContext().sendBroadcast(new Intent().setAction("com.ua.zenvenix.internal.sensors.sensorReceiverLogout"));
			} else {
				UaLog.error("Error sending activity time series to the server", e);
			}
		}
	}

	/**
	 *
	 * @return true if under debugging environment
	 */
	protected abstract boolean isDebug();

	protected abstract String getClientId();
	protected abstract String getClientSecret();

	/**
	 * Builds the series with one entry per reading, using the device as the recorder.
	 */
	private ActivityTimeSeries convertToActivityTimeSeries(List<PedometerMetric> metrics) {
		int numMetrics = metrics.size();
		ActivityTimeSeriesBuilderImpl builder = new ActivityTimeSeriesBuilderImpl();
		// ANDROID_ID is used as the recorder identifier.
		builder.setRecorderIdentifier(Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
		// Whitespace is stripped from both parts, so a manufacturer "Foo Bar" and a model "X 1"
		// give "FooBar_X1".
		builder.setRecorderTypeKey(Build.MANUFACTURER.replaceAll("\\s", "")  + "_" + Build.MODEL.replaceAll("\\s", ""));
		for(int i=0; i< numMetrics; i++) {
			// Integer division by 1000 truncates, so a stored timestamp of 1699 becomes the time
			// key 1.
			long time = metrics.get(i).getTimestamp()/1000;
			builder.addSteps(time, metrics.get(i).getSteps());
			// Each time key gets a zero distance and a zero calorie value along with its step
			// count, so all three series carry the same times.
			builder.addDistance(time, 0d);
			builder.addCalories(time, 0d);
		}
		return builder.build();
	}
}
