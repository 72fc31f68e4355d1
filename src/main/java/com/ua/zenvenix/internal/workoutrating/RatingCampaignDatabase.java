package com.ua.zenvenix.internal.workoutrating;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.cache.EntityDatabase;
import com.ua.zenvenix.cache.database.definition.ColumnDefinition;
import com.ua.zenvenix.cache.database.definition.DateColumnDefinition;
import com.ua.zenvenix.cache.database.definition.LocalIdColumnDefinition;
import com.ua.zenvenix.cache.database.definition.StringColumnDefinition;
import com.ua.zenvenix.internal.AbstractEntityList;
import com.ua.zenvenix.internal.ImageUrlImpl;

import java.util.Date;

/**
 * RatingCampaign entity database
 */
public class RatingCampaignDatabase extends EntityDatabase<RatingCampaign> {

    /** Database name */
    private static final String DATABASE_NAME = "rating_campaign.db";

    /** Entity table name */
    private static final String TABLE_NAME = "rating_campaign_entity";

    /** Entity name */
    private static final String ENTITY_NAME = "rating_campaign";

    /** version number */
    private static final int DATABASE_VERSION = 1;

    /** _id column */
    private static final ColumnDefinition<Long> LOCAL_ID = new LocalIdColumnDefinition(0, "_id");

    /** remote_id column */
    private static final ColumnDefinition<String> REMOTE_ID = new StringColumnDefinition(1, "remote_id");

    /** short_name column */
    private static final ColumnDefinition<String> SHORT_NAME = new StringColumnDefinition(2, "short_name");

    /** title column */
    private static final ColumnDefinition<String> RATE_TITLE = new StringColumnDefinition(3, "title");

    /** pre_logo_text column */
    private static final ColumnDefinition<String> PRE_LOGO_TEXT = new StringColumnDefinition(4, "pre_logo_text");

    /** no_badge_selected_text column */
    private static final ColumnDefinition<String> NO_BADGE_SELECTED_TEXT = new StringColumnDefinition(5, "no_badge_selected_text");

    /** mobile_sponsor_logo_url column */
    private static final ColumnDefinition<String> LOGO_URL = new StringColumnDefinition(6, "mobile_sponsor_logo_url");

    /** note_autofill_text column */
    private static final ColumnDefinition<String> NOTE_AUTOFILL_TEXT = new StringColumnDefinition(7, "note_autofill_text");

    /** start_datetime_utc column */
    private static final ColumnDefinition<Date> START_DATE = new DateColumnDefinition(8, "start_datetime_utc");

    /** end_datetime_utc column */
    private static final ColumnDefinition<Date> END_DATE = new DateColumnDefinition(9, "end_datetime_utc");

    /** all columns */
    private static final ColumnDefinition[] ALL_COLUMNS = { LOCAL_ID, REMOTE_ID, SHORT_NAME, RATE_TITLE, PRE_LOGO_TEXT, NO_BADGE_SELECTED_TEXT, LOGO_URL, NOTE_AUTOFILL_TEXT, START_DATE, END_DATE};

    private static RatingCampaignDatabase mInstance;

