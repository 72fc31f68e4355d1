/* Stand-in for play-services-fitness's SensorRequest (not served): a live sensor subscription. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class SensorRequest {

    private final DataType dataType;
    private final long samplingMicros;

    private SensorRequest(Builder builder) {
        dataType = builder.dataType;
        samplingMicros = builder.samplingMicros;
    }

    @Override
    public String toString() {
        return "SensorRequest{" + dataType + " every " + samplingMicros + "us}";
    }

    public static final class Builder {
        private DataType dataType;
        private long samplingMicros = -1;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setSamplingRate(long interval, TimeUnit timeUnit) {
            samplingMicros = timeUnit.toMicros(interval);
            return this;
        }

        public SensorRequest build() {
            if (dataType == null) {
                throw new IllegalStateException("Must call setDataType");
            }
            return new SensorRequest(this);
        }
    }
}
