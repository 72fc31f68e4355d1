/*
 * Relays new inbox SMS from the phone to a connected watch as one notification group, sends SMS
 * the watch asks for, and opens the phone's messaging app for a message id. A received-SMS
 * broadcast starts at most one background query thread; it seeds mLastSendTime, waits, reads the
 * newest unread inbox rows through getNewSMSs and posts them in an "add" message. mLastSendTime
 * and mSmsID persist between runs so a message is not delivered twice. On channel connect,
 * notification settings go out first, then checkSMSNotification sends an empty "sync" group when
 * no SMS app notification is active.
 */
package com.htc.watch.companion.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.provider.Telephony.Sms.Inbox;
import android.service.notification.StatusBarNotification;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Pair;

import com.htc.comm.core.MessageChannel;
import com.htc.logging.Logger;
import com.htc.debug.DebugFlags;
import com.htc.wardrobe.R;
import com.htc.watch.appmessages.companion.SmsAppMessage;
import com.htc.watch.appmessages.notifications.UpdateNotificationGroupsAppMessage;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.apps.notification.NotificationHub;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.service.NotificationServiceJB;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.Constants;
import com.htc.watch.companion.utils.ContactUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.htc.watch.companion.utils.SmsUtils;
import com.htc.watch.companion.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Relies on _ctx, _conn, sSyncTime and mLastSendTime from CompanionBase; init must run before SMS
 * broadcasts are handled, and deinit unregisters the receiver it registers.
 */
public class SMSCompanion extends CompanionBase implements Constants {

    private static final String TAG = "SMSCompanion";
    /**
     * sendEmptySMSData finds the running instance through CommonDispatcher.getCompanion with this
     * key, so it must match _appName set in the constructor.
     */
    public static final String APP_NAME = "sms";

    /**
     * Registered in init and unregistered and nulled in deinit, so it is null whenever no receiver
     * is registered.
     */
    private SMSReceiver mSmsReceiver;

    // id ("thread_id:id") of the latest sms sent to the watch, so it is not sent again
    private String mSmsID = null;

    /**
     * Non-null while a query thread is pending; the receiver drops SMS broadcasts while it is set
     * and the thread nulls it when done. Nulling it on disconnect or deinit does not stop a
     * running thread, it only lets the next broadcast start another.
     */
    private Thread mQuerySmsThread;

    /**
     * getNewSMSs reads every column here by name through getColumnIndex; getLastSMSDate uses only
     * DATE.
     */
    private static final String[] SMS_PROJECTION = new String[] {
        Telephony.Sms._ID,
        Telephony.Sms.ADDRESS,
        Telephony.Sms.DATE,
        Telephony.Sms.BODY,
        Telephony.Sms.THREAD_ID,
        Telephony.Sms.PERSON
    };

    public SMSCompanion(CommonDispatcher commonDispatcher, ConnectionUtils connection) {
        super(commonDispatcher, connection);
        _appName = APP_NAME;
        _appKeyName = "watch_app_key_message";

        // The package looked up from _appKeyName becomes the key of every notification group sent
        // to the watch.
        _appRespPkgName = PlatformVersionChecker.getResponseWatchAppInfo(_ctx, _appKeyName, PlatformVersionChecker.GET_APP_PACKAGE);
    }

    @Override
    public void init() {
        super.init();

        // Watch requests named "req.send_sms" are handled by SendSms, which sends the text through
        // SmsManager.
        registerAppMessage("req.send_sms", SendSms.class);
        registerSmsReceiveReceiver();
    }

    @Override
    public void deinit() {
        super.deinit();
        if (mSmsReceiver != null) {
            _ctx.unregisterReceiver(mSmsReceiver);
            mSmsReceiver = null;
        }
        mQuerySmsThread = null;
    }

    @Override
    public void onChannelDisconnected(MessageChannel channel) {
        // Only clears the pending-query marker, so the first SMS after a reconnect can start a
        // fresh query.
        mQuerySmsThread = null;

    }

