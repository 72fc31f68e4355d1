/*
 * Caches one aggregate summary for a data type, a period and a user day, storing its numeric
 * fields in a map keyed by data field id. The SDK constructor looks up the data type's field list
 * in DATA_FIELD_MAP and reads each field as long or double according to its declared type. It
 * records the day both as text and as UTC midnight. Readers use getLongValue and getDoubleValue,
 * which convert between the two number forms and return zero for fields that were never stored.
 * Expose marks the fields Gson writes and reads when it is set to honor that annotation.
 */
package com.ua.telrovik.data.actigraphycache.model;

import com.google.gson.annotations.Expose;
import com.ua.telrovik.util.LocalDateUtils;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.aggregate.AggregateSummary;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTimeZone;

/**
 * Cached representation of an aggregate summary
 */
public class Aggregate {

    /**
     * Type names returned by DataField.getType; they decide whether a field is read with
     * getValueLong or getValueDouble. Fields of any other type are not stored.
     */
    private static final String DATA_TYPE_INT = "int";
    private static final String DATA_TYPE_FLOAT = "float";

    /**
     * Period codes in ISO 8601 duration form: one day, one month and one year.
     */
    public static final String PERIOD_ONE_DAY = "P1D";
    public static final String PERIOD_ONE_MONTH = "P1M";
    public static final String PERIOD_ONE_YEAR = "P1Y";

    /**
     * Data type names. Only those that are keys of DATA_FIELD_MAP have a field list for the SDK
     * constructor to read.
     */
    public static final String DATA_TYPE_STEPS_SUMMARY = "steps_summary";
    public static final String DATA_TYPE_BODY_MASS_SUMMARY = "body_mass_summary";
    public static final String DATA_TYPE_SLEEP_SUMMARY = "sleep_summary";
    public static final String DATA_TYPE_SESSIONS_SUMMARY = "sessions_summary";
    public static final String DATA_TYPE_DISTANCE_SUMMARY = "distance_summary";
    public static final String DATA_TYPE_RESTING_HEART_RATE_SUMMARY = "heart_rate_resting_summary";
    public static final String DATA_TYPE_NUTRITION_RATING_SUMMARY = "nutrition_rating_summary";
    public static final String DATA_TYPE_SELF_ASSESSMENT_SUMMARY = "self_assessment_summary";
    public static final String DATA_TYPE_ENERGY_EXPENDED_SUMMARY = "energy_expended_summary";
    /**
     * This type has no entry in DATA_FIELD_MAP, unlike the summary types around it.
     */
    public static final String DATA_TYPE_HEART_RATE_RESTING_AVERAGE = "heart_rate_resting_avg";
    public static final String DATA_TYPE_REST_DAY_SUMMARY = "rest_day_summary";

    /**
     * Maps each data type to the SDK fields copied from its summary; the array order is the order
     * in which values are read.
     */
    private static final Map<String, DataField[]> DATA_FIELD_MAP = new HashMap<>(6);

    static {
        DATA_FIELD_MAP.put(DATA_TYPE_STEPS_SUMMARY, new DataField[]{ BaseDataTypes.FIELD_STEPS_SUM });
        DATA_FIELD_MAP.put(DATA_TYPE_DISTANCE_SUMMARY, new DataField[]{ BaseDataTypes.FIELD_DISTANCE_SUM });
        DATA_FIELD_MAP.put(DATA_TYPE_ENERGY_EXPENDED_SUMMARY, new DataField[]{ BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM });
        // Sessions keep three sums: the session count, active time and energy expended.
        DATA_FIELD_MAP.put(DATA_TYPE_SESSIONS_SUMMARY, new DataField[] { BaseDataTypes.FIELD_SESSIONS_SUM,
                BaseDataTypes.FIELD_SESSIONS_ACTIVE_TIME_SUM,
                BaseDataTypes.FIELD_SESSIONS_ENERGY_EXPENDED_SUM });
        DATA_FIELD_MAP.put(DATA_TYPE_SLEEP_SUMMARY, new DataField[]{ BaseDataTypes.FIELD_SLEEP_TIME_SUM,
                BaseDataTypes.FIELD_SLEEP_TIME_AVG,
                BaseDataTypes.FIELD_PRIMARY_SLEEP_TOTAL_WAKE_TIME_AVG,
                BaseDataTypes.FIELD_PRIMARY_SLEEP_NUMBER_OF_AWAKENINGS_SUM,
                BaseDataTypes.FIELD_PRIMARY_SLEEP_INITIAL_SLEEP_ONSET_AVG,
                BaseDataTypes.FIELD_PRIMARY_SLEEP_FINAL_AWAKENING_AVG,
                BaseDataTypes.FIELD_PRIMARY_SLEEP_TOTAL_SLEEP_TIME_SUM,
        });
        DATA_FIELD_MAP.put(DATA_TYPE_BODY_MASS_SUMMARY, new DataField[]{ BaseDataTypes.FIELD_MASS_MAX,
                BaseDataTypes.FIELD_MASS_START,
                BaseDataTypes.FIELD_MASS_END,
                BaseDataTypes.FIELD_MASS_AVG,
                BaseDataTypes.FIELD_MASS_MIN,
                BaseDataTypes.FIELD_FAT_MASS_MAX,
                BaseDataTypes.FIELD_FAT_MASS_END,
                BaseDataTypes.FIELD_FAT_MASS_AVG });
        DATA_FIELD_MAP.put(DATA_TYPE_RESTING_HEART_RATE_SUMMARY, new DataField[]{ BaseDataTypes.FIELD_HEART_RATE_RESTING_AVG,
                BaseDataTypes.FIELD_HEART_RATE_RESTING_START,
                BaseDataTypes.FIELD_HEART_RATE_RESTING_MIN,
                BaseDataTypes.FIELD_HEART_RATE_RESTING_END,
                BaseDataTypes.FIELD_HEART_RATE_RESTING_MAX });
        DATA_FIELD_MAP.put(DATA_TYPE_NUTRITION_RATING_SUMMARY, new DataField[]{ BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING_AVG,
                BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING_START,
                BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING_MIN,
                BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING_END,
                BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING_MAX });
        DATA_FIELD_MAP.put(DATA_TYPE_SELF_ASSESSMENT_SUMMARY, new DataField[]{BaseDataTypes.FIELD_FEELING_AVG,
                BaseDataTypes.FIELD_FEELING_START,
                BaseDataTypes.FIELD_FEELING_END,
                BaseDataTypes.FIELD_FEELING_MIN,
                BaseDataTypes.FIELD_FEELING_MAX });
        DATA_FIELD_MAP.put(DATA_TYPE_REST_DAY_SUMMARY, new DataField[]{ BaseDataTypes.FIELD_REST_DAY_SUM });

    }

