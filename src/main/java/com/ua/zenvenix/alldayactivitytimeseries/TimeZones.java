package com.ua.zenvenix.alldayactivitytimeseries;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The time zones that data was recorded in: from each epoch second on, the zone named. In JSON
 * an object of epoch seconds to zone ids, as {"1401426000": "US/Central"}.
 */
@JsonAdapter(TimeZones.Adapter.class)
public class TimeZones implements Parcelable {

    public static final Parcelable.Creator<TimeZones> CREATOR = new Parcelable.Creator<TimeZones>() {
        @Override
        public TimeZones createFromParcel(Parcel source) {
            int size = source.readInt();
            Map<Long, String> zones = new TreeMap<>();
            for (int i = 0; i < size; i++) {
                zones.put(source.readLong(), source.readString());
            }
            return new TimeZones(zones);
        }

        @Override
        public TimeZones[] newArray(int size) {
            return new TimeZones[size];
        }
    };

    private final List<Long> epochs = new ArrayList<>();
    private final List<String> designations = new ArrayList<>();

    public TimeZones(Map<Long, String> zones) {
        for (Map.Entry<Long, String> zone : new TreeMap<>(zones).entrySet()) {
            epochs.add(zone.getKey());
            designations.add(zone.getValue());
        }
    }

    public int getSize() {
        return epochs.size();
    }

    public long getTimeZoneEpoch(int index) {
        return epochs.get(index);
    }

    public String getTimeZone(int index) {
        return designations.get(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(epochs.size());
        for (int i = 0; i < epochs.size(); i++) {
            dest.writeLong(epochs.get(i));
            dest.writeString(designations.get(i));
        }
    }

    /**
     * Reads and writes the object of epoch seconds to zone ids.
     */
    public static class Adapter extends TypeAdapter<TimeZones> {
        @Override
        public void write(JsonWriter out, TimeZones value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            for (int i = 0; i < value.getSize(); i++) {
                out.name(String.valueOf(value.getTimeZoneEpoch(i))).value(value.getTimeZone(i));
            }
            out.endObject();
        }

        @Override
        public TimeZones read(JsonReader in) throws IOException {
            Map<Long, String> zones = new TreeMap<>();
            in.beginObject();
            while (in.hasNext()) {
                zones.put(Long.parseLong(in.nextName()), in.nextString());
            }
            in.endObject();
            return new TimeZones(zones);
        }
    }
}
