/*
 * Dismisses and snoozes calendar reminders by rewriting rows in the Android CalendarAlerts
 * provider, using event IDs and a notification ID read from Intent extras. dismissReminder marks
 * matching fired alerts as dismissed and cancels the notification. snoozeReminder cancels the
 * notification, dismisses the fired alert for one event and inserts a new scheduled alert ten
 * minutes from now, built by makeContentValues.
 */
package com.htc.watch.companion.calendar;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract.CalendarAlerts;

public class HtcAlertUtils {
	
    /**
     * Snooze interval in milliseconds: 10 × 60 × 1000 = 600000, which is ten minutes.
     */
    public static final long SNOOZE_DELAY = 10 * 60 * 1000;
    
    public static final String EVENT_IDS_KEY = "eventids";
    public static final String EVENT_ID_KEY = "eventid";
    public static final String EVENT_START_KEY = "eventstart";
    public static final String EVENT_END_KEY = "eventend";
    public static final String NOTIFICATION_ID_KEY = "notificationid";
    public static final String EVENT_STARTS_KEY = "starts";
    
    public static final int EXPIRED_GROUP_NOTIFICATION_ID = 0;
	
    private static final String[] PROJECTION = new String[] {
        CalendarAlerts.STATE         // 0
    };	
    
    private static final int COLUMN_INDEX_STATE = 0;  
    
    public static void dismissReminder(Context context, Intent intent)
    {
        // Get IDs for deletion
        long eventId = intent.getLongExtra(EVENT_ID_KEY, -1);
        long[] eventIds = intent.getLongArrayExtra(EVENT_IDS_KEY);
        long[] eventStarts = intent.getLongArrayExtra(EVENT_STARTS_KEY);

        int notificationId = intent.getIntExtra(NOTIFICATION_ID_KEY, -1);
        
        Uri uri = CalendarAlerts.CONTENT_URI;
        // Only alerts in the fired state are touched, so alerts that are already dismissed or
        // scheduled keep their state.
        String selection = CalendarAlerts.STATE + "=" + CalendarAlerts.STATE_FIRED;
        
        // A single eventId takes precedence. The ID array is used only when eventId is absent and
        // both arrays are non-empty and of equal length; the start times serve only that length
        // check. If neither case applies, the selection matches every fired alert.
        if (eventId!=-1) {
        	selection += " AND " + CalendarAlerts.EVENT_ID + "=" + eventId;
        } else if (eventIds!=null && eventIds.length>0 && eventStarts!=null && 
        			eventIds.length==eventStarts.length) {
        	// Replaces the whole selection; buildMultipleEventsQuery adds the fired-state
        	// condition again itself.
        	selection = buildMultipleEventsQuery(eventIds);
        }
        
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(PROJECTION[COLUMN_INDEX_STATE], CalendarAlerts.STATE_DISMISSED);
        resolver.update(uri, values, selection, null);
        
        // The notification is cancelled only when its extra was supplied, but the provider update
        // above runs either way.
        if (notificationId!=-1) {
	        NotificationManager nm =
	                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        nm.cancel(notificationId);
        }
    }
    
    /**
     * Builds the fired-state condition followed by an OR group of event IDs. For IDs 7 and 9 it
     * yields STATE=FIRED AND (EVENT_ID=7 OR EVENT_ID=9), using the provider's column names and
     * fired value.
     */
    private static String buildMultipleEventsQuery(long[] eventIds)
    {
    	StringBuilder query = new StringBuilder();
    	
    	query.append(CalendarAlerts.STATE);
    	query.append("=");
    	query.append(CalendarAlerts.STATE_FIRED);
    	if (eventIds.length>0) {
    		query.append(" AND (");
	    	query.append(CalendarAlerts.EVENT_ID);
	    	query.append("=");
	    	query.append(eventIds[0]);
	    	for (int i=1; i<eventIds.length; ++i) {
	    		query.append(" OR ");
		    	query.append(CalendarAlerts.EVENT_ID);
		    	query.append("=");
		    	query.append(eventIds[i]);
	    	}
	    	query.append(")");
    	}
    	
    	return query.toString();
    }

    public static void snoozeReminder(Context context, Intent intent)
    {
        // Get IDs and start/end times for create
        long eventId = intent.getLongExtra(EVENT_ID_KEY, -1);
        long eventStartTime = intent.getLongExtra(EVENT_START_KEY, -1);
        long eventEndTime = intent.getLongExtra(EVENT_END_KEY, -1);

        // The default here is 0 rather than -1, so a missing extra still cancels notification ID
        // 0.
        int notificationId = intent.getIntExtra(NOTIFICATION_ID_KEY, 0);
        
        // check for a valid eventId
        if (eventId != -1) {
	        ContentResolver resolver = context.getContentResolver();
	        
	        // dismiss current notification
	        NotificationManager nm =
	                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        nm.cancel(notificationId);
	
	        // update the current alert to "dismissed"
	        Uri uri = CalendarAlerts.CONTENT_URI;
	        String selection = CalendarAlerts.STATE + "=" + CalendarAlerts.STATE_FIRED; 
	        selection += " AND " + CalendarAlerts.EVENT_ID + "=" + eventId;
	        ContentValues values = new ContentValues();
	        values.put(PROJECTION[COLUMN_INDEX_STATE], CalendarAlerts.STATE_DISMISSED);
	        resolver.update(uri, values, selection, null);
	        
	        // schedule the next notification
	        resolver.insert(uri, makeContentValues(eventId, eventStartTime, eventEndTime,
	                System.currentTimeMillis() + SNOOZE_DELAY, 0));
        }
    }
    
    /**
     * Builds an alert row in the scheduled state with creation time set to now and received and
     * notify times set to 0. snoozeReminder passes now + SNOOZE_DELAY and 0 minutes.
     */
    private static ContentValues makeContentValues(long eventId, long eventStart, long eventEnd,
            long reminderTime, int minutes)
    {
        ContentValues values = new ContentValues();
        long currentTime = System.currentTimeMillis();
        values.put(CalendarAlerts.EVENT_ID, eventId);
        values.put(CalendarAlerts.BEGIN, eventStart);
        values.put(CalendarAlerts.END, eventEnd);
        values.put(CalendarAlerts.ALARM_TIME, reminderTime);
        values.put(CalendarAlerts.CREATION_TIME, currentTime);
        values.put(CalendarAlerts.RECEIVED_TIME, 0);
        values.put(CalendarAlerts.NOTIFY_TIME, 0);
        values.put(CalendarAlerts.STATE, CalendarAlerts.STATE_SCHEDULED);
        values.put(CalendarAlerts.MINUTES, minutes);
        return values;
    }

}
