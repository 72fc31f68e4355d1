package com.ua.zenvenix.sleep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.internal.GsonParcels;

/**
 * A sleep as the service returns it.
 */
public class SleepImpl extends BaseSleepImpl {

    public static final Parcelable.Creator<SleepImpl> CREATOR = GsonParcels.creator(SleepImpl.class);

    @SerializedName("aggregates")
    Aggregates aggregates;

    @Override
    public Sleep.Aggregates getAggregates() {
        return aggregates;
    }

    /**
     * A sleep's totals: {"total_sleep", "light_sleep", "deep_sleep", "time_awake",
     * "time_to_sleep", "times_awakened"}, in seconds.
     */
    public static class Aggregates implements Sleep.Aggregates, Parcelable {

        public static final Parcelable.Creator<Aggregates> CREATOR = GsonParcels.creator(Aggregates.class);

        @SerializedName("total_sleep")
        Integer totalSleep;
        @SerializedName("light_sleep")
        Integer lightSleep;
        @SerializedName("deep_sleep")
        Integer deepSleep;
        @SerializedName("time_awake")
        Integer timeAwake;
        @SerializedName("time_to_sleep")
        Integer timeToSleep;
        @SerializedName("times_awakened")
        Integer timesAwakened;

        @Override
        public Integer getTotalSleep() {
            return totalSleep;
        }

        public void setTotalSleep(Integer totalSleep) {
            this.totalSleep = totalSleep;
        }

        @Override
        public Integer getLightSleep() {
            return lightSleep;
        }

        public void setLightSleep(int lightSleep) {
            this.lightSleep = lightSleep;
        }

        @Override
        public Integer getDeepSleep() {
            return deepSleep;
        }

        public void setDeepSleep(int deepSleep) {
            this.deepSleep = deepSleep;
        }

        @Override
        public Integer getTimeAwake() {
            return timeAwake;
        }

        public void setTimeAwake(int timeAwake) {
            this.timeAwake = timeAwake;
        }

        @Override
        public Integer getTimeToSleep() {
            return timeToSleep;
        }

        public void setTimeToSleep(int timeToSleep) {
            this.timeToSleep = timeToSleep;
        }

        @Override
        public Integer getTimesAwakened() {
            return timesAwakened;
        }

        public void setTimesAwakened(int timesAwakened) {
            this.timesAwakened = timesAwakened;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            GsonParcels.write(dest, this);
        }
    }
}
