/*
 * Saves one basketball stat entry to the local SQLite database from a background service. A caller
 * passes the entry to saveEntry, which wraps it in an Intent under a fixed extra key and starts
 * the service. onHandleIntent reads the entry back under the same key and chooses a table and
 * mapper by its StatType. It then inserts one row and closes the database.
 */
package com.ua.telrovik.db.sql.services;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.db.sql.helper.StatsDatabaseHelper;
import com.ua.telrovik.db.sql.util.OfficialBasketballStatMapper;
import com.ua.telrovik.db.sql.util.PickupBasketballStatMapper;
import com.ua.telrovik.db.sql.util.PracticeBasketballStatMapper;
import com.ua.telrovik.db.sql.models.BaseBasketballStatEntry;
import com.ua.telrovik.db.sql.models.OfficialBasketballStatEntry;
import com.ua.telrovik.db.sql.models.PickupBasketballStatEntry;
import com.ua.telrovik.db.sql.models.PracticeBasketballStatEntry;
import com.ua.telrovik.db.sql.models.StatType;

/**
 * The service name passed to the superclass is used only as that name; the class keeps no state
 * between intents.
 */
public class SaveBasketballStatsService extends BaseIntentService {
    private static final String SAVE_BASKETBALL_STATS_SERVICE_NAME = "SaveBasketballStatsService";

    public SaveBasketballStatsService() {
        super(SAVE_BASKETBALL_STATS_SERVICE_NAME);
    }

    /**
     * Static entry point for callers. The entry travels as an Intent extra, so it must be
     * Parcelable, and the key must match the one read in onHandleIntent.
     */
    public static void saveEntry(Context context, BaseBasketballStatEntry entry) {
        Intent intent = new Intent(context, SaveBasketballStatsService.class);
        intent.putExtra("BASKETBALL_STATS_ENTRY_KEY", entry);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The key here must be the same string saveEntry wrote, or the extra comes back absent.
        final BaseBasketballStatEntry entry = intent.getParcelableExtra("BASKETBALL_STATS_ENTRY_KEY");
        final StatType type = entry.getType();

        // A new helper and a writable handle are opened for each intent and closed at the end of
        // the same call.
        StatsDatabaseHelper databaseHelper = new StatsDatabaseHelper(getApplicationContext());
        final SQLiteDatabase sqlHelper = databaseHelper.getWritableDatabase();

        // The entry's type decides both the table and the concrete subclass it is cast to. For
        // example, PICKUP goes to pickupBasketballStats through PickupBasketballStatMapper. A
        // StatType not listed here inserts nothing.
        switch (type) {
            case OFFICIAL:
                sqlHelper.insert("officialBasketballStats", null, OfficialBasketballStatMapper.toContentValues((OfficialBasketballStatEntry) entry));
                break;
            case PICKUP:
                sqlHelper.insert("pickupBasketballStats", null, PickupBasketballStatMapper.toContentValues((PickupBasketballStatEntry) entry));
                break;
            case PRACTICE:
                sqlHelper.insert("practiceBasketballStats", null, PracticeBasketballStatMapper.toContentValues((PracticeBasketballStatEntry) entry));
                break;
        }

        // Closing here releases the handle opened above, once the single insert is done.
        sqlHelper.close();
    }


}
