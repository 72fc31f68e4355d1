package com.ua.zenvenix.datapoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The data types that the service knows, and their fields. A field's id is the key of its value
 * in a data point or an aggregate; its type is "int", "float" or "string". The game stat fields
 * belong to the session templates' types, which the service describes at run time.
 */
public final class BaseDataTypes {

    private static final String INT = "int";
    private static final String FLOAT = "float";
    private static final String STRING = "string";

    private BaseDataTypes() {
    }

    public static final DataField FIELD_ACHIEVEMENT_BIRDIE = new DataField("achievement_birdie", INT);
    public static final DataField FIELD_ACHIEVEMENT_BOGEY = new DataField("achievement_bogey", INT);
    public static final DataField FIELD_ACHIEVEMENT_EAGLE = new DataField("achievement_eagle", INT);
    public static final DataField FIELD_ACHIEVEMENT_OTHER_BOGEY = new DataField("achievement_other_bogey", INT);
    public static final DataField FIELD_ACHIEVEMENT_PAR = new DataField("achievement_par", INT);
    public static final DataField FIELD_ASSIST = new DataField("assist", INT);
    public static final DataField FIELD_AT_BAT = new DataField("at_bat", INT);
    public static final DataField FIELD_BASE_ON_BALLS = new DataField("base_on_balls", INT);
    public static final DataField FIELD_BLOCK = new DataField("block", INT);
    public static final DataField FIELD_CHIP = new DataField("chip", INT);
    public static final DataField FIELD_DISTANCE_AVERAGE_DRIVE = new DataField("distance_average_drive", FLOAT);
    public static final DataField FIELD_DISTANCE_LONGEST_DRIVE = new DataField("distance_longest_drive", FLOAT);
    public static final DataField FIELD_DISTANCE_SUM = new DataField("distance_sum", FLOAT);
    public static final DataField FIELD_DOUBLE = new DataField("double", INT);
    public static final DataField FIELD_DUNK = new DataField("dunk", INT);
    public static final DataField FIELD_EARNED_RUNS_ALLOWED = new DataField("earned_runs_allowed", INT);
    public static final DataField FIELD_ENERGY_CONSUMED_RATING = new DataField("energy_consumed_rating", INT);
    public static final DataField FIELD_ENERGY_CONSUMED_RATING_AVG = new DataField("energy_consumed_rating_avg", FLOAT);
    public static final DataField FIELD_ENERGY_CONSUMED_RATING_END = new DataField("energy_consumed_rating_end", INT);
    public static final DataField FIELD_ENERGY_CONSUMED_RATING_MAX = new DataField("energy_consumed_rating_max", INT);
    public static final DataField FIELD_ENERGY_CONSUMED_RATING_MIN = new DataField("energy_consumed_rating_min", INT);
    public static final DataField FIELD_ENERGY_CONSUMED_RATING_NOTES = new DataField("energy_consumed_rating_notes", STRING);
    public static final DataField FIELD_ENERGY_CONSUMED_RATING_START = new DataField("energy_consumed_rating_start", INT);
    public static final DataField FIELD_ENERGY_EXPENDED_SUM = new DataField("energy_expended_sum", FLOAT);
    public static final DataField FIELD_ERROR = new DataField("error", INT);
    public static final DataField FIELD_FAIRWAY_HIT = new DataField("fairway_hit", INT);
    public static final DataField FIELD_FAT_MASS_AVG = new DataField("fat_mass_avg", FLOAT);
    public static final DataField FIELD_FAT_MASS_END = new DataField("fat_mass_end", FLOAT);
    public static final DataField FIELD_FAT_MASS_MAX = new DataField("fat_mass_max", FLOAT);
    public static final DataField FIELD_FAT_PERCENT = new DataField("fat_percent", FLOAT);
    public static final DataField FIELD_FEELING = new DataField("feeling", INT);
    public static final DataField FIELD_FEELING_AVG = new DataField("feeling_avg", FLOAT);
    public static final DataField FIELD_FEELING_END = new DataField("feeling_end", INT);
    public static final DataField FIELD_FEELING_MAX = new DataField("feeling_max", INT);
    public static final DataField FIELD_FEELING_MIN = new DataField("feeling_min", INT);
    public static final DataField FIELD_FEELING_NOTES = new DataField("feeling_notes", STRING);
    public static final DataField FIELD_FEELING_START = new DataField("feeling_start", INT);
    public static final DataField FIELD_FLY_BALLS = new DataField("fly_balls", INT);
    public static final DataField FIELD_FLY_OUT = new DataField("fly_out", INT);
    public static final DataField FIELD_FREE_THROW_ATTEMPT = new DataField("free_throw_attempt", INT);
    public static final DataField FIELD_FREE_THROW_MADE = new DataField("free_throw_made", INT);
    public static final DataField FIELD_GREEN_IN_REGULATION = new DataField("green_in_regulation", INT);
    public static final DataField FIELD_GROUND_BALLS = new DataField("ground_balls", INT);
    public static final DataField FIELD_GROUND_OUT = new DataField("ground_out", INT);
    public static final DataField FIELD_HEART_RATE_RESTING = new DataField("heart_rate_resting", INT);
    public static final DataField FIELD_HEART_RATE_RESTING_AVG = new DataField("heart_rate_resting_avg", FLOAT);
    public static final DataField FIELD_HEART_RATE_RESTING_END = new DataField("heart_rate_resting_end", INT);
    public static final DataField FIELD_HEART_RATE_RESTING_MAX = new DataField("heart_rate_resting_max", INT);
    public static final DataField FIELD_HEART_RATE_RESTING_MIN = new DataField("heart_rate_resting_min", INT);
    public static final DataField FIELD_HEART_RATE_RESTING_START = new DataField("heart_rate_resting_start", INT);
    public static final DataField FIELD_HITS_ALLOWED = new DataField("hits_allowed", INT);
    public static final DataField FIELD_HOME_RUN = new DataField("home_run", INT);
    public static final DataField FIELD_HOME_RUNS_ALLOWED = new DataField("home_runs_allowed", INT);
    public static final DataField FIELD_LOSS = new DataField("loss", INT);
    public static final DataField FIELD_MASS = new DataField("mass", FLOAT);
    public static final DataField FIELD_MASS_AVG = new DataField("mass_avg", FLOAT);
    public static final DataField FIELD_MASS_CHANGE = new DataField("mass_change", FLOAT);
    public static final DataField FIELD_MASS_END = new DataField("mass_end", FLOAT);
    public static final DataField FIELD_MASS_MAX = new DataField("mass_max", FLOAT);
    public static final DataField FIELD_MASS_MIN = new DataField("mass_min", FLOAT);
    public static final DataField FIELD_MASS_PERCENT_CHANGE = new DataField("mass_percent_change", FLOAT);
    public static final DataField FIELD_MASS_START = new DataField("mass_start", FLOAT);
    public static final DataField FIELD_OFFENSIVE_REBOUND = new DataField("offensive_rebound", INT);
    public static final DataField FIELD_OPPONENT_POINT = new DataField("opponent_point", INT);
    public static final DataField FIELD_OPPONENT_RUN = new DataField("opponent_run", INT);
    public static final DataField FIELD_PAR = new DataField("par", INT);
    public static final DataField FIELD_PERSONAL_FOUL = new DataField("personal_foul", INT);
    public static final DataField FIELD_PITCH = new DataField("pitch", INT);
    public static final DataField FIELD_PITCH_BASE_ON_BALLS = new DataField("pitch_base_on_balls", INT);
    public static final DataField FIELD_PITCH_COUNT = new DataField("pitch_count", INT);
    public static final DataField FIELD_PITCH_STRIKE_OUT = new DataField("pitch_strike_out", INT);
    public static final DataField FIELD_POINT = new DataField("point", INT);
    public static final DataField FIELD_PRIMARY_SLEEP_FINAL_AWAKENING_AVG = new DataField("primary_sleep_final_awakening_avg", FLOAT);
    public static final DataField FIELD_PRIMARY_SLEEP_INITIAL_SLEEP_ONSET_AVG = new DataField("primary_sleep_initial_sleep_onset_avg", FLOAT);
    public static final DataField FIELD_PRIMARY_SLEEP_NUMBER_OF_AWAKENINGS_SUM = new DataField("primary_sleep_number_of_awakenings_sum", INT);
    public static final DataField FIELD_PRIMARY_SLEEP_TOTAL_SLEEP_TIME_SUM = new DataField("primary_sleep_total_sleep_time_sum", FLOAT);
    public static final DataField FIELD_PRIMARY_SLEEP_TOTAL_WAKE_TIME_AVG = new DataField("primary_sleep_total_wake_time_avg", FLOAT);
    public static final DataField FIELD_PUTT = new DataField("putt", INT);
    public static final DataField FIELD_PUT_OUT = new DataField("put_out", INT);
    public static final DataField FIELD_REBOUND = new DataField("rebound", INT);
    public static final DataField FIELD_REST_DAY_SUM = new DataField("rest_day_sum", INT);
    public static final DataField FIELD_RUNS_ALLOWED = new DataField("runs_allowed", INT);
    public static final DataField FIELD_RUNS_BATTED_IN = new DataField("runs_batted_in", INT);
    public static final DataField FIELD_SAND = new DataField("sand", INT);
    public static final DataField FIELD_SESSIONS_ACTIVE_TIME_SUM = new DataField("sessions_active_time_sum", FLOAT);
    public static final DataField FIELD_SESSIONS_DISTANCE_SUM = new DataField("sessions_distance_sum", FLOAT);
    public static final DataField FIELD_SESSIONS_DURATION_SUM = new DataField("sessions_duration_sum", FLOAT);
    public static final DataField FIELD_SESSIONS_ENERGY_EXPENDED_SUM = new DataField("sessions_energy_expended_sum", FLOAT);
    public static final DataField FIELD_SESSIONS_SUM = new DataField("sessions_sum", INT);
    public static final DataField FIELD_SINGLE = new DataField("single", INT);
    public static final DataField FIELD_SLEEP_TIME_AVG = new DataField("sleep_time_avg", FLOAT);
    public static final DataField FIELD_SLEEP_TIME_SUM = new DataField("sleep_time_sum", FLOAT);
    public static final DataField FIELD_STEAL = new DataField("steal", INT);
    public static final DataField FIELD_STEPS_SUM = new DataField("steps_sum", INT);
    public static final DataField FIELD_STRIKE_OUT = new DataField("strike_out", INT);
    public static final DataField FIELD_STROKE = new DataField("stroke", INT);
    public static final DataField FIELD_SWING = new DataField("swing", INT);
    public static final DataField FIELD_TEAM_POINT = new DataField("team_point", INT);
    public static final DataField FIELD_TEAM_RUN = new DataField("team_run", INT);
    public static final DataField FIELD_THREE_POINT_ATTEMPT = new DataField("three_point_attempt", INT);
    public static final DataField FIELD_THREE_POINT_MADE = new DataField("three_point_made", INT);
    public static final DataField FIELD_TIME_PLAYED = new DataField("time_played", FLOAT);
    public static final DataField FIELD_TRIPLE = new DataField("triple", INT);
    public static final DataField FIELD_TURNOVER = new DataField("turnover", INT);
    public static final DataField FIELD_TWO_POINT_ATTEMPT = new DataField("two_point_attempt", INT);
    public static final DataField FIELD_TWO_POINT_MADE = new DataField("two_point_made", INT);
    public static final DataField FIELD_WIN = new DataField("win", INT);
    public static final DataField FIELD_DISTANCE = new DataField("distance", FLOAT);
    public static final DataField FIELD_HEART_RATE = new DataField("heart_rate", INT);
    public static final DataField FIELD_LATITUDE = new DataField("latitude", FLOAT);
    public static final DataField FIELD_LONGITUDE = new DataField("longitude", FLOAT);
    public static final DataField FIELD_ELEVATION = new DataField("elevation", FLOAT);
    public static final DataField FIELD_HORIZONTAL_ACCURACY = new DataField("horizontal_accuracy", FLOAT);

