package com.ua.zenvenix.internal.pedometer.detectors;

/**
 * Contract for step sources. The getters return deltas between the two latest readings, not
 * running totals. run and stop bracket the time spent listening.
 */
public interface Detector {

	/**
	 * True if the Detector is running.
	 * False if the Detector is stopped.
	 */
	public boolean isRunning();
	
	/**
	 * Calling run() will cause the detector to listen for new sensor data and transform the data
	 * to steps, calories, distance. New data results in a record being written to the database.
	 */
	public void run();

	/**
	 * Calling stop() will cause the detector to stop listening for new sensor data.
	 */
	public void stop();
	
	/**
	 * Returns the current change or delta in steps since the previous sensor reading.
	 */
	public int getSteps();
	
	/**
	 * Returns the current change or delta in calories burned since the previous sensor reading.
	 */
	public double getCalories();
	
	/**
	 * Returns the current change or delta in distance travelled since the previous sensor reading.
	 */
	public double getDistance();
}
