/*
 * Exposes the common cache database through a content provider keyed by URI path. A static
 * UriMatcher maps each path to a code, and delete, insert, query and update switch on that code to
 * run the matching Cupboard operation on that table's entity class. All four share the singleton
 * database helper obtained in onCreate. Loading the helper class also configures the global
 * Cupboard instance used here, so onCreate must run before any other call. The usergoal and
 * usergoal_datatype paths reach the same UserGoal table, and only query tells them apart, by
 * adding a grouping for the latter. Unknown paths throw IllegalArgumentException.
 */
package com.ua.telrovik.data.commoncache;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.data.dataseriescache.model.DataPoint;
import com.ua.telrovik.data.restdaycache.model.RestDay;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.data.voice.model.StatsFeedbackSettings;
import com.ua.telrovik.data.voice.model.VoiceSettings;

public class CommonCacheContentProvider extends ContentProvider {
	/**
	 * Every content URI and matcher entry below is built from this authority, so a URI with any
	 * other authority matches nothing.
	 */
	public static final String AUTHORITY = "com.ua.telrovik.commoncache.provider";


    private static final String ACTIGRAPHY_PATH = "actigraphy";
    private static final String AGGREGATE_PATH = "aggregate";
    private static final String USER_GOAL_PATH = "usergoal";
    private static final String USER_GOAL_DATA_TYPE_GROUPED_PATH = "usergoal_datatype";
    private static final String DATA_POINT_PATH = "data_point";
	private static final String REST_DAY_PATH = "rest_day";
    private static final String VOICE_SETTINGS_PATH = "voice_settings";
    private static final String STATS_FEEDBACK_SETTINGS_PATH = "stats_feedback_settings";

	public static final Uri ACTIGRAPHY_URI = Uri.parse(String.format("content://%s/%s", AUTHORITY, ACTIGRAPHY_PATH));
    public static final Uri AGGREGATE_URI = Uri.parse(String.format("content://%s/%s", AUTHORITY, AGGREGATE_PATH));
    public static final Uri USER_GOAL_URI = Uri.parse(String.format("content://%s/%s", AUTHORITY, USER_GOAL_PATH));
    public static final Uri USER_GOAL_DATA_TYPE_GROUPED_URI = Uri.parse(String.format("content://%s/%s", AUTHORITY, USER_GOAL_DATA_TYPE_GROUPED_PATH));
    public static final Uri DATA_POINT_URI = Uri.parse(String.format("content://%s/%s", AUTHORITY, DATA_POINT_PATH));
	public static final Uri REST_DAY_URI = Uri.parse(String.format("content://%s/%s", AUTHORITY, REST_DAY_PATH));
    public static final Uri VOICE_SETTINGS_URI = Uri.parse(String.format("content://%s/%s", AUTHORITY, VOICE_SETTINGS_PATH));
    public static final Uri STATS_FEEDBACK_SETTINGS_URI = Uri.parse(String.format("content://%s/%s", AUTHORITY, STATS_FEEDBACK_SETTINGS_PATH));


    /**
     * These are the match codes returned by sMatcher, and each one is a switch case in the four
     * data methods; the grouped user-goal path has no code of its own.
     */
    private static final int ACTIGRAPHIES = 0;
    private static final int AGGREGATES = 1;
    private static final int USER_GOALS = 2;
    private static final int DATA_POINT = 3;
    private static final int REST_DAY = 4;
    private static final int VOICE_SETTINGS = 5;
    private static final int STATS_FEEDBACK_SETTINGS = 6;

    /**
     * Built once in the static block and shared by all provider instances; an unregistered URI
     * yields NO_MATCH (-1) and falls to the default case.
     */
    private static UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Null until onCreate runs, so every data method relies on onCreate having run first.
     */
    private CommonCacheDatabaseHelper databaseHelper;

