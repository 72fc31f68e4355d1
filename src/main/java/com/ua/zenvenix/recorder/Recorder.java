package com.ua.zenvenix.recorder;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.datapoint.HeartRateDataPoint;
import com.ua.zenvenix.datapoint.LocationDataPoint;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.data.DataFrameObserver;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A recording: it reads its data sources (the GPS, Bluetooth heart rate straps), works out its
 * derived values while a segment runs, keeps the samples for the workout, and tells its
 * observers. Everything is handed on on the main thread.
 */
public class Recorder {

    static final String TYPE_LOCATION = BaseDataTypes.TYPE_LOCATION.getId();
    static final String TYPE_HEART_RATE = BaseDataTypes.TYPE_HEART_RATE.getId();
    static final String TYPE_DISTANCE = BaseDataTypes.TYPE_DISTANCE.getId();
    static final String TYPE_SPEED = "speed";
    static final String TYPE_ENERGY_EXPENDED = "energy_expended";
    static final String TYPE_INTENSITY = "intensity";

    private static final UUID HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long TICK_MS = 1000;
    /** Running energy: kilocalories per kilogram per kilometre. */
    private static final double KCAL_PER_KG_KM = 1.036;
    private static final double JOULES_PER_KCAL = 4184;

    private final Context context;
    private final RecorderConfiguration configuration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DataFrame frame = new DataFrame();
    private final RecordedSamples samples = new RecordedSamples();
    private final List<RecorderObserver> recorderObservers = new ArrayList<>();
    private final List<SensorDataSourceObserver> sensorObservers = new ArrayList<>();
    private final Map<DataFrameObserver, Set<String>> frameObservers = new LinkedHashMap<>();
    private final Map<DataSourceIdentifier, Object> connections = new LinkedHashMap<>();
    private final Map<DerivedDataSourceConfiguration.DataSourceType, DataSourceIdentifier> derived = new LinkedHashMap<>();

