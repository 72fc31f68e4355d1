/*
 * Holds one workout exactly as passed to its single constructor: type, distance, duration, start
 * and end times, average, minimum and maximum heart rate, steps, WillPower, calories, average
 * speed, raw hrm_data bytes, a distance factor and the hr_bda and hr_name strings.
 */
package com.htc.watch.companion.data;

public class DataWorkout {	
	public int type;
	public float distance;
	public int durationTime;
	public int startTime;
	public int endTime;
	public int avgHeartRate;
	public int minHeartRate;
	public int maxHeartRate;
	public int step;
	public float WillPower;
	public float Calorie;
	public float avgSpeed;
	/**
	 * These default to empty strings, but the constructor overwrites both with whatever is passed,
	 * null included.
	 */
	public String hr_bda = "";
	public String hr_name = "";
	public byte[] hrm_data;
	public float distFactor;

	public DataWorkout(int t_type, float t_distance, int t_duration, int t_start_timestamp, int t_end_timestamp, int t_avghR, int t_minhR, int t_maxhR, int t_step, float t_willpower, float t_cal, float t_avgspeed, byte[] t_hrm_data, float t_distFactor,String t_hr_bda, String t_hr_name) {
		type = t_type;
		distance = t_distance;
		durationTime = t_duration;
		startTime = t_start_timestamp;
		endTime = t_end_timestamp;
		avgHeartRate = t_avghR;
		minHeartRate = t_minhR;
		maxHeartRate = t_maxhR;
		step = t_step;
		WillPower = t_willpower;
		Calorie = t_cal;
		avgSpeed = t_avgspeed;
		hrm_data = t_hrm_data;
		distFactor = t_distFactor;
		hr_bda = t_hr_bda;
		hr_name = t_hr_name;
	}
}
