/*
 * Carries the numbers of one workout across Parcel boundaries: a date, start and end times,
 * distance, average and top speed, calories, average and top heart rate, and a
 * BaseWorkoutStatBuilder. Fields are filled through setters. writeToParcel then writes the ten
 * values in a fixed order, and the Parcel constructor reads them back in that same order, so any
 * added field needs a matching write and read at the same position. The date must be set before
 * parcelling, because writeToParcel dereferences it.
 */
package com.ua.telrovik.logworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.model.builders.BaseWorkoutStatBuilder;

import java.util.Date;

public class StatsTransferObject implements Parcelable {

    private Date date;

    private long startTime;

    private long endTime;

    private double distance;

    private double averageSpeed;

    private double maxSpeed;

    private double calories;

    private int averageHeartRate;

    private int maxHeartRate;

    /**
     * Written with writeParcelable, which records the concrete class, and read back with
     * BaseWorkoutStatBuilder's class loader, so any subclass stored here must be loadable by that
     * loader.
     */
    private BaseWorkoutStatBuilder statBuilder;

    public StatsTransferObject() { }

    /**
     * Public so the CREATOR can call it. A fresh Date is built from the stored milliseconds, so an
     * object built here never shares the sender's Date instance.
     */
    public StatsTransferObject(Parcel in){
        date            = new Date(in.readLong());
        startTime       = in.readLong();
        endTime         = in.readLong();
        distance        = in.readDouble();
        averageSpeed    = in.readDouble();
        maxSpeed        = in.readDouble();
        calories        = in.readDouble();
        averageHeartRate= in.readInt();
        maxHeartRate = in.readInt();
        // May yield null when statBuilder was null on writing, since writeParcelable accepts null.
        statBuilder = in.readParcelable(BaseWorkoutStatBuilder.class.getClassLoader());
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The duration in seconds, which the stats forms carry in endTime (see
     * LogWorkoutStatsFragment.fillStatsTransferObject).
     */
    public long getDuration() {
        return endTime;
    }

    /**
     * Reads the same field as getDuration, so setEndTime also sets the duration.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public BaseWorkoutStatBuilder getStatBuilder() {
        return statBuilder;
    }

    public void setStatBuilder(BaseWorkoutStatBuilder statBuilder) {
        this.statBuilder = statBuilder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Throws NullPointerException when date is still null, for example on an object made with
        // the no-argument constructor and never given a date.
        dest.writeLong(date.getTime());
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeDouble(distance);
        dest.writeDouble(averageSpeed);
        dest.writeDouble(maxSpeed);
        dest.writeDouble(calories);
        dest.writeInt(averageHeartRate);
        dest.writeInt(maxHeartRate);
        // flags are passed through so the builder parcels itself under the same write context.
        dest.writeParcelable(statBuilder, flags);
    }

    public static final Creator<StatsTransferObject> CREATOR = new Creator<StatsTransferObject>() {
        @Override
        public StatsTransferObject createFromParcel(Parcel in) {
            return new StatsTransferObject(in);
        }

        @Override
        public StatsTransferObject[] newArray(int size) {
            return new StatsTransferObject[size];
        }
    };
}
