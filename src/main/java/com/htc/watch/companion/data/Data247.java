/*
 * Plain holder for one activity sample: steps, distance, calories, heart rate and the int start
 * timestamp passed to the constructor.
 */
package com.htc.watch.companion.data;

public class Data247 {
	public int steps;
	public float distance;
	public float calories;
	public int timestamp;
	public int heartRate;

	public Data247(int t_steps, float t_distance, float t_calories, int t_start_timestamp, int t_heartRate) {
		steps = t_steps;
		distance = t_distance;
		calories = t_calories;
		timestamp = t_start_timestamp;
		heartRate = t_heartRate;
	}
}
