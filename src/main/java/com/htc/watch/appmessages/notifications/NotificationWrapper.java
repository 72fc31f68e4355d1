/*
 * Reduces an Android Notification to plain strings and a timestamp in seconds, one wrapper per
 * notification in outgoing message bodies. The constructor reads title and text from the
 * notification extras. When both are empty it asks RemoteViewExtractor for the text drawn in the
 * content view, then tries short ticker text as a title. Actions become maps of index and title,
 * and the group key and sort key come from NotificationCompat. A null notification leaves every
 * field null and when at zero.
 */
package com.htc.watch.appmessages.notifications;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Pair;

import com.htc.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class NotificationWrapper {
    private static final String TAG = "NotificationWrapper";

    public final String title;
    public final String text;
    public final String subtext;
    public final String summarytext;
    /**
     * Truncated from the notification's millisecond time, so 1234567 ms is stored as 1234.
     */
    public final long when; // in seconds

    /**
     * One map per action with keys idx and title; null when the notification has no action array.
     */
    public final List<Map<String, String>> actions;

    public final String group_key;
    public final String group_order;

    public NotificationWrapper(Notification notification, Context context) {

        // Every final field must be assigned on this path too, so each is set to null or zero
        // explicitly.
        if (notification == null) {
            this.title = null;
            this.text = null;
            this.subtext = null;
            this.summarytext = null;
            this.when = 0;
            this.actions = null;

            this.group_key = null;
            this.group_order = null;
        }
        else {
            CharSequence notificationTitle = null;
            CharSequence notificationText = null;

            String notificationSubtext = null;
            String notificationSummaryText = null;
            long notificationWhen = notification.when;


            if (notification.extras != null) {

                Bundle extras = notification.extras;
                notificationTitle = extras.getCharSequence(Notification.EXTRA_TITLE);
                notificationText = extras.getCharSequence(Notification.EXTRA_TEXT);
            }
            if (notification.extras != null) {
                Bundle extras = notification.extras;
                // Objects.toString with a null default keeps a missing extra as null rather than
                // the string "null".
                notificationSubtext = Objects.toString(extras.getCharSequence(Notification.EXTRA_SUB_TEXT), null);
                notificationSummaryText = Objects.toString(extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT), null);
            }

            // Fall back to the text shown in the notification's content view, then to the ticker text
            if (TextUtils.isEmpty(notificationTitle) && TextUtils.isEmpty(notificationText)) {
                Pair<CharSequence,CharSequence> remoteViewText = RemoteViewExtractor.extractRemoteViewText(context, notification);
                notificationTitle = remoteViewText.first;
                notificationText = remoteViewText.second;
                // The extractor returns empty strings rather than null when inflation fails, so
                // this isEmpty check covers that case too. Ticker text is used only when it is
                // shorter than 20 characters.
                if (TextUtils.isEmpty(notificationTitle) && TextUtils.isEmpty(notificationText) &&
                        !TextUtils.isEmpty(notification.tickerText) &&
                        RemoteViewExtractor.isTitleAppropriateLength(notification.tickerText)) {
                    notificationTitle = notification.tickerText;
                }
            }

            // Empty strings become null here, so title and text are either non-empty or absent.
            this.title = !TextUtils.isEmpty(notificationTitle) ? notificationTitle.toString() : null;
            this.text = !TextUtils.isEmpty(notificationText) ? notificationText.toString() : null;
            this.subtext = notificationSubtext;
            this.summarytext = notificationSummaryText;
            this.when = notificationWhen / 1000L;

            this.actions = parseNotificationActions(notification.actions);

            String group_key = null;
            String group_order = null;

            // The sort key is read only for grouped notifications; ungrouped ones keep both group
            // fields null.
            String groupKey = NotificationCompat.getGroup(notification);
            if(groupKey != null) {
                group_key = groupKey;
                group_order = NotificationCompat.getSortKey(notification);
            } else {
                Logger.debug(TAG, "Doesn't have group_key");
            }

            this.group_key = group_key;
            this.group_order = group_order;

        }
    }

    /**
     * The idx value is the action's position in the array as a decimal string, so the first action
     * gets "0" and the third gets "2".
     */
    private static List<Map<String,String>> parseNotificationActions(Notification.Action[] actions) {
        if (actions == null) {
            return null;
        }

        List<Map<String, String>> stringActions = new ArrayList<Map<String, String>>();
        for (int idx = 0; idx < actions.length; idx++) {
            Notification.Action action = actions[idx];

            Map<String,String> a = new HashMap<String,String>();
            a.put("idx", String.valueOf(idx));
            // An action without a title is stored with a null title.
            a.put("title", Objects.toString(action.title, null));

            stringActions.add(a);
        }
        return stringActions;
    }

    /**
     * Converts every extra to its toString form and stores the literal "null" for null values;
     * returns null when there is no bundle.
     */
    private static Map<String,String> parseNotificationExtras(Bundle extras) {
        if (extras == null) {
            return null;
        }

        Map<String, String> stringExtras = new HashMap<String,String>();

        Set<String> keys = extras.keySet();
        for (String key : keys) {
            Object o = extras.get(key);
            if (o != null) {
                stringExtras.put(key, o.toString());
            }
            else {
                stringExtras.put(key, "null");
            }
        }
        return stringExtras;
    }
}
