package com.ua.dalnelia.core.database.versions;

import android.database.sqlite.SQLiteDatabase;

/**
 * The device database's schema at one version: the device table (with its serial number from
 * version 4), the device details (services) and, from version 5, the action items.
 */
public class DatabaseVersion {

    public static final int SERIAL_NUMBER_VERSION = 4;
    public static final int ACTION_ITEMS_VERSION = 5;

    public static final String CREATE_ACTION_ITEMS = "CREATE TABLE IF NOT EXISTS deviceactionitems ("
            + "address TEXT NOT NULL, domain TEXT NOT NULL, code INTEGER NOT NULL, "
            + "UNIQUE (address, domain, code))";

    private final int mVersion;

    public DatabaseVersion(int version) {
        mVersion = version;
    }

    public int getVersion() {
        return mVersion;
    }

    public void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS device (name TEXT, address TEXT PRIMARY KEY NOT NULL, "
                + "platform INTEGER" + (mVersion >= SERIAL_NUMBER_VERSION ? ", serialNumber TEXT" : "") + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS devicedetail (devicefk TEXT NOT NULL, name TEXT, "
                + "manufacturerid TEXT, serviceuuid TEXT, overflowserviceid TEXT, solicitedserviceid TEXT, "
                + "UNIQUE (devicefk, serviceuuid))");
        if (mVersion >= ACTION_ITEMS_VERSION) {
            db.execSQL(CREATE_ACTION_ITEMS);
        }
    }
}
