/*
 * Stores remembered devices, their per-service details and per-device action items in three tables
 * of a local SQLite database, reached through one process-wide helper instance. Reads build a
 * column list or pass a fixed column array, then turn each cursor row back into a DeviceSpec,
 * DeviceService or DeviceActionItem by column position, so the index constants in the nested
 * column classes must match their column arrays. Each write opens the writable database and runs
 * one insert-or-replace or delete inside a transaction, then ends the transaction and closes the
 * database. The DatabaseVersion picked at construction creates the tables and decides whether the
 * serial-number column is read or written, while schema upgrades are handed to the migrator. Most
 * failures are logged and reported as false, -1 or an empty list; the clear methods throw
 * DatabaseActionFailedException instead.
 */
package com.ua.dalnelia.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.ua.dalnelia.DeviceActionItem;
import com.ua.dalnelia.DeviceActionItemException;
import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.DeviceService;
import com.ua.dalnelia.core.database.versions.DatabaseVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so on first open the framework calls onCreate for a new file or
 * onUpgrade when the stored version is lower than the one given to super.
 */
public class DeviceConfigurationDatabase extends SQLiteOpenHelper {

    /**
     * Same value that insertWithOnConflict returns when an insert fails. The delete methods also
     * return it when they reject their input or cannot open the database, which keeps it apart
     * from a real count of 0.
     */
    public static final int DB_ERROR = -1;

    /**
     * Passed both to SQLiteOpenHelper and to DBVersions. Raising it makes existing databases go
     * through onUpgrade with the stored and new numbers.
     */
    private static final int DATABASE_VERSION = 6;
    private static final String DATABASE_NAME = "uacfdevicesdkdatabase";
    /**
     * Shared instance built by getInstance; testInstance is kept apart so tests can use another
     * file name and version without replacing it.
     */
    private static DeviceConfigurationDatabase instance = null;
    private static DeviceConfigurationDatabase testInstance = null;
    private static String TAG = DeviceConfigurationDatabase.class.getSimpleName();

    static final String DICTIONARY_DEVICE_TABLE_NAME = "device";
    static final String DICTIONARY_DEVICE_DETAIL_TABLE_NAME = "devicedetail";
    static final String DICTIONARY_DEVICE_ACTION_ITEM_TABLE_NAME = "deviceactionitems";

    public static final String SQL_SELECT = "SELECT ";
    public static final String SQL_FROM = "FROM ";
    public static final String SQL_WHERE = " WHERE ";

    /**
     * A WHERE clause of "1" matches every row, so delete removes all rows and still reports how
     * many it removed.
     */
    private static final String REMOVE_ALL_WITH_ROW_COUNT = "1";

    private static final String COLUMN_DEVICE_NAME = "name";
    private static final String COLUMN_ADDRESS = "address";
    private static final String COLUMN_PLATFORM = "platform";
    private static final String COLUMN_SERIAL_NUM = "serialNumber";

    private static final String COLUMN_DEVICE_FK = "devicefk";
    private static final String COLUMN_SERVICE_NAME = "name";
    private static final String COLUMN_MANUFACTURER_ID = "manufacturerid";
    private static final String COLUMN_SERVICE_UUID = "serviceuuid";
    private static final String COLUMN_OVERFLOW_SERVICE_ID = "overflowserviceid";
    private static final String COLUMN_SOLICITED_SERVICE_UUID = "solicitedserviceid";

    private static final String COLUMN_DOMAIN = "domain";
    private static final String COLUMN_CODE = "code";

    /**
     * Placeholder order is device address, then service UUID; the selectionArgs in
     * deleteDeviceDetail must keep that order.
     */
    private static final String QUERY_DEVICE_DETAIL = COLUMN_DEVICE_FK + " = ? AND " +
                                                      COLUMN_SERVICE_UUID + " = ?";
    /**
     * Binds address, domain and code in that order. Both getActionItem and deleteActionItem pass
     * the code as a string in the third slot.
     */
    private static final String QUERY_ACTION_ITEM = COLUMN_ADDRESS + " = ?" +
                                                    " AND " + COLUMN_DOMAIN + " = ?" +
                                                    " AND " + COLUMN_CODE + " = ?";
    private static final String QUERY_ACTION_ITEMS_FOR_DEVICE = COLUMN_ADDRESS + " = ?";

    /**
     * Schema description for this helper's version number. onCreate, createSelectStatementDevice
     * and getDeviceContentValues use it to include or leave out the serial-number column.
     */
    private final DatabaseVersion version;

    private DatabaseMigrator migrator = new DatabaseMigrator();