    public static RatingCampaignDatabase getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new RatingCampaignDatabase(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Constructor
     * @param context
     */
    RatingCampaignDatabase(Context context) {
        // The short_name column name goes to the base class; getRef on the entity also identifies
        // a campaign by its short name, not by remote id.
        super(context, ENTITY_NAME, DATABASE_NAME, buildColumnNames(ALL_COLUMNS), SHORT_NAME.getColumnName(), DATABASE_VERSION);
    }

    /**
     * Inherited method from {@link EntityDatabase}
     * @param db database
     */
    @Override
    protected void createEntityTable(SQLiteDatabase db) {
        // The column order in ALL_COLUMNS sets the table layout, so each definition's index must
        // match its place in that array.
        String createTableQuery = buildCreateStatement(TABLE_NAME, ALL_COLUMNS);
        db.execSQL (createTableQuery);
    }

    /**
     * Only one schema version exists so far. Raising DATABASE_VERSION needs migration steps here,
     * because this body leaves the table as it was.
     */
    @Override
    public void onEntityUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    protected AbstractEntityList<RatingCampaign> createEntityList(long localId, String remoteId, int totalCount) {
        // Only the total count is kept. The local id and remote id arguments are not used for this
        // list type.
        RatingCampaignList list = new RatingCampaignList();
        list.setTotalCount(totalCount);
        return list;
    }

    @Override
    protected RatingCampaignImpl getEntityFromCursor(Cursor cursor) {
        RatingCampaignImpl entity = new RatingCampaignImpl();

        entity.setLocalId(LOCAL_ID.read(cursor));
        entity.setRemoteId(REMOTE_ID.read(cursor));
        entity.setShortName(SHORT_NAME.read(cursor));
        entity.setRateTitle(RATE_TITLE.read(cursor));
        entity.setPreLogoText(PRE_LOGO_TEXT.read(cursor));
        entity.setNoBadgeSelectedText(NO_BADGE_SELECTED_TEXT.read(cursor));

        // Only the template string is stored, so the logo URL is rebuilt from that one column and
        // any other ImageUrl fields are not restored.
        ImageUrlImpl imageUrl = ImageUrlImpl.getBuilder()
                .setTemplate(LOGO_URL.read(cursor))
                .build();

        entity.setLogoUrl(imageUrl);

        entity.setNoteAutofillText(NOTE_AUTOFILL_TEXT.read(cursor));
        entity.setStartDate(START_DATE.read(cursor));
        entity.setEndDate(END_DATE.read(cursor));

        return entity;
    }

    /**
     * Gets {@link android.content.ContentValues} from an Entity Object
     * @param entity Object to use
     * @return a filled {@link android.content.ContentValues} object
     */
    @Override
    protected ContentValues getContentValuesFromEntity(RatingCampaign entity) {
        // The local id is not written here. Precondition: getLogoUrl() must return a non-null
        // ImageUrlImpl, because its template is read after the cast.
        ContentValues contentValues = new ContentValues();

        REMOTE_ID.write(entity.getRemoteId(), contentValues);
        SHORT_NAME.write(entity.getShortName(), contentValues);
        RATE_TITLE.write(entity.getRateTitle(), contentValues);
        PRE_LOGO_TEXT.write(entity.getPreLogoText(), contentValues);
        NO_BADGE_SELECTED_TEXT.write(entity.getNoBadgeSelectedText(), contentValues);
        ImageUrlImpl impl = (ImageUrlImpl)entity.getLogoUrl();
        LOGO_URL.write(impl.getTemplate(), contentValues);
        NOTE_AUTOFILL_TEXT.write(entity.getNoteAutofillText(), contentValues);
        START_DATE.write(entity.getStartDate(), contentValues);
        END_DATE.write(entity.getEndDate(), contentValues);

        return contentValues;
    }

    @Override
    public synchronized void updateAfterFetch(EntityListRef<RatingCampaign> ref, EntityList<RatingCampaign> response,
                                              boolean isFullList) {
        // Order matters: the base update runs first, and then the local ids of the response's
        // entities are read to decide which rows stay.
        super.updateAfterFetch(ref, response, isFullList);

        deleteOldCampaignsFromDatabase(response);
    }

    /**
     * Deletes all old campaigns from the database that are not present in {@code campaigns}.
     * @param campaigns current list of campaigns pulled from the server.
     */
    private void deleteOldCampaignsFromDatabase(EntityList<RatingCampaign> campaigns) {
        // Each response entry must be a RatingCampaignImpl. For local ids 3 and 7 the filter
        // becomes "_id NOT IN (3,7)". With an empty response the list is empty, and in SQLite that
        // NOT IN matches every row.
        Long[] localIdsToKeep = new Long[campaigns.getSize()];
        for (int i = 0; i < campaigns.getSize(); i++) {
            localIdsToKeep[i] = ((RatingCampaignImpl) campaigns.get(i)).getLocalId();
        }

        String where = String.format("%s NOT IN (%s)", LOCAL_ID.getColumnName(), TextUtils.join(",", localIdsToKeep));

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_NAME, new String[]{LOCAL_ID.getColumnName()}, where, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    //Remove all links and metadata
                    long entityId = cursor.getLong(0);
                    // Links and metadata rows are keyed by entity_id. They are removed inside the
                    // same transaction as the entity rows, so a failure leaves all three
                    // unchanged.
                    deleteAllLinksWithId(db, "entity_id", entityId);
                    deleteAllMetadataWithId(db, "entity_id", entityId);
                }

                // rows are read lazily, so delete them only after their ids were collected
                db.delete(TABLE_NAME, where, null);
            }
            db.setTransactionSuccessful();
        } finally {
            // The transaction ends before the cursor closes, and close() runs last on both the
            // success and the failure path.
            db.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
    }

    /**
     * Queries to find an active campaign based on the given activity type. NOTE: this is only
     * supported one campaign at a time, it will just pull the first valid one it finds if there
     * is more than one.
     * @param typeRef associated activity type
     * @param timeMillis time to search for
     * @return a RatingCampaign if one is found, else null
     */
    public synchronized RatingCampaign getActiveCampaign(ActivityTypeRef typeRef, long timeMillis) {
        RatingCampaignImpl retCampaign = null;
        // This gives "rating_campaign_links", the link table that the join filters on the
        // 'activity_types' key.
        String linkTableName = String.format("%s%s", ENTITY_NAME, "_links");
        // The time window includes its start and excludes its end: a campaign that ends at exactly
        // timeMillis does not match. Only the activity type id is bound as a parameter; timeMillis
        // is a long concatenated into the SQL.
        String query = "SELECT " + TABLE_NAME + ".* FROM " + TABLE_NAME + " JOIN " + linkTableName
                + " ON " + TABLE_NAME + "." + LOCAL_ID.getColumnName() + " = " + linkTableName + ".entity_id"
                + " WHERE " + linkTableName + ".link_id = (?)"
                + " AND " + linkTableName + ".link_key = 'activity_types'"
                + " AND " + timeMillis + " >= " + TABLE_NAME + "." + START_DATE.getColumnName()
                + " AND " + timeMillis + " < " + TABLE_NAME + "." + END_DATE.getColumnName();

        // A typeRef with a null id cannot be bound as an argument.
        String[] whereArgs = {typeRef.getId()};

        SQLiteDatabase db = getReadableDatabase();
        db.beginTransaction();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query, whereArgs);
            // When several campaigns match, only the row that comes first is used and the rest are
            // ignored. When none match, the method returns null.
            if (cursor != null && cursor.moveToFirst()) {
                //since there should only be one active rating campaign at a time, just pull the first one.
                retCampaign = getEntityFromCursor(cursor);
                long campaignLocalId = retCampaign.getLocalId();
                // The link map is loaded only for the campaign that is returned, using the same
                // open database before close().
                retCampaign.setLinkMap(getLinkMap(db, "entity_id", campaignLocalId));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
            close();
        }

        return retCampaign;
    }
}
