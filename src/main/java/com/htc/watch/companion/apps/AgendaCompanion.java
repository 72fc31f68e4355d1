/*
 * Keeps the calendar agenda on a connected watch current. It reads today's and tomorrow's event
 * instances from the calendar provider, for the calendars enabled for the last connected device,
 * and sends them as one message keyed by local date. A push happens on channel connect. Another
 * push follows 10 seconds after the last calendar provider change or daily alarm, through a shared
 * handler that cancels any pending refresh. A count and hash kept in app settings skip pushes
 * whose events have not changed. Incoming watch requests ask for the agenda, open an event on the
 * phone, snooze or dismiss a reminder, or answer an invitation. init registers the request
 * handlers and the alarm receiver, while channel connect and disconnect add and remove the change
 * receiver. Both teardown paths reset the stored count and hash.
 */
package com.htc.watch.companion.apps;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Attendees;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Instances;
import android.text.TextUtils;
import android.text.format.Time;

import com.google.gson.Gson;
import com.htc.comm.core.MessageChannel;
import com.htc.logging.Logger;
import com.htc.debug.DebugFlags;
import com.htc.resources.AppResources;
import com.htc.watch.appmessages.companion.AgendaAppMessage;
import com.htc.watch.appmessages.companion.AgendaAppMessage.AgendaHashMap;
import com.htc.watch.appmessages.companion.AgendaAppMessage.CalendarEvent;
import com.htc.watch.appmessages.companion.OpenAgendaEventAppMessage;
import com.htc.watch.appmessages.companion.ReqInvitationMessage;
import com.htc.watch.appmessages.companion.RespInvitationMessage;
import com.htc.watch.appmessages.companion.SnoozeDismissAgendaMessage;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.calendar.HtcAlertUtils;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.htc.watch.companion.ui.CalendarActivity;
import com.htc.watch.companion.ui.CalendarActivity.SettingInfoGroup;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.htc.watch.companion.utils.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AgendaCompanion extends CompanionBase{
	private static final String TAG = "AgendaCompanion";
	public static final String APP_NAME = "agenda";

	private static final boolean SUPPORT_INVITE = false;

	private static final String INTENT_ACTION_REMINDER_RECEIVER = "com.htc.intent.action.calendar.REMINDER_RECEIVER";
	private static final String INTENT_SCHEME = "content";
	private static final String ACTION_CALENDAR_ALARM = "com.htc.watch.companion.apps.agenda.CALENDAR_ALARM";

	private static final String NTF_OPTION_ENABLE = "1";
	private static final String NTF_OPTION_DISABLE = "0";

	/**
	 * Projection for the per-day instances query. Rows are read by position, so each column's
	 * place must match the EVENT_INDEX_* constants below; adding or reordering a column means
	 * renumbering them.
	 */
	private String[] CALENDAR_COLUMN = new String[] {
			CalendarContract.Instances.CALENDAR_ID,
			CalendarContract.Instances.CALENDAR_DISPLAY_NAME,
			CalendarContract.Instances.EVENT_ID,
			CalendarContract.Instances.TITLE,
			CalendarContract.Instances.DESCRIPTION,
			CalendarContract.Instances.BEGIN,
			CalendarContract.Instances.END,
			CalendarContract.Instances.ALL_DAY,
			CalendarContract.Instances.EVENT_LOCATION,
			CalendarContract.Instances.IS_ORGANIZER,
			CalendarContract.Instances.SELF_ATTENDEE_STATUS,
			CalendarContract.Instances.HAS_ATTENDEE_DATA
	};

	/**
	 * Column positions inside CALENDAR_COLUMN; for example, EVENT_INDEX_BEGIN = 5 reads
	 * CalendarContract.Instances.BEGIN.
	 */
	private static final int EVENT_INDEX_CALENDAR_ID = 0;
	private static final int EVENT_INDEX_CALENDAR_DISPLAY_NAME = 1;
	private static final int EVENT_INDEX_EVENT_ID = 2;
	private static final int EVENT_INDEX_TITLE = 3;
	private static final int EVENT_INDEX_DESCRIPTION = 4;
	private static final int EVENT_INDEX_BEGIN = 5;
	private static final int EVENT_INDEX_END = 6;
	private static final int EVENT_INDEX_ALL_DAY = 7;
	private static final int EVENT_INDEX_EVENT_LOCATION = 8;
	private static final int EVENT_INDEX_IS_ORGANIZER = 9;
	private static final int EVENT_INDEX_SELF_ATTENDEE_STATUS = 10;
	private static final int EVENT_INDEX_HAS_ATTENDEE_DATA = 11;

	/**
	 * Single-column projection used by isInvitation to count attendees and to read the
	 * relationship of a lone attendee.
	 */
	private static final String[] ATTENDEE_COLUMN = new String[] {
			CalendarContract.Attendees.ATTENDEE_RELATIONSHIP
	};

	/**
	 * Attendee id and email, read by getAttendeesID through ATTENDEES_INDEX_ID and
	 * ATTENDEES_INDEX_EMAIL.
	 */
	private static final String[] ATTENDEES_PROJECTION = new String[] {
		Attendees._ID,
		Attendees.ATTENDEE_EMAIL
	};

	/**
	 * Calendar row columns read by isInvitation; their positions must stay aligned with the
	 * CALENDARS_INDEX_* constants.
	 */
	private static final String[] CALENDARS_PROJECTION = new String[] {
		Calendars.ACCOUNT_TYPE,
		Calendars.CAN_ORGANIZER_RESPOND,
		Calendars.CALENDAR_ACCESS_LEVEL
	};
	private static final int CALENDARS_INDEX_ACCOUNT_TYPE = 0;
	private static final int CALENDARS_INDEX_OWNER_CAN_RESPOND = 1;
	private static final int CALENDARS_INDEX_ACCESS_LEVEL = 2;

	private static final int ATTENDEES_INDEX_ID =0;
	private static final int ATTENDEES_INDEX_EMAIL =1;

	/**
	 * Placeholder owner addresses that getAttendeesID never selects, even when one equals the
	 * calendar owner.
	 */
	private static final String CALENDAR_OWNER_DEFAULT = "default@htc.calendar";
	private static final String CALENDAR_OWNER_EXCHANGE = "exchange@htc.calendar";
	private static final String CALENDAR_OWNER_OUTLOOK = "Outlook";
	/**
	 * Sentinel for an unrecognised watch action. It lies outside the provider's attendee status
	 * values, so updateResponse can reject it.
	 */
	private static final int ATTENDEE_NO_RESPONSE = -1;

	/**
	 * Filter and receiver for calendar provider changes. Both are built in the constructor but
	 * registered only while a channel is connected.
	 */
	private IntentFilter mIntentFilter;
	private BroadcastReceiver mEventUpdateReceiver;
	/**
	 * Created on the constructing thread, so the debounced refresh runnables run on that thread's
	 * looper.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Debounce delay in milliseconds: the calendar is queried 10 seconds after the last change
	 * signal.
	 */
	private static final int QUERY_INTERVAL = 1000 * 10;

	private AlarmManager mAlarmManager;
	/**
	 * Receives the daily ACTION_CALENDAR_ALARM broadcast; it is registered in init and
	 * unregistered in deinit.
	 */
	private AlarmReceiver mAlarmReceiver = new AlarmReceiver();

	/**
	 * Sets the message name, settings key and response package before anything is registered; the
	 * change receiver is only prepared here, not registered.
	 */
	public AgendaCompanion(CommonDispatcher dispatcher, ConnectionUtils conn) {
		super(dispatcher, conn);
		_appName = APP_NAME;
		_appKeyName = "watch_app_key_calendar";
		_appRespPkgName = PlatformVersionChecker.getResponseWatchAppInfo(_ctx, _appKeyName, PlatformVersionChecker.GET_APP_PACKAGE);
		initReceiver();
	}

	private void initReceiver() {
		mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_PROVIDER_CHANGED);
        mIntentFilter.addDataScheme(INTENT_SCHEME);
        mIntentFilter.addDataAuthority(CalendarContract.AUTHORITY, null);

        mEventUpdateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				Logger.info(TAG, "calendar event changed");
				// Dropping every pending callback before posting collapses a burst of change
				// broadcasts into one query, run 10 seconds after the last of them.
				mHandler.removeCallbacksAndMessages(null);
				mHandler.postDelayed(new sendCalendarEventRunnable(), QUERY_INTERVAL);
			}
		};
	}

	/**
	 * Handles the repeating alarm the same way as a provider change, so a scheduled refresh and a
	 * nearby data change share one debounced query.
	 */
	public class AlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.postDelayed(new sendCalendarEventRunnable(), QUERY_INTERVAL);
		}
	}

	/**
	 * Always sends the current two-day map. It skips the count and hash comparison that
	 * sendCalendarEvent applies and does not re-arm the alarm.
	 */
	public void sendCalendarEvent2Band() {
		AgendaAppMessage msg = new AgendaAppMessage();
		msg.body = prepareTodayAndTomorrowEventsByJulianDay();
		sendMessageToBand(msg);
	}
	/**
	 * Stores -1 as both the count and the hash. A map size is never negative, so the next
	 * connected isSameEvents call sees a changed count and the push goes out.
	 */
	private void resetMagicValue() {
		AppSettings.GetInstance().setCalendarEventCount(-1);
		AppSettings.GetInstance().setCalendarEventHash(-1);
	}
	/**
	 * Compares the new map against the count and hash stored in settings and saves the new values
	 * as a side effect, so a second call on the same map returns true. It returns true only when
	 * connected and both values match. While disconnected it stores nothing and returns false, so
	 * the caller sends anyway. Example: stored [3, 42] and new [3, 57] updates the hash to 57 and
	 * returns false.
	 */
	private boolean isSameEvents(AgendaHashMap events) {
		boolean isSame = false;
		if (_conn != null && _conn.isConnected()) {
			int magic1 = AppSettings.GetInstance().getCalendarEventCount();
			int magic2 = AppSettings.GetInstance().getCalendarEventHash();
			int newMagic1 = events.size();
			int newMagic2 = events.magicValue();
			Logger.debug(TAG, "original["+magic1+", "+magic2+"]");
			Logger.debug(TAG, "new["+newMagic1+", "+newMagic2+"]");

			// A count change rewrites both values; a same-count hash change rewrites only the
			// hash, since the count already matches.
			if (magic1 != newMagic1) {
				AppSettings.GetInstance().setCalendarEventCount(newMagic1);
				AppSettings.GetInstance().setCalendarEventHash(newMagic2);
			} else if (magic2 != newMagic2) {
				AppSettings.GetInstance().setCalendarEventHash(newMagic2);
			} else {
				isSame = true;
			}
		} else {
			Logger.debug(TAG, "disconnected, ignore check events");
		}
		return isSame;
	}

	/**
	 * Runnable posted by both receivers; it runs sendCalendarEvent on the handler's thread.
	 */
	private class sendCalendarEventRunnable implements Runnable {
		@Override
		public void run() {
			sendCalendarEvent();
		}
	}

	/**
	 * Schedules a repeating wake-up broadcast to this package, first firing 24 hours from now (60
	 * * 24 * 60000 = 86,400,000 ms) and then every AlarmManager.INTERVAL_DAY. sendCalendarEvent
	 * calls this after each query, so the first firing keeps moving to 24 hours after the latest
	 * refresh.
	 */
	private void resetCalendarAlarm() {
		if (mAlarmManager == null) {
			mAlarmManager = (AlarmManager) _ctx.getSystemService(Context.ALARM_SERVICE);
		}
		Intent intent = new Intent(ACTION_CALENDAR_ALARM);
		// The explicit package keeps the broadcast inside this app. An equal intent with request
		// code 0 yields the same PendingIntent, which lets cancel remove the earlier alarm.
		intent.setPackage(_ctx.getPackageName());
		PendingIntent pIntent = PendingIntent.getBroadcast(_ctx, 0, intent, 0);
		Calendar c = Calendar.getInstance();
		long minuteMillisecond = 60 * 1000;
		long nextAlarmTime = System.currentTimeMillis() + (60 * 24 * minuteMillisecond);
		c.setTimeInMillis(nextAlarmTime);
		// Cancelling first leaves at most one alarm pending for this intent.
		mAlarmManager.cancel(pIntent);
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);
	}

	/**
	 * Registers the four watch request handlers by message name, then the alarm receiver; a
	 * registration failure is logged, not thrown.
	 */
	@Override
	public void init() {
		super.init();

		registerAppMessage("req.askagenda", AgendaEvents.class);
		registerAppMessage("req.open_evt_detail", OpenEvent.class);
		registerAppMessage("req.cancel_agenda_event", SnoozeDismissEvent.class);
		registerAppMessage("req.update_agenda_event_response", ReqInvitationMessageFromWatch.class);
		try {
			_ctx.registerReceiver(mAlarmReceiver, new IntentFilter(ACTION_CALENDAR_ALARM));
		} catch (Exception e) {
			Logger.warn(TAG, "register alarm receiver failed", e);
		}
	}

	/**
	 * Unregisters the alarm receiver, which throws if it was never registered (hence the catch),
	 * and drops pending refreshes. It then resets the stored count and hash off the calling
	 * thread.
	 */
	@Override
	public void deinit() {
		super.deinit();
		try {
			_ctx.unregisterReceiver(mAlarmReceiver);
		} catch (Exception e) {
			Logger.warn(TAG, "unregister alarm receiver failed");
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
        new Thread(new Runnable() {
        	public void run() {
        		resetMagicValue();
        	}
        }).start();
	}

	/**
	 * Starts listening for calendar changes for the life of the channel. Then, on a new thread, it
	 * sends the notification settings followed by a deduplicated event push, in that order.
	 */
	@Override
	public void onChannelConnected(MessageChannel ch) {
		try {
			// A registration failure is only logged, so the initial push below still happens.
			_ctx.registerReceiver(mEventUpdateReceiver, mIntentFilter);
		} catch (Exception e) {
			Logger.warn(TAG, "register receiver failed", e);
		}
		new Thread(new Runnable() {
			public void run() {
				CommonUtils.sendNTFSettingsIncludeShowNTF(_conn, _appKeyName, _appRespPkgName);
				sendCalendarEvent();
			}
		}).start();
	}

	/**
	 * Stops change listening and resets the stored count and hash, so the first push after
	 * reconnecting is sent even if the events are unchanged.
	 */
	@Override
    public void onChannelDisconnected(MessageChannel ch) {
		super.onChannelDisconnected(ch);
		try {
			_ctx.unregisterReceiver(mEventUpdateReceiver);
		} catch (Exception e) {
			Logger.warn(TAG, "unregister receiver failed");
		}
        new Thread(new Runnable() {
        	public void run() {
        		resetMagicValue();
        	}
        }).start();
	}

	/**
	 * Builds the map and sends it only when isSameEvents reports a change. The daily alarm is
	 * re-armed whether or not anything was sent.
	 */
	private void sendCalendarEvent() {
		AgendaAppMessage msg = new AgendaAppMessage();
		msg.body = prepareTodayAndTomorrowEventsByJulianDay();
		if (!isSameEvents(msg.body)) {
			sendMessageToBand(msg);
		}
		resetCalendarAlarm();
	}

	/**
	 * Logs the id, start and end of each event under each date key, then sends the whole message
	 * in one call.
	 */
	private void sendMessageToBand(AgendaAppMessage msg) {
		for (String key : msg.body.keySet()){
			for (AgendaAppMessage.CalendarEvent calendarEvent : msg.body.get(key)){
				Logger.info(TAG, "send event to CB :  evt_id : " + calendarEvent.evt_id + ", start time : " + calendarEvent.start + ", end time : " + calendarEvent.end);
			}
		}
		sendAppMessage(msg);
	}

	/**
	 * Answers the watch's req.askagenda request on a new thread, because building the map queries
	 * the calendar provider.
	 */
	class AgendaEvents extends AgendaAppMessage {
		@Override
		public void onReceivedAction() {
			super.onReceivedAction();
			new Thread(new Runnable() {
				@Override
				public void run() {
					try{
						// The enclosing companion is reached through _appContext, which must be an
						// AgendaCompanion for this cast to hold.
						AgendaCompanion companion = (AgendaCompanion)_appContext;
						AgendaAppMessage.AgendaHashMap map = companion.prepareTodayAndTomorrowEventsByJulianDay();

						// The first three preference strings are parsed as booleans and passed to
						// prepareResponseMessage in order, so the array needs at least three
						// entries.
						String[] notificationPreferences = CommonUtils.getNotificationPreferences("watch_app_key_calendar", AppSettings.GetInstance().getLastDeviceAddress());
						String mapStr = companion._gson.toJson(map);
						// An empty map is still sent, so the watch gets a reply either way; only
						// the log level differs.
						if (map.keySet() != null && !map.keySet().isEmpty()) {
							Logger.info(TAG, mapStr);
						}else{
							Logger.warn(TAG, "no data:" + mapStr);
						}

						// The Gson text is reparsed into a JSONObject so the map can be embedded
						// in the response object.
						JSONObject calObj = new JSONObject(mapStr);
						JSONObject response = companion.prepareResponseMessage("resp.askagenda", "agenda", seq, calObj, false, Boolean.parseBoolean(notificationPreferences[0]), Boolean.parseBoolean(notificationPreferences[1]), Boolean.parseBoolean(notificationPreferences[2]));
						sendJSON(response);
					} catch (JSONException e) {
						Logger.error(TAG, "", e);
					}
				}
			}).start();
		}
	}

	/**
	 * Opens the event on the phone. The watch sends start and end in seconds while the calendar
	 * extras take milliseconds, so 3600 becomes 3,600,000.
	 */
	class OpenEvent extends OpenAgendaEventAppMessage {
		@Override
		public void onReceivedAction() {
			super.onReceivedAction();

			final long eventId = body.evt_id;
			final long startedTime = body.start * 1000;
			final long endedTime = body.end * 1000;

			AgendaCompanion companion = (AgendaCompanion)_appContext;
			companion.openEventDetail(eventId, startedTime, endedTime);
		}
	}

	class SnoozeDismissEvent extends SnoozeDismissAgendaMessage {
		/**
		 * Snooze and dismiss agenda event.
		 */
		@Override
		public void onReceivedAction() {
			super.onReceivedAction();

			if (null == body) {
				Logger.warn(TAG, "SnoozeDismissEvent, body is null.");
				return;
			}
			if (DebugFlags.DEBUG)
				Logger.debug(TAG, "s/d:" + body.action + ", event id:" + body.evt_id);

			// Both branches fill this same intent, each with its own set of extra keys.
			final Intent intent = new Intent(INTENT_ACTION_REMINDER_RECEIVER);
			final AgendaCompanion companion = (AgendaCompanion) _appContext;

			// On HTC devices the calendar handles snooze/dismiss through a broadcast
			if (PlatformVersionChecker.isHTCDevice()) {
				intent.putExtra("event_id", body.evt_id);
				// An action other than dismiss or snooze still broadcasts, just without a
				// calendar_action extra; start and end are forwarded as received.
				if ("dismiss".equals(body.action)) {
					intent.putExtra("calendar_action", "dismiss_event");
				} else if ("snooze".equals(body.action)) {
					intent.putExtra("calendar_action", "snooze");
				}
				intent.putExtra("beginTime", body.start);
				intent.putExtra("endTime", body.end);
				intent.putExtra("intent_src", "BT");
				try {
					companion._ctx.sendBroadcast(intent);
				} catch (Exception e) {
					Logger.warn(TAG, "broadcast failed", e);
				}
			} else {
				// Other devices: use HtcAlertUtils to handle snooze/dismiss
				new Thread(new Runnable() {
					@Override
					public void run() {
						// These keys differ from the broadcast branch. notificationid is fixed at
						// 0, and an action other than dismiss or snooze does nothing here.
						intent.putExtra("eventid", body.evt_id);
						intent.putExtra("notificationid", 0);
						intent.putExtra("eventstart", body.start);
						intent.putExtra("eventend", body.end);
						if ("dismiss".equals(body.action)) {
							HtcAlertUtils.dismissReminder(companion._ctx,intent);
						} else if ("snooze".equals(body.action)) {
							HtcAlertUtils.snoozeReminder(companion._ctx,intent);
						}
					}
				}).start();
			}
		}
	}

	/**
	 * Handles an invitation reply from the watch. Accept, maybe and decline map to the provider's
	 * accepted, tentative and declined statuses; anything else keeps ATTENDEE_NO_RESPONSE, which
	 * updateResponse rejects.
	 */
	class ReqInvitationMessageFromWatch extends ReqInvitationMessage {
		@Override
		public void onReceivedAction() {
			super.onReceivedAction();

			final long eventId = body.evt_id;
			final long calendarId = body.cal_id;

			int action = ATTENDEE_NO_RESPONSE;
			if ("accept".equals(body.action)) {
				action = Attendees.ATTENDEE_STATUS_ACCEPTED;
			} else if ("maybe".equals(body.action)) {
				action = Attendees.ATTENDEE_STATUS_TENTATIVE;
			} else if ("decline".equals(body.action)) {
				action = Attendees.ATTENDEE_STATUS_DECLINED;
			}

			final int attendeeAction = action;
			// The provider lookups and the update run on a new thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					AgendaCompanion companion = (AgendaCompanion)_appContext;
					companion.updateResponse(eventId, calendarId, attendeeAction);
				}
			}).start();
		}
	}

	/**
	 * Returns a map from local date strings (yyyy-MM-dd) to events, with at most two keys, today
	 * and tomorrow, each present only when it has events. The calendar selection comes from the
	 * last connected device's settings; an empty address, a null list or an empty list all yield
	 * an empty map.
	 */
	private AgendaHashMap prepareTodayAndTomorrowEventsByJulianDay() {
		AgendaHashMap list = new AgendaHashMap();
		// Runs before the enabled list is read, so newly found accounts get their default-enabled
		// entries first.
		checkVaildAccount();
		String address = AppSettings.GetInstance().getLastDeviceAddress();
		final  ArrayList<String> calendars;
		if (!TextUtils.isEmpty(address)) {
			calendars = AppSettings.GetInstance().getEanbledCalendarList(address);
		} else {
			calendars = null;
			Logger.warn(TAG, "address is null, cannot get event.");
		}

		if (null == calendars) {
			Logger.warn(TAG, "calendar list is null.");
		} else {
			int size = calendars.size();
			if (DebugFlags.DEBUG)
				Logger.debug(TAG, "calendars.size() = " + size);

			if (size > 0) {
				String[] calendar_ids = calendars.toArray(new String[size]);

				if (DebugFlags.DEBUG) {
					for (int i = 0, c = calendar_ids.length; i < c; i++) {
						Logger.debug(TAG, "calendar_ids[" + i + "] = " + calendar_ids[i]);
					}
				}
				Calendar today = Calendar.getInstance();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String key = formatter.format(today.getTime());
				// Seconds, matching the units that readInstancesByJulianDay stores in
				// CalendarEvent.end.
				long nowTime = System.currentTimeMillis()/1000;
				// A by-day instance query also returns events that began earlier and run into this
				// day.
				ArrayList<CalendarEvent> tempTodayEvents = readInstancesByJulianDay(today, calendar_ids);
				ArrayList<CalendarEvent> todayEvents = new ArrayList<CalendarEvent>();
				if (DebugFlags.DEBUG)
					Logger.debug(TAG, "tempTodayEvents.size() = " + tempTodayEvents.size());
				if (tempTodayEvents.size() > 0) {
					for (CalendarEvent event : tempTodayEvents) {
						// Today keeps only events that are not yet over. At 10:00 an event ending
						// at 09:30 is dropped, while one ending at 11:00 stays even if it started
						// earlier.
						if (event.end >= nowTime) {
							todayEvents.add(event);
						}
					}

					if (DebugFlags.DEBUG)
						Logger.debug(TAG, "todayEvents.size() = " + todayEvents.size());
					if (!todayEvents.isEmpty()) {
						list.put(key, todayEvents);
					}
				}

				// Adding one day rolls over months and years, so the last day of a month is
				// followed by the first of the next. Tomorrow's events are not filtered by time.
				today.add(Calendar.DAY_OF_MONTH, 1);
				key = formatter.format(today.getTime());
				ArrayList<CalendarEvent> tomorrowEvents = readInstancesByJulianDay(today, calendar_ids);
				if (DebugFlags.DEBUG)
					Logger.debug(TAG, "tomorrowEvents.size() = " + tomorrowEvents.size());
				if (!tomorrowEvents.isEmpty()) {
					list.put(key, tomorrowEvents);
				}
			} else {
				Logger.warn(TAG, "user do not want to sync agenda data");
			}
		}

		return list;
	}

	/**
	 * Makes sure every account group from CalendarActivity.getAccounts has two option keys under
	 * the calendar settings: a composite group:<groupID>;subitem:<optionKey> key and the plain
	 * optionKey, both defaulting to true. Existing values, including false, are left alone, and
	 * the option map is written back only when something was added. Example: groupID 3 with
	 * optionKey acc adds group:3;subitem:acc and acc.
	 */
	private void checkVaildAccount() {
		boolean needRefresh = false;
		LinkedHashMap<String, HashMap<String, String>> optionMap = AppSettings.GetInstance().getOptionMap(AppSettings.GetInstance().getLastDeviceAddress());
		HashMap<String, String> CalendarMap = null;
		if (optionMap.containsKey("watch_app_key_calendar")) {
			CalendarMap = optionMap.get("watch_app_key_calendar");
		} else {
			CalendarMap = new HashMap<String, String>();
		}
		for (SettingInfoGroup accountGroup : CalendarActivity.getAccounts(_ctx)) {
			if (!CalendarMap.containsKey("group:"+accountGroup.groupID+";subitem:"+accountGroup.optionKey)) {
				CalendarMap.put("group:"+accountGroup.groupID+";subitem:"+accountGroup.optionKey, Boolean.TRUE.toString());
				needRefresh = true;
			}
			if (!CalendarMap.containsKey(accountGroup.optionKey)) {
				CalendarMap.put(accountGroup.optionKey, Boolean.TRUE.toString());
				needRefresh = true;
			}
		}

		if (needRefresh) {
			optionMap.put("watch_app_key_calendar", CalendarMap);
			AppSettings.GetInstance().setOptionMap(AppSettings.GetInstance().getLastDeviceAddress(), optionMap);
		}
	}

    /**
     * Builds the placeholder list for an IN clause. For example, len 3 gives ?,?,? whose 5
     * characters equal the initial capacity len * 2 - 1.
     */
    private String makePlaceholders(int len) {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
	}

	/**
	 * Queries the instances of one local day from the given calendars, ordered by begin time, and
	 * turns each row into a CalendarEvent with times in seconds. Any failure is logged and the
	 * events read so far are returned, possibly none.
	 */
	private ArrayList<CalendarEvent> readInstancesByJulianDay(Calendar startTime, String[] calendar_ids) {
		Uri.Builder uriB = Instances.CONTENT_BY_DAY_URI.buildUpon();

		Time tempTime = new Time();
		tempTime.setToNow();

		long startTimeInMillis = startTime.getTimeInMillis();
		// The by-day URI takes a start and an end Julian day. Both come from the same instant and
		// the current Time.gmtoff, so exactly one day is queried.
		long startJulianDay = Time.getJulianDay(startTimeInMillis, tempTime.gmtoff);
		long endJulianDay = Time.getJulianDay(startTimeInMillis, tempTime.gmtoff);

		ContentUris.appendId(uriB, startJulianDay);
		ContentUris.appendId(uriB, endJulianDay);

		Uri uri = uriB.build();
		Logger.debug(TAG, "Cal uri:" + uri.toString());

		ArrayList<CalendarEvent> list = new ArrayList<CalendarEvent>();
		Cursor cursor = null;

		ContentProviderClient mProvider = null;
		try {
			// An unstable client lets a crash of the calendar provider surface as an exception
			// here, caught below, instead of ending this process.
			mProvider = _ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
			if (mProvider != null) {
				if (null == calendar_ids) {
					cursor = mProvider.query(uri, CALENDAR_COLUMN,  null, null,	CalendarContract.Instances.BEGIN + " ASC");
				} else {
					// Each id is bound as a selection argument, so the number of placeholders must
					// equal calendar_ids.length.
					cursor = mProvider.query(uri, CALENDAR_COLUMN, CalendarContract.Instances.CALENDAR_ID + " in (" + makePlaceholders(calendar_ids.length) + ")", calendar_ids,	CalendarContract.Instances.BEGIN + " ASC");
				}

				if (cursor != null && cursor.moveToFirst()) {
					do {
						CalendarEvent event = new CalendarEvent();
						event.cal_id = cursor.getLong(EVENT_INDEX_CALENDAR_ID);
						event.cal_name = cursor.getString(EVENT_INDEX_CALENDAR_DISPLAY_NAME);
						event.evt_id = cursor.getLong(EVENT_INDEX_EVENT_ID);
						// Each event row costs one extra reminder query.
						event.rem = getReminder(event.evt_id);
		                String title = cursor.getString(EVENT_INDEX_TITLE);
		                if (TextUtils.isEmpty(title)) {
							event.title = title;
						} else {
							// Text longer than 165 bytes in the platform default charset keeps
							// only its first 165 bytes; empty or null values are copied unchanged.
							if (title.getBytes().length > 165) {
								 event.title = new String(title.getBytes(), 0, 165);
							} else {
								event.title = title;
							}
						}
		                String desc = cursor.getString(EVENT_INDEX_DESCRIPTION);
						if (TextUtils.isEmpty(desc)) {
							 event.desc = desc;
						} else {
							// Same 165-byte limit as the title.
							if (desc.getBytes().length > 165) {
								 event.desc = new String(desc.getBytes(), 0, 165);
							} else {
								event.desc = desc;
							}
						}

						event.allday =cursor.getInt(EVENT_INDEX_ALL_DAY);
						
						
						// Provider times are in milliseconds; the watch receives seconds.
						long begin = cursor.getLong(EVENT_INDEX_BEGIN) / 1000;
						long end = cursor.getLong(EVENT_INDEX_END) / 1000;
						
						// All-day events are stored in UTC; shift them by the local zone offset
						if(event.allday == 1){
						    Calendar cal = Calendar.getInstance(Locale.getDefault());
						    SimpleDateFormat format = new SimpleDateFormat("Z");
						    String timeZone = format.format(cal.getTime());
						    // The Z pattern yields a sign plus hhmm, for example +0530: hour 05
						    // and min 30 give 5*3600 + 30*60 = 19800 seconds. A positive offset is
						    // subtracted, so an all-day start at UTC midnight moves 19800 seconds
						    // earlier, to local midnight.
						    String addOrSub = timeZone.substring(0, 1);
						    String hour = timeZone.substring(1, 3);
						    String min = timeZone.substring(3, 5);
						    long sec = Integer.valueOf(hour) * 60 * 60 + Integer.valueOf(min) * 60;
						    if(addOrSub.equals("+")){
						        begin = begin - sec;
						        end = end - sec;
						    }else{
						        begin = begin + sec;
						        end = end + sec;
						    }
						}
						
						event.start = begin;
						event.end = end;
						
						
						String location = cursor.getString(EVENT_INDEX_EVENT_LOCATION);
						if (TextUtils.isEmpty(location)) {
			                event.location = location;
			            } else {
			                // Same 165-byte limit as the title.
			                if (location.getBytes().length > 165) {
			                    event.location = new String(location.getBytes(), 0, 165);
			                } else {
			                    event.location = location;
			                }
						}
			            if (DebugFlags.DEBUG) {
							Logger.debug(TAG, "event id:" + event.evt_id);
						}
						list.add(event);
					} while (cursor.moveToNext());
				} else {
					Logger.debug(AgendaCompanion.class.getSimpleName(), "no records");
				}
			}
		} catch (Exception e) {
			Logger.warn(TAG, "query event failed", e);
		} finally {
			// The client is released and the cursor closed whether the query succeeded or failed.
			if (mProvider != null) {
				mProvider.release();
				mProvider = null;
			}
			if (cursor != null) {
				cursor.close();
				cursor=null;
			}
		}

		return list;
	}

	/**
	 * Update invitation response
	 * @param eventId
	 * @param calendarId
	 * @param action
	 */
	private void updateResponse(long eventId, long calendarId, int action) {
		// Returns without replying when an id is below 1 or the action was not recognised.
		// Otherwise it finds the calendar owner's email and the event's attendee row carrying that
		// email, then updates that row's status and tells the watch whether a row changed. A
		// missing attendee also returns without a reply.
		if (calendarId < 1 || eventId < 1 || ATTENDEE_NO_RESPONSE == action) {
			Logger.warn(TAG, "updateResponse error, eventId:" + eventId
					+ " calendarId:" + calendarId + ", status:" + action);
			return;
		}

		String owner = getOwnerMail(calendarId);
		long attendeeId = getAttendeesID(eventId, owner);

		if (attendeeId < 1 || eventId < 1) {
			Logger.warn(TAG, "updateResponse error, eventId:" + eventId
					+ " attendeeId:" + attendeeId + ", status:" + action);
			return;
		}

		Logger.debug(TAG, "updateResponse, eventId:" + eventId + "calendarId:"
				+ calendarId + ", attendeeId:" + attendeeId + ", status:"
				+ action);

		int updatedId = 0;
		try {
			ContentValues values = new ContentValues();
			values.put(CalendarContract.Attendees.ATTENDEE_STATUS, action);
			values.put(CalendarContract.Attendees.EVENT_ID, eventId);

	        Uri uri = ContentUris.withAppendedId(CalendarContract.Attendees.CONTENT_URI, attendeeId);
			// update returns the number of rows changed, so 0 or an exception leads to the error
			// reply.
			updatedId = _ctx.getContentResolver().update(uri, values, null, null);
		} catch (Exception e) {
			Logger.warn(TAG, "update response failed", e);
		}

		// Build the response for the watch
		RespInvitationMessage respMsg = new RespInvitationMessage();
		if (updatedId > 0) {
			respMsg.body.result = "ok";
		} else {
			respMsg.body.result = "error";
			respMsg.body.error_message = "Cannot update invitation status.";
		}

		// The response is serialized with a new Gson instance and reparsed so it can go through
		// sendJSON.
		String json = new Gson().toJson(respMsg);
		JSONObject jsonInvitation = null;
		try {
			jsonInvitation = new JSONObject(json);
		} catch (JSONException e) {
			Logger.error(TAG, "", e);
		}

		sendJSON(jsonInvitation);
	}

	/**
	 * Returns the id of the event's attendee whose email equals owner exactly, case-sensitively.
	 * It returns -1 when owner is empty, nothing matches or the query fails. When several rows
	 * match, the last one read wins.
	 */
	private long getAttendeesID(long eventId, String owner) {
		long attendeeId = -1;
		if (eventId < 1 || TextUtils.isEmpty(owner)) {
			return attendeeId;
		}

		Cursor cursor = null;
		try {
			cursor = CalendarContract.Attendees.query(_ctx.getContentResolver(),
					eventId, ATTENDEES_PROJECTION);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					long id = cursor.getLong(ATTENDEES_INDEX_ID);
					String email = cursor.getString(ATTENDEES_INDEX_EMAIL);
					// Rows whose email is one of the three CALENDAR_OWNER_* placeholders are never
					// chosen, whatever owner is.
					if (!CALENDAR_OWNER_DEFAULT.equalsIgnoreCase(email)
							&& !CALENDAR_OWNER_EXCHANGE.equalsIgnoreCase(email)
							&& !CALENDAR_OWNER_OUTLOOK.equalsIgnoreCase(email)) {
						if(owner != null && owner.equals(email)){
							attendeeId = id;
						}
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Logger.warn(TAG, "get attendee data failed", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return attendeeId;
	}

	/**
	 * Reads OWNER_ACCOUNT of the calendar row with this id; it returns null when no row exists or
	 * the query fails.
	 */
	private String getOwnerMail(long calendarId) {
		Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
		Cursor cursor = null;
		String fromMail = null;
		try {
			cursor = _ctx.getContentResolver().query(calendarUri,
					new String[]{Calendars.OWNER_ACCOUNT},
					Calendars._ID + " = ? ", new String[]{Long.toString(calendarId)},
					null);
			if (cursor != null && cursor.moveToFirst()) {
				fromMail = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.OWNER_ACCOUNT));
			}
		} catch (Exception e) {
			Logger.warn(TAG, "get owner failed", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return fromMail;
	}

	/**
	 * Decides whether an event counts as an invitation the user can answer. The first pass gives
	 * true for more than one attendee, true for exactly one only if that attendee is not the
	 * organizer, and false for none. The second pass reads the calendar row, after which the final
	 * check can force false.
	 */
	private boolean isInvitation(long eventId, long calendarId, boolean isAttendee, boolean isOwnerAccount) {
		int guestCount = 0;
		boolean result = false;

		Cursor cursor = null;
		try {
			cursor = CalendarContract.Attendees.query(_ctx.getContentResolver(), eventId, ATTENDEE_COLUMN);
			if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
				guestCount = cursor.getCount();

				result = true;
				if (guestCount == 1) {
					result = false;
					int indexRelation = cursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP);
					if (indexRelation >= 0) {
						int relation = cursor.getInt(indexRelation);
						if (relation != CalendarContract.Attendees.RELATIONSHIP_ORGANIZER){
						    result = true;
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.warn(TAG, "query attendees failed", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
		cursor = null;
		// These defaults apply when the calendar row is missing or the query fails; accessLevel 0
		// then forces a false result.
		int accessLevel = 0;
		int organizerCanRespond = 0;
		String accountId = "";
		try {
			cursor = _ctx.getContentResolver().query(calendarUri,
					CALENDARS_PROJECTION,
					Calendars._ID + " = ? ", new String[]{Long.toString(calendarId)},
					null);
			if (cursor != null && cursor.moveToFirst()) {
				// Both values are reduced to 0 or 1; access counts only at contributor level or
				// above.
				organizerCanRespond = (cursor.getInt(CALENDARS_INDEX_OWNER_CAN_RESPOND) == 1) ? 1 : 0;
				accessLevel = (cursor.getInt(CALENDARS_INDEX_ACCESS_LEVEL) >= Calendars.CAL_ACCESS_CONTRIBUTOR) ? 1 : 0;
				accountId = cursor.getString(CALENDARS_INDEX_ACCOUNT_TYPE);
			}
		} catch (Exception e) {
			Logger.warn(TAG, "get organizer respond failed", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

        // Not invite event if attendee count <= 1 or owner cannot respond
        // but exclude exchange case due exchange can <=1 case.
        if (0 == accessLevel
				|| (isAttendee && isOwnerAccount && guestCount <= 1)
				|| (isOwnerAccount && 0 == organizerCanRespond)
				|| (isOwnerAccount && CommonUtils.isHTCExchangeEvent(accountId))
				|| !isAttendee) {
        	// Example: isAttendee and isOwnerAccount true with guestCount 1 lands here even when
        	// the lone attendee is not the organizer; so does any case with isAttendee false.
        	result = false;
        }

        return result;
	}

    /**
     * Returns the minutes of the first reminder row for the event, or -1 when it has none or the
     * query fails. Other reminder rows are not read, and the method value is only logged.
     */
    private int getReminder(long eventId) {
        Cursor cursor = null;
        int minute = -1;
        try {
            cursor = CalendarContract.Reminders.query(_ctx.getContentResolver(),
                    eventId, null);
            if (cursor != null && cursor.moveToFirst()) {
            	int indexMinute = cursor.getColumnIndex(CalendarContract.Reminders.MINUTES);
                int method = cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.METHOD));
                int columnMinute = cursor.getInt(indexMinute);
                if (DebugFlags.DEBUG) {
                    Logger.info(TAG, "method:" + method + ", minute:" + columnMinute);
                }
                minute = columnMinute;
            }
        } catch (Exception e) {
			Logger.warn(TAG, "query reminder time failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return minute;
	}

	/**
	 * Opens the event in a calendar app on the phone. When default resolution points at the
	 * android package, the system chooser shown when several apps qualify, the first matching
	 * activity is picked instead. Nothing is started when no activity resolves.
	 */
	private void openEventDetail(long eventId, long startedTime, long endedTime) {
		Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
		Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startedTime);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endedTime);

        ResolveInfo resolveInfo = _ctx.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
	        ComponentName calendarActivity = null;
	        if ("android".equals(resolveInfo.activityInfo.packageName)) {
				List<ResolveInfo> infos = _ctx.getPackageManager().queryIntentActivities(intent, 0);
	        	if (infos != null && !infos.isEmpty()) {
		     		// If this list is empty, calendarActivity stays null and setComponent(null)
		     		// leaves the intent implicit.
		     		calendarActivity = new ComponentName(infos.get(0).activityInfo.applicationInfo.packageName,	infos.get(0).activityInfo.name);
		        }
	        } else {
	        	calendarActivity = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
	        }
	        intent.setComponent(calendarActivity);
	        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK
	        // clears any existing task for that activity first.
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(_ctx, intent);
        } else {
        	Logger.debug(TAG, "without any calendar ap.");
        }
	}

	/* Get Agenda app description.
	 * @param ctx
	 * @param address
	 * @return
	 */
	public static String getWatchAppDescription(Context ctx, String address, boolean isTile) {
		// Builds a short settings summary for one device address, returning an empty string for a
		// null context or empty address. Missing map entries fall back to empty maps, and
		// parseBoolean(null) is false, so absent settings count as off.
		if (ctx==null || TextUtils.isEmpty(address)) {
			return "";
		}
		String description = "";

		LinkedHashMap<String, HashMap<String, String>> optionMap =AppSettings.GetInstance().getOptionMap(address);
		LinkedHashMap<String, HashMap<SyncItem, String>> ntfCheckedMap = AppSettings.GetInstance().getNotificationCheckedMap(address);
		HashMap<String, String> calMap = new HashMap<String, String>();
		HashMap<SyncItem, String> ntfMap = new HashMap<SyncItem, String>();
		if (optionMap != null && optionMap.containsKey("watch_app_key_calendar")){
			calMap = optionMap.get("watch_app_key_calendar");
		}
		if (ntfCheckedMap != null && ntfCheckedMap.containsKey("watch_app_key_calendar")){
			ntfMap = ntfCheckedMap.get("watch_app_key_calendar");
		}

		boolean screen = Boolean.parseBoolean(ntfMap.get(SyncItem.isOnScreenChecked));
		boolean vibrate = Boolean.parseBoolean(ntfMap.get(SyncItem.isVibrateChecked));
		boolean led = Boolean.parseBoolean(ntfMap.get(SyncItem.isLEDChecked));
		boolean syncCalendar = Boolean.parseBoolean(calMap.get("option_key_sync_calendar"));

		ArrayList<String> calendars = null;
        if (!TextUtils.isEmpty(address)) {
			calendars = AppSettings.GetInstance().getEanbledCalendarList(address);
		}else {
			Logger.warn(TAG, "address is null, cannot get event.");
		}

		ArrayList<String> descList = new ArrayList<String>();
		// Tile mode shows only the enabled account count, and only for a non-empty list. Otherwise
		// the screen and vibrate flags add up to two entries.
		if (isTile && calendars != null && !calendars.isEmpty()) {
			String size = Integer.toString(calendars.size());
			descList.add(ctx.getResources().getString(AppResources.string.wardrobe_count_accounts, size));
		}
		if(!isTile){
			if (screen) {
				descList.add(ctx.getResources().getString(AppResources.string.wardrobe_pref_screen));
			}
			if (vibrate) {
				descList.add(ctx.getResources().getString(AppResources.string.wardrobe_pref_vibrate));
			}
		}

		// One entry is used as is, and two are combined through the wardrobe_pref_ntf3 format.
		// Example: not a tile, with screen and vibrate both on, gives two entries.
		switch (descList.size()) {
		case 0:
			break;
		case 1:
			description = descList.get(0);
			break;
		case 2:
			description = ctx.getResources().getString(AppResources.string.wardrobe_pref_ntf3,descList.get(0), descList.get(1));
			break;
		case 3:
			description = ctx.getResources().getString(AppResources.string.wardrobe_pref_ntf2,descList.get(0), descList.get(1),descList.get(2));
			break;
		case 4:
			description = ctx.getResources().getString(AppResources.string.wardrobe_pref_ntf1, descList.get(0));
			break;
		default:
		}

		return description;
	}

	/**
	 * Check if notification is enabled.
	 * @return true if enabled notification.
	 */
	private boolean isShowNotification() {
		// Defaults to true, and stays true without reading settings when _conn is null. Otherwise
		// the isEnabled entry of the calendar notification map decides; an absent map or key also
		// means true.
		boolean isShow = true;
		if (null != _conn) {
			String address = AppSettings.GetInstance().getLastDeviceAddress();
			LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> checkedList = AppSettings.GetInstance().getNotificationCheckedMap(address);
			if (checkedList.containsKey("watch_app_key_calendar")) {
				HashMap<CompanionConst.SyncItem, String> keyList = checkedList.get("watch_app_key_calendar");
				if (null != keyList && keyList.containsKey(CompanionConst.SyncItem.isEnabled)) {
					Boolean enabled = Boolean.parseBoolean(keyList.get(CompanionConst.SyncItem.isEnabled));
					isShow = enabled.booleanValue();
				} else {
					isShow = true;
				}
			} else {
				isShow = true;
			}
		}

		return isShow;
	}

	/**
	 * Check if reminder is enabled.
	 * @return true if enabled reminder.
	 */
	private boolean isShowReminder() {
		// True unless the calendar options hold option_key_event_remiders. If they do, that string
		// is parsed, and any value other than true, ignoring case, gives false.
		boolean isEnabled = true;
		String address = AppSettings.GetInstance().getLastDeviceAddress();
		LinkedHashMap<String, HashMap<String, String>> optionList = AppSettings.GetInstance().getOptionMap(address);
		HashMap<String, String> keyList = optionList.get("watch_app_key_calendar");
		if (null != keyList && keyList.containsKey("option_key_event_remiders")) {
				Boolean enabled = Boolean.parseBoolean(keyList.get("option_key_event_remiders"));
				isEnabled = enabled.booleanValue();
		}
		return isEnabled;
	}

	/**
	 * Check if invitation is enabled.
	 * @return true if enabled invitation.
	 */
	private boolean isShowInvitation() {
		// Same rule as isShowReminder, applied to the option_key_event_invitations key.
		boolean isEnabled = true;
		String address = AppSettings.GetInstance().getLastDeviceAddress();
		LinkedHashMap<String, HashMap<String, String>> optionList = AppSettings.GetInstance().getOptionMap(address);
		HashMap<String, String> keyList = optionList.get("watch_app_key_calendar");
		if (null != keyList && keyList.containsKey("option_key_event_invitations")) {
				Boolean enabled = Boolean.parseBoolean(keyList.get("option_key_event_invitations"));
				isEnabled = enabled.booleanValue();
		}
		return isEnabled;
	}
}
