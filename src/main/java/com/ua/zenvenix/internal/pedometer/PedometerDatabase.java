/*
 * Stores pedometer readings (steps, calories, distance and timestamp) in a single SQLite table
 * through LegacyEntityDatabase. Callers share one instance from getInstance, which keeps the
 * application context. getAllPedometerReadings turns each row into a PedometerMetricImpl via
 * getEntityFromCursor, and deletePedometerMetrics removes rows at or before a timestamp.
 * getContentValuesFromEntity maps a metric back to column values. Both query methods are
 * synchronized and close the database when they finish, and on any failure they log it and return
 * an empty list or a zero count.
 */
package com.ua.zenvenix.internal.pedometer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.cache.database.LegacyEntityDatabase;
import com.ua.zenvenix.cache.database.definition.ColumnDefinition;
import com.ua.zenvenix.cache.database.definition.DoubleColumnDefinition;
import com.ua.zenvenix.cache.database.definition.IntegerColumnDefinition;
import com.ua.zenvenix.cache.database.definition.LocalIdColumnDefinition;
import com.ua.zenvenix.cache.database.definition.LongColumnDefinition;

import java.util.ArrayList;
import java.util.List;

public class PedometerDatabase extends LegacyEntityDatabase<PedometerMetric> {

    /**
     * The leading numbers run 0 to 4 in the same order as ALL_COLUMNS, which serves both as the
     * table definition and as the query projection.
     */
    public static final ColumnDefinition<Long>   LOCAL_ID         = new LocalIdColumnDefinition(0, "_id");

    public static final ColumnDefinition<Integer> STEPS = new IntegerColumnDefinition(1, "steps");
    public static final ColumnDefinition<Double> CALORIES = new DoubleColumnDefinition(2, "calories");
    public static final ColumnDefinition<Double> DISTANCE = new DoubleColumnDefinition(3, "distance");
    public static final ColumnDefinition<Long> TIMESTAMP = new LongColumnDefinition(4, "timestamp");

    private static final ColumnDefinition[] ALL_COLUMNS = {
        LOCAL_ID, STEPS, CALORIES, DISTANCE, TIMESTAMP
    };

    /**
     * The name of the table for the local sqlite database.
     */
    private static final String PEDOMETER_TABLE = "pedometer";

    /**
     * The name of the UA sqlite database.
     */
    private static final String PEDOMETER_DATABASE_NAME = "mmdk_pedometer";

    /**
     * The versions of the sqlite database.
     */
    private static final int PEDOMETER_DATABASE_VERSION = 1;


    /**
     * Created on the first getInstance call and reused after that; the method is synchronized, so
     * two threads racing on the first call cannot create two instances.
     */
    private static PedometerDatabase instance;

    public static synchronized PedometerDatabase getInstance( Context context){
        if (instance == null) {
            // The application context is kept instead of the caller's, so the long-lived shared
            // instance does not hold a reference to a shorter-lived context.
            instance = new PedometerDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public PedometerDatabase(Context context) {
        super(context,
              PEDOMETER_DATABASE_NAME,
              PEDOMETER_TABLE,
              buildColumnNames(ALL_COLUMNS),
              LOCAL_ID.getColumnName(),
              PEDOMETER_DATABASE_VERSION);
    }

    public synchronized List<PedometerMetric> getAllPedometerReadings() {
        List<PedometerMetric> metrics;
        try {
            SQLiteDatabase db = getReadableDatabase();
            try {
                // The null arguments mean no selection, grouping, having, ordering or limit, so
                // every row comes back in whatever order SQLite returns them.
                Cursor cursor = db.query(PEDOMETER_TABLE, buildColumnNames(ALL_COLUMNS), null, null, null, null, null, null);
                try {
                    metrics = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        metrics.add(getEntityFromCursor(cursor));
                    }
                } finally {
                    // The nested finally blocks close the cursor first and then the database, even
                    // when reading a row throws.
                    cursor.close();
                }
            } finally {
                close();
            }
        } catch (Throwable t) {
            UaLog.error("Unable to get pedometer metrics.", t);
            // Any failure, including one while opening the database, yields an empty list instead
            // of an exception, and rows read before the failure are discarded.
            metrics = new ArrayList<>(0);
        }
        return metrics;
    }

    public synchronized int deletePedometerMetrics(String timestamp) {
        int count = 0;
        try {
            SQLiteDatabase db = getReadableDatabase();
            try {
                // Deletes every row whose timestamp is less than or equal to the argument; for
                // example, passing "1000" removes rows stamped 1000 and earlier. The value is
                // bound as a parameter, and the count stays 0 if the delete throws.
                count = db.delete(PEDOMETER_TABLE, TIMESTAMP.getColumnName() + "<=?", new String[]{timestamp});
            } finally {
                close();
            }
        } catch (Throwable t) {
            UaLog.error("Unable to get pedometer metrics.", t);
        }
        return count;
    }


    @Override
    public void createEntityTable(SQLiteDatabase db) {
        String createStatement = buildCreateStatement(PEDOMETER_TABLE, ALL_COLUMNS);
        db.execSQL(createStatement);
    }

    @Override
    public void onEntityUpgrade(SQLiteDatabase db, int currentVersion, int newVersion) {
        // Upgrading drops the table and recreates it empty, so stored readings are lost on any
        // version change.
        db.execSQL("DROP TABLE IF EXISTS " + PEDOMETER_TABLE);
        createEntityTable(db);
    }

    @Override
    protected PedometerMetric getEntityFromCursor(Cursor cursor) {
        PedometerMetricImpl metric = new PedometerMetricImpl();
        metric.setLocalId(LOCAL_ID.read(cursor));
        metric.setSteps(STEPS.read(cursor));
        metric.setCalories(CALORIES.read(cursor));
        metric.setDistance(DISTANCE.read(cursor));
        metric.setTimestamp(TIMESTAMP.read(cursor));
        return metric;
    }

    @Override
    protected ContentValues getContentValuesFromEntity(PedometerMetric entity) {
        ContentValues contentValues = new ContentValues();
        // Only the four data columns are written; the local id is read in getEntityFromCursor but
        // left out of the ContentValues.
        STEPS.write(entity.getSteps(), contentValues);
        CALORIES.write(entity.getCalories(), contentValues);
        DISTANCE.write(entity.getDistance(), contentValues);
        TIMESTAMP.write(entity.getTimestamp(), contentValues);
        return contentValues;
    }

}
