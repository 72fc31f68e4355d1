package com.ua.telrovik.sensor.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One day of S Health's step trend. Its binning data is a gzipped JSON array of ten-minute bins
 * (count, distance, calorie), the first at the day's start.
 */
public class DailyStepTrend {

    private static final long BIN_MILLIS = 10 * 60 * 1000L;

    private final long dayTime;
    private final int count;
    private final List<StepBin> bins = new ArrayList<>();

    public DailyStepTrend(long dayTime, int count, byte[] binningData) {
        this.dayTime = dayTime;
        this.count = count;
        if (binningData != null) {
            JsonArray array = new Gson().fromJson(unzip(binningData), JsonArray.class);
            for (int i = 0; array != null && i < array.size(); i++) {
                JsonObject bin = array.get(i).getAsJsonObject();
                bins.add(new StepBin(dayTime + i * BIN_MILLIS, intOf(bin, "count"),
                        (float) doubleOf(bin, "distance"), (float) doubleOf(bin, "calorie")));
            }
        }
    }

    private static String unzip(byte[] data) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (IOException e) {
            return new String(data, Charset.forName("UTF-8"));
        }
    }

    private static int intOf(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null ? 0 : e.getAsInt();
    }

    private static double doubleOf(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null ? 0 : e.getAsDouble();
    }

    public long getDayTime() {
        return dayTime;
    }

    public int getCount() {
        return count;
    }

    public List<StepBin> getBins() {
        return bins;
    }
}
