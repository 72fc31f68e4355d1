/*
 * Maps data source names to DataSourceIdentifier objects and caches each in a static map, so
 * repeated requests for one name return the same instance. The Connection overload picks a
 * producer name from the kind of connection and delegates to the String overload. The cache is
 * shared by all callers for the life of the process. isUaHrm stands apart and tests a manufacturer
 * and model pair by lowercase substring matching.
 */
package com.ua.telrovik.util;

import android.text.TextUtils;

import com.ua.telrovik.settings.models.Connection;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifierImpl;
import com.ua.zenvenix.device.DeviceImpl;
import com.ua.zenvenix.internal.Precondition;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to construct {@link com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier}s for
 * sensor data.
 */
public class SensorUtils {
    /**
     * Both values are matched as lowercase substrings in isUaHrm, so they must stay lowercase to
     * match anything.
     */
    public static final String UA_HRM_MANUFACTURER = "htc";
    public static final String UA_HRM_MODEL = "chb";

    /**
     * Each producer and derived name is both a switch key below and the name stored inside the
     * identifier built for it.
     */
    public static final String PRODUCER_ARMOUR39 = "armour39_producer";
    public static final String PRODUCER_PETRA = "petra_producer";
    public static final String PRODUCER_HEARTRATE = "heartrate_producer";
    public static final String PRODUCER_GOOGLE_FIT = "google_fit_producer";

    public static final String DERIVED_SPEED = "speed_derived";
    public static final String DERIVED_DISTANCE = "distance_derived";
    public static final String DERIVED_ENERGY_EXPENDED = "energy_expended_derived";
    public static final String DERVIED_INTENSITY = "intensity";
    public static final String DERIVED_HR_SUMMARY = "heart_rate_summary_derived";
    public static final String DERIVED_SPEED_SUMMARY = "speed_summary_derived";
    public static final String DERIVED_ELEVATION_SUMMARY = "elevation_summary_derived";
    public static final String DERIVED_WILLPOWER = "willpower_derived";

    /**
     * Thirteen is the number of named cases in the switch, so the map can hold them without
     * resizing. Unknown names are cached too, so it can still grow past this.
     */
    public static final int MAP_CAPACITY = 13;
    /**
     * Keyed by the name the caller passed, not by the name inside the identifier, so every
     * distinct unknown name gets its own entry.
     */
    private static final Map<String, DataSourceIdentifier> DATA_SOURCE_IDENTIFIER_MAP = new HashMap<>(MAP_CAPACITY);


    private SensorUtils() {
        // Utility class shouldn't be constructed.
    }

    /**
     * Returns an identifier for a given data source, caching it for later calls
     *
     * @param dataSourceName the name of the data source
     * @return a data source identifier for the given name
     */
    public static DataSourceIdentifier getDataSourceIdentifier(String dataSourceName) {
        // A null key is rejected here because the switch below would throw a NullPointerException
        // on a null string.
        if (dataSourceName == null) {
            throw new IllegalArgumentException("dataSourceName cannot be null");
        }
        // A cache hit returns the instance built on the first call for this name.
        DataSourceIdentifier dataSourceIdentifier = DATA_SOURCE_IDENTIFIER_MAP.get(dataSourceName);
        if (null != dataSourceIdentifier) {
            return dataSourceIdentifier;
        }

        // String switch matching is exact and case-sensitive, so "Location" would not reach the
        // "location" case and would fall to default.
        switch (dataSourceName) {
            case PRODUCER_ARMOUR39:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Armour39", "Example Sports Co", null, "A39M01"), PRODUCER_ARMOUR39);
                break;
            case PRODUCER_PETRA:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("unknown", "HTC", null, "unknown"), PRODUCER_PETRA);
                break;
            case PRODUCER_HEARTRATE:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("HeartRateDevice", "none", null, "none"), PRODUCER_HEARTRATE);
                break;
            case PRODUCER_GOOGLE_FIT:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Google Fit", "none", null, "none"), PRODUCER_GOOGLE_FIT);
                break;
            case "location":
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Location", "none", null, "none"), "location");
                break;
            case DERIVED_SPEED:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Speed", "none", null, "none"), DERIVED_SPEED);
                break;
            case DERIVED_DISTANCE:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Distance", "none", null, "none"), DERIVED_DISTANCE);
                break;
            case DERIVED_ENERGY_EXPENDED:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Energy Expended", "none", null, "none"), DERIVED_ENERGY_EXPENDED);
                break;
            case DERVIED_INTENSITY:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Intensity", "none", null, "none"), DERVIED_INTENSITY);
                break;
            case DERIVED_HR_SUMMARY:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Heart Rate Summary", "none", null, "none"), DERIVED_HR_SUMMARY);
                break;
            case DERIVED_SPEED_SUMMARY:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Speed Summary", "none", null, "none"), DERIVED_SPEED_SUMMARY);
                break;
            case DERIVED_ELEVATION_SUMMARY:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Elevation Summary", "none", null, "none"), DERIVED_ELEVATION_SUMMARY);
                break;
            case DERIVED_WILLPOWER:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("Willpower", "none", null, "none"), DERIVED_WILLPOWER);
                break;
            // Any unlisted name, including "", gets an identifier whose device and name are all
            // "none". It is still cached under the caller's own name, so "foo" and "bar" each get
            // a separate object.
            default:
                dataSourceIdentifier = new DataSourceIdentifierImpl(new DeviceImpl("none", "none", null, "none"), "none");
        }

        // Stored only after construction, so the next call for this name takes the early return
        // above.
        DATA_SOURCE_IDENTIFIER_MAP.put(dataSourceName, dataSourceIdentifier);

        return dataSourceIdentifier;
    }

    /**
     * Returns an identifier for a given connection
     *
     * @param connection a connection that the data was collected on
     * @return a data source identifier representing the device on the connection
     */
    public static DataSourceIdentifier getDataSourceIdentifier(Connection connection) {
        Precondition.isNotNull(connection, "Connection");

        DataSourceIdentifier dataSourceIdentifier = null;

        // Wearability is tested before the equality checks, so a wearable connection always gets
        // the Petra producer whatever else it matches.
        if (connection.isWearable()) {
            dataSourceIdentifier = getDataSourceIdentifier(PRODUCER_PETRA);
        } else if (Connection.GOOGLE_FIT_CONNECTION.equals(connection)) {
            dataSourceIdentifier = getDataSourceIdentifier(PRODUCER_GOOGLE_FIT);
        } else if (Connection.HEART_RATE_MONITOR_CONNECTION.equals(connection)) {
            dataSourceIdentifier = getDataSourceIdentifier(PRODUCER_HEARTRATE);
        } else if (Connection.A39_CONNECTION.equals(connection)) {
            dataSourceIdentifier = getDataSourceIdentifier(PRODUCER_ARMOUR39);
        } else {
            // Any other connection uses the empty name, which reaches the default case and yields
            // the "none" identifier, cached under "".
            dataSourceIdentifier = getDataSourceIdentifier("");
        }

        return dataSourceIdentifier;
    }

    /**
     * Both strings must be non-empty and each must contain its constant after lowercasing. For
     * example, manufacturer "HTC" and model "CHB-2" give true, while an empty model gives false
     * before any lowercasing.
     */
    public static boolean isUaHrm(String manufacturer, String model) {
        return (!TextUtils.isEmpty(manufacturer) && !TextUtils.isEmpty(model) &&
                manufacturer.toLowerCase().indexOf(UA_HRM_MANUFACTURER) >= 0 &&
                model.toLowerCase().indexOf(UA_HRM_MODEL) >= 0);
    }
}
