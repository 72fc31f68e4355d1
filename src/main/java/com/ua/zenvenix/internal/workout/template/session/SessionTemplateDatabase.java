package com.ua.zenvenix.internal.workout.template.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ua.zenvenix.cache.EntityDatabase;
import com.ua.zenvenix.cache.database.definition.ColumnDefinition;
import com.ua.zenvenix.cache.database.definition.LocalIdColumnDefinition;
import com.ua.zenvenix.cache.database.definition.StringColumnDefinition;
import com.ua.zenvenix.internal.AbstractEntityList;
import com.ua.zenvenix.internal.net.GsonFactory;

/**
 * The disk cache of session templates, keyed by id; each row keeps the template as its JSON.
 */
public class SessionTemplateDatabase extends EntityDatabase<SessionTemplate> {

    private static final String DATABASE_NAME = "session_template.db";
    private static final String ENTITY_NAME = "session_template";
    private static final String TABLE_NAME = ENTITY_NAME + "_entity";
    private static final int DATABASE_VERSION = 1;

    private static final ColumnDefinition<Long> LOCAL_ID = new LocalIdColumnDefinition(0, "_id");
    private static final ColumnDefinition<String> REMOTE_ID = new StringColumnDefinition(1, "remote_id");
    private static final ColumnDefinition<String> JSON = new StringColumnDefinition(2, "json");

    private static final ColumnDefinition[] ALL_COLUMNS = {LOCAL_ID, REMOTE_ID, JSON};

    private static SessionTemplateDatabase instance;

    private final Gson gson = GsonFactory.newWorkoutTemplateInstance();

    public static synchronized SessionTemplateDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTemplateDatabase(context.getApplicationContext());
        }
        return instance;
    }

    SessionTemplateDatabase(Context context) {
        super(context, ENTITY_NAME, DATABASE_NAME, buildColumnNames(ALL_COLUMNS), REMOTE_ID.getColumnName(), DATABASE_VERSION);
    }

    @Override
    protected void createEntityTable(SQLiteDatabase db) {
        db.execSQL(buildCreateStatement(TABLE_NAME, ALL_COLUMNS));
    }

    @Override
    protected void onEntityUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    protected AbstractEntityList<SessionTemplate> createEntityList(long localId, String remoteId, int totalCount) {
        throw new UnsupportedOperationException("Session templates are cached one by one.");
    }

    @Override
    protected SessionTemplate getEntityFromCursor(Cursor cursor) {
        return gson.fromJson(JSON.read(cursor), SessionTemplateImpl.class);
    }

    @Override
    protected ContentValues getContentValuesFromEntity(SessionTemplate entity) {
        ContentValues values = new ContentValues();
        REMOTE_ID.write(entity.getRef() == null ? null : entity.getRef().getId(), values);
        JSON.write(gson.toJson(entity), values);
        return values;
    }
}
