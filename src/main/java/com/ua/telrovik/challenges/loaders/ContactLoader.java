/*
 * Reads device contacts through the ContentResolver in pages, sorted by lower-cased display name
 * and starting at offset. For each contact row it queries email rows by contact id and keeps the
 * first address. When the contact has a photo, it saves it to a file through BitmapDecoder. It
 * returns the kept items together with a has-more flag and the next offset. setOffset should be
 * called before loading.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Contacts;

import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.challenges.loaders.results.ContactListResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.BitmapDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a page of up to 50 device contacts that have an email address.
 */
public class ContactLoader extends BaseLoader {

    static final private Uri contactsUri = Contacts.CONTENT_URI;
    Uri emailUri = Email.CONTENT_URI;
    String contactIdColumn = Email.CONTACT_ID;
    String emailColumn = Email.ADDRESS;

    /**
     * Set from the current context at the start of each load, and used only inside loadContacts.
     */
    ContentResolver resolver;

    private int offset;

    public ContactLoader(Context context) {
        super(context);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    protected Object loadData() {
        return loadContacts();
    }

    protected ContactListResult loadContacts() {
        resolver = getContext().getContentResolver();
        // Paging works by appending LIMIT and OFFSET to the sort clause, so offset 100 gives
        // lower(display_name) LIMIT 50 OFFSET 100.
        String sort = "lower(" + Contacts.DISPLAY_NAME + ") LIMIT 50 OFFSET " + offset;
        Cursor cursor = resolver.query(contactsUri, null, null, null, sort);
        List<ContactItem> contacts = new ArrayList<ContactItem>();

        // A full page of 50 rows counts as having more. If exactly 50 rows remain, one more load
        // returns an empty page with hasMore false.
        boolean hasMore = cursor.getCount() >= 50;
        int rowsRead = cursor.getCount();


        if (cursor.getCount() > 0) {

            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
                String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
                Cursor emailCursor = resolver.query(emailUri, null,
                        contactIdColumn + " = ?", new String[] { "" + id }, null);

                // Only the first email row is used, so a contact with several addresses appears
                // once.
                if (emailCursor.getCount() > 0 && emailCursor.moveToFirst()) {
                    String email = emailCursor.getString(emailCursor.getColumnIndex(emailColumn));

                    if (email != null) {
                        Uri contactUri = ContentUris.withAppendedId(
                                ContactsContract.Contacts.CONTENT_URI, id);
                        InputStream photoStream = Contacts.openContactPhotoInputStream(
                                resolver, contactUri);
                        File photo = null;

                        if (photoStream != null) {
                            Bitmap bmp = BitmapFactory.decodeStream(photoStream);
                            photo = BitmapDecoder.saveBitmap(bmp, id, getContext());
                            try {
                                photoStream.close();
                            } catch (IOException e) {
                                // Nothing more to do if closing fails.
                            }
                        }

                        // The numeric id becomes a String by concatenation. A contact without a
                        // photo stream gets a null file.
                        contacts.add(new ContactItem("" + id, name, photo, email));
                    }
                }

                // Closed for every contact row, including rows with no email or a null address.
                emailCursor.close();
            }
        }

        cursor.close();
        // The next offset grows by the rows read, not the contacts kept. For example, offset 0
        // with 50 rows read and 42 kept gives 50.
        return new ContactListResult(contacts, hasMore, offset + rowsRead);
    }
}