    /**
     * Holds one of the DATA_TYPE constants.
     */
    @Expose
    @DataTypes
    public String dataType;

    /**
     * Holds one of the PERIOD constants.
     */
    @Expose
    @Periods
    public String period;

    /**
     * The start of the user day at midnight UTC.
     */
    @Expose
    public Date date;

    /**
     * The SDK day as text, which getLocalDate parses back.
     */
    @Expose
    public String userDate;

    @Expose
    public AggregateValueMap valueMap;

    /**
     * Marker annotations with no members and the default class retention, so they show the allowed
     * values but cannot be read at runtime.
     */
    public @interface DataTypes {
    }

    public @interface Periods {}

    /**
     * Wraps the value map so that a lookup of a missing field returns zero instead of null.
     */
    public static class AggregateValueMap {

        @Expose public Map<String, AggregateValue> values;

        public AggregateValueMap() {
            values = new HashMap<>();
        }

        public AggregateValue get(String dataField) {
            // A missing key yields a new AggregateValue holding 0.0 and 0, so callers never
            // receive null from this method.
            return values.get(dataField) != null ? values.get(dataField) : new AggregateValue(0d, 0l);
        }

        public void put(String dataField, AggregateValue value) {
            values.put(dataField, value);
        }

    }

    /**
     * Used to create POJO for JSON mapping
     */
    public static class AggregateValue {

        /**
         * This nested class is distinct from the package's top-level AggregateValue, and inside
         * Aggregate it is the one referenced. Either number may be null; the one-argument
         * constructors leave the other unset, and the getters below fill it in by conversion.
         */
        @Expose public Double doubleValue;
        @Expose public Long longValue;

        public AggregateValue() {}

        public AggregateValue(Double doubleValue, Long longValue) {
            this.doubleValue = doubleValue;
            this.longValue = longValue;
        }

        public AggregateValue(Double doubleValue) {
            this.doubleValue = doubleValue;
        }

        public AggregateValue(Long longValue) {
            this.longValue = longValue;
        }

    }

    public Aggregate() {}

    public Aggregate(String dataType, String period,
                     AggregateSummary aggregateSummary) {
        this.dataType = dataType;
        this.period = period;
        // convert SDK LocalDate to a Date at the start of the day in UTC
        LocalDate date = aggregateSummary.getUserDate();
        userDate = date.toString();
        // LocalDateUtils converts the SDK date to Joda; taking midnight UTC gives the same instant
        // for a given day whatever the device zone.
        this.date = LocalDateUtils.convertFromSDK(date)
                .toDateTimeAtStartOfDay(DateTimeZone.UTC).toDate();
        valueMap = new AggregateValueMap();

        // dataType must be a key of DATA_FIELD_MAP. Each listed field is read according to its
        // declared type.
        for (DataField dataField : DATA_FIELD_MAP.get(dataType)) {
            switch (dataField.getType()) {
                case DATA_TYPE_INT:
                    valueMap.put(dataField.getId(),
                            new AggregateValue(aggregateSummary.getValueLong(dataField)));
                    break;
                case DATA_TYPE_FLOAT:
                    valueMap.put(dataField.getId(),
                            new AggregateValue(aggregateSummary.getValueDouble(dataField)));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The Joda date is rebuilt from userDate rather than from date, so the day never passes
     * through a time zone conversion.
     */
    public org.joda.time.LocalDate getLocalDate() {
        // convert SDK LocalDate to joda LocalDate
        return LocalDateUtils.convertFromSDK(LocalDate.fromString(userDate));
    }

    public Long getLongValue(String key) {

        AggregateValue value = valueMap.get(key);

        Long returnValue = null;
        if (value != null) {
            // A value stored only as a double is truncated, so 7.9 returns 7. A missing field
            // returns 0 through AggregateValueMap.get.
            if (value.longValue == null && value.doubleValue != null) {
                returnValue = value.doubleValue.longValue();
            } else {
                returnValue = value.longValue;
            }
        }
        return returnValue;
    }

    public Double getDoubleValue(String key) {
        AggregateValue value = valueMap.get(key);
        Double returnValue = null;
        if (value != null) {
            // A value stored only as a long is widened, so 42 returns 42.0.
            if (value.doubleValue == null && value.longValue != null) {
                returnValue = value.longValue.doubleValue();
            } else {
                returnValue = value.doubleValue;
            }
        }
        return returnValue;
    }
}
