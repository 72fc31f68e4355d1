/*
 * Feeds step totals from the Samsung motion SDK pedometer into the shared delta logic. The
 * constructor initializes the SDK and builds the pedometer on the main looper. run starts the
 * pedometer with the change listener and stop stops it, each after the base class resets the
 * deltas.
 */
package com.ua.zenvenix.internal.pedometer.detectors;

import android.content.Context;
import android.os.Looper;

import com.samsung.android.sdk.motion.Smotion;
import com.samsung.android.sdk.motion.SmotionPedometer;
import com.ua.zenvenix.UaLog;

public class SamsungDetector extends AbstractDetector implements Detector {

	private final SmotionPedometer smotionPedometer;
	private final SmotionPedometer.ChangeListener changeListener;
	
	public SamsungDetector(Context context) {
		super(context);
		Smotion smotion = new Smotion();
		smotion.initialize(context);
		UaLog.debug("Device supports Samsung Motion detection!");
		smotionPedometer = new SmotionPedometer(Looper.getMainLooper(), smotion);
		changeListener = new MySmotionPedometerChangeListener(this);
	}
	
	@Override
	public void run() {
		super.run();
		smotionPedometer.start(changeListener);
	}

	@Override
	public void stop() {
		super.stop();
		smotionPedometer.stop();
	}
	
	@Override
	protected void resetDeltas() {
		stepsPreviousTotal = -1;
		stepsDelta = 0;
	}

	@Override
	protected void calculateDeltas(long stepsTotal, double caloriesTotal, double distanceTotal) {
		
		// Example: totals of 300 and then 312 after a reset give deltas of 0 and then 12, so only
		// the second call leads to a saved metric.
		if(stepsPreviousTotal < 0) {
			stepsPreviousTotal = stepsTotal;
		}
		
		stepsDelta = (int)(stepsTotal - stepsPreviousTotal);
		stepsPreviousTotal = stepsTotal;
	}

	static class MySmotionPedometerChangeListener implements SmotionPedometer.ChangeListener {

		final SamsungDetector detector;
		
		MySmotionPedometerChangeListener(SamsungDetector detector) {
			this.detector = detector;
		}
		
		@Override
		public void onChanged(SmotionPedometer.Info info) {
			// Calorie and distance are passed along, but calculateDeltas reads only the step
			// count.
			detector.calculateDeltas(info.getCount(0), info.getCalorie(), info.getDistance());
			detector.savePedometerMetric();
		}
	}

}