    private User user;
    private ActivityType activityType;
    private Double weightKg;
    private Integer age;
    private long segmentStartMs;
    private Location lastLocation;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            double delta = (now - segmentStartMs) / 1000.0;
            segmentStartMs = now;
            samples.activeSeconds += delta;
            for (RecorderObserver observer : new ArrayList<>(recorderObservers)) {
                observer.onTimeUpdated(samples.activeSeconds, delta);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    Recorder(Context context, RecorderConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
        for (DataSourceConfiguration source : configuration.dataSources) {
            addDataSource(source);
        }
    }

    public String getName() {
        return configuration.name;
    }

    EntityRef<ActivityType> getActivityTypeRef() {
        return configuration.activityTypeRef;
    }

    RecordedSamples getSamples() {
        return samples;
    }

    Context getContext() {
        return context;
    }

    /**
     * Sets whose recording it is: the derived energy needs the user's weight, the intensity the
     * user's age, and the workout's default name the user and the activity type.
     */
    void setUser(User user, ActivityType activityType) {
        this.user = user;
        this.activityType = activityType;
        this.weightKg = user == null ? null : user.getWeight();
        LocalDate birthdate = user == null ? null : user.getBirthdate();
        this.age = null;
        if (birthdate != null) {
            Calendar today = Calendar.getInstance();
            int years = today.get(Calendar.YEAR) - birthdate.getYear();
            if (today.get(Calendar.MONTH) < birthdate.getMonth()
                    || (today.get(Calendar.MONTH) == birthdate.getMonth() && today.get(Calendar.DAY_OF_MONTH) < birthdate.getDayOfMonth())) {
                years--;
            }
            this.age = years;
        }
    }

    public void updateRecorderActivityType(EntityRef<ActivityType> activityTypeRef) {
        configuration.activityTypeRef = activityTypeRef;
    }

    public RecorderWorkoutConverter getRecorderWorkoutConverter() {
        return new RecorderWorkoutConverter(this).setNameParts(user, activityType);
    }

    /**
     * @return a copy of the latest values
     */
    public DataFrame getDataFrame() {
        return new DataFrame(frame);
    }

    public List<DataSourceIdentifier> getDataSources() {
        List<DataSourceIdentifier> identifiers = new ArrayList<>(connections.keySet());
        identifiers.addAll(derived.values());
        return identifiers;
    }

    public void addDataSource(DataSourceConfiguration source) {
        if (source instanceof DerivedDataSourceConfiguration) {
            derived.put(((DerivedDataSourceConfiguration) source).dataSourceType, source.dataSourceIdentifier);
        } else if (source instanceof LocationDataSourceConfiguration) {
            connections.put(source.dataSourceIdentifier, startLocation(source.dataSourceIdentifier));
        } else if (source instanceof BluetoothDataSourceConfiguration) {
            connections.put(source.dataSourceIdentifier,
                    startBluetooth(source.dataSourceIdentifier, ((BluetoothDataSourceConfiguration) source).deviceAddress));
        }
    }

    public void removeDataSource(DataSourceIdentifier identifier) {
        stop(connections.remove(identifier));
        derived.values().remove(identifier);
    }

    public void startSegment() {
        if (frame.isSegmentStarted()) {
            return;
        }
        if (samples.startTime == null) {
            samples.startTime = new Date();
        }
        frame.setSegmentStarted(true);
        lastLocation = null;
        segmentStartMs = SystemClock.elapsedRealtime();
        handler.postDelayed(ticker, TICK_MS);
        notifySegment();
    }

    public void stopSegment() {
        if (!frame.isSegmentStarted()) {
            return;
        }
        handler.removeCallbacks(ticker);
        samples.activeSeconds += (SystemClock.elapsedRealtime() - segmentStartMs) / 1000.0;
        frame.setSegmentStarted(false);
        notifySegment();
    }

    /**
     * Ends the recording: stops its segment and releases its sensors.
     */
    public void destroy() {
        stopSegment();
        for (Object connection : connections.values()) {
            stop(connection);
        }
        connections.clear();
        recorderObservers.clear();
        sensorObservers.clear();
        frameObservers.clear();
    }

    public void addRecorderObserver(RecorderObserver observer) {
        recorderObservers.add(observer);
    }

    public void removeRecorderObserver(RecorderObserver observer) {
        recorderObservers.remove(observer);
    }

    public void addSensorDataSourceObserver(SensorDataSourceObserver observer) {
        sensorObservers.add(observer);
    }

    public void removeSensorDataSourceObserver(SensorDataSourceObserver observer) {
        sensorObservers.remove(observer);
    }

    /**
     * @param types the data types to be told of; none for every type
     */
    public void addDataFrameObserver(DataFrameObserver observer, DataTypeRef... types) {
        Set<String> ids = new HashSet<>();
        for (DataTypeRef type : Arrays.asList(types)) {
            ids.add(type.getId());
        }
        frameObservers.put(observer, ids);
    }

    public void removeDataFrameObserver(DataFrameObserver observer) {
        frameObservers.remove(observer);
    }

    private void notifySegment() {
        DataFrame copy = getDataFrame();
        for (RecorderObserver observer : new ArrayList<>(recorderObservers)) {
            observer.onSegmentStateUpdated(copy);
        }
    }

    private void notifySensor(final DataSourceIdentifier identifier, final boolean connected) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SensorDataSourceObserver observer : new ArrayList<>(sensorObservers)) {
                    observer.onSensorDataSourceStatusUpdated(identifier, connected);
                }
            }
        });
    }

    private void publish(DataSourceIdentifier identifier, String typeId, Object point) {
        if (identifier == null) {
            return;
        }
        frame.put(identifier, point);
        DataFrame copy = getDataFrame();
        DataTypeRef type = DataTypeRef.getBuilder().setId(typeId).build();
        for (Map.Entry<DataFrameObserver, Set<String>> observer : new ArrayList<>(frameObservers.entrySet())) {
            if (observer.getValue().isEmpty() || observer.getValue().contains(typeId)) {
                observer.getKey().onDataFrameUpdated(identifier, type, copy);
            }
        }
    }

    /**
     * Takes a GPS fix: while a segment runs, it adds to the distance, the energy and the track.
     */
    void onLocation(DataSourceIdentifier source, Location location) {
        publish(source, TYPE_LOCATION, new LocationDataPoint(new Date(location.getTime()), location.getLatitude(),
                location.getLongitude(), location.hasAltitude() ? location.getAltitude() : null,
                location.hasAccuracy() ? location.getAccuracy() : null));
        if (!frame.isSegmentStarted()) {
            return;
        }
        double offset = samples.elapsedOffset();
        double step = lastLocation == null ? 0 : lastLocation.distanceTo(location);
        double seconds = lastLocation == null ? 0 : (location.getTime() - lastLocation.getTime()) / 1000.0;
        double speed = location.hasSpeed() ? location.getSpeed() : (seconds > 0 ? step / seconds : 0);
        lastLocation = location;
        samples.addPosition(offset, location, step, speed);
        publish(derived.get(DerivedDataSourceConfiguration.DataSourceType.DISTANCE), TYPE_DISTANCE,
                new DataFrame.DistanceDataPoint(samples.distance));
        publish(derived.get(DerivedDataSourceConfiguration.DataSourceType.SPEED), TYPE_SPEED, new DataFrame.SpeedDataPoint(speed));
        if (weightKg != null) {
            samples.energy = KCAL_PER_KG_KM * weightKg * samples.distance / 1000 * JOULES_PER_KCAL;
            publish(derived.get(DerivedDataSourceConfiguration.DataSourceType.ENERGY_EXPENDED), TYPE_ENERGY_EXPENDED,
                    new DataFrame.EnergyExpendedDataPoint(samples.energy));
        }
    }

    /**
     * Takes a heart rate reading: while a segment runs, it adds to the series and the intensity.
     */
    void onHeartRate(DataSourceIdentifier source, int bpm) {
        publish(source, TYPE_HEART_RATE, new HeartRateDataPoint(new Date(), bpm));
        if (!frame.isSegmentStarted()) {
            return;
        }
        samples.addHeartRate(samples.elapsedOffset(), bpm);
        if (age != null) {
            publish(derived.get(DerivedDataSourceConfiguration.DataSourceType.INTENSITY), TYPE_INTENSITY,
                    new DataFrame.IntensityDataPoint(bpm * 100.0 / (220 - age)));
        }
    }

    @SuppressLint("MissingPermission")
    private Object startLocation(final DataSourceIdentifier identifier) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onLocation(identifier, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                notifySensor(identifier, true);
            }

            @Override
            public void onProviderDisabled(String provider) {
                notifySensor(identifier, false);
            }
        };
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, TICK_MS, 0, listener, Looper.getMainLooper());
            notifySensor(identifier, manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        } catch (SecurityException | IllegalArgumentException e) {
            UaLog.error("No GPS for the recording", e);
            notifySensor(identifier, false);
        }
        return listener;
    }

    @SuppressLint("MissingPermission")
    private Object startBluetooth(final DataSourceIdentifier identifier, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            notifySensor(identifier, false);
            return null;
        }
        BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                boolean connected = newState == BluetoothProfile.STATE_CONNECTED;
                notifySensor(identifier, connected);
                if (connected) {
                    gatt.discoverServices();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                BluetoothGattService service = gatt.getService(HEART_RATE_SERVICE);
                BluetoothGattCharacteristic measurement = service == null ? null : service.getCharacteristic(HEART_RATE_MEASUREMENT);
                if (measurement != null) {
                    gatt.setCharacteristicNotification(measurement, true);
                    BluetoothGattDescriptor descriptor = measurement.getDescriptor(CLIENT_CONFIGURATION);
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(descriptor);
                    }
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                final int bpm = heartRateOf(characteristic.getValue());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onHeartRate(identifier, bpm);
                    }
                });
            }
        };
        try {
            return adapter.getRemoteDevice(address).connectGatt(context, true, callback);
        } catch (SecurityException e) {
            UaLog.error("No Bluetooth for the recording", e);
            notifySensor(identifier, false);
            return null;
        }
    }

    /**
     * Reads a heart rate measurement: the value is one byte, or two (little endian) when bit 0
     * of the flags is set.
     */
    static int heartRateOf(byte[] value) {
        if (value == null || value.length < 2) {
            return 0;
        }
        if ((value[0] & 0x01) == 0) {
            return value[1] & 0xff;
        }
        return value.length < 3 ? 0 : (value[1] & 0xff) | ((value[2] & 0xff) << 8);
    }

    @SuppressLint("MissingPermission")
    private void stop(Object connection) {
        if (connection instanceof LocationListener) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates((LocationListener) connection);
        } else if (connection instanceof BluetoothGatt) {
            ((BluetoothGatt) connection).close();
        }
    }
}
