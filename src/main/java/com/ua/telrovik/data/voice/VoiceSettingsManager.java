/*
 * Reads and writes the voice settings and stats feedback settings records through the common cache
 * content provider, using Cupboard. Each getter returns the first row at its URI, or null if there
 * is none. Each `update` checks for an existing row, then either updates or inserts inside a
 * transaction on the writable database. After the transaction ends, it notifies observers of that
 * URI only if something was written. The `save` methods just delegate to `update`.
 */
package com.ua.telrovik.data.voice;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.ProviderCompartment;

import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;
import com.ua.telrovik.data.voice.model.StatsFeedbackSettings;
import com.ua.telrovik.data.voice.model.VoiceSettings;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VoiceSettingsManager {

    /**
     * Set by the injection binding after construction, so any method called on an uninjected
     * instance has a null `Context`.
     */
    @ForApplication @Inject
    Context context;

    public VoiceSettings getVoiceSettings() {
        // Cupboard's `get()` gives the first matching row, or null when no voice settings are
        // stored.
        return CupboardFactory.cupboard()
                .withContext(context)
                .query(CommonCacheContentProvider.VOICE_SETTINGS_URI, VoiceSettings.class)
                .get();
    }

    public StatsFeedbackSettings getStatsFeedbackSettings() {
        return CupboardFactory.cupboard()
                .withContext(context)
                .query(CommonCacheContentProvider.STATS_FEEDBACK_SETTINGS_URI,
                        StatsFeedbackSettings.class)
                .get();
    }

    /**
     * An existing row means an update with no selection, which rewrites every row at the URI; with
     * no row, the settings are inserted. `updated` records whether anything changed, for the
     * notification below.
     */
    public void update(VoiceSettings voiceSettings) {
        boolean updated = false;
        ProviderCompartment writer = CupboardFactory.cupboard().withContext(context);
        CommonCacheDatabaseHelper databaseHelper = CommonCacheDatabaseHelper.getInstance(context);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            VoiceSettings existingSettings = getVoiceSettings();

            ContentValues values = CupboardFactory.cupboard().withEntity(VoiceSettings.class).toContentValues(voiceSettings);
            if (existingSettings != null) {
                updated = writer.update(CommonCacheContentProvider.VOICE_SETTINGS_URI, values) != 0;
            } else {
                writer.put(CommonCacheContentProvider.VOICE_SETTINGS_URI, voiceSettings);
                updated = true;
            }
            // Reached only if no exception was thrown, so `endTransaction` commits in that case
            // and rolls back otherwise.
            database.setTransactionSuccessful();

        } finally {
            // Ending the transaction before notifying means observers re-query only after the
            // transaction has ended. No notice is sent when zero rows changed or an exception left
            // `updated` false.
            database.endTransaction();
            if (updated) {
                context.getContentResolver().notifyChange(CommonCacheContentProvider.VOICE_SETTINGS_URI, null, false);
            }
        }

    }

    /**
     * Same pattern as the voice settings `update`, applied to the stats feedback URI and entity.
     */
    public void update(StatsFeedbackSettings statsFeedbackSettings) {
        boolean updated = false;
        ProviderCompartment writer = CupboardFactory.cupboard().withContext(context);
        CommonCacheDatabaseHelper databaseHelper = CommonCacheDatabaseHelper.getInstance(context);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            StatsFeedbackSettings existingSettings = getStatsFeedbackSettings();
            ContentValues values = CupboardFactory.cupboard().withEntity(StatsFeedbackSettings.class).toContentValues(statsFeedbackSettings);
            if (existingSettings != null) {
                int updatedRows = writer.update(CommonCacheContentProvider.STATS_FEEDBACK_SETTINGS_URI, values);
                updated = updatedRows != 0;
            } else {
                writer.put(CommonCacheContentProvider.STATS_FEEDBACK_SETTINGS_URI, statsFeedbackSettings);
                updated = true;
            }
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
            if (updated) {
                context.getContentResolver().notifyChange(CommonCacheContentProvider.STATS_FEEDBACK_SETTINGS_URI, null, false);
            }
        }
    }

    /**
     * Both `save` overloads alias `update`, so inserting and updating share one write path.
     */
    public void save(VoiceSettings voiceSettings) {
        update(voiceSettings);
    }

    public void save(StatsFeedbackSettings statsFeedbackSettings) {
        update(statsFeedbackSettings);
    }
}
