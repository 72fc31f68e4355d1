/*
 * Base for the pedometer detectors, holding the running state and the latest step delta. A
 * subclass listener passes each new sensor total to calculateDeltas and then calls
 * savePedometerMetric, which reads getSteps, so that order matters. run and stop both call
 * resetDeltas, so the next reading only sets a baseline.
 */
package com.ua.zenvenix.internal.pedometer.detectors;

import android.content.Context;

import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.pedometer.PedometerDatabase;
import com.ua.zenvenix.internal.pedometer.PedometerMetricImpl;

public abstract class AbstractDetector implements Detector {

	enum State { RUNNING, STOPPED; }
	
	protected final Context context;
	
	protected State state;
	
	protected int stepsDelta;
	/**
	 * -1 means no baseline yet; the subclasses adopt the next total as the baseline while this
	 * value is negative.
	 */
	protected long stepsPreviousTotal = -1;

	protected AbstractDetector(Context context) {
		this.context = context;
		this.state = State.STOPPED;
	}
	
	/**
	 * Saves a Pedometer metric.
	 */
	protected void savePedometerMetric() {
		
		// Only positive deltas are stored. The first reading after a reset gives 0, and a total
		// dropping from 500 to 10 gives -490; neither one writes a row.
		if(getSteps() > 0) {
			PedometerMetricImpl metric = new PedometerMetricImpl();
			metric.setSteps(getSteps());
			metric.setTimestamp(System.currentTimeMillis());
			metric.setCalories(getCalories());
			metric.setDistance(getDistance());
			PedometerDatabase.getInstance(context).putForCreate(metric);
			UaLog.debug(String.format("Pedometer metric: %d %d %.02f %.02f", metric.getTimestamp(), metric.getSteps(), metric.getCalories(), metric.getDistance()));
		}
	}
	
	@Override
	public boolean isRunning() {
		return state == State.RUNNING;
	}

	@Override
	public void run() {
		this.state = State.RUNNING;
		resetDeltas();
		UaLog.debug("Running step detection service...");
	}

	@Override
	public void stop() {
		this.state = State.STOPPED;
		resetDeltas();
		UaLog.debug("Stopping step detection service...");
	}
	
	@Override
	public int getSteps() {
		return stepsDelta;
	}

	@Override
	public double getCalories() {
		return 0;
	}

	@Override
	public double getDistance() {
		return 0;
	}
	
	protected abstract void resetDeltas();
	
	protected abstract void calculateDeltas(long stepsTotal, double caloriesTotal, double distanceTotal);
	
}
