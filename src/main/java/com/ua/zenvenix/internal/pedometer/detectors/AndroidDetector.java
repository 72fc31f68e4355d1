/*
 * Counts steps from the platform step-counter sensor, which reports a cumulative count. run
 * registers a listener that may batch events for up to ten seconds, and stop unregisters it. Each
 * event's count becomes a delta, which is saved as a pedometer metric.
 */
package com.ua.zenvenix.internal.pedometer.detectors;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.ua.zenvenix.UaLog;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class AndroidDetector extends AbstractDetector {

	/**
	 * Passed as the maximum report latency, so the system may batch step events for up to this
	 * long before delivering them.
	 */
	private final static int MAX_DELAY_MICROSECS = 10000000; // 10 seconds, input as microseconds (10s == 10,000,000 microseconds)
	private SensorManager sensorManager;
	private Sensor sensor;
	private float stepsPreviousTotal = -1;
	private MySensorListener listener;
	
	public AndroidDetector(Context context) {
		super(context);
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);	
		
		listener = new MySensorListener(this);
	}

	@Override
	public void run() {
		super.run();
		sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL, MAX_DELAY_MICROSECS);
	}
	
	@Override
	public void stop() {
		super.stop();
		sensorManager.unregisterListener(listener);
	}
	
	@Override
	protected void resetDeltas() {
		this.stepsPreviousTotal = -1;
		this.stepsDelta = 0;
	}

	@Override
	protected void calculateDeltas(long stepsTotal, double caloriesTotal, double distanceTotal) {
		
		// Example after a reset: a first reading of 1200 becomes the baseline and gives a delta of
		// 0, which is not saved; a next reading of 1215 gives 15.
		if(stepsPreviousTotal < 0) {
			stepsPreviousTotal = stepsTotal;
		}
		
		stepsDelta = (int)(stepsTotal - stepsPreviousTotal);
		stepsPreviousTotal = stepsTotal;
	}

	static class MySensorListener implements SensorEventListener {

		final AndroidDetector detector;
		
		MySensorListener(AndroidDetector detector) {
			this.detector = detector;
		}
		
		@Override
		public void onSensorChanged(SensorEvent event) {
			
			UaLog.debug("AndroidSDK Pedometer Sensor Event (type should be 19): "+event.sensor.getType());
			
			if(event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {

				// The sensor value is a float and is cast to long before the delta is taken.
				detector.calculateDeltas((long)event.values[0], 0, 0);
				detector.savePedometerMetric();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}
		
	}
	
	
	
	
	
}
