package com.ua.zenvenix.actigraphy;

import com.google.gson.annotations.SerializedName;

/**
 * The sleep details of an aggregate value.
 */
public class SleepAggregateDetailsImpl implements SleepAggregateDetails {

    @SerializedName("deep_sleep")
    Double deepSleep;
    @SerializedName("light_sleep")
    Double lightSleep;
    @SerializedName("awake")
    Double awake;
    @SerializedName("time_to_sleep")
    Double timeToSleep;
    @SerializedName("times_awakened")
    Integer timesAwaken;

    @Override
    public Double getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(double deepSleep) {
        this.deepSleep = deepSleep;
    }

    @Override
    public Double getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(double lightSleep) {
        this.lightSleep = lightSleep;
    }

    @Override
    public Double getAwake() {
        return awake;
    }

    public void setAwake(double awake) {
        this.awake = awake;
    }

    @Override
    public Double getTimeToSleep() {
        return timeToSleep;
    }

    public void setTimeToSleep(double timeToSleep) {
        this.timeToSleep = timeToSleep;
    }

    @Override
    public Integer getTimesAwaken() {
        return timesAwaken;
    }

    public void setTimesAwaken(int timesAwaken) {
        this.timesAwaken = timesAwaken;
    }
}
