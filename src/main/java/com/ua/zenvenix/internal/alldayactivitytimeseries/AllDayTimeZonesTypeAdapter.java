package com.ua.zenvenix.internal.alldayactivitytimeseries;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes a day's time zones as pairs: [[epoch second, zone id], ...].
 */
public class AllDayTimeZonesTypeAdapter extends TypeAdapter<AllDayTimeZones> {

    @Override
    public void write(JsonWriter out, AllDayTimeZones zones) throws IOException {
        if (zones == null || zones.epochs == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (int i = 0; i < zones.epochs.length; i++) {
            out.beginArray().value(zones.epochs[i]).value(zones.designations[i]).endArray();
        }
        out.endArray();
    }

    @Override
    public AllDayTimeZones read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        List<Long> epochs = new ArrayList<>();
        List<String> designations = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            in.beginArray();
            epochs.add(in.nextLong());
            designations.add(in.nextString());
            in.endArray();
        }
        in.endArray();
        AllDayTimeZones zones = new AllDayTimeZones();
        zones.epochs = new long[epochs.size()];
        for (int i = 0; i < epochs.size(); i++) {
            zones.epochs[i] = epochs.get(i);
        }
        zones.designations = designations.toArray(new String[designations.size()]);
        return zones;
    }
}
