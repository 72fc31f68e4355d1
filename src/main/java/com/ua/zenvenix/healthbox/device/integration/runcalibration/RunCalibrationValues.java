package com.ua.zenvenix.healthbox.device.integration.runcalibration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Natural ordering is newest date first. Both dates must be non-null, or compareTo throws.
 */
public class RunCalibrationValues implements Parcelable, Comparable<RunCalibrationValues> {
    private Date date;
    private double recordedDistance;
    private double baseDistance;
    private double adjustedDistance;

    public static Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public RunCalibrationValues createFromParcel(Parcel in) {
            return new RunCalibrationValues(in);
        }

        public RunCalibrationValues[] newArray(int size) {
            return new RunCalibrationValues[size];
        }
    };

    /**
     * Creates a Calibration point value for a specific set of data.
     *
     * @param date              The date the data was recorded.
     * @param recordedDistance  The recorded distance (gps distance).
     * @param baseRecordedDistance The base distance for accelerometer.
     * @param calibration       The required specific calibration value to emulated the specific
     *                          running style of the user.
     */
    public RunCalibrationValues(Date date, double recordedDistance, double baseRecordedDistance, float calibration) {
        // Zero is accepted; only negative recorded distances are rejected.
        if (recordedDistance < 0) {
            throw new IllegalArgumentException("recordedDistance must be 0 or greater");
        }
        this.date = date;
        this.recordedDistance = recordedDistance;
        this.baseDistance = baseRecordedDistance;
        // Derived at construction, for example base 5000 with calibration 1.1 gives an adjusted
        // distance of 5500.
        applyCalibration(calibration);
    }

    /**
     * Creates a Calibration point value for a specific set of data.
     *
     * @param in The {@link android.os.Parcel }
     */
    RunCalibrationValues(Parcel in) {
        long time = in.readLong();
        // writeToParcel writes 0 for a null date, so null survives the round trip, but a date
        // exactly at the epoch is read back as null.
        if (time > 0) {
            date = new Date(time);
        }
        // The read order must match the write order in writeToParcel exactly.
        recordedDistance = in.readDouble();
        baseDistance = in.readDouble();
        adjustedDistance = in.readDouble();
    }

    /**
     * Gets the run {@link Date}.
     *
     * @return The date
     */
    public Date getDate() {
        return date;
    }

    /**
     * Gets the recorded screen_distance (GPS distance).
     *
     * @return The recorded screen_distance
     */
    public double getRecordedDistance() {
        return recordedDistance;
    }

    /**
     * Gets the adjusted screen_distance (accelerometer provided and adjusted by the user's selected calibration).
     *
     * @return The adjusted screen_distance
     */
    public double getAdjustedDistance() {
        return adjustedDistance;
    }


    /**
     * Applies the calibration to the base recorded screen_distance.
     *
     * @param calibration The calibration.
     */
    void applyCalibration(float calibration) {
        // Always computed from baseDistance, so repeated calls do not compound: base 4000 at 0.9
        // gives 3600 every time.
        adjustedDistance = baseDistance * calibration;
    }

    @Override
    public int compareTo(RunCalibrationValues runCalibrationValues) {
        // Negating the comparison sorts in descending order, so the most recent run comes first.
        return (getDate().compareTo(runCalibrationValues.getDate())) * -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Zero stands for a missing date; the constructor reading the parcel turns it back into
        // null.
        out.writeLong(date != null ? date.getTime() : 0);
        out.writeDouble(recordedDistance);
        out.writeDouble(baseDistance);
        out.writeDouble(adjustedDistance);
    }
}
