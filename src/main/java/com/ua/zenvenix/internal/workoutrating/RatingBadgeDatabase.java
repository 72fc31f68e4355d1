package com.ua.zenvenix.internal.workoutrating;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ua.zenvenix.cache.EntityDatabase;
import com.ua.zenvenix.cache.database.definition.ColumnDefinition;
import com.ua.zenvenix.cache.database.definition.IntegerColumnDefinition;
import com.ua.zenvenix.cache.database.definition.LocalIdColumnDefinition;
import com.ua.zenvenix.cache.database.definition.StringColumnDefinition;
import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * The disk cache of rating badges, keyed by their remote id.
 */
public class RatingBadgeDatabase extends EntityDatabase<RatingBadge> {

    private static final String DATABASE_NAME = "rating_badge.db";
    private static final String ENTITY_NAME = "rating_badge";
    private static final String TABLE_NAME = ENTITY_NAME + "_entity";
    private static final int DATABASE_VERSION = 1;

    private static final ColumnDefinition<Long> LOCAL_ID = new LocalIdColumnDefinition(0, "_id");
    private static final ColumnDefinition<String> REMOTE_ID = new StringColumnDefinition(1, "remote_id");
    private static final ColumnDefinition<String> NAME = new StringColumnDefinition(2, "name");
    private static final ColumnDefinition<String> DESCRIPTION = new StringColumnDefinition(3, "description");
    private static final ColumnDefinition<String> IMAGE_URL = new StringColumnDefinition(4, "image_url");
    private static final ColumnDefinition<Integer> ORDER = new IntegerColumnDefinition(5, "badge_order");

    private static final ColumnDefinition[] ALL_COLUMNS = {LOCAL_ID, REMOTE_ID, NAME, DESCRIPTION, IMAGE_URL, ORDER};

    private static RatingBadgeDatabase instance;

    public static synchronized RatingBadgeDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new RatingBadgeDatabase(context.getApplicationContext());
        }
        return instance;
    }

    RatingBadgeDatabase(Context context) {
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
    protected AbstractEntityList<RatingBadge> createEntityList(long localId, String remoteId, int totalCount) {
        RatingBadgeList list = new RatingBadgeList();
        list.setTotalCount(totalCount);
        return list;
    }

    @Override
    protected RatingBadge getEntityFromCursor(Cursor cursor) {
        RatingBadgeImpl badge = new RatingBadgeImpl();
        badge.name = NAME.read(cursor);
        badge.description = DESCRIPTION.read(cursor);
        badge.imageUrl = IMAGE_URL.read(cursor);
        badge.order = ORDER.read(cursor);
        return badge;
    }

    @Override
    protected ContentValues getContentValuesFromEntity(RatingBadge entity) {
        ContentValues values = new ContentValues();
        REMOTE_ID.write(entity.getRemoteId(), values);
        NAME.write(entity.getName(), values);
        DESCRIPTION.write(entity.getDescription(), values);
        RatingBadgeImpl impl = (RatingBadgeImpl) entity;
        IMAGE_URL.write(impl.imageUrl, values);
        ORDER.write(entity.getOrder(), values);
        return values;
    }
}
