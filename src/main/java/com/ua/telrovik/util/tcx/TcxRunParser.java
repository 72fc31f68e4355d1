/*
 * Reads a TCX workout from a raw resource into one TcxRun using a pull parser. parseTcxRun walks
 * down through the Activities and Activity elements and takes the activity name and start time
 * from attributes. It hands each Lap to readLap, which fills the totals and passes Track to
 * readTrack, Trackpoint to readTrackpoint and Position to readPosition. Each helper starts on its
 * element's start tag and returns with the parser on that element's end tag, so the caller's loop
 * moves on to the next sibling; skip does the same for any element that is not handled.
 */
package com.ua.telrovik.util.tcx;

import android.support.annotation.RawRes;
import android.util.Xml;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.UaLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TcxRunParser {

    private static final String ACTIVITY_TAG = "Activity";
    private static final String ACTIVITIES_TAG = "Activities";
    private static final String LAP_TAG = "Lap";
    private static final String MAXIMUM_HEART_RATE_BPM_TAG = "MaximumHeartRateBpm";
    private static final String AVERAGE_HEART_RATE_BPM_TAG = "AverageHeartRateBpm";
    private static final String CALORIES_TAG = "Calories";
    private static final String MAXIMUM_SPEED_TAG = "MaximumSpeed";
    private static final String DISTANCE_METERS_TAG = "DistanceMeters";
    private static final String TOTAL_TIME_SECONDS_TAG = "TotalTimeSeconds";
    private static final String TRACK_TAG = "Track";
    private static final String TRACKPOINT_TAG = "Trackpoint";
    private static final String POSITION_TAG = "Position";
    private static final String TIME_TAG = "Time";
    private static final String LATITUDE_DEGREES_TAG = "LatitudeDegrees";
    private static final String LONGITUDE_DEGREES_TAG = "LongitudeDegrees";
    private static final String ALTITUDE_METERS_TAG = "AltitudeMeters";
    private static final String HEART_RATE_BPM_TAG = "HeartRateBpm";
    private static final String VALUE_TAG = "Value";

    /**
     * parseTcxRun swallows errors, so a broken resource yields a partly filled or empty TcxRun
     * rather than an exception.
     */
    public static TcxRun getParsedMockRun() {
        return parseTcxRun(R.raw.mock_run_workout);
    }

    public static TcxRun parseTcxRun(@RawRes int tcxFileRawResourceId) {
        TcxRun activity = new TcxRun();
        InputStream inputStream = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, getName returns the raw tag name, so a prefixed tag
            // such as one written with a namespace prefix will not match the constants and is
            // skipped.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            inputStream = BaseApplication.getContext().getResources().openRawResource(
                    tcxFileRawResourceId);
            // A null encoding lets the parser detect the encoding from the document itself.
            parser.setInput(inputStream, null);
            // Moves to the root start tag, so the loop below walks the root's children.
            parser.nextTag();
            // Activities and Activity are not skipped, so the loop descends into them. The first
            // end tag it reaches without consuming it, normally the closing Activity, ends the
            // parse, so only the first Activity is read.
            while(parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    switch (name) {
                        case ACTIVITIES_TAG:
                            // nothing to do
                            continue;
                        case ACTIVITY_TAG:
                            // The first attribute is taken as the activity type whatever its name
                            // is, so attribute order in the file matters.
                            String activityType = parser.getAttributeValue(0);
                            activity.setActivityName(activityType);
                            continue;
                        case LAP_TAG:
                            // The first attribute is parsed as an ISO timestamp by Joda. With
                            // several Lap elements, each later lap overwrites the start time,
                            // totals and trackpoints set by earlier ones.
                            String startTime = parser.getAttributeValue(0);
                            activity.setStartTime(new DateTime(startTime).toDate());
                            activity = readLap(parser, activity);
                            continue;
                        default:
                            skip(parser);
                            continue;
                    }
                }
            }
        } catch (Exception e) {
            UaLog.debug("error parsing tcx workout file", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    UaLog.debug("error closing tcx workout file", e);
                }
            }
        }
        return activity;
    }

    private static TcxRun readLap(XmlPullParser parser, TcxRun activity)
            throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, LAP_TAG);
        while(parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                switch (name) {
                    case TOTAL_TIME_SECONDS_TAG:
                        // readText returns "" for an empty element, and Double.valueOf("") throws,
                        // which aborts the whole parse in parseTcxRun.
                        activity.setTotalTimeSeconds(Double.valueOf(readText(parser)));
                        continue;
                    case DISTANCE_METERS_TAG:
                        activity.setTotalDistanceMeters(Double.valueOf(readText(parser)));
                        continue;
                    case MAXIMUM_SPEED_TAG:
                        activity.setMaxSpeed(Double.valueOf(readText(parser)));
                        continue;
                    case CALORIES_TAG:
                        activity.setCalories(Double.valueOf(readText(parser)));
                        continue;
                    case AVERAGE_HEART_RATE_BPM_TAG:
                        // Heart rate values are nested in a Value child, so readValue is used
                        // instead of readText.
                        activity.setAverageHeartRateBpm(Double.valueOf(readValue(parser)));
                        continue;
                    case MAXIMUM_HEART_RATE_BPM_TAG:
                        activity.setMaximumHeartRateBpm(Double.valueOf(readValue(parser)));
                        continue;
                    case TRACK_TAG:
                        activity.setTrackpoints(readTrack(parser));
                        continue;
                    default:
                        skip(parser);
                        continue;
                }
            }
        }
        return activity;
    }

    /**
     * Expects the form <Tag><Value>n</Value></Tag>. The first nextTag skips whitespace to the
     * Value start, readText leaves the parser on the Value end, and the last nextTag lands on the
     * enclosing end tag. Without that last step, the caller's loop would see that end tag and stop
     * early.
     */
    private static String readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, VALUE_TAG);
        String value = readText(parser);
        parser.nextTag();
        return value;
    }

    /**
     * For <Calories>12</Calories> this returns "12" and leaves the parser on the end tag. For an
     * empty element, next already lands on the end tag and the result is "".
     */
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText().trim();
            parser.nextTag();
        }
        return result;
    }

    private static List<Trackpoint> readTrack(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        // Collects every Trackpoint in document order; other children of Track are skipped.
        parser.require(XmlPullParser.START_TAG, null, TRACK_TAG);
        List<Trackpoint> trackpoints = new ArrayList<>();
        while(parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                switch (name) {
                    case TRACKPOINT_TAG:
                        trackpoints.add(readTrackpoint(parser));
                        continue;
                    default:
                        skip(parser);
                        continue;
                }
            }
        }
        return trackpoints;
    }

    private static Trackpoint readTrackpoint(XmlPullParser parser) throws IOException, XmlPullParserException {
        Trackpoint trackpoint = new Trackpoint();
        parser.require(XmlPullParser.START_TAG, null, TRACKPOINT_TAG);
        while(parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                switch (name) {
                    case TIME_TAG:
                        // Each trackpoint time is parsed as an ISO timestamp; an empty Time
                        // element makes DateTime throw and ends the parse.
                        trackpoint.setTime(new DateTime(readText(parser)).toDate());
                        continue;
                    case POSITION_TAG:
                        trackpoint = readPosition(parser, trackpoint);
                        continue;
                    case ALTITUDE_METERS_TAG:
                        trackpoint.setAltitude(Double.parseDouble(readText(parser)));
                        continue;
                    case DISTANCE_METERS_TAG:
                        trackpoint.setDistanceMeters(Double.parseDouble(readText(parser)));
                        continue;
                    case HEART_RATE_BPM_TAG:
                        trackpoint.setHeartRatebpm(Double.parseDouble(readValue(parser)));
                        continue;
                    default:
                        skip(parser);
                        continue;
                }
            }
        }
        return trackpoint;
    }

    /**
     * Latitude must come directly before Longitude; any other order or extra child fails require
     * and aborts the parse. The final nextTag leaves the parser on the Position end tag.
     */
    private static Trackpoint readPosition(XmlPullParser parser, Trackpoint trackpoint)
            throws XmlPullParserException, IOException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, LATITUDE_DEGREES_TAG);
        trackpoint.setLatitude(Double.valueOf(readText(parser)));
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, LONGITUDE_DEGREES_TAG);
        trackpoint.setLongitude(Double.valueOf(readText(parser)));
        parser.nextTag();
        return trackpoint;
    }

    /**
     * Must be called on a start tag. Depth counts nesting; for example,
     * <Creator><Name>x</Name></Creator> goes 1, 2, 1, 0, and the loop stops on the Creator end
     * tag.
     */
    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException{
        if(parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while(depth != 0) {
            switch(parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