    public static final DataType TYPE_STEPS_SUMMARY = new DataType("steps_summary", Arrays.asList(FIELD_STEPS_SUM));
    public static final DataType TYPE_DISTANCE_SUMMARY = new DataType("distance_summary", Arrays.asList(FIELD_DISTANCE_SUM));
    public static final DataType TYPE_ENERGY_EXPENDED_SUMMARY = new DataType("energy_expended_summary", Arrays.asList(FIELD_ENERGY_EXPENDED_SUM));
    public static final DataType TYPE_SESSIONS_SUMMARY = new DataType("sessions_summary", Arrays.asList(FIELD_SESSIONS_SUM, FIELD_SESSIONS_ACTIVE_TIME_SUM, FIELD_SESSIONS_ENERGY_EXPENDED_SUM, FIELD_SESSIONS_DISTANCE_SUM, FIELD_SESSIONS_DURATION_SUM));
    public static final DataType TYPE_SLEEP_SUMMARY = new DataType("sleep_summary", Arrays.asList(FIELD_SLEEP_TIME_SUM, FIELD_SLEEP_TIME_AVG, FIELD_PRIMARY_SLEEP_TOTAL_WAKE_TIME_AVG, FIELD_PRIMARY_SLEEP_NUMBER_OF_AWAKENINGS_SUM, FIELD_PRIMARY_SLEEP_INITIAL_SLEEP_ONSET_AVG, FIELD_PRIMARY_SLEEP_FINAL_AWAKENING_AVG, FIELD_PRIMARY_SLEEP_TOTAL_SLEEP_TIME_SUM));
    public static final DataType TYPE_BODY_MASS_SUMMARY = new DataType("body_mass_summary", Arrays.asList(FIELD_MASS_MAX, FIELD_MASS_START, FIELD_MASS_END, FIELD_MASS_AVG, FIELD_MASS_MIN, FIELD_FAT_MASS_MAX, FIELD_FAT_MASS_END, FIELD_FAT_MASS_AVG, FIELD_MASS_CHANGE, FIELD_MASS_PERCENT_CHANGE));
    public static final DataType TYPE_HEART_RATE_RESTING_SUMMARY = new DataType("heart_rate_resting_summary", Arrays.asList(FIELD_HEART_RATE_RESTING_AVG, FIELD_HEART_RATE_RESTING_START, FIELD_HEART_RATE_RESTING_MIN, FIELD_HEART_RATE_RESTING_END, FIELD_HEART_RATE_RESTING_MAX));
    public static final DataType TYPE_NUTRITION_RATING_SUMMARY = new DataType("nutrition_rating_summary", Arrays.asList(FIELD_ENERGY_CONSUMED_RATING_AVG, FIELD_ENERGY_CONSUMED_RATING_START, FIELD_ENERGY_CONSUMED_RATING_MIN, FIELD_ENERGY_CONSUMED_RATING_END, FIELD_ENERGY_CONSUMED_RATING_MAX));
    public static final DataType TYPE_SELF_ASSESSMENT_SUMMARY = new DataType("self_assessment_summary", Arrays.asList(FIELD_FEELING_AVG, FIELD_FEELING_START, FIELD_FEELING_END, FIELD_FEELING_MIN, FIELD_FEELING_MAX));
    public static final DataType TYPE_REST_DAY_SUMMARY = new DataType("rest_day_summary", Arrays.asList(FIELD_REST_DAY_SUM));
    public static final DataType TYPE_BODY_MASS = new DataType("body_mass", Arrays.asList(FIELD_MASS, FIELD_FAT_PERCENT));
    public static final DataType TYPE_HEART_RATE_RESTING = new DataType("heart_rate_resting", Arrays.asList(FIELD_HEART_RATE_RESTING));
    public static final DataType TYPE_NUTRITION_RATING = new DataType("nutrition_rating", Arrays.asList(FIELD_ENERGY_CONSUMED_RATING, FIELD_ENERGY_CONSUMED_RATING_NOTES));
    public static final DataType TYPE_SELF_ASSESSMENT = new DataType("self_assessment", Arrays.asList(FIELD_FEELING, FIELD_FEELING_NOTES));
    public static final DataType TYPE_DISTANCE = new DataType("distance", Arrays.asList(FIELD_DISTANCE));
    public static final DataType TYPE_HEART_RATE = new DataType("heart_rate", Arrays.asList(FIELD_HEART_RATE));
    public static final DataType TYPE_LOCATION = new DataType("location", Arrays.asList(FIELD_LATITUDE, FIELD_LONGITUDE, FIELD_ELEVATION, FIELD_HORIZONTAL_ACCURACY));

