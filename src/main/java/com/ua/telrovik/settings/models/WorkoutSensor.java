/*
 * Holds a sensor type with a mutable enabled flag and writes both to a Parcel so the pair can be
 * passed in Intents or Bundles.
 */
package com.ua.telrovik.settings.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkoutSensor implements Parcelable {

    private boolean enabled = false;

    private final SensorType sensorType;

    public static final Parcelable.Creator<WorkoutSensor> CREATOR = new WorkoutSensorCreator();

    public WorkoutSensor(boolean enabled, SensorType sensorType) {
        this.enabled = enabled;
        this.sensorType = sensorType;
    }

    /**
     * Reads fields in the order writeToParcel writes them, enabled then sensorType; changing one
     * side alone misaligns the values. Package visibility lets a creator in this package call it.
     */
    WorkoutSensor(Parcel in) {
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sensorType = (SensorType) in.readValue(SensorType.class.getClassLoader());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public SensorType getSensorType() {
        return sensorType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(enabled);
        dest.writeValue(sensorType);
    }
}
