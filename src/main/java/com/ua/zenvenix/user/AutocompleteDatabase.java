package com.ua.zenvenix.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ua.zenvenix.autocomplete.Autocomplete;
import com.ua.zenvenix.internal.ImageUrlImpl;
import com.ua.zenvenix.internal.LinkEntityRef;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The users that a mention can name, kept on the device so that completions need no request:
 * one row per user and filter, replaced whenever the filter's list is refreshed.
 */
public class AutocompleteDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "mmdk_autocomplete";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "autocomplete_user";

    private static AutocompleteDatabase instance;

    public static synchronized AutocompleteDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AutocompleteDatabase(context.getApplicationContext());
        }
        return instance;
    }

    AutocompleteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, filter TEXT, "
                + "user_id TEXT, href TEXT, username TEXT, display_name TEXT, first_name TEXT, last_name TEXT, photo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void replaceAll(Autocomplete.Filter filter, List<User> users) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, "filter=?", new String[]{filter.name()});
            for (User user : users) {
                ContentValues values = new ContentValues();
                values.put("filter", filter.name());
                values.put("user_id", user.getId());
                values.put("href", user.getRef() == null ? null : user.getRef().getHref());
                values.put("username", user.getUsername());
                values.put("display_name", user.getDisplayName());
                values.put("first_name", user.getFirstName());
                values.put("last_name", user.getLastName());
                values.put("photo", user.getUserProfilePhoto() == null ? null : user.getUserProfilePhoto().getSmall());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The users of the filter whose display, first, last or user name starts with the text, or
     * has a word that does; all of them for an empty text.
     */
    public synchronized List<User> search(String text, Autocomplete.Filter filter) {
        String query = text == null ? "" : text.trim().toLowerCase(Locale.US);
        String prefix = query + "%";
        String word = "% " + query + "%";
        List<User> users = new ArrayList<User>();
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"user_id", "href", "username", "display_name", "first_name", "last_name", "photo"},
                "filter=? AND (lower(display_name) LIKE ? OR lower(display_name) LIKE ? OR lower(first_name) LIKE ?"
                        + " OR lower(last_name) LIKE ? OR lower(username) LIKE ?)",
                new String[]{filter.name(), prefix, word, prefix, prefix, prefix}, null, null, "display_name");
        try {
            while (cursor.moveToNext()) {
                UserImpl user = new UserImpl();
                user.id = cursor.getString(0);
                if (cursor.getString(1) != null) {
                    user.selfRef = new LinkEntityRef<User>(user.id, cursor.getString(1));
                }
                user.username = cursor.getString(2);
                user.displayName = cursor.getString(3);
                user.firstName = cursor.getString(4);
                user.lastName = cursor.getString(5);
                if (cursor.getString(6) != null) {
                    user.userProfilePhoto = ImageUrlImpl.getBuilder().setSmall(cursor.getString(6)).build();
                }
                users.add(user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    public synchronized void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
