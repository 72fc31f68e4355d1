package com.ua.zenvenix.cache.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.cache.database.definition.ColumnDefinition;

/**
 * A one-table store of entities of type T, for data that the device makes and later sends, such
 * as pedometer readings. Subclasses create the table and map rows to entities.
 */
public abstract class LegacyEntityDatabase<T> extends SQLiteOpenHelper {

    protected final String tableName;
    protected final String[] columnNames;
    protected final String localIdColumn;

    protected LegacyEntityDatabase(Context context, String databaseName, String tableName, String[] columnNames,
                                   String localIdColumn, int version) {
        super(context, databaseName, null, version);
        this.tableName = tableName;
        this.columnNames = columnNames;
        this.localIdColumn = localIdColumn;
    }

    protected static String[] buildColumnNames(ColumnDefinition[] columns) {
        return DatabaseSupport.buildColumnNames(columns);
    }

    protected static String buildCreateStatement(String tableName, ColumnDefinition[] columns) {
        return DatabaseSupport.buildCreateStatement(tableName, columns);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createEntityTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onEntityUpgrade(db, oldVersion, newVersion);
    }

    protected abstract void createEntityTable(SQLiteDatabase db);

    protected abstract void onEntityUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    protected abstract T getEntityFromCursor(Cursor cursor);

    protected abstract ContentValues getContentValuesFromEntity(T entity);

    /**
     * Stores an entity that is still to be sent; returns its row id, or -1 when it could not be
     * stored.
     */
    public synchronized long putForCreate(T entity) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            try {
                ContentValues values = getContentValuesFromEntity(entity);
                values.remove(localIdColumn);
                return db.insert(tableName, null, values);
            } finally {
                close();
            }
        } catch (RuntimeException e) {
            UaLog.error("Unable to store " + tableName + " entity.", e);
            return -1;
        }
    }

    /**
     * Removes the row with this id.
     */
    public synchronized void delete(long localId) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            try {
                db.delete(tableName, localIdColumn + "=?", new String[]{String.valueOf(localId)});
            } finally {
                close();
            }
        } catch (RuntimeException e) {
            UaLog.error("Unable to delete " + tableName + " entity.", e);
        }
    }
}