    @Override
    public void onChannelConnected(MessageChannel channel) {
        super.onChannelConnected(channel);

        // Times here are in seconds. sSyncTime is replaced by now when unset (-1) or later than
        // now, e.g. a stored 2000 with now 1500 becomes 1500; old and new values are logged before
        // the change.
        long currentTime = System.currentTimeMillis()/1000;
        if (sSyncTime == -1 || sSyncTime > currentTime) {
            CommonUtils.saveSyncTimeLog(TAG, sSyncTime, currentTime);
            sSyncTime = currentTime;
        }

        // check Notifications
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.sendNTFSettingsIncludeShowNTF(_conn, _appKeyName, _appRespPkgName);

                checkSMSNotification(_ctx);
            }
        }).start();


    }

    /**
     * Returns the newest unread inbox date in seconds, else the newest read one, else ten seconds
     * before now. Example: an empty inbox at now = 50,000 ms gives (50,000 - 10,000) / 1000 = 40.
     */
    private long getLastSMSDate() {
        long time = -1;
        Cursor cursor = null;

        try {
            // The LIMIT 1 rides in the sort string, so only the newest matching row comes back.
            cursor = _ctx.getContentResolver().query(Inbox.CONTENT_URI,
                    SMS_PROJECTION, "read=?", new String[] {"0"}, "date DESC LIMIT 1");
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(Inbox.DATE);
                String str = cursor.getString(index);
                try {
                    // Inbox DATE is in milliseconds; dividing gives the seconds that mLastSendTime
                    // and item.date use.
                    time = Long.parseLong(str) / 1000;
                } catch (NumberFormatException e) {
                    Logger.debug(TAG, "parsing last long error:" + time);
                    time = -1;
                }
            } else {
                // The first cursor is closed here because the variable is reused for the second
                // query and finally closes only the last one.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }

                cursor = _ctx.getContentResolver().query(Inbox.CONTENT_URI,
                        SMS_PROJECTION, "read=?", new String[] {"1"}, "date DESC LIMIT 1");
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(Inbox.DATE);
                    String str = cursor.getString(index);
                    try {
                        time = Long.parseLong(str) / 1000;
                    } catch (NumberFormatException e) {
                        Logger.debug(TAG, "parsing last long error:" + time);
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, "query last sms failed:" + e);
            time = -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // time <= 0 covers a failed query, an unparsable date or an empty inbox; the fallback sits
        // ten seconds before now so a message arriving just now is not older than it in
        // getNewSMSs.
        if (time <= 0) {
            time = (System.currentTimeMillis() - 10000) / 1000;
        }
        return time;
    }

    /**
     * get new sms
     */
    private synchronized Pair<Integer, ArrayList<Object>> getNewSMSs() {
        // Synchronized on the companion, the same lock the query thread takes to seed
        // mLastSendTime. Reads up to ten newest unread rows, drops ones already sent or outside
        // the time window, and returns the kept count with items oldest first, advancing
        // mLastSendTime and mSmsID to the newest kept item.
        ArrayList<UpdateNotificationGroupsAppMessage.SmsItem> outList = new ArrayList<UpdateNotificationGroupsAppMessage.SmsItem>();
        Cursor cursor = null;

        // Captured once before the query so every row is measured against the same instant in the
        // ten-minute check.
        final long currentTime = System.currentTimeMillis() / 1000;
        try {
            cursor = _ctx.getContentResolver().query(Inbox.CONTENT_URI,
                    SMS_PROJECTION, "read=?", new String[] {"0"}, "date DESC LIMIT 10 "); // read=0 : unread message

            if (cursor != null && cursor.moveToFirst()) {
                String id, thread_id, address, person, date, body;
                // Numeric row id of the last sent message, parsed from mSmsID on the first row
                // that passes the date check; -1 switches the id filter off.
                int max_id = -1;
                do {
                    id = cursor.getString(cursor.getColumnIndex(Inbox._ID));
                    address = cursor.getString(cursor.getColumnIndex(Inbox.ADDRESS));
                    date = cursor.getString(cursor.getColumnIndex(Inbox.DATE));
                    body = cursor.getString(cursor.getColumnIndex(Inbox.BODY));
                    thread_id = cursor.getString(cursor.getColumnIndex(Inbox.THREAD_ID));
                    person = cursor.getString(cursor.getColumnIndex(Inbox.PERSON));

                    UpdateNotificationGroupsAppMessage.SmsItem item = new UpdateNotificationGroupsAppMessage.SmsItem();
                    item.number = address;
                    // Caps content at 402 bytes of the platform default encoding; a 500-byte body
                    // keeps its first 402 bytes, shorter or empty bodies pass unchanged.
                    if (!TextUtils.isEmpty(body) &&
                            body.getBytes().length > 402) {
                        item.content = new String(body.getBytes(), 0, 402);
                    } else {
                        item.content = body;
                    }
                    try{
                        // On a parse failure the item keeps the date SmsItem starts with and the
                        // log records the raw text.
                        item.date = Long.parseLong(date) / 1000;
                    }
                    catch(NumberFormatException e) {
                        Logger.debug(TAG, "parsing long error:" + date);
                    }
                    // Thread 7, row 42 gives "7:42"; mSmsID is compared to this form and later
                    // split on ':'.
                    item.id = String.format("%s:%s", thread_id, id);
                    item.name = ContactUtils.getContactName(_ctx, item.number);

                    Logger.debug(TAG, "date:" + item.date + ", threadid:" + thread_id + ", lastTime:" + mLastSendTime);
                    // Rows older than the last sent time, or equal to the last sent id, are
                    // skipped; continue moves to the next row and the loop ends after the last
                    // one.
                    if (item.date < mLastSendTime ||
                            item.id.equals(mSmsID)) {
                        if (cursor.isLast()) {
                            break;
                        }
                        continue;
                    } else {
                        // parse the sms id of the latest sent sms
                        if (!TextUtils.isEmpty(mSmsID) && (max_id == -1)) {
                            try {
                                String[] indexs = mSmsID.split(":");
                                max_id = Integer.parseInt(indexs[1]);
                            } catch (Exception e) {
                                max_id = -1;
                            }
                        }
                    }

                    // skip sms whose id is older than the latest sent sms
                    boolean is_ignore = false;
                    int now_id = -1;
                    // With max_id 42, a row with _id 40 is ignored while 42 and higher pass this
                    // check.
                    if (max_id > -1) {
                        try {
                            now_id = Integer.parseInt(id);
                        } catch (Exception e) {
                            now_id = -1;
                        }
                        if (now_id > -1 && max_id > now_id) {
                            is_ignore = true;
                        }
                    }

                    if (!is_ignore) {
                        // Keeps only messages within 600 seconds of now either way; with now 1000,
                        // a date of 300 differs by 700 and is skipped.
                        if (Math.abs(currentTime - item.date) > 10 * 60/*must < 10 min*/) {
                            if (DebugFlags.DEBUG) {
                                Logger.debug(TAG, "ignore, time interval abnormal:" + (currentTime - item.date));
                            }
                            continue;
                        }
                        outList.add(item);
                    }

                    // Ends at the last row or once ten items are kept, matching the query's LIMIT
                    // 10.
                    if (cursor.isLast()) {
                        break;
                    } else if (outList.size() == 10) {
                        Logger.info(TAG, "reach maximum sms size:10");
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.debug(TAG, "query new sms failed:" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Counted before reversal; the count becomes the group's show_number.
        final int count = outList.size();

        // revert order
        final ArrayList<Object> showList = new ArrayList<Object>();
        // Rows came newest first, so index 0 becomes the new marker, and the copy is built
        // backwards so the watch gets oldest first. With nothing kept the markers stay unchanged.
        if (!outList.isEmpty()) {
            mLastSendTime = outList.get(0).date;
            mSmsID = outList.get(0).id;
            for (int i = outList.size() - 1; i >= 0; i--) {
                showList.add(outList.get(i));
            }
        }

        Logger.debug(TAG, "sms count:" + count + ", time:" + mLastSendTime);
        return new Pair(count, showList);
    }

    /**
     * Opens the conversation for threadId through a mms-sms conversations URI when exactly one
     * activity, from the package checked below, resolves it; otherwise launches that package's
     * main activity.
     */
    private void openHTCSMSAppByThreadId(String threadId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("content://mms-sms/conversations/" + threadId));
        List<ResolveInfo> info = _ctx.getPackageManager()
                .queryIntentActivities(intent, 0);
        // open the conversation directly only when the HTC messaging app alone handles it
        if (info.size() == 1
                && "com.htc.sense.mms"
                .equals(info.get(0).activityInfo.applicationInfo.packageName)) {
            // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK
            // clears any task already holding it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(_ctx, intent);
            return;
        }

        startActivityByPackageName("com.htc.sense.mms");
    }

    /**
     * id has the "thread:id" form built in getNewSMSs. A specific thread is opened only on KK44
     * with the matching default package and a non-empty id; other default packages are just
     * launched.
     */
    public void openNotification(String id) {
        if (PlatformVersionChecker.isKK44()) {
            String packageName = SmsUtils.getSMSPackage(_ctx );
            if (TextUtils.isEmpty(packageName)) {
                Logger.debug(TAG, "you don't have default sms ap");
                return;
            } else if ("com.htc.sense.mms".equals(packageName) && !TextUtils.isEmpty(id)) {
                // For "7:42" the thread part "7" is used and the row id is ignored.
                String[] ids = id.split(":");
                String threadId = ids[0];
                openHTCSMSAppByThreadId(threadId);
            } else {
                startActivityByPackageName(packageName);
            }
        } else {
            SmsUtils.openSMSAp43(_ctx );
        }
    }

    /**
     * dismiss message; not supported, only logs
     *
     * @param id
     *            message id
     */
    public void dismissNotification(String id) {
        Logger.debug(TAG, "not supported dismiss SMS");
        if (PlatformVersionChecker.isKK44()) {
            NotificationService service = NotificationService.getInstance();
            if (service != null) {
            }
        } else if (PlatformVersionChecker.isJB43()) {
        }
    }

    /**
     * getLaunchIntentForPackage returns null for a package without a launcher activity; failures
     * while starting are logged, not thrown.
     */
    private void startActivityByPackageName(String pkgName) {
        PackageManager pm = _ctx.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(_ctx, intent);
            } catch (Exception e) {
                Logger.debug(TAG, "open sms ap failed:" + e);
            }
        } else {
            Logger.debug(TAG, "the sms ap doesn't have default launcher");
        }
    }

    private void registerSmsReceiveReceiver() {
        // Each SMS_RECEIVED broadcast is only a trigger; SMSReceiver queries the inbox instead of
        // parsing the message.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        mSmsReceiver = new SMSReceiver();
        _ctx.registerReceiver(mSmsReceiver, filter);
    }

    // whether a new sms may be sent to the watch
    private boolean shouldSendNewSMS() {
        // True only with a live connection, SMS notifications enabled and isNoNTF false; otherwise
        // the first failing condition is logged.
        boolean canShowNtf = SMSCompanion.isShowNotification();
        boolean noNTF = CommonUtils.isNoNTF();
        if (_conn != null && _conn.isConnected() && canShowNtf && !noNTF) {
            return true;
        } else {
            if (_conn == null) {
                Logger.debug(TAG, "connection is null");
            } else if (!_conn.isConnected()) {
                Logger.debug(TAG, "disconnect");
            } else if (!canShowNtf) {
                Logger.debug(TAG, "not show ntf");
            } else {
                Logger.debug(TAG, "not show ntf under workout mode");
            }
            return false;
        }
    }

    /**
     * check the active notifications, and send empty sms data
     * when none of them comes from an sms app
     *
     * @param context
     */
    public static void checkSMSNotification(Context context) {
        // Sends empty SMS data when NotificationHub leaves no active notifications or none come
        // from an SMS package. KK44 checks the single default package, other versions a package
        // list; with no service instance nothing is sent.
        boolean needSendEmptyData = true;
        if (PlatformVersionChecker.isKK44()) {
            NotificationService service = NotificationService.getInstance();
            if (service != null) {
                StatusBarNotification[] activeNotifications = service.getActiveNotifications();
                activeNotifications = NotificationHub.handleActiveNotifications(activeNotifications);
                if (activeNotifications == null || activeNotifications.length == 0) {
                    sendEmptySMSData(context);
                    return;
                }
                String mPackageName = SmsUtils.getSMSPackage(context);
                if (!TextUtils.isEmpty(mPackageName)) {
                    for (StatusBarNotification sbn : activeNotifications) {
                        if (mPackageName.equals(sbn.getPackageName())) {
                            needSendEmptyData = false;
                            break;
                        }
                    }
                } else {
                    // Unlike the other branch, where an empty package list does send empty data,
                    // no default package here sends nothing.
                    Logger.info(TAG, "default sms ap is empty.");

                    // no default sms ap: do not send empty sms data
                    needSendEmptyData = false;
                }
                if (needSendEmptyData) {
                    sendEmptySMSData(context);
                }
            }
        } else {
            NotificationServiceJB service = NotificationServiceJB.getInstance();
            if (service != null) {
                StatusBarNotification[] activeNotifications = service.getActiveNotifications();
                activeNotifications = NotificationHub.handleActiveNotifications(activeNotifications);
                if (activeNotifications == null || activeNotifications.length == 0) {
                    sendEmptySMSData(context);
                    return;
                }

                List<String> mPackageNames = SmsUtils.getSMSPackages(context);

                if (mPackageNames.isEmpty()) {
                    sendEmptySMSData(context);
                } else {
                    // The break leaves only the inner loop; later packages are still scanned, but
                    // the flag never returns to true.
                    for (String packageName : mPackageNames) {
                        for (StatusBarNotification sbn : activeNotifications) {
                            if (packageName.equals(sbn.getPackageName())) {
                                needSendEmptyData = false;
                                break;
                            }
                        }
                    }
                    if (needSendEmptyData) {
                        sendEmptySMSData(context);
                    }
                }
            }
        }
    }

    // sends an sms requested by the watch
    class SendSms extends SmsAppMessage {

        /**
         * Sends only when both number and content are non-empty; divideMessage splits long text
         * into parts sent as one multipart message, with null sent and delivery intents so no
         * result comes back.
         */
        @Override
        public void onReceivedAction() {
            super.onReceivedAction();

            if (!TextUtils.isEmpty(body.number) && !TextUtils.isEmpty(body.content)) {
                SmsManager smsMgr = SmsManager.getDefault();
                ArrayList<String> parts = smsMgr.divideMessage(body.content);
                smsMgr.sendMultipartTextMessage(body.number, null, parts, null, null);
                Logger.info(TAG, "send sms");
            } else {
                Logger.info(TAG, "send sms failed");
            }
        }

    }

    /**
     * Called on the thread that delivers broadcasts; the inbox work is moved to mQuerySmsThread.
     */
    private class SMSReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.debug(TAG, "onReceive: intent is null.");
                return;
            }
            // Only a non-empty "pdus" array counts as an incoming SMS; other broadcasts are
            // ignored.
            final Object[] pduArray = (Object[]) intent.getSerializableExtra("pdus");
            if (pduArray != null && pduArray.length > 0) { // incoming sms
                // Only one query runs at a time; an SMS dropped here can still be picked up by the
                // pending query, which reads up to ten unread rows after its wait.
                if (mQuerySmsThread != null) {
                    Logger.debug(TAG, "still query sms");
                    return;
                }

                if (shouldSendNewSMS()) {
                    mQuerySmsThread = new Thread() {
                        @Override
                        public void run() {
                            //get last time from inbox
                            synchronized (SMSCompanion.this) {
                                // Under the lock getNewSMSs uses, mLastSendTime is seeded from the
                                // inbox only when still unset (<= 0).
                                if (mLastSendTime <= 0) {
                                    mLastSendTime = getLastSMSDate();
                                }
                            }

                            // wait 5s before querying the inbox
                            try {
                                sleep(5000);
                            } catch (InterruptedException e) {
                                // An interrupted wait is logged and the query goes ahead anyway.
                                Logger.error(TAG, "", e);
                            }

                            UpdateNotificationGroupsAppMessage.NotificationGroup group =
                                    new UpdateNotificationGroupsAppMessage.NotificationGroup();
                            // Same group id as sendEmptySMSData, so its "sync" and this "add"
                            // address one group.
                            group.id = "10001";

                            group.key = _appRespPkgName;
                            group.title = _ctx.getString(R.string.wardrobe_petra_sms_title);
                            Pair<Integer, ArrayList<Object>> pair = getNewSMSs();
                            // show_number is the new item count; items come oldest first.
                            group.show_number = pair.first;
                            group.items = pair.second;
                            group.appName = _ctx.getString(R.string.wardrobe_message);

                            // in 4.4 = "1", in 4.3 = "0"
                            if (PlatformVersionChecker.isKK44()) {
                                group.openable = "1";
                            } else {
                                group.openable = "0";
                            }

                            // With no new items nothing is sent, but the marker must be cleared or
                            // later broadcasts would keep being dropped.
                            if (group.show_number <= 0) {
                                mQuerySmsThread = null;
                                Logger.debug(TAG, "new sms count is 0");
                                return;
                            }


                            UpdateNotificationGroupsAppMessage addMsg =
                                    new UpdateNotificationGroupsAppMessage();
                            addMsg.body.action = "add";

                            addMsg.body.groups.add(group);
                            addMsg.body.side_channel = null;
                            addMsg.body.ntf_page = null;

                            // Conditions are checked again because the connection or settings can
                            // change during the wait; the marker is cleared either way.
                            if (shouldSendNewSMS()) {
                                sendAppMessage(addMsg, "notifications");
                            }

                            mQuerySmsThread = null;
                        }

                    };
                    mQuerySmsThread.start();
                }
            }
        }

    }

    /**
     * Builds a summary from the settings stored under key; returns "" for a null context, empty
     * key or no enabled flags. Missing maps fall back to empty ones, so absent entries read as
     * false.
     */
    public static String getWatchAppDescription(Context context, String key) {

        String result = "";
        if (context == null || TextUtils.isEmpty(key)) {
            return result;
        }
        // Build the option item.

        LinkedHashMap<String, HashMap<String, String>> optionMap = AppSettings
                .GetInstance().getOptionMap(key);
        HashMap<String, String> option = new HashMap<String, String>();
        if (optionMap != null && optionMap.containsKey("watch_app_key_message")) {
            option = optionMap.get("watch_app_key_message");
        }

        // Build the sync item.
        LinkedHashMap<String, HashMap<SyncItem, String>> checkedMap = AppSettings
                .GetInstance().getNotificationCheckedMap(key);
        HashMap<SyncItem, String> checkedItem = new HashMap<SyncItem, String>();
        if (checkedMap != null && checkedMap.containsKey("watch_app_key_message")) {
            checkedItem = checkedMap.get("watch_app_key_message");
        }

        // parseBoolean returns false for null or any text other than "true", ignoring case.
        boolean onscreen = Boolean.parseBoolean(checkedItem
                .get(SyncItem.isOnScreenChecked));
        boolean vibrate = Boolean.parseBoolean(checkedItem
                .get(SyncItem.isVibrateChecked));
        boolean led = Boolean.parseBoolean(checkedItem
                .get(SyncItem.isLEDChecked));
        boolean isShowMessage = Boolean.parseBoolean(option
                .get("option_key_show_message"));

        ArrayList<String> l = new ArrayList<String>();
        if (onscreen) {
            l.add(context.getResources().getString(R.string.wardrobe_pref_screen));
        }
        if (vibrate) {
            l.add(context.getResources().getString(R.string.wardrobe_pref_vibrate));
        }

        // On-screen alone gives its label; on-screen plus vibrate formats both labels into one
        // string.
        switch (l.size()) {
            case 1:
                result = l.get(0);
                break;

            case 2:
                result = context.getResources().getString(R.string.wardrobe_pref_ntf3, l.get(0), l.get(1));
                break;
            case 3:
                result = context.getResources().getString(R.string.wardrobe_pref_ntf2, l.get(0), l.get(1), l.get(2));
                break;
            case 4:
                result = context.getResources().getString(R.string.wardrobe_pref_ntf1, l.get(0));
                break;
        }
        return result;
    }

    /**
     * Reads the entry for the last device address; SMS notifications stay on unless isEnabled
     * exists and is not "true".
     */
    public static boolean isShowNotification() {
        LinkedHashMap<String, HashMap<SyncItem, String>> checkedMap = AppSettings.GetInstance()
                .getNotificationCheckedMap(AppSettings.GetInstance().getLastDeviceAddress());
        if (checkedMap.containsKey("watch_app_key_message")) {
            HashMap<SyncItem, String> checkedItem = checkedMap.get("watch_app_key_message");
            if (checkedItem != null && checkedItem.containsKey(SyncItem.isEnabled)) {
                return Boolean.parseBoolean(checkedItem.get(SyncItem.isEnabled));
            }
        }
        // enabled unless explicitly turned off
        return true;
    }

    /**
     * Sends a group with the shared id "10001", zero items and action "sync" through the
     * dispatcher's "sms" companion; nothing is sent if the dispatcher or companion is missing.
     */
    public static void sendEmptySMSData(Context context) {
        if (context == null) {
            Logger.debug(TAG, "failed, context is null.");
            return;
        }


        if (context != null) {
            UpdateNotificationGroupsAppMessage.NotificationGroup group = new UpdateNotificationGroupsAppMessage.NotificationGroup();
            group.id = "10001";
            // Computed from context here because this static method has no instance's
            // _appRespPkgName.
            group.key = PlatformVersionChecker.getResponseWatchAppInfo(context, "watch_app_key_message", PlatformVersionChecker.GET_APP_PACKAGE);
            group.title = context.getString(R.string.wardrobe_petra_sms_title);
            group.show_number = 0;
            group.items = new ArrayList<Object>();
            group.appName = context.getString(R.string.wardrobe_message);

            if (PlatformVersionChecker.isKK44()) {
                group.openable = "1";
            } else {
                group.openable = "1";
            }

            UpdateNotificationGroupsAppMessage removeMsg = new UpdateNotificationGroupsAppMessage();

            removeMsg.body.action = "sync";
            removeMsg.body.groups.add(group);
            removeMsg.body.side_channel = null;
            removeMsg.body.ntf_page = null;

            CommonDispatcher main = CommonDispatcher.getInstance();
            // The cast relies on APP_NAME being registered to an SMSCompanion in the dispatcher.
            SMSCompanion companion = main != null ? (SMSCompanion)main.getCompanion(APP_NAME) : null;

            if (companion != null) {
                companion.sendAppMessage(removeMsg, "notifications");
            }
        }
    }
}
