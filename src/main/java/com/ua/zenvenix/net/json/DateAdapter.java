package com.ua.zenvenix.net.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates on the wire: ISO 8601 in UTC, written as yyyy-MM-dd'T'HH:mm:ss'Z'. Reading also takes
 * fractions of a second, a numeric offset, a plain date, and epoch milliseconds as a number.
 */
public class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private static final String WRITE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String[] READ_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    /**
     * The wire form of a date, as the JSON and the list refs' query parameters carry it; null
     * for none.
     */
    public static String write(Date date) {
        return date == null ? null : format(WRITE_FORMAT).format(date);
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(write(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            return new Date(primitive.getAsLong());
        }
        return parse(primitive.getAsString());
    }

    /**
     * Reads any of the accepted forms; throws JsonParseException for other text.
     */
    public static Date parse(String text) throws JsonParseException {
        String value = text.trim().replaceAll("Z$", "+00:00");
        for (String pattern : READ_FORMATS) {
            try {
                return format(pattern).parse(value);
            } catch (ParseException e) {
                // try the next form
            }
        }
        throw new JsonParseException("Unreadable date: " + text);
    }
}
