/*
 * Owns the commonCache.db SQLite file and the process-wide Cupboard configuration. A static block
 * registers JSON converters for nested model types and then the entity classes, so this class must
 * be loaded before any Cupboard call elsewhere. getInstance hands out one shared helper.
 * SQLiteOpenHelper then calls onCreate to build all registered tables on a fresh file, or
 * onUpgrade to add columns and clear caches from older versions. Both paths insert the default
 * voice and stats feedback settings rows.
 */
package com.ua.telrovik.data.commoncache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import nl.qbusict.cupboard.CupboardBuilder;
import nl.qbusict.cupboard.CupboardFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.ActigraphyAggregates;
import com.ua.telrovik.data.actigraphycache.model.ActigraphyMetrics;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.data.actigraphycache.model.TimeZones;
import com.ua.telrovik.data.actigraphycache.model.WorkoutSummaryList;
import com.ua.telrovik.data.dataseriescache.model.DataPoint;
import com.ua.telrovik.data.jalrino.model.MfpDailyEnergy;
import com.ua.telrovik.data.restdaycache.model.RestDay;
import com.ua.telrovik.data.usergoalcache.model.PeriodFieldConverter;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.data.voice.model.StatsFeedbackSettings;
import com.ua.telrovik.data.voice.model.VoiceSettings;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.net.json.DateAdapter;

import java.lang.reflect.Type;
import java.util.Date;

public class CommonCacheDatabaseHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "commonCache.db";
	/**
	 * Raising this number makes the next open call onUpgrade, with the stored version passed as
	 * oldVersion.
	 */
	public static final int DATABASE_VERSION = 10;
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static CommonCacheDatabaseHelper INSTANCE;

	static {
        // Dates go through DateAdapter, so Date fields inside the JSON-stored objects round-trip
        // in that adapter's format.
        Gson gson = new GsonBuilder().registerTypeAdapter((Type) Date.class, new DateAdapter()).create();
		// Each of these types is stored in one TEXT column as its Gson JSON, except Period, which
		// has its own converter; useAnnotations lets entity classes adjust their column mapping
		// through Cupboard annotations.
		CupboardFactory.setCupboard(
		        new CupboardBuilder().registerFieldConverter(ActigraphyAggregates.class, new GsonFieldConverter<>(gson, ActigraphyAggregates.class))
                        .registerFieldConverter(ActigraphyMetrics.class, new GsonFieldConverter<>(gson, ActigraphyMetrics.class))
                        .registerFieldConverter(WorkoutSummaryList.class, new GsonFieldConverter<>(gson, WorkoutSummaryList.class))
                        .registerFieldConverter(Aggregate.AggregateValueMap.class, new GsonFieldConverter<>(gson, Aggregate.AggregateValueMap.class))
                        .registerFieldConverter(Period.class, new PeriodFieldConverter())
                        .registerFieldConverter(TimeZones.class, new GsonFieldConverter<>(gson, TimeZones.class))
                        .useAnnotations()
		                .build()
		);
		// Only registered classes get tables from createTables and upgradeTables.
		CupboardFactory.cupboard().register(Actigraphy.class);
		CupboardFactory.cupboard().register(Aggregate.class);
        CupboardFactory.cupboard().register(UserGoal.class);
		CupboardFactory.cupboard().register(DataPoint.class);
		CupboardFactory.cupboard().register(RestDay.class);
        CupboardFactory.cupboard().register(MfpDailyEnergy.class);
        CupboardFactory.cupboard().register(VoiceSettings.class);
        CupboardFactory.cupboard().register(StatsFeedbackSettings.class);
	}

	/**
	 * Synchronized so that concurrent first callers still get one instance; the first call's
	 * context is the one kept, and later contexts are ignored.
	 */
	public static synchronized CommonCacheDatabaseHelper getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new CommonCacheDatabaseHelper(context);
		}
		return INSTANCE;
	}

	private CommonCacheDatabaseHelper(Context context) {
		super(context, CommonCacheDatabaseHelper.DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A fresh database gets a table for every registered entity, then the default settings
		// rows.
		CupboardFactory.cupboard().withDatabase(db).createTables();
        initDefaultVoiceFeedbackSettings(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Missing tables and columns are added first, so the deletes below find every table
		// present.
		CupboardFactory.cupboard().withDatabase(db).upgradeTables();
        // The checks add up: oldVersion 6, for example, clears UserGoal (below 7 and again below
        // 8), clears Actigraphy (below 8), keeps Aggregate, and adds the default settings (below
        // 10).
        if (oldVersion < 4) {
            // A null selection with no arguments deletes every row in the table.
            CupboardFactory.cupboard().withDatabase(db).delete(Aggregate.class, null, new String[0]);
        }
        if (oldVersion < 5) {
            CupboardFactory.cupboard().withDatabase(db).delete(Actigraphy.class, null, new String[0]);
        }
        if (oldVersion < 7) {
            CupboardFactory.cupboard().withDatabase(db).delete(UserGoal.class, null, new String[0]);
        }

	    if (oldVersion < 8) {
		    CupboardFactory.cupboard().withDatabase(db).delete(UserGoal.class, null, new String[0]); // delete user goals
		    CupboardFactory.cupboard().withDatabase(db).delete(Actigraphy.class, null, new String[0]); // delete actigraphy
	    }
        // Databases from before version 10 get the default rows here, while those created at
        // version 10 or later already got them in onCreate.
        if (oldVersion < 10) {
            initDefaultVoiceFeedbackSettings(db);
        }
	}

    /**
     * Stores one default-constructed VoiceSettings row and one StatsFeedbackSettings row, without
     * checking for existing rows.
     */
    private void initDefaultVoiceFeedbackSettings(SQLiteDatabase db) {
        CupboardFactory.cupboard().withDatabase(db).put(new VoiceSettings());
        CupboardFactory.cupboard().withDatabase(db).put(new StatsFeedbackSettings());
    }
}