    /** Each base data type under its id. */
    public static final Map<String, DataType> ALL_BASE_TYPE_MAP;

    static {
        Map<String, DataType> types = new HashMap<>();
        for (DataType type : new DataType[]{TYPE_STEPS_SUMMARY, TYPE_DISTANCE_SUMMARY, TYPE_ENERGY_EXPENDED_SUMMARY, TYPE_SESSIONS_SUMMARY, TYPE_SLEEP_SUMMARY, TYPE_BODY_MASS_SUMMARY, TYPE_HEART_RATE_RESTING_SUMMARY, TYPE_NUTRITION_RATING_SUMMARY, TYPE_SELF_ASSESSMENT_SUMMARY, TYPE_REST_DAY_SUMMARY, TYPE_BODY_MASS, TYPE_HEART_RATE_RESTING, TYPE_NUTRITION_RATING, TYPE_SELF_ASSESSMENT, TYPE_DISTANCE, TYPE_HEART_RATE, TYPE_LOCATION}) {
            types.put(type.getId(), type);
        }
        ALL_BASE_TYPE_MAP = Collections.unmodifiableMap(types);
    }

    /**
     * @return the base data type of that id, or null
     */
    public static DataType findDataType(String id) {
        return ALL_BASE_TYPE_MAP.get(id);
    }

    /**
     * @param fieldId    a field's id
     * @param parentType the data type to look in
     * @return the type's field of that id, or null
     */
    public static DataField findDataField(String fieldId, DataType parentType) {
        for (DataField field : parentType.getFields()) {
            if (field.getId().equals(fieldId)) {
                return field;
            }
        }
        return null;
    }
}
