package com.ua.zenvenix.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.cache.database.DatabaseSupport;
import com.ua.zenvenix.cache.database.definition.ColumnDefinition;
import com.ua.zenvenix.internal.AbstractEntityList;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A disk cache on SQLite. The subclass owns the entity table, "&lt;entity&gt;_entity", and maps its
 * rows; this class keeps the rest:
 * "&lt;entity&gt;_links" (each entity's _links), "&lt;entity&gt;_list" (each fetched list by href, with
 * its total count and time) and "&lt;entity&gt;_metadata" (which entities each list held, in order,
 * and when each entity was fetched on its own). Entities are matched by the key column that the
 * subclass names; their row ids go to ApiTransferObject.setLocalId.
 */
public abstract class EntityDatabase<T> extends SQLiteOpenHelper implements DiskCache<T> {

    private static final String LOCAL_ID = "_id";

    protected final String entityName;
    protected final String entityTableName;
    protected final String linkTableName;
    protected final String listTableName;
    protected final String metadataTableName;
    protected final String[] columnNames;
    protected final String keyColumnName;

    protected EntityDatabase(Context context, String entityName, String databaseName, String[] columnNames,
                             String keyColumnName, int version) {
        super(context, databaseName, null, version);
        this.entityName = entityName;
        this.entityTableName = entityName + "_entity";
        this.linkTableName = entityName + "_links";
        this.listTableName = entityName + "_list";
        this.metadataTableName = entityName + "_metadata";
        this.columnNames = columnNames;
        this.keyColumnName = keyColumnName;
    }

    protected static String[] buildColumnNames(ColumnDefinition[] columns) {
        return DatabaseSupport.buildColumnNames(columns);
    }

    protected static String buildCreateStatement(String tableName, ColumnDefinition[] columns) {
        return DatabaseSupport.buildCreateStatement(tableName, columns);
    }

    protected abstract void createEntityTable(SQLiteDatabase db);

    protected abstract void onEntityUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    protected abstract AbstractEntityList<T> createEntityList(long localId, String remoteId, int totalCount);

    protected abstract T getEntityFromCursor(Cursor cursor);

    protected abstract ContentValues getContentValuesFromEntity(T entity);

    @Override
    public void onCreate(SQLiteDatabase db) {
        createEntityTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + linkTableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "entity_id INTEGER, link_key TEXT, link_id TEXT, link_href TEXT, link_name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + listTableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "href TEXT UNIQUE, total_count INTEGER, updated_at INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + metadataTableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "entity_id INTEGER, list_id INTEGER, position INTEGER, href TEXT, updated_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onEntityUpgrade(db, oldVersion, newVersion);
        onCreate(db);
    }

    @Override
    public synchronized T get(Reference ref) {
        if (ref == null) {
            return null;
        }
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            long localId = findLocalId(db, ref);
            if (localId < 0) {
                return null;
            }
            cursor = db.query(entityTableName, null, LOCAL_ID + "=?", new String[]{String.valueOf(localId)}, null, null, null);
            return cursor.moveToFirst() ? readEntity(db, cursor) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
    }

