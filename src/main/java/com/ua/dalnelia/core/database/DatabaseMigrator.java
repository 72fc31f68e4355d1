package com.ua.dalnelia.core.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ua.dalnelia.core.database.versions.DatabaseVersion;

/** Brings an older device database up to the current schema, one version at a time. */
class DatabaseMigrator {

    void doUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) throws DatabaseMigrationFailedException {
        try {
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                if (version == DatabaseVersion.SERIAL_NUMBER_VERSION) {
                    db.execSQL("ALTER TABLE device ADD COLUMN serialNumber TEXT");
                } else if (version == DatabaseVersion.ACTION_ITEMS_VERSION) {
                    db.execSQL(DatabaseVersion.CREATE_ACTION_ITEMS);
                }
            }
        } catch (SQLException e) {
            throw new DatabaseMigrationFailedException(e.getMessage());
        }
    }
}
