/*
 * Looks up a contact's display name in the Android contacts provider, either by phone number or by
 * a raw contact id held as a string. Both methods acquire an unstable provider client, query for
 * one row and read its display-name column. They release the client and close the cursor in a
 * finally block. They return null when no row matches, no client is available, or the query
 * throws.
 */
package com.htc.watch.companion.utils;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.htc.logging.Logger;

public class ContactUtils {

    private static final String TAG = "ContactUtils";

    private static final String[] PHONE_PROJECTION = new String[] {
            ContactsContract.PhoneLookup.DISPLAY_NAME
    };

    public static String getContactName(Context context, String phoneNumber) {
        ContentProviderClient providerClient = null;
        Cursor cursor = null;

        //Modifies the Uri
        Uri filterUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI.buildUpon()
                .appendPath(phoneNumber)
                .appendQueryParameter(ContactsContract.LIMIT_PARAM_KEY,
                        String.valueOf(1))
                .build();
        String name = null;
        try {
            // An unstable client lets a crash in the provider process surface as an exception,
            // which the catch below logs, so the caller is not taken down with it.
            providerClient = context.getContentResolver().acquireUnstableContentProviderClient(filterUri);
            if (providerClient != null) {
                cursor = providerClient.query(filterUri, PHONE_PROJECTION, null, null, null);
            }

            // An empty cursor makes moveToFirst return false, so an unknown number is logged and
            // the method returns null.
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            } else {
                Logger.debug(TAG, "Contact Not Found @ " + phoneNumber);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "query failed" + e.getMessage());
        } finally {
            if (providerClient != null) {
                providerClient.release();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * The id string is parsed only to check that it is a non-negative integer; the original string
     * is then bound as the query argument. For example, "42" gives rawId 42 and a query on _ID=42,
     * while "abc", "" or null leave rawId at -1 and the method returns null without querying.
     */
    public static String getContactNameById(Context context, String savedId) {
        String name = null;
        int rawId = -1;
        if (!TextUtils.isEmpty(savedId)) {
            try {
                rawId = Integer.parseInt(savedId);
            } catch (Exception e) {
            }
        }

        if (rawId >= 0) {
            // find by raw contact id
            ContentProviderClient providerClient = null;
            Cursor cursor = null;
            try {
                StringBuilder where = new StringBuilder();
                where.append(ContactsContract.RawContacts._ID).append("=?");
                // The id is passed as a bound selection argument for the "?" placeholder rather
                // than pasted into the where clause.
                String[] param = new String[] {savedId};

                providerClient = context.getContentResolver()
                        .acquireUnstableContentProviderClient(ContactsContract.RawContacts.CONTENT_URI);
                if (providerClient != null) {
                    cursor = providerClient.query(ContactsContract.RawContacts.CONTENT_URI, PHONE_PROJECTION,
                            where.toString(), param, null);
                }

                if (cursor != null && cursor.moveToFirst()) {
                    // contact name
                    name = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                } else {
                    // can't find name
                    Logger.debug(TAG, "Contact Not Found @ " + savedId);
                }

            } catch (Exception e) {
                Logger.warn(TAG, "query failed", e);
            } finally {
                if (providerClient != null) {
                    providerClient.release();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return name;
    }
}