    /**
     * Uses the fixed database name and DATABASE_VERSION, so the schema object always matches the
     * version the helper opens with.
     */
    protected DeviceConfigurationDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        version = DBVersions.getVersion(DATABASE_VERSION);
    }

    /**
     * Lets tests open a database under another name at any version, with the matching schema
     * object from DBVersions.
     */
    private DeviceConfigurationDatabase(Context context, String name, int version) {
        super(context, name, null, version);
        this.version = DBVersions.getVersion(version);
    }

    /**
     * Builds the instance once with the application context, so the cached helper holds no
     * shorter-lived context. Later calls return the same object whatever context they pass.
     */
    public static DeviceConfigurationDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceConfigurationDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Rebuilds only when no test instance exists or a higher version is asked for. With a cached
     * instance at 5, asking for 6 makes a new helper, but asking for 4 returns the version-5 one.
     * The name is not compared, so a different name with a lower or equal version still gets the
     * cached helper.
     */
    static DeviceConfigurationDatabase getTestInstance(Context context, String name, int version) {
        if (testInstance == null || testInstance.version.getVersion() < version) {
            testInstance = new DeviceConfigurationDatabase(context.getApplicationContext(),
                                                           name,
                                                           version);
        }
        return testInstance;
    }

    static void clearTestInstance() {
        // Lets the next getTestInstance call build a fresh helper even at a lower version.
        testInstance = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Table layout comes from the DatabaseVersion chosen in the constructor, so a fresh file
        // is created at that version's schema, not built by replaying migrations.
        version.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A migration failure is logged and not rethrown, so onUpgrade returns normally and the
        // helper goes on to record newVersion as the stored version.
        try {
            migrator.doUpgrade(db, oldVersion, newVersion);
        } catch (DatabaseMigrationFailedException e) {
            DeviceLog.error(TAG + " Could Not Upgrade Database", e);
        }
    }

    /**
     * Queries the devices table and returns a list of Devices
     *
     * @return List of Devices, Empty if none are saved
     */
    public List<DeviceSpec> getDevices() {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder selectionStatement = createSelectStatementDevice();
        selectionStatement.append(SQL_FROM).append(DICTIONARY_DEVICE_TABLE_NAME);

        // No bind arguments are needed because this query has no WHERE clause.
        Cursor cursor = db.rawQuery(selectionStatement.toString(), null);
        // getDeviceEntityFromCursor closes the cursor itself, so none of the device read paths
        // close it here.
        if (cursor != null) {
            return getDeviceEntityFromCursor(cursor);
        }

        return Collections.emptyList();
    }

    /**
     * Queries the devices table and returns a list of Devices with a certain platform
     *
     * @return List of Devices, Empty if none are saved
     */
    public List<DeviceSpec> getDevices(int platform) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder selectionStatement = createSelectStatementDevice();
        // Platform is added to the SQL as an int literal: platform 2 gives "... FROM device WHERE
        // platform = 2".
        selectionStatement.append(SQL_FROM).append(DICTIONARY_DEVICE_TABLE_NAME)
                          .append(SQL_WHERE).append(COLUMN_PLATFORM).append(" = ")
                          .append(platform);

        Cursor cursor = db.rawQuery(selectionStatement.toString(), null);
        if (cursor != null) {
            return getDeviceEntityFromCursor(cursor);
        }

        return Collections.emptyList();
    }

    /**
     * Queries the devices table and returns the device entity
     *
     * @param deviceAddress The address of the device
     * @return DeviceSpec || null
     */
    public DeviceSpec getDevice(String deviceAddress) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder selectionStatement = createSelectStatementDevice();
        selectionStatement.append(SQL_FROM).append(DICTIONARY_DEVICE_TABLE_NAME)
                          .append(SQL_WHERE).append(COLUMN_ADDRESS).append(" = ?");

        // String.valueOf turns a null address into the text "null", so a null argument looks for a
        // device stored under that literal and normally finds nothing.
        Cursor cursor = db.rawQuery(selectionStatement.toString(),
                                    new String[]{String.valueOf(deviceAddress)});
        DeviceSpec device = null;

        if (cursor != null) {
            // When several rows share the address, only the first one read is returned; with no
            // rows the method returns null.
            List<DeviceSpec> devices = getDeviceEntityFromCursor(cursor);
            if (devices != null && devices.size() > 0) {
                device = devices.get(0);
            }
        }

        return device;
    }

    /**
     * Queries the devicedetail table and returns the device details for the given address
     *
     * @param deviceAddress The address of the device
     * @return List of device services
     */
    public List<DeviceService> getDeviceDetails(String deviceAddress) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder selectionStatement = createSelectStatementDeviceDetail();
        selectionStatement.append(SQL_FROM).append(DICTIONARY_DEVICE_DETAIL_TABLE_NAME)
                          .append(SQL_WHERE).append(COLUMN_DEVICE_FK).append(" = ?");

        // Details are linked to a device through the devicefk column, which holds the device
        // address.
        Cursor cursor = db.rawQuery(selectionStatement.toString(),
                                    new String[]{String.valueOf(deviceAddress)});

        if (cursor != null) {
            return getDeviceDetailEntityFromCursor(cursor);
        }

        return Collections.emptyList();
    }

    /**
     * Querties the items capable of being performed on a specific device
     * @param deviceAddress to query
     * @return list of capabable device action items
     */
    public List<DeviceActionItem> getActionItemsForDevice(String deviceAddress) {
        // Returns before opening the database, so a null or empty address never reaches the query.
        if (deviceAddress == null || deviceAddress.isEmpty()) {
            return Collections.emptyList();
        }

        SQLiteDatabase db = getReadableDatabase();

        // Eight-argument query form: table, columns, selection, selection args, then null
        // group-by, having, order-by and limit.
        Cursor cursor = db.query(DICTIONARY_DEVICE_ACTION_ITEM_TABLE_NAME,
                                 AllColumnActionItem.COLS,
                                 QUERY_ACTION_ITEMS_FOR_DEVICE,
                                 new String[]{deviceAddress},
                                 null, null,
                                 null, null);

        if (cursor != null) {
            // The cursor is closed in finally even after a successful return, because
            // getDeviceActionItemsFromCursor does not close it. Any exception while reading is
            // logged, and the method falls through to return an empty list.
            try {
                return getDeviceActionItemsFromCursor(cursor);
            } catch (Exception e) {
                DeviceLog.error("Error getting action items rom Cursor" + e.getLocalizedMessage());
            } finally {
                cursor.close();
            }
        }

        return Collections.emptyList();
    }

    public List<DeviceActionItem> getActionItem(String address, String domain, int code) {
        SQLiteDatabase db = getReadableDatabase();

        // Integer.toString sends the code as a string bind argument, because selection arguments
        // are strings.
        Cursor cursor = db.query(DICTIONARY_DEVICE_ACTION_ITEM_TABLE_NAME,
                                 AllColumnActionItem.COLS,
                                 QUERY_ACTION_ITEM,
                                 new String[]{
                                     address,
                                     domain,
                                     Integer.toString(code)
                                 }, null, null,
                                 null, null);

        if (cursor != null) {
            try {
                return getDeviceActionItemsFromCursor(cursor);
            } catch (Exception e) {
                DeviceLog.error("Error getting action items rom Cursor" + e.getLocalizedMessage());
            } finally {
                cursor.close();
            }
        }

        return Collections.emptyList();
    }

    List<DeviceActionItem> getAllActionItems() {
        SQLiteDatabase db = getReadableDatabase();

        // Seven-argument query form with no selection, so every action item for every device is
        // returned, in no set order.
        Cursor cursor = db.query(DICTIONARY_DEVICE_ACTION_ITEM_TABLE_NAME,
                                 AllColumnActionItem.COLS,
                                 null, null, null,
                                 null, null);

        if (cursor != null) {
            try {
                return getDeviceActionItemsFromCursor(cursor);
            } catch (Exception e) {
                DeviceLog.error("Error getting action items rom Cursor" + e.getLocalizedMessage());
            } finally {
                cursor.close();
            }
        }

        return Collections.emptyList();
    }

    /**
     * Inserts a device detail into the DeviceDetails table
     *
     * @param deviceAddress         The address of the device (Required)
     * @param serviceName           The name of the service (Optional)
     * @param manufacturerId        The manufacturer id (Optional)
     * @param serviceUUID           The service UUID (Optional)
     * @param overflowServiceUUID   The overflow service id (Optional)
     * @param solicitedServiceUUID  The solicited service uuid (Optional)
     * @return true if the row was inserted
     */
    public boolean insertDeviceDetail(String deviceAddress, String serviceName,
                                      String manufacturerId, String serviceUUID,
                                      String overflowServiceUUID, String solicitedServiceUUID) {
        // Stays false for a null address, a failure to open the database, or an insert that
        // returns -1.
        boolean rowsInserted = false;

        if (deviceAddress != null) {
            SQLiteDatabase db;
            try {
                db = getWritableDatabase();
            } catch (SQLiteException e) {
                DeviceLog.error(TAG + " Could not get Writable Database", e);
                return rowsInserted;
            }

            // The transaction is marked successful only when the insert worked; otherwise
            // endTransaction rolls it back.
            db.beginTransaction();
            try {
                ContentValues insertValues = getDeviceDetailContentValues(deviceAddress,
                                                                          serviceName,
                                                                          manufacturerId,
                                                                          serviceUUID,
                                                                          overflowServiceUUID,
                                                                          solicitedServiceUUID);
                // CONFLICT_REPLACE makes SQLite delete any row that breaks a uniqueness constraint
                // of the table and insert this one, so repeating the call updates instead of
                // failing. The result is the new row ID or -1.
                long rowsInsertedUpdated = db.insertWithOnConflict(
                    DICTIONARY_DEVICE_DETAIL_TABLE_NAME, null,
                    insertValues,
                    SQLiteDatabase.CONFLICT_REPLACE);

                if (rowsInsertedUpdated != DB_ERROR) {
                    rowsInserted = true;
                    db.setTransactionSuccessful();
                } else {
                    DeviceLog.error("%s Unable to Insert Device detail for %s", TAG,
                                    deviceAddress);
                }
            } finally {
                // endTransaction must run before close, and both run in finally so an exception
                // during the insert still releases the database.
                db.endTransaction();
                db.close();
            }
        } else {
            DeviceLog.error("%s Unable to insert without a Device Address", TAG);
        }

        return rowsInserted;
    }

    /**
     * Removes a device detail from the DeviceDetails table
     *
     * @param deviceAddress The address of the device detail to remove (Required)
     * @param serviceUUID   The UUID of the service for the device detail to remove (Required)
     * @return Rows removed from database
     */
    public int deleteDeviceDetail(String deviceAddress, String serviceUUID) {
        int rowsRemoved = DB_ERROR;

        // The service UUID is checked before the address, so when both are missing only the UUID
        // error is logged. Either check returns -1 before the database is opened.
        if (serviceUUID == null || serviceUUID.isEmpty()) {
            DeviceLog.error("%s Cannot Delete Device Detail without service UUID", TAG);
            return rowsRemoved;
        } else if (deviceAddress == null || deviceAddress.isEmpty()) {
            DeviceLog.error("%s Cannot Delete Device Detail without device Address", TAG);
            return rowsRemoved;
        }

        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            DeviceLog.error(TAG + " Could not get Writable Database", e);
            return rowsRemoved;
        }

        db.beginTransaction();
        try {
            // Removes only the rows whose devicefk and serviceuuid both match, normally at most
            // one service of one device.
            rowsRemoved = db.delete(DICTIONARY_DEVICE_DETAIL_TABLE_NAME,
                                    QUERY_DEVICE_DETAIL,
                                    new String[]{deviceAddress, serviceUUID});

            // Zero matching rows is logged as info and still committed; the caller gets 0 rather
            // than -1.
            if (rowsRemoved == 0) {
                DeviceLog.info("%s Unable to delete detail with address %s and service UUID %s. " +
                               "May not be in database",
                               TAG,
                               deviceAddress,
                               serviceUUID);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }

        return rowsRemoved;
    }

    /**
     * Deletes all the device details for a device with the given address
     * @param deviceAddress to delete from
     * @return number of rows deleted
     */
    public int deleteDeviceDetailsForDeviceAddress(String deviceAddress) {
        int rowsRemoved = DB_ERROR;

        // Only null is rejected here; an empty address runs the delete and simply matches whatever
        // rows hold an empty devicefk.
        if (deviceAddress == null) {
            DeviceLog.error("%s Cannot Delete Device Detail without address", TAG);
            return rowsRemoved;
        }

        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            DeviceLog.error(TAG + " Could not get Writable Database", e);
            return rowsRemoved;
        }

        db.beginTransaction();
        try {
            // Deletes every detail row for the address, whatever its service UUID.
            rowsRemoved = db.delete(DICTIONARY_DEVICE_DETAIL_TABLE_NAME,
                                    COLUMN_DEVICE_FK + " = ?",
                                    new String[]{deviceAddress});

            if (rowsRemoved == 0) {
                DeviceLog.info("%s Unable to delete detail with address %s. May not be in database",
                               TAG,
                               deviceAddress);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }

        return rowsRemoved;
    }

    /**
     * Insert a device into the database
     * @param deviceEntity is device to insert
     */
    public void insertDevice(DeviceSpec deviceEntity) {
        // The entity must be non-null, since its getters are called straight away; its type value
        // is stored in the platform column.
        insertDevice(deviceEntity.getName(),
                     deviceEntity.getAddress(),
                     deviceEntity.getType(),
                     deviceEntity.getSerialNumber());
    }

    /**
     * Create a entry representing a device in the devices table
     *
     * @param deviceName    The name of the device (Required)
     * @param deviceAddress The address of the device (Required)
     * @param platform      The platform of the device
     * @param serialNumber  The serial number of the device
     * @return true if the row was inserted
     */
    public boolean insertDevice(String deviceName, String deviceAddress, int platform,
            String serialNumber) {
        boolean rowsInserted = false;
        // Only the address is required; name, platform and serial number go into the row as given.
        if (deviceAddress == null) {
            DeviceLog.error("%s Cannot remember device without address");
            return rowsInserted;
        }

        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            DeviceLog.error(TAG + " Could not get Writable Database", e);
            return rowsInserted;
        }

        db.beginTransaction();
        try {
            // When the schema version is below 4 the serial number is left out of the values and
            // is not stored.
            ContentValues rowToInsert = getDeviceContentValues(deviceName, deviceAddress, platform,
                                                               serialNumber);
            // Replaces any row that conflicts with a constraint of the device table, so saving a
            // known device again overwrites its stored fields.
            long rowsInsertedOrUpdated = db.insertWithOnConflict(DICTIONARY_DEVICE_TABLE_NAME,
                                                                 null,
                                                                 rowToInsert,
                                                                 SQLiteDatabase.CONFLICT_REPLACE);

            if (rowsInsertedOrUpdated != DB_ERROR) {
                rowsInserted = true;
                db.setTransactionSuccessful();
            } else {
                DeviceLog.error(" %s Unable to insert entry for %s", TAG, deviceName);
            }
        } finally {
            db.endTransaction();
            db.close();
        }

        return rowsInserted;
    }

    /**
     * Removes a device from the saved database.
     *
     * @param deviceAddress The address of the device (Required)
     * @return Rows removed from the database
     */
    public int deleteDevice(String deviceAddress) {
        int rowsRemoved = DB_ERROR;

        if (deviceAddress == null) {
            DeviceLog.error("%s Cannot delete device without address", TAG);
            return rowsRemoved;
        }

        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            DeviceLog.error(TAG + " Could not get Writable Database", e);
            return rowsRemoved;
        }

        db.beginTransaction();
        try {
            // COLS[1] is the address column, so this removes the device row or rows with that
            // address. Detail and action-item rows are left alone; they have their own delete
            // methods.
            rowsRemoved = db.delete(DICTIONARY_DEVICE_TABLE_NAME,
                                    AllColumnDevice.COLS[1] + " = ?",
                                    new String[]{deviceAddress});
            if (rowsRemoved == 0) {
                DeviceLog.info("%s failed to delete device %s may not be in database", TAG,
                               deviceAddress);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }

        return rowsRemoved;
    }

    /**
     * Inserts an action item for a given device
     *
     * @param deviceAddress device to associate an action item
     * @param actionItem    action item to insert
     * @return true if the row was inserted
     */
    public boolean insertActionItem(String deviceAddress, DeviceActionItem actionItem) {
        boolean rowInserted = false;
        // An empty address is rejected as well as null, unlike insertDevice and
        // insertDeviceDetail.
        if (deviceAddress == null || deviceAddress.isEmpty()) {
            DeviceLog.error("%s Cannot insert device without address");
            return rowInserted;
        }

        // Items that are null or fail isValid are refused before the database is opened.
        if (actionItem == null || !actionItem.isValid()) {
            DeviceLog.error("%s Invalid action item", TAG);
            return rowInserted;
        }

        SQLiteDatabase db;

        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            DeviceLog.error(TAG + "Could not get Writable database", e);
            return rowInserted;
        }

        db.beginTransaction();
        try {
            // Only domain and code are taken from the item, next to the device address.
            ContentValues insertColumns = getDeviceActionItemContentValues(deviceAddress,
                                                                           actionItem.getDomain(),
                                                                           actionItem.getCode());
            // With CONFLICT_REPLACE, adding an item that conflicts with an existing row under a
            // uniqueness constraint replaces it, so repeated inserts do not fail on that conflict.
            long rowsInserted = db.insertWithOnConflict(DICTIONARY_DEVICE_ACTION_ITEM_TABLE_NAME,
                                                        null,
                                                        insertColumns,
                                                        SQLiteDatabase.CONFLICT_REPLACE);

            if (rowsInserted != DB_ERROR) {
                rowInserted = true;
                db.setTransactionSuccessful();
            } else {
                DeviceLog.error("%s Could not insert action item", TAG);
            }
        } finally {
            db.endTransaction();
            db.close();
        }

        return rowInserted;
    }

    /**
     * Deletes an action Item from the device. If the device doesn't have it this will do nothing.
     *
     * @param deviceAddress for removal
     * @param actionItem    to delete
     * @return rows deleted
     */
    public int deleteActionItem(String deviceAddress, DeviceActionItem actionItem) {
        int rowsDeleted = DB_ERROR;
        if (deviceAddress == null || deviceAddress.isEmpty()) {
            DeviceLog.error("%s Cannot delete action item without device address", TAG);
            return rowsDeleted;
        }

        if (actionItem == null || !actionItem.isValid()) {
            DeviceLog.error("%s Invalid action item", TAG);
            return rowsDeleted;
        }

        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            DeviceLog.error(TAG + " Could not get writable database", e);
            return rowsDeleted;
        }

        db.beginTransaction();
        try {
            // A row is removed only when address, domain and code all match; String.valueOf gives
            // the code as a bind string, e.g. code 7 becomes "7".
            rowsDeleted = db.delete(DICTIONARY_DEVICE_ACTION_ITEM_TABLE_NAME,
                                    QUERY_ACTION_ITEM,
                                    new String[]{deviceAddress,
                                                 actionItem.getDomain(),
                                                 String.valueOf(actionItem.getCode())});
            if (rowsDeleted == 0) {
                DeviceLog.info("%s failed to delete action item %s : %s for device %s may not be " +
                               "in database",
                               TAG,
                               actionItem.getDomain(),
                               actionItem.getCode(),
                               deviceAddress);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }

        return rowsDeleted;
    }

    /**
     * Deletes all action items for a certain device
     *
     * @param deviceAddress for deletion
     * @return rows deleted
     */
    public int deleteAllActionItemsForDevice(String deviceAddress) {
        int rowsDeleted = DB_ERROR;
        if (deviceAddress == null || deviceAddress.isEmpty()) {
            DeviceLog.error("%s Cannot delete action items without device address", TAG);
            return rowsDeleted;
        }

        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            DeviceLog.error(TAG + " Could not get writable database", e);
            return rowsDeleted;
        }

        db.beginTransaction();
        try {
            // Uses the same address-only selection as getActionItemsForDevice, so it removes
            // exactly the rows that query would return.
            rowsDeleted = db.delete(DICTIONARY_DEVICE_ACTION_ITEM_TABLE_NAME,
                                    QUERY_ACTION_ITEMS_FOR_DEVICE,
                                    new String[]{deviceAddress});

            if (rowsDeleted == 0) {
                DeviceLog.info("%s failed to delete action items for device %s, may not be in " +
                               "database",
                               TAG,
                               deviceAddress);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }

        return rowsDeleted;
    }

    /**
     * Clears every device's action items with no input checks; returns -1 only when the database
     * cannot be opened.
     */
    public int deleteAllActionItems() {
        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            DeviceLog.error(TAG + "Could not get writable database", e);
            return DB_ERROR;
        }

        db.beginTransaction();
        int rowsRemoved = DB_ERROR;
        try {
            // The "1" clause makes the returned value the number of rows removed, which is 0 on an
            // empty table.
            rowsRemoved = db.delete(DICTIONARY_DEVICE_ACTION_ITEM_TABLE_NAME,
                                    REMOVE_ALL_WITH_ROW_COUNT,
                                    null);
            if (rowsRemoved == 0) {
                DeviceLog.info("%s No action items were deleted, database may be empty", TAG);
            }


            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }

        return rowsRemoved;
    }

    /**
     * Removes all Rows from a table. This will remove all devices from the database if the device
     * table is specified
     *
     * @param tableName The table to clear (Required)
     * @return The number of rows deleted
     * @throws DatabaseActionFailedException Error clearing the DB
     */
    public int clearTable(String tableName) throws DatabaseActionFailedException {
        int rowsRemoved = DB_ERROR;
        // Unlike the other methods here, bad input throws rather than returning -1.
        if (tableName == null || tableName.isEmpty()) {
            DeviceLog.error("%s Must Specify table", TAG);
            throw new DatabaseActionFailedException("Must Specify Table");
        }

        SQLiteDatabase db;
        try {
            // The open failure is wrapped in DatabaseActionFailedException with the original
            // message added after a newline.
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            DeviceLog.error(TAG + " Could not get Writable Database", e);
            throw new DatabaseActionFailedException("Could not get Writable Database\n" +
                                                    e.getMessage());
        }

        db.beginTransaction();
        try {
            // tableName goes into the statement as given, so it must name an existing table; a
            // missing table raises SQLiteException, handled below.
            rowsRemoved = db.delete(tableName, REMOVE_ALL_WITH_ROW_COUNT, null);

            if (rowsRemoved == 0) {
                DeviceLog.info("%s No rows deleted, table %s might be empty", TAG, tableName);
            }

            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            String errorMessage = " Error deleting table " + tableName + " may not exist. ";
            DeviceLog.error(TAG + errorMessage, e);
            throw new DatabaseActionFailedException(errorMessage + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }

        return rowsRemoved;
    }

    public int clearDeviceTable() throws DatabaseActionFailedException {
        // Clears only the device table; details and action items stay until cleared on their own.
        return clearTable(DICTIONARY_DEVICE_TABLE_NAME);
    }

    public int clearDetailsTable() throws DatabaseActionFailedException {
        return clearTable(DICTIONARY_DEVICE_DETAIL_TABLE_NAME);
    }

    public int clearActionTable() throws DatabaseActionFailedException {
        return clearTable(DICTIONARY_DEVICE_ACTION_ITEM_TABLE_NAME);
    }

    /**
     * Builds "SELECT devicefk, name, manufacturerid, serviceuuid, overflowserviceid,
     * solicitedserviceid " in COLS order. The trailing space lets callers add "FROM " directly.
     */
    private StringBuilder createSelectStatementDeviceDetail() {
        StringBuilder selectionStatement = new StringBuilder(SQL_SELECT);
        for (int i = 0; i < AllColumnDeviceDetail.COLS.length; i++) {
            selectionStatement.append(AllColumnDeviceDetail.COLS[i]);

            // The comma is left out after the last column, so the list ends with a plain space
            // before FROM.
            if (i < AllColumnDeviceDetail.COLS.length - 1) {
                selectionStatement.append(",");
            }

            selectionStatement.append(" ");
        }

        return selectionStatement;
    }

    /**
     * At version 4 or higher this gives "SELECT name, address, platform, serialNumber ". Below
     * version 4 the loop stops before serialNumber, giving "SELECT name, address, platform  "
     * after the dangling comma is removed.
     */
    private StringBuilder createSelectStatementDevice() {
        StringBuilder selectionStatement = new StringBuilder(SQL_SELECT);
        for (int i = 0; i < AllColumnDevice.COLS.length; i++) {
            // Only the serial-number column depends on the version, and it is last in COLS, so
            // stopping the loop there drops nothing else.
            if (version.getVersion() < 4 && i == AllColumnDevice.INDEX_SERIAL_NUM) {
                // Databases older than version 4 have no serial number column
                selectionStatement.deleteCharAt(selectionStatement.lastIndexOf(","));
                break;
            }

            selectionStatement.append(AllColumnDevice.COLS[i]);

            if (i < AllColumnDevice.COLS.length - 1) {
                selectionStatement.append(",");
            }

            selectionStatement.append(" ");
        }

        return selectionStatement;
    }

    /**
     * Keys are the device column names; COLS[1], COLS[2] and COLS[3] are address, platform and
     * serial number.
     */
    private ContentValues getDeviceContentValues(String deviceName, String deviceAddress,
                                                 int platform, String serialNumber) {
        ContentValues deviceContentValue = new ContentValues();
        DeviceConfigurationHelper.writeString(deviceContentValue, COLUMN_DEVICE_NAME, deviceName);
        DeviceConfigurationHelper.writeString(deviceContentValue, AllColumnDevice.COLS[1],
                                              deviceAddress);
        DeviceConfigurationHelper.writeInteger(deviceContentValue, AllColumnDevice.COLS[2],
                                               platform);

        // Below version 4 the table has no serial-number column, so writing that key would make
        // the insert fail.
        if (version.getVersion() >= 4) {
            DeviceConfigurationHelper.writeString(deviceContentValue,
                                                  AllColumnDevice.COLS[3],
                                                  serialNumber);
        }

        return deviceContentValue;
    }

    /**
     * Every value goes through writeString under its column name, with the device address in
     * devicefk.
     */
    private ContentValues getDeviceDetailContentValues(String deviceAddress, String serviceName,
                                                       String manufacturerId, String serviceUUID,
                                                       String overflowServiceUUID,
                                                       String solicitedServiceUUID) {
        ContentValues values = new ContentValues();
        DeviceConfigurationHelper.writeString(values, COLUMN_DEVICE_FK, deviceAddress);
        DeviceConfigurationHelper.writeString(values, COLUMN_SERVICE_NAME, serviceName);
        DeviceConfigurationHelper.writeString(values, COLUMN_MANUFACTURER_ID, manufacturerId);
        DeviceConfigurationHelper.writeString(values, COLUMN_SERVICE_UUID, serviceUUID);
        DeviceConfigurationHelper.writeString(values, COLUMN_OVERFLOW_SERVICE_ID,
                                              overflowServiceUUID);
        DeviceConfigurationHelper.writeString(values, COLUMN_SOLICITED_SERVICE_UUID,
                                              solicitedServiceUUID);

        return values;
    }

    /**
     * The code is written as an integer, while delete and select bind it as a string.
     */
    private ContentValues getDeviceActionItemContentValues(String deviceAddress, String domain,
                                                           int code) {
        ContentValues values = new ContentValues();
        DeviceConfigurationHelper.writeString(values, COLUMN_ADDRESS, deviceAddress);
        DeviceConfigurationHelper.writeString(values, COLUMN_DOMAIN, domain);
        DeviceConfigurationHelper.writeInteger(values, COLUMN_CODE, code);

        return values;
    }

    /**
     * Reads columns by position using the AllColumnDevice indexes, so the cursor must hold the
     * columns in COLS order, as createSelectStatementDevice builds them.
     */
    protected List<DeviceSpec> getDeviceEntityFromCursor(Cursor cursor) {
        // Starts as the shared immutable empty list and is swapped for an ArrayList only when a
        // row is read. With no rows the caller gets that immutable list and cannot add to it.
        List<DeviceSpec> deviceList = Collections.emptyList();
        while (cursor.moveToNext()) {
            String deviceName = DeviceConfigurationHelper.readString(
                AllColumnDevice.INDEX_DEVICE_NAME,
                cursor);
            String deviceAddress = DeviceConfigurationHelper.readString(
                AllColumnDevice.INDEX_ADDRESS,
                cursor);
            int platform = DeviceConfigurationHelper.readInteger(AllColumnDevice.INDEX_PLATFORM,
                                                                 cursor);
            String serialNumber = DeviceConfigurationHelper.readString(
                AllColumnDevice.INDEX_SERIAL_NUM,
                cursor);

            DeviceSpec deviceEntity = new DeviceSpec(deviceName, deviceAddress, platform,
                                                     serialNumber);
            // Compared by identity with Collections.EMPTY_LIST, which is the instance
            // Collections.emptyList returns, so the ArrayList is made only once.
            if (deviceList == Collections.EMPTY_LIST) {
                deviceList = new ArrayList<>();
            }

            deviceList.add(deviceEntity);
        }

        // This method owns the cursor and closes it once all rows are read; callers must not use
        // it afterwards.
        cursor.close();
        return deviceList;
    }

    /**
     * Column positions follow AllColumnDeviceDetail, matching the order built by
     * createSelectStatementDeviceDetail, so each index must match its place in COLS.
     */
    protected List<DeviceService> getDeviceDetailEntityFromCursor(Cursor cursor) {
        List<DeviceService> deviceList = Collections.emptyList();
        while (cursor.moveToNext()) {
            // Each row becomes one DeviceService; the same lazy empty-list pattern as
            // getDeviceEntityFromCursor is used, and this method also closes the cursor.
            String deviceAddress = DeviceConfigurationHelper.readString(
                AllColumnDeviceDetail.INDEX_DEVICE_FK,
                cursor);
            String serviceName = DeviceConfigurationHelper.readString(
                AllColumnDeviceDetail.INDEX_SERVICE_NAME,
                cursor);
            String manufacturerId = DeviceConfigurationHelper.readString(
                AllColumnDeviceDetail.INDEX_MANUFACTURER_ID,
                cursor);
            String serviceUUID = DeviceConfigurationHelper.readString(
                AllColumnDeviceDetail.INDEX_SERVICE_UUID,
                cursor);
            String overflowServiceUUID = DeviceConfigurationHelper
                .readString(AllColumnDeviceDetail.INDEX_OVERFLOW_SERVICE_ID, cursor);
            String solictedServiceUUID = DeviceConfigurationHelper
                .readString(AllColumnDeviceDetail.INDEX_SOLICITED_SERVICE_UUID, cursor);

            DeviceService deviceEntity = new DeviceService(deviceAddress, serviceName,
                                                           manufacturerId,
                                                           serviceUUID, overflowServiceUUID,
                                                           solictedServiceUUID);
            if (deviceList == Collections.EMPTY_LIST) {
                deviceList = new ArrayList<>();
            }

            deviceList.add(deviceEntity);
        }

        cursor.close();
        return deviceList;
    }

    /**
     * Does not close the cursor; every caller closes it in a finally block.
     */
    protected List<DeviceActionItem> getDeviceActionItemsFromCursor(Cursor cursor) {
        List<DeviceActionItem> actionItems = Collections.emptyList();
        while (cursor.moveToNext()) {
            String domain = DeviceConfigurationHelper.readString(AllColumnActionItem.INDEX_DOMAIN,
                                                                 cursor);
            Integer code = DeviceConfigurationHelper.readInteger(AllColumnActionItem.INDEX_CODE,
                                                                 cursor);

            // Rows whose code reads as null are skipped without logging, so they are not in the
            // result.
            if (code != null) {
                DeviceActionItem actionItem;

                // The list is made before the item is built, so a result whose only rows failed to
                // build comes back as an empty ArrayList instead of the shared empty list.
                if (actionItems == Collections.EMPTY_LIST) {
                    actionItems = new ArrayList<>();
                }

                // A row the DeviceActionItem constructor rejects is logged and skipped, and the
                // remaining rows are still read.
                try {
                    actionItem = new DeviceActionItem(domain, code);
                    actionItems.add(actionItem);
                } catch (DeviceActionItemException e) {
                    DeviceLog.error(TAG + " Error Creating Action item, domain may be null", e);
                }
            }
        }

        return actionItems;
    }

    /**
     * INDEX constants are positions in COLS and in the device select list; the serial-number entry
     * must stay last for the version-below-4 shortcut in createSelectStatementDevice.
     */
    private static final class AllColumnDevice {
        public static final int INDEX_DEVICE_NAME = 0;
        public static final int INDEX_ADDRESS = 1;
        public static final int INDEX_PLATFORM = 2;
        public static final int INDEX_SERIAL_NUM = 3;

        public static final String[] COLS = new String[] {
            COLUMN_DEVICE_NAME,
            COLUMN_ADDRESS,
            COLUMN_PLATFORM,
            COLUMN_SERIAL_NUM
        };
    }

    /**
     * Positions must match COLS, since createSelectStatementDeviceDetail builds the select in this
     * order and the cursor reader reads by these indexes.
     */
    private static final class AllColumnDeviceDetail {
        public static final int INDEX_DEVICE_FK = 0;
        public static final int INDEX_SERVICE_NAME = 1;
        public static final int INDEX_MANUFACTURER_ID = 2;
        public static final int INDEX_SERVICE_UUID = 3;
        public static final int INDEX_OVERFLOW_SERVICE_ID = 4;
        public static final int INDEX_SOLICITED_SERVICE_UUID = 5;

        public static final String[] COLS = new String[] {
            COLUMN_DEVICE_FK,
            COLUMN_SERVICE_NAME,
            COLUMN_MANUFACTURER_ID,
            COLUMN_SERVICE_UUID,
            COLUMN_OVERFLOW_SERVICE_ID,
            COLUMN_SOLICITED_SERVICE_UUID
        };
    }

    /**
     * COLS is passed as the projection to every action-item query, so INDEX_DOMAIN and INDEX_CODE
     * point at columns 1 and 2 of each cursor.
     */
    private static final class AllColumnActionItem {
        public static final int INDEX_ADDRESS = 0;
        public static final int INDEX_DOMAIN = 1;
        public static final int INDEX_CODE = 2;

        public static final String[] COLS = new String[] {
            COLUMN_ADDRESS,
            COLUMN_DOMAIN,
            COLUMN_CODE
        };
    }

}
