/*
 * Loads three bundled raw json resources (general, challenge and logging activity types) and
 * parses each into a map of WorkoutType keyed by id. Each map is built on the first request and
 * then kept for the parser's lifetime. Raw text comes through getActivityTypes, and parsing goes
 * through parseJson and a recursive walk that nests children as subTypes. The challenge map holds
 * the challenge file's entries plus every general entry.
 */
package com.ua.telrovik.logworkout.parser;

import android.content.res.Resources;
import android.util.Pair;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.zenvenix.UaLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the bundled activity type json resources into maps of WorkoutType keyed by id.
 */
public class LogWorkoutParser implements ILogWorkoutParser {

    private Map<Integer, WorkoutType> mParsedWorkoutTypes = null;
    private Map<Integer, WorkoutType> mParsedChallengeWorkoutTypes = null;
    private Map<Integer, WorkoutType> mParsedLoggingWorkoutTypes = null;

    private String mActivityTypesJson = null;
    private String mChallengeActivityTypesJson = null;
    private String mLoggingActivityTypesJson = null;

    /**
     * This reads raw resources as json strings and returns them
     */
    private String getLocalActivityTypesJson() {
        return getActivityTypes(mActivityTypesJson, R.raw.activity_types);
    }

    private String getLocalChallengeActivityTypesJson() {
        return getActivityTypes(mChallengeActivityTypesJson, R.raw.activity_types_for_challenges);
    }

    private String getLocalLoggingActivityTypesJson() {
        return getActivityTypes(mLoggingActivityTypesJson, R.raw.activity_types_logging);
    }

    /**
     * Returns cachedActivityTypes when it is non-null. Otherwise it reads the raw resource one
     * byte at a time into a buffer and returns the decoded text without storing it.
     */
    private String getActivityTypes(String cachedActivityTypes, int rawResourceId) {
        String activityTypesJson = cachedActivityTypes;
        if (activityTypesJson == null) {
            final Resources res = BaseApplication.getInstance().getResources();
            InputStream in_s = res.openRawResource(rawResourceId);

            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try {
                int in = in_s.read();
                while (in != -1) {
                    b.write(in);
                    in = in_s.read();
                }
                // On an IOException, close is skipped, the trace is printed, and whatever bytes
                // were read before the failure still become the result.
                in_s.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            activityTypesJson = b.toString();
        }
        return activityTypesJson;
    }

    @Override
    public Map<Integer, WorkoutType> getLocalActivityTypes() {
        if (mParsedWorkoutTypes == null) {
            mParsedWorkoutTypes = parseJson(getLocalActivityTypesJson());
        }
        return mParsedWorkoutTypes;
    }

    @Override
    public Map<Integer, WorkoutType> getChallengeLocalActivityTypes() {
        if (mParsedChallengeWorkoutTypes == null) {
            mParsedChallengeWorkoutTypes = parseJson(getLocalChallengeActivityTypesJson());
            // putAll runs after the challenge parse, so for an id present in both files the
            // general entry replaces the challenge one.
            mParsedChallengeWorkoutTypes.putAll(getLocalActivityTypes());
        }
        return mParsedChallengeWorkoutTypes;
    }

    @Override
    public Map<Integer, WorkoutType> getLoggingLocalActivityTypes() {
        if (mParsedLoggingWorkoutTypes == null) {
            mParsedLoggingWorkoutTypes = parseJson(getLocalLoggingActivityTypesJson());
        }
        return mParsedLoggingWorkoutTypes;
    }

    @Override
    public Pair<WorkoutType, WorkoutType> getLocalActivityRootAndSubTypesById(int subTypeId) {
        // Only sub-types directly under a root are searched, and deeper descendants are not. Roots
        // are scanned in json order and the first match wins.
        for (WorkoutType root : getLocalActivityTypes().values()) {
            if (root.subTypes != null && root.subTypes.containsKey(subTypeId)) {
                return new Pair<WorkoutType, WorkoutType>(root, root.subTypes.get(subTypeId));
            }
        }
        return null;
    }

    public Map<Integer, WorkoutType> parseJson(String json) {
        // A JSON error leaves this map empty, because putAll runs only after the whole array has
        // parsed. The lazy getters then keep that empty map, since it is non-null.
        Map<Integer, WorkoutType> types = new LinkedHashMap<Integer, WorkoutType>();

        JSONArray arr;
        try {
            arr = new JSONArray(json);
            types.putAll(parseJsonActivityTypeArray(arr));
        } catch (JSONException e1) {
            UaLog.error("An error occurred when parsing the log workout activities.");
            e1.printStackTrace();
        }
        return types;

    }

    private HashMap<Integer, WorkoutType> parseJsonActivityTypeArray(JSONArray arr) throws JSONException {
        // Declared as HashMap but built as a LinkedHashMap, so json order is kept and
        // WorkoutType's LinkedHashMap cast succeeds after parceling. A later entry with a
        // duplicate id replaces the earlier value but keeps its original position.
        HashMap<Integer, WorkoutType> types = new LinkedHashMap<Integer, WorkoutType>();
        for (int i = 0; i < arr.length(); i++) {
            // Every array element must be a JSON object, and anything else throws
            // ClassCastException rather than JSONException.
            JSONObject activityTypeJson = (JSONObject) arr.get(i);
            WorkoutType activityType = parseJsonActivityType(activityTypeJson);
            types.put(activityType.id, activityType);
        }
        return types;
    }

    private WorkoutType parseJsonActivityType(JSONObject data) throws JSONException {
        WorkoutType activityType = new WorkoutType();
        activityType.name = data.getString("name");
        String idString = data.getString("id");
        // An empty id string leaves both id and activityType at 0, so several such entries
        // collapse into the single key 0.
        if (idString != null && idString.length() > 0) {
            activityType.id = Integer.parseInt(idString);
            activityType.activityType = activityType.id;
        }
        activityType.hasDistance = data.getBoolean("has_distance");
        activityType.forRoutes = data.getBoolean("for_routes");
        activityType.icon = data.getString("icon");
        // optInt gives 0 when category is absent or not numeric.
        activityType.category = data.optInt("category");

        // A missing or non-numeric tick_distance leaves tickDistance at 0.
        try { activityType.tickDistance = (float) data.getDouble("tick_distance"); } catch (JSONException e) { /* optional */ };

        // A missing children array, or any JSONException inside a child, leaves subTypes null
        // without failing the parent entry.
        try {
            JSONArray childrenJson = data.getJSONArray("children");
            if (childrenJson != null) {
                HashMap<Integer, WorkoutType> children = parseJsonActivityTypeArray(childrenJson);
                activityType.subTypes = children;
            }
        } catch (JSONException e) { /* optional */ }

        // Unlike tick_distance and children, these keys are required. A missing one throws, and at
        // the top level that empties the whole parsed map.
        activityType.verbPast = data.getString("verb_past");
        activityType.workoutDescriptionPlural = data.getString("workout_description_plural");

        return activityType;
    }
}
