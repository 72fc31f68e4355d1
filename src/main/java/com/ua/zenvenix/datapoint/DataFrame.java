package com.ua.zenvenix.datapoint;

import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest value of each kind from each data source of a recording, and whether a segment is
 * being recorded. A recorder hands observers a copy.
 */
public class DataFrame {

    /** Metres since the recording began. */
    public static class DistanceDataPoint {
        private final Double distance;

        public DistanceDataPoint(Double distance) {
            this.distance = distance;
        }

        public Double getDistance() {
            return distance;
        }
    }

    /** Joules since the recording began. */
    public static class EnergyExpendedDataPoint {
        private final Double energyExpended;

        public EnergyExpendedDataPoint(Double energyExpended) {
            this.energyExpended = energyExpended;
        }

        public Double getEnergyExpended() {
            return energyExpended;
        }
    }

    /** Per cent of the maximum heart rate. */
    public static class IntensityDataPoint {
        private final Double intensity;

        public IntensityDataPoint(Double intensity) {
            this.intensity = intensity;
        }

        public Double getIntensity() {
            return intensity;
        }
    }

    /** The band's effort score. */
    public static class WillPowerDataPoint {
        private final Double willPower;

        public WillPowerDataPoint(Double willPower) {
            this.willPower = willPower;
        }

        public Double getWillPower() {
            return willPower;
        }
    }

    /** Metres per second. */
    public static class SpeedDataPoint {
        private final Double speed;

        public SpeedDataPoint(Double speed) {
            this.speed = speed;
        }

        public Double getSpeed() {
            return speed;
        }
    }

    private final Map<String, Object> points = new HashMap<>();
    private boolean segmentStarted;

    public DataFrame() {
    }

    public DataFrame(DataFrame other) {
        points.putAll(other.points);
        segmentStarted = other.segmentStarted;
    }

    private static String key(DataSourceIdentifier source, Class<?> kind) {
        return (source == null ? null : source.getName()) + "/" + kind.getName();
    }

    public void put(DataSourceIdentifier source, Object point) {
        points.put(key(source, point.getClass()), point);
    }

    private <T> T get(DataSourceIdentifier source, Class<T> kind) {
        return kind.cast(points.get(key(source, kind)));
    }

    public boolean isSegmentStarted() {
        return segmentStarted;
    }

    public void setSegmentStarted(boolean segmentStarted) {
        this.segmentStarted = segmentStarted;
    }

    public LocationDataPoint getLocationDataPoint(DataSourceIdentifier source) {
        return get(source, LocationDataPoint.class);
    }

    public HeartRateDataPoint getHeartRateDataPoint(DataSourceIdentifier source) {
        return get(source, HeartRateDataPoint.class);
    }

    public DistanceDataPoint getDistanceDataPoint(DataSourceIdentifier source) {
        return get(source, DistanceDataPoint.class);
    }

    public EnergyExpendedDataPoint getEnergyExpendedDataPoint(DataSourceIdentifier source) {
        return get(source, EnergyExpendedDataPoint.class);
    }

    public IntensityDataPoint getIntensityDataPoint(DataSourceIdentifier source) {
        return get(source, IntensityDataPoint.class);
    }

    public WillPowerDataPoint getWillPowerDataPoint(DataSourceIdentifier source) {
        return get(source, WillPowerDataPoint.class);
    }

    public SpeedDataPoint getSpeedDataPoint(DataSourceIdentifier source) {
        return get(source, SpeedDataPoint.class);
    }
}
