package com.ua.zenvenix.heartrate;

import com.google.gson.annotations.SerializedName;

/**
 * One heart rate zone: its name and its range of beats per minute.
 */
public class HeartRateZone {

    @SerializedName("name")
    String name;
    @SerializedName("start")
    int start;
    @SerializedName("end")
    int end;

    public HeartRateZone() {
    }

    public HeartRateZone(String name, int start, int end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    public String getName() {
        return name;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
