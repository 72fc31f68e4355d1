/*
 * Copies basketball stat rows from a local SQLite stats database onto the matching server workouts
 * as extension data, then deletes each copied row. A start command opens the database, loads the
 * signed-in user's rows from three tables into a list, and issues one workout fetch per row with
 * this service as the callback. Each fetched workout gets its matching row's stats written as
 * extension data and is saved back, again with this service as callback. Each successful save
 * deletes the row and drops it from the list. The service stops itself when the list empties, when
 * there is nothing to load, or when a callback brings no resource or finds another user signed in.
 */
package com.ua.telrovik.util;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.IBinder;

import com.ua.telrovik.basketball.database.readers.GameTypeOptions;
import com.ua.telrovik.basketball.database.readers.PickupOptions;
import com.ua.telrovik.basketball.database.readers.PracticeOptions;
import com.ua.telrovik.config.BaseService;
import com.ua.telrovik.dashboard.adapters.StatExtensionAdapter;
import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.OfficialBasketballStatEntry;
import com.ua.telrovik.dashboard.model.PickupBasketballStatEntry;
import com.ua.telrovik.dashboard.model.PracticeBasketballStatEntry;
import com.ua.telrovik.dashboard.model.builders.GameBasketballStatBuilder;
import com.ua.telrovik.dashboard.model.builders.PickupBasketballStatBuilder;
import com.ua.telrovik.dashboard.model.builders.PracticeBasketballStatBuilder;
import com.ua.telrovik.db.sql.helper.StatsDatabaseHelper;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.premium.workout.Workout;
import com.ua.zenvenix.premium.workout.WorkoutBuilder;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class WorkoutExtensionMigrationUtils extends BaseService implements FetchCallback,
        SaveCallback {

    /**
     * Set by the Dagger adapter's injectMembers; supplies the workout manager used for every fetch
     * and update.
     */
    @Inject
    Ua mUaSdk;

    @Inject
    UserManager mUserManager;

    /**
     * Set by fetchAllStatEntries from the signed-in user. It scopes every query and delete, and
     * both callbacks ignore results once the signed-in user no longer matches it.
     */
    private String mUserId;
    /**
     * Rows still waiting to be copied. onSaved removes them one at a time, and an empty list stops
     * the service.
     */
    private List<BaseWorkoutStatEntry> mBasketballStatEntries;
    /**
     * Opened in onHandleIntent and closed in onDestroy; the deletes in onSaved go through it, so
     * they run only while it is still open.
     */
    private SQLiteDatabase mDb;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The database work and the fetch requests run directly inside onStartCommand; the results
        // come back through onFetched.
        onHandleIntent(intent);
        // START_STICKY asks the system to recreate the service if it is killed while fetches or
        // saves are still pending.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The database is never opened when it did not exist, so this check avoids calling close
        // on null or on an already closed database.
        if (mDb != null && mDb.isOpen()) {
            mDb.close();
        }
    }

    protected void onHandleIntent(Intent intent) {
        StatsDatabaseHelper databaseHelper = new StatsDatabaseHelper(this);
        // Without a stats database there is nothing to copy, so the service stops before any
        // query.
        if (databaseHelper.databaseExists()) {
            mDb = databaseHelper.getReadableDatabase();
        } else {
            stopSelf();
            return;
        }

        mBasketballStatEntries = fetchAllStatEntries();

        // With no rows no callbacks will arrive, so the service stops at once.
        if (mBasketballStatEntries.size() == 0) {
            stopSelf();
        } else {
            // One fetch per row. The entry's subclass picks the session template path for the
            // workout ref, and each response comes back separately through onFetched.
            for (BaseWorkoutStatEntry entry : mBasketballStatEntries) {
                if (entry instanceof OfficialBasketballStatEntry) {
                    LinkEntityRef<Workout> ref = new LinkEntityRef<Workout>(entry.getWorkoutId(),
                            "/v7.0/session_template/1/");
                    mUaSdk.getWorkoutManager().fetchWorkout(ref, true, this);
                } else if (entry instanceof PickupBasketballStatEntry) {
                    LinkEntityRef<Workout> ref = new LinkEntityRef<Workout>(entry.getWorkoutId(),
                            "/v7.0/session_template/2/");
                    mUaSdk.getWorkoutManager().fetchWorkout(ref, true, this);
                } else if (entry instanceof PracticeBasketballStatEntry) {
                    LinkEntityRef<Workout> ref = new LinkEntityRef<Workout>(entry.getWorkoutId(),
                            "/v7.0/session_template/3/");
                    mUaSdk.getWorkoutManager().fetchWorkout(ref, true, this);
                }
            }
        }
    }

    private void deleteStatEntry(String table, String statEntryWorkoutID) {
        // Matching on both user id and workout id deletes only the copied row of the user whose
        // rows were loaded.
        mDb.delete(table, "user_id=? AND workout_id=?", new String[] {
                mUserId,
                statEntryWorkoutID
        });
    }

    /**
     * Queries the three stat tables in turn for the current user's rows and joins them into one
     * list: official rows first, then pickup, then practice.
     */
    private List<BaseWorkoutStatEntry> fetchAllStatEntries() {
        List<? extends BaseWorkoutStatEntry> tempList;
        Cursor db;
        List<BaseWorkoutStatEntry> listOfAllDbRows = new ArrayList<BaseWorkoutStatEntry>();

        // mUserId is overwritten only when a user is signed in; on a first run with no user it
        // stays null and no table is queried.
        if (mUserManager.getCurrentUser() != null) {
            mUserId = mUserManager.getCurrentUser().getId();
        }

        if (mUserId != null && !mUserId.isEmpty()) {
            // Each table has its own try block, so an SQLiteException on one table is logged and
            // the remaining tables are still read.
            try {
                String[] selectionArgs = {
                        mUserId
                };
                db = mDb.query(
                        "officialBasketballStats", // The table to query
                        null, // The columns to return
                        "user_id=?", // The columns for the WHERE clause
                        selectionArgs, // The values for the WHERE clause
                        null, // don't group the rows
                        null, // don't filter by row groups
                        null // don't sort the row groups
                );

                tempList = getOfficialEntry(db);

                // getOfficialEntry never returns null, so the cursor is closed whenever the rows
                // are read without an exception.
                if (tempList != null) {
                    listOfAllDbRows.addAll(tempList);

                    // close
                    closeCursor(db);
                }
            } catch (SQLiteException e) {
                UaLog.debug(e.toString());
            }

            try {
                String[] selectionArgsPickup = {
                        mUserId
                };
                db = mDb.query(
                        "pickupBasketballStats", // The table to query
                        null, // The columns to return
                        "user_id=?", // The columns for the WHERE clause
                        selectionArgsPickup, // The values for the WHERE clause
                        null, // don't group the rows
                        null, // don't filter by row groups
                        null // don't sort the row groups
                );

                tempList = getPickupEntry(db);

                if (tempList != null) {
                    listOfAllDbRows.addAll(tempList);

                    // close
                    closeCursor(db);
                }
            } catch (SQLiteException e) {
                UaLog.debug(e.toString());
            }

            try {
                String[] selectionArgsPractice = {
                        mUserId
                };
                db = mDb.query(
                        "practiceBasketballStats", // The table to query
                        null, // The columns to return
                        "user_id=?", // The columns for the WHERE clause
                        selectionArgsPractice, // The values for the WHERE clause
                        null, // don't group the rows
                        null, // don't filter by row groups
                        null // don't sort the row groups
                );

                tempList = getPracticeEntry(db);

                if (tempList != null) {
                    listOfAllDbRows.addAll(tempList);

                    // close
                    closeCursor(db);
                }
            } catch (SQLiteException e) {
                UaLog.debug(e.toString());
            }
        }
        return listOfAllDbRows;
    }

    /** The signed-in user's id, read once, or null when no user is signed in. */
    private String currentUserId() {
        User user = mUserManager.getCurrentUser();
        return user != null ? user.getId() : null;
    }

    private void closeCursor(Cursor db) {
        if (!db.isClosed()) {
            db.close();
        }
    }

    /**
     * Walks the cursor from before its first row to the end and turns each row into an entry; a
     * query with no rows gives an empty list.
     */
    private List<OfficialBasketballStatEntry> getOfficialEntry(Cursor db) {
        List<OfficialBasketballStatEntry> dbRows = new ArrayList<OfficialBasketballStatEntry>();
        while (db.moveToNext()) {
            OfficialBasketballStatEntry statEntry = GameTypeOptions.fromCursor(db);
            dbRows.add(statEntry);
        }
        return dbRows;
    }

    /**
     * Same walk as getOfficialEntry, with the pickup row reader.
     */
    private List<PickupBasketballStatEntry> getPickupEntry(Cursor db) {
        List<PickupBasketballStatEntry> dbRows = new ArrayList<PickupBasketballStatEntry>();
        while (db.moveToNext()) {
            PickupBasketballStatEntry statEntry = PickupOptions.fromCursor(db);
            dbRows.add(statEntry);
        }
        return dbRows;
    }

    /**
     * Same walk as getOfficialEntry, with the practice row reader.
     */
    private List<PracticeBasketballStatEntry> getPracticeEntry(Cursor db) {
        List<PracticeBasketballStatEntry> dbRows = new ArrayList<PracticeBasketballStatEntry>();
        while (db.moveToNext()) {
            PracticeBasketballStatEntry statEntry = PracticeOptions.fromCursor(db);
            dbRows.add(statEntry);
        }
        return dbRows;
    }

    @Override
    public void onFetched(Resource resource, UaException exception) {
        // Without a current user the id is null, and the result is ignored.
        String id = currentUserId();
        // A null resource, a signed-in user other than the one whose rows were loaded, or an empty
        // pending list sends control to the else branch. That branch stops the whole service, even
        // if other fetches are still outstanding.
        if (resource != null && id != null
                && !id.isEmpty() && id.equals(mUserId) && mBasketballStatEntries.size() != 0) {
            Workout workoutFetched = (Workout) resource;
            String workoutExtensionData = "";
            boolean entryFound = false;
            // Matches the fetched workout to a pending row by workout id. The first match decides
            // which builder turns the row into extension data.
            for (BaseWorkoutStatEntry nextStatEntry : mBasketballStatEntries) {
                if (nextStatEntry.getWorkoutId().equals(workoutFetched.getRef().getId())) {
                    if (nextStatEntry instanceof OfficialBasketballStatEntry) {
                        workoutExtensionData = StatExtensionAdapter
                                .toExtensionData(new GameBasketballStatBuilder(
                                        (OfficialBasketballStatEntry) nextStatEntry));
                    } else if (nextStatEntry instanceof PickupBasketballStatEntry) {
                        workoutExtensionData = StatExtensionAdapter
                                .toExtensionData(new PickupBasketballStatBuilder(
                                        (PickupBasketballStatEntry) nextStatEntry));
                    } else if (nextStatEntry instanceof PracticeBasketballStatEntry) {
                        workoutExtensionData = StatExtensionAdapter
                                .toExtensionData(new PracticeBasketballStatBuilder(
                                        (PracticeBasketballStatEntry) nextStatEntry));
                    }

                    entryFound = true;
                    // do not process remaining stat entries
                    break;
                }
            }

            // no stat entry belongs to this workout
            if (!entryFound) {
                // Returning here leaves the service running for the remaining callbacks.
                return;
            }

            // save to workout
            WorkoutBuilder workoutBuilder = mUaSdk.getWorkoutManager().getWorkoutBuilderUpdate(
                    (Workout) resource, false);
            // The update builder starts from the fetched workout, so only the extension data and
            // the reference key differ in the saved copy.
            workoutBuilder.setExtensionData(workoutExtensionData);

            // set a new reference key
            workoutBuilder.setReferenceKey(UUID.randomUUID().toString());

            // The save result arrives in onSaved, which deletes the row. If that callback carries
            // no resource, the service stops and the row stays in the database.
            mUaSdk.getWorkoutManager().updateWorkout(workoutBuilder.build(), (SaveCallback<Workout>) this);
        } else {
            stopSelf();
        }
    }

    @Override
    public void onSaved(Resource resource, UaException exception) {
        String id = currentUserId();
        // Beyond the checks in onFetched, the database must still be open, because onDestroy may
        // already have closed it.
        if (resource != null && id != null
                && !id.isEmpty() && id.equals(mUserId) && mBasketballStatEntries.size() != 0
                && mDb != null && mDb.isOpen()) {
            Workout workoutSaved = (Workout) resource;
            for (BaseWorkoutStatEntry nextStatEntry : mBasketballStatEntries) {
                // Null entries are skipped. The first row whose workout id matches the saved
                // workout is the one removed.
                if (nextStatEntry != null
                        && nextStatEntry.getWorkoutId().equals(workoutSaved.getRef().getId())) {
                    // The entry's subclass selects the table it was loaded from in
                    // fetchAllStatEntries.
                    String tableName = null;
                    if (nextStatEntry instanceof OfficialBasketballStatEntry) {
                        tableName = "officialBasketballStats";
                    } else if (nextStatEntry instanceof PickupBasketballStatEntry) {
                        tableName = "pickupBasketballStats";
                    } else if (nextStatEntry instanceof PracticeBasketballStatEntry) {
                        tableName = "practiceBasketballStats";
                    }

                    if (tableName != null) {
                        deleteStatEntry(tableName, nextStatEntry.getWorkoutId());
                        // The return right after this removal keeps the loop from advancing over
                        // the changed list.
                        mBasketballStatEntries.remove(nextStatEntry);
                        if (mBasketballStatEntries.isEmpty()) {
                            // Deleting the last pending row ends the service.
                            stopSelf();
                        }
                    }
                    return;
                }
            }
        } else {
            // No resource, a changed user, an empty pending list or a closed database all stop the
            // service.
            stopSelf();
        }
    }
}
