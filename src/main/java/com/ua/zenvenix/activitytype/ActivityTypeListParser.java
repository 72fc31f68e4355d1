/*
 * Turns a JSON stream into a list of activity types. Gson reads the stream into a list transfer
 * object, which is then converted to implementation objects.
 */
package com.ua.zenvenix.activitytype;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.internal.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/** Parses a list of activity types
 */
public class ActivityTypeListParser implements JsonParser<List<ActivityTypeImpl>> {
    /**
     * The caller supplies this instance, so its configuration decides how the JSON maps onto the
     * transfer object.
     */
    private Gson gson;

    /**
     * Constructor
     * @param gson The GSON instance to use.
     */
    public ActivityTypeListParser(Gson gson) {
        this.gson = gson;
    }

    @Override
    public List<ActivityTypeImpl> parse(InputStream json) {
        // An InputStreamReader without a charset decodes the stream with the platform default.
        ActivityTypeListTransferObject activityTypesTo = (ActivityTypeListTransferObject) gson.fromJson(new JsonReader(new InputStreamReader(json)), ActivityTypeListTransferObject.class);
        return ActivityTypeListTransferObject.toImplList(activityTypesTo);
    }
}
