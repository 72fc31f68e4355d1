package com.ua.zenvenix.internal.alldayactivitytimeseries;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes a day's samples: {"steps" | "distance" | "energy_expended": {"interval": ms,
 * "values": [[epoch second, value], ...]}}.
 */
public class AllDayTimeSeriesTypeAdapter extends TypeAdapter<AllDayTimeSeries> {

    private static final String STEPS = "steps";
    private static final String DISTANCE = "distance";
    private static final String ENERGY_EXPENDED = "energy_expended";

    @Override
    public void write(JsonWriter out, AllDayTimeSeries series) throws IOException {
        if (series == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (series.stepEpochs != null) {
            double[] values = new double[series.stepValues.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = series.stepValues[i];
            }
            writeSeries(out.name(STEPS), series.stepsInterval, series.stepEpochs, values, true);
        }
        if (series.distanceEpochs != null) {
            writeSeries(out.name(DISTANCE), series.distanceInterval, series.distanceEpochs, series.distanceValues, false);
        }
        if (series.energyExpendedEpochs != null) {
            writeSeries(out.name(ENERGY_EXPENDED), series.energyExpendedInterval, series.energyExpendedEpochs,
                    series.energyExpendedValues, false);
        }
        out.endObject();
    }

    private static void writeSeries(JsonWriter out, long interval, long[] epochs, double[] values, boolean whole) throws IOException {
        out.beginObject().name("interval").value(interval).name("values").beginArray();
        for (int i = 0; i < epochs.length; i++) {
            out.beginArray().value(epochs[i]);
            if (whole) {
                out.value((long) values[i]);
            } else {
                out.value(values[i]);
            }
            out.endArray();
        }
        out.endArray().endObject();
    }

    @Override
    public AllDayTimeSeries read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        AllDayTimeSeries series = new AllDayTimeSeries();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            long interval = 0;
            List<Long> epochs = new ArrayList<>();
            List<Double> values = new ArrayList<>();
            in.beginObject();
            while (in.hasNext()) {
                if ("interval".equals(in.nextName())) {
                    interval = in.nextLong();
                } else {
                    in.beginArray();
                    while (in.hasNext()) {
                        in.beginArray();
                        epochs.add(in.nextLong());
                        values.add(in.nextDouble());
                        in.endArray();
                    }
                    in.endArray();
                }
            }
            in.endObject();
            long[] epochArray = new long[epochs.size()];
            double[] valueArray = new double[values.size()];
            for (int i = 0; i < epochArray.length; i++) {
                epochArray[i] = epochs.get(i);
                valueArray[i] = values.get(i);
            }
            if (STEPS.equals(name)) {
                series.stepsInterval = interval;
                series.stepEpochs = epochArray;
                series.stepValues = new int[valueArray.length];
                for (int i = 0; i < valueArray.length; i++) {
                    series.stepValues[i] = (int) valueArray[i];
                }
            } else if (DISTANCE.equals(name)) {
                series.distanceInterval = interval;
                series.distanceEpochs = epochArray;
                series.distanceValues = valueArray;
            } else if (ENERGY_EXPENDED.equals(name)) {
                series.energyExpendedInterval = interval;
                series.energyExpendedEpochs = epochArray;
                series.energyExpendedValues = valueArray;
            }
        }
        in.endObject();
        return series;
    }
}