    @Override
    public synchronized EntityList<T> getList(EntityListRef<T> ref) {
        if (ref == null || ref.getHref() == null) {
            return null;
        }
        SQLiteDatabase db = getReadableDatabase();
        Cursor listCursor = null;
        Cursor cursor = null;
        try {
            listCursor = db.query(listTableName, new String[]{LOCAL_ID, "total_count"}, "href=?", new String[]{ref.getHref()},
                    null, null, null);
            if (!listCursor.moveToFirst()) {
                return null;
            }
            long listId = listCursor.getLong(0);
            AbstractEntityList<T> list = createEntityList(listId, null, listCursor.getInt(1));
            cursor = db.rawQuery("SELECT e.* FROM " + entityTableName + " e JOIN " + metadataTableName
                    + " m ON e." + LOCAL_ID + " = m.entity_id WHERE m.list_id = ? ORDER BY m.position",
                    new String[]{String.valueOf(listId)});
            while (cursor.moveToNext()) {
                list.add(readEntity(db, cursor));
            }
            return list;
        } finally {
            if (listCursor != null) {
                listCursor.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
    }

    @Override
    public synchronized long getCacheAge(Reference ref) {
        if (ref == null) {
            return -1;
        }
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            if (ref instanceof EntityListRef) {
                cursor = db.query(listTableName, new String[]{"updated_at"}, "href=?", new String[]{ref.getHref()}, null, null, null);
            } else {
                long localId = findLocalId(db, ref);
                if (localId < 0) {
                    return -1;
                }
                cursor = db.query(metadataTableName, new String[]{"updated_at"}, "entity_id=? AND list_id IS NULL",
                        new String[]{String.valueOf(localId)}, null, null, "updated_at DESC");
            }
            return cursor.moveToFirst() ? Math.max(0, System.currentTimeMillis() - cursor.getLong(0)) : -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
    }

    @Override
    public synchronized void updateAfterFetch(Reference ref, T entity) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            long localId = putEntity(db, entity);
            db.delete(metadataTableName, "entity_id=? AND list_id IS NULL", new String[]{String.valueOf(localId)});
            ContentValues values = new ContentValues();
            values.put("entity_id", localId);
            values.put("href", ref == null ? null : ref.getHref());
            values.put("updated_at", System.currentTimeMillis());
            db.insert(metadataTableName, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    /**
     * Stores the page and its entities. The list row keeps its total count; the entities of a
     * page fetched again replace those it held.
     */
    @Override
    public synchronized void updateAfterFetch(EntityListRef<T> ref, EntityList<T> list, boolean isFullList) {
        if (ref == null || ref.getHref() == null || list == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues listValues = new ContentValues();
            listValues.put("href", ref.getHref());
            listValues.put("total_count", list.getTotalCount());
            listValues.put("updated_at", System.currentTimeMillis());
            long listId = -1;
            Cursor cursor = db.query(listTableName, new String[]{LOCAL_ID}, "href=?", new String[]{ref.getHref()}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    listId = cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
            if (listId >= 0) {
                db.update(listTableName, listValues, LOCAL_ID + "=?", new String[]{String.valueOf(listId)});
                db.delete(metadataTableName, "list_id=?", new String[]{String.valueOf(listId)});
            } else {
                listId = db.insert(listTableName, null, listValues);
            }
            int position = 0;
            for (T entity : list.getAll()) {
                ContentValues values = new ContentValues();
                values.put("entity_id", putEntity(db, entity));
                values.put("list_id", listId);
                values.put("position", position++);
                db.insert(metadataTableName, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    @Override
    public void updateAfterCreate(T entity) {
        updateAfterFetch((Reference) null, entity);
    }

    @Override
    public void updateAfterSave(T entity) {
        updateAfterFetch((Reference) null, entity);
    }

    @Override
    public synchronized void delete(Reference ref) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            long localId = findLocalId(db, ref);
            if (localId >= 0) {
                deleteAllLinksWithId(db, "entity_id", localId);
                deleteAllMetadataWithId(db, "entity_id", localId);
                db.delete(entityTableName, LOCAL_ID + "=?", new String[]{String.valueOf(localId)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    @Override
    public synchronized void clear() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.delete(entityTableName, null, null);
            db.delete(linkTableName, null, null);
            db.delete(listTableName, null, null);
            db.delete(metadataTableName, null, null);
        } finally {
            close();
        }
    }

    protected void deleteAllLinksWithId(SQLiteDatabase db, String column, long id) {
        db.delete(linkTableName, column + "=?", new String[]{String.valueOf(id)});
    }

    protected void deleteAllMetadataWithId(SQLiteDatabase db, String column, long id) {
        db.delete(metadataTableName, column + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * The stored _links of the rows whose column holds this id.
     */
    protected Map<String, ArrayList<Link>> getLinkMap(SQLiteDatabase db, String column, long id) {
        Map<String, ArrayList<Link>> links = new LinkedHashMap<String, ArrayList<Link>>();
        Cursor cursor = db.query(linkTableName, new String[]{"link_key", "link_href", "link_id", "link_name"},
                column + "=?", new String[]{String.valueOf(id)}, null, null, LOCAL_ID);
        try {
            while (cursor.moveToNext()) {
                ArrayList<Link> list = links.get(cursor.getString(0));
                if (list == null) {
                    list = new ArrayList<Link>();
                    links.put(cursor.getString(0), list);
                }
                list.add(new Link(cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            cursor.close();
        }
        return links;
    }

    private T readEntity(SQLiteDatabase db, Cursor cursor) {
        T entity = getEntityFromCursor(cursor);
        if (entity instanceof ApiTransferObject) {
            long localId = cursor.getLong(cursor.getColumnIndex(LOCAL_ID));
            ((ApiTransferObject) entity).setLocalId(localId);
            ((ApiTransferObject) entity).setLinkMap(getLinkMap(db, "entity_id", localId));
        }
        return entity;
    }

    /**
     * Inserts the entity, or updates the row with the same key, and rewrites its links.
     */
    private long putEntity(SQLiteDatabase db, T entity) {
        ContentValues values = getContentValuesFromEntity(entity);
        values.remove(LOCAL_ID);
        String key = values.getAsString(keyColumnName);
        long localId = -1;
        if (key != null) {
            Cursor cursor = db.query(entityTableName, new String[]{LOCAL_ID}, keyColumnName + "=?", new String[]{key}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    localId = cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (localId >= 0) {
            db.update(entityTableName, values, LOCAL_ID + "=?", new String[]{String.valueOf(localId)});
        } else {
            localId = db.insert(entityTableName, null, values);
        }
        if (entity instanceof ApiTransferObject) {
            ApiTransferObject transferObject = (ApiTransferObject) entity;
            transferObject.setLocalId(localId);
            deleteAllLinksWithId(db, "entity_id", localId);
            Map<String, ArrayList<Link>> links = transferObject.getLinkMap();
            if (links != null) {
                for (Map.Entry<String, ArrayList<Link>> entry : links.entrySet()) {
                    for (Link link : entry.getValue()) {
                        ContentValues linkValues = new ContentValues();
                        linkValues.put("entity_id", localId);
                        linkValues.put("link_key", entry.getKey());
                        linkValues.put("link_id", link.getId());
                        linkValues.put("link_href", link.getHref());
                        linkValues.put("link_name", link.getName());
                        db.insert(linkTableName, null, linkValues);
                    }
                }
            }
        }
        return localId;
    }

    /**
     * The row of the entity that the reference names: by key when the ref has an id, else by
     * the href it was last fetched under; -1 when there is none.
     */
    private long findLocalId(SQLiteDatabase db, Reference ref) {
        if (ref == null) {
            return -1;
        }
        Cursor cursor;
        if (ref.getId() != null) {
            cursor = db.query(entityTableName, new String[]{LOCAL_ID}, keyColumnName + "=?", new String[]{ref.getId()}, null, null, null);
        } else if (ref.getHref() != null) {
            cursor = db.query(metadataTableName, new String[]{"entity_id"}, "href=? AND list_id IS NULL", new String[]{ref.getHref()},
                    null, null, "updated_at DESC");
        } else {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } catch (RuntimeException e) {
            UaLog.error("Unable to read the " + entityName + " cache.", e);
            return -1;
        } finally {
            cursor.close();
        }
    }
}