    static {
        // Only bare paths are registered, with no id segment, so a URI with an appended id, such
        // as those insert returns, does not match and is rejected.
        sMatcher.addURI(AUTHORITY, ACTIGRAPHY_PATH, ACTIGRAPHIES);
        sMatcher.addURI(AUTHORITY, AGGREGATE_PATH, AGGREGATES);
        sMatcher.addURI(AUTHORITY, USER_GOAL_PATH, USER_GOALS);
        // This path maps to the same code as the plain user-goal path, so delete, insert and
        // update treat both alike, and only query checks the path string to add grouping.
        sMatcher.addURI(AUTHORITY, USER_GOAL_DATA_TYPE_GROUPED_PATH, USER_GOALS);
        sMatcher.addURI(AUTHORITY, DATA_POINT_PATH, DATA_POINT);
	    sMatcher.addURI(AUTHORITY, REST_DAY_PATH, REST_DAY);
        sMatcher.addURI(AUTHORITY, VOICE_SETTINGS_PATH, VOICE_SETTINGS);
        sMatcher.addURI(AUTHORITY, STATS_FEEDBACK_SETTINGS_PATH, STATS_FEEDBACK_SETTINGS);
    }

    @Override
    public boolean onCreate() {
        // Getting the helper loads CommonCacheDatabaseHelper, whose static block installs the
        // configured Cupboard instance that every CupboardFactory.cupboard() call below depends
        // on.
        databaseHelper = CommonCacheDatabaseHelper.getInstance(getContext());
        // Returns true without opening the database; SQLiteOpenHelper opens the file lazily on the
        // first getWritableDatabase call in a data method.
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int count;
        // Opening the writable database is what runs the helper's onCreate or onUpgrade on first
        // use.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        switch (sMatcher.match(uri)) {
        case ACTIGRAPHIES:
            // A null selection deletes every row of the table, and count is the number of rows
            // removed.
            count = CupboardFactory.cupboard().withDatabase(db).delete(Actigraphy.class, selection, selectionArgs);
            break;
        case AGGREGATES:
            count = CupboardFactory.cupboard().withDatabase(db).delete(Aggregate.class, selection, selectionArgs);
            break;
        case USER_GOALS:
            count = CupboardFactory.cupboard().withDatabase(db).delete(UserGoal.class, selection, selectionArgs);
            break;
        case DATA_POINT:
            count = CupboardFactory.cupboard().withDatabase(db).delete(DataPoint.class, selection, selectionArgs);
            break;
	    case REST_DAY:
		    count = CupboardFactory.cupboard().withDatabase(db).delete(RestDay.class, selection, selectionArgs);
		    break;
        case VOICE_SETTINGS:
            count = CupboardFactory.cupboard().withDatabase(db).delete(VoiceSettings.class, selection, selectionArgs);
            break;
        case STATS_FEEDBACK_SETTINGS:
            count = CupboardFactory.cupboard().withDatabase(db).delete(StatsFeedbackSettings.class, selection, selectionArgs);
            break;
        default:
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        return count;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI, matched or not.
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        long rowId;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        switch (sMatcher.match(uri)) {
        case ACTIGRAPHIES:
            rowId = CupboardFactory.cupboard().withDatabase(db).put(Actigraphy.class, values);
            return Uri.parse(String.format("%s/%d", ACTIGRAPHY_URI, rowId));
        case AGGREGATES:
            rowId = CupboardFactory.cupboard().withDatabase(db).put(Aggregate.class, values);
            return Uri.parse(String.format("%s/%d", AGGREGATE_URI, rowId));
        case USER_GOALS:
            // Both user-goal paths insert into UserGoal and return an id under USER_GOAL_URI, even
            // when the grouped URI was used.
            rowId = CupboardFactory.cupboard().withDatabase(db).put(UserGoal.class, values);
            return Uri.parse(String.format("%s/%d", USER_GOAL_URI, rowId));
        case DATA_POINT:
            rowId = CupboardFactory.cupboard().withDatabase(db).put(DataPoint.class, values);
            return Uri.parse(String.format("%s/%d", DATA_POINT_URI, rowId));
	    case REST_DAY:
		    rowId = CupboardFactory.cupboard().withDatabase(db).put(RestDay.class, values);
		    return Uri.parse(String.format("%s/%d", REST_DAY_URI, rowId));
        case VOICE_SETTINGS:
            rowId = CupboardFactory.cupboard().withDatabase(db).put(VoiceSettings.class, values);
            return Uri.parse(String.format("%s/%d", VOICE_SETTINGS_URI, rowId));
        case STATS_FEEDBACK_SETTINGS:
            rowId = CupboardFactory.cupboard().withDatabase(db).put(StatsFeedbackSettings.class, values);
            return Uri.parse(String.format("%s/%d", STATS_FEEDBACK_SETTINGS_URI, rowId));
        default:
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // Reads also use the writable database, so a read can create or upgrade the database file
        // just as a write does.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Context context = getContext();

        switch (sMatcher.match(uri)) {
        case ACTIGRAPHIES:
            cursor = CupboardFactory.cupboard().withDatabase(db).query(Actigraphy.class).withProjection(projection).withSelection(selection, selectionArgs).orderBy(sortOrder).getCursor();
            break;
        case AGGREGATES:
            cursor = CupboardFactory.cupboard().withDatabase(db).query(Aggregate.class).withProjection(projection).withSelection(selection, selectionArgs).orderBy(sortOrder).getCursor();
            break;
        case USER_GOALS:
            // The builder is kept in a variable so that a GROUP BY can be added before the cursor
            // is produced.
            DatabaseCompartment.QueryBuilder builder = CupboardFactory.cupboard().withDatabase(db).query(UserGoal.class).withProjection(projection).withSelection(selection, selectionArgs).orderBy(sortOrder);

            // getPath() starts with '/', so substring(1) leaves the bare path:
            // '/usergoal_datatype' becomes 'usergoal_datatype' and enables grouping, while
            // '/usergoal' does not.
            if (CommonCacheContentProvider.USER_GOAL_DATA_TYPE_GROUPED_PATH.equals(uri.getPath().substring(1))) {
                // Rows collapse to one per distinct dataType and dataField pair, and SQLite picks
                // which row supplies the other columns.
                builder.groupBy("dataType, dataField");
            }

            cursor = builder.getCursor();

            break;
        case DATA_POINT:
            cursor = CupboardFactory.cupboard().withDatabase(db).query(DataPoint.class).withProjection(projection).withSelection(selection, selectionArgs).orderBy(sortOrder).getCursor();
            break;
	    case REST_DAY:
		    cursor = CupboardFactory.cupboard().withDatabase(db).query(RestDay.class).withProjection(projection).withSelection(selection, selectionArgs).orderBy(sortOrder).getCursor();
		    break;
        case VOICE_SETTINGS:
            cursor = CupboardFactory.cupboard().withDatabase(db).query(VoiceSettings.class).withProjection(projection).withSelection(selection, selectionArgs).orderBy(sortOrder).getCursor();
            break;
        case STATS_FEEDBACK_SETTINGS:
            cursor = CupboardFactory.cupboard().withDatabase(db).query(StatsFeedbackSettings.class).withProjection(projection).withSelection(selection, selectionArgs).orderBy(sortOrder).getCursor();
            break;
        default:
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }

        // getContext() can be null when the provider is not attached, and then the cursor is
        // returned without change notification.
        if (context != null) {
            // Ties the cursor to the request URI, so a ContentResolver change notification for
            // that URI tells the cursor's observers to reload.
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }

        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // As in delete, a grouped user-goal URI updates the UserGoal table, and a null selection
        // updates every row of the matched table.
        switch (sMatcher.match(uri)) {
        case ACTIGRAPHIES:
            count = CupboardFactory.cupboard().withDatabase(db).update(Actigraphy.class, values, selection, selectionArgs);
            break;
        case AGGREGATES:
            count = CupboardFactory.cupboard().withDatabase(db).update(Aggregate.class, values, selection, selectionArgs);
            break;
        case USER_GOALS:
            count = CupboardFactory.cupboard().withDatabase(db).update(UserGoal.class, values, selection, selectionArgs);
            break;
        case DATA_POINT:
            count = CupboardFactory.cupboard().withDatabase(db).update(DataPoint.class, values, selection, selectionArgs);
            break;
	    case REST_DAY:
		    count = CupboardFactory.cupboard().withDatabase(db).update(RestDay.class, values, selection, selectionArgs);
		    break;
        case VOICE_SETTINGS:
            count = CupboardFactory.cupboard().withDatabase(db).update(VoiceSettings.class, values, selection, selectionArgs);
            break;
        case STATS_FEEDBACK_SETTINGS:
            count = CupboardFactory.cupboard().withDatabase(db).update(StatsFeedbackSettings.class, values, selection, selectionArgs);
            break;
        default:
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        // Returns the number of rows changed.
        return count;
    }
}
