package com.htc.watch.companion.apps;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.Telephony;

import com.htc.comm.bt.BandSimulator;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Text messages to the band: with the companion connected and its message notifications switched
 * on, incoming texts reach the band as an update_notification_groups
 * add that holds them, oldest first.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsToBandTest {

    @Test
    public void incomingTextsReachTheBand() throws Exception {
        Robolectric.setupContentProvider(Inbox.class, "sms");
        // The band's message notifications switched on, as the band apps' settings keep them.
        LinkedHashMap<String, HashMap<SyncItem, String>> switches = new LinkedHashMap<>();
        switches.put("watch_app_key_message", new HashMap<>(Collections.singletonMap(SyncItem.isEnabled, "true")));
        AppSettings.GetInstance().setNotificationCheckedMap(BandSimulator.ADDRESS, switches);
        BandSimulator band = BandTests.connect(RuntimeEnvironment.getApplication());

        // Both texts arrive within one second, 100 ms apart: the companion counts a text as new
        // by its second, from the newest unread text's second when it first looks.
        long arrival = System.currentTimeMillis() / 1000 * 1000;
        for (String body : new String[] {"Running late", "See you at 6"}) {
            arrival += 100;
            ContentValues text = new ContentValues();
            text.put(Telephony.Sms.ADDRESS, "5550100");
            text.put(Telephony.Sms.BODY, body);
            text.put(Telephony.Sms.DATE, arrival);
            text.put(Telephony.Sms.READ, 0);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, text);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                    .putExtra("pdus", new Object[] {new byte[] {0}}));
        }

        assertTrue("the band got the texts", waitFor(() -> band.received("req.update_notification_groups") != null
                && "add".equals(band.received("req.update_notification_groups").getString("action"))));
        JSONObject update = band.received("req.update_notification_groups");
        JSONArray items = update.getJSONArray("groups").getJSONObject(0).getJSONArray("items");
        assertEquals(2, items.length());
        assertEquals("Running late", items.getJSONObject(0).getString("content"));
        assertEquals("See you at 6", items.getJSONObject(1).getString("content"));
    }

    /** With no text notification left on the phone, the band gets an empty sync of its texts. */
    @Test
    public void noTextNotificationLeftClearsTheBandsTexts() throws Exception {
        BandSimulator band = BandTests.connect(RuntimeEnvironment.getApplication());
        ServiceController<NotificationService> listener = Robolectric.buildService(NotificationService.class).create();
        listener.get().onListenerConnected();

        assertTrue("the band got the texts' sync", waitFor(() -> {
            JSONObject update = band.received("req.update_notification_groups");
            return update != null && "sync".equals(update.getString("action")) && update.getJSONArray("groups").length() == 1
                    && "10001".equals(update.getJSONArray("groups").getJSONObject(0).getString("id"));
        }));
        JSONObject group = band.received("req.update_notification_groups").getJSONArray("groups").getJSONObject(0);
        assertEquals(0, group.getJSONArray("items").length());
        listener.destroy();
    }

    /** The phone's message store, its inbox alone: rows as the platform keeps them. */
    public static class Inbox extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE inbox (_id INTEGER PRIMARY KEY, thread_id INTEGER DEFAULT 1, address TEXT,"
                    + " person INTEGER, date INTEGER, body TEXT, read INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("inbox", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("inbox", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
