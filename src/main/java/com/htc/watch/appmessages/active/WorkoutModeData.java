/*
 * Holds one workout's summary as plain public fields, with no behaviour. Only distanceFactor and
 * baseDistance are numeric, as boxed Floats that are null by default. Every other value, including
 * times and counts, is held as a String.
 */
package com.htc.watch.appmessages.active;

public class WorkoutModeData {
    public String type;
    public String startTime;
    public String endTime;
    public String durationTime;
    public String avgSpeed;
    public String avgHeartRate;
    public String maxHeartRate;
    public String minHeartRate;
    public String Calorie;
    public String step;
    public String distance;
    public Float  distanceFactor;
    public Float  baseDistance;
    public String WillPower;
    public String hrm;
    public String hr_bda;
    public String hr_name;
    public String GPSID;
}
