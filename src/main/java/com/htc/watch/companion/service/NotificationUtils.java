/*
 * Turns posted status-bar notifications into NotificationResult records and maintains a list of
 * active notifications. parseNotification first reads the extras bundle on API 18 and above. It
 * falls back to reflection over the notification's RemoteViews when the extras give no result or
 * no small icon id. The reflection path reads the private action list of a RemoteViews, keeps the
 * text actions keyed by view id, and maps the known ids to title, info and summary.
 * addNotificationOrNot replaces entries with the same package and id, and filters grouped
 * notifications on newer platforms.
 */
package com.htc.watch.companion.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.htc.debug.DebugFlags;
import com.htc.logging.Logger;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationUtils {
	private static final String TAG = "NotificationUtils";
	/**
	 * Always true, so parseNotification tries the expanded view before the collapsed one on API 16
	 * and above.
	 */
	private static final boolean USE_BIG_VIEW = true;
	/** Textview type **/
	private static final int TEXT_VIEW = 10;

	/**
	 * View ids of the notification template layout. Have to change the value
	 * if the layout have changed !!!!.
	 */
	private static final int TITLE1_ID;
	private static final int TITLE2_ID;
	private static final int INFO1_ID;
	private static final int INFO2_ID;
	private static final int INFO3_ID;
	private static final int TIME_ID;
	private static final int SUMMARY_ID;
	static {
		// Only ids matched against these constants are read by parseViews; text on any other view
		// id is collected but ignored.
		TITLE1_ID = android.R.id.title;
		TITLE2_ID = 0x7f0c0053;
		INFO1_ID = 0x102030b;
		INFO2_ID = 0x1020327;
		INFO3_ID = 0x10202d7;
		TIME_ID = 0x1020064;
		SUMMARY_ID = android.R.id.accessibilityActionPageUp;
	}

	/**
	 * The key list to get the title from notification extras bundle. The
	 * priority in the sequence.
	 */
	private static final List<String> TITLE_KEY_LIST = Arrays.asList("android.title.big", "android.title");

	/**
	 * The key list to get the body content from notification extras bundle. The
	 * priority in the sequence.
	 */
	private static final List<String> CONTENT_KEY_LIST = Arrays.asList("android.textLines", "android.bigText",
			"android.text", "android.subText");

	private NotificationUtils() {
	}

	/**
	 * Flat record filled by both parse paths; any field a path does not set stays null, zero or
	 * false.
	 */
	public static class NotificationResult{
		public String packageName;
		public Notification notification;
		public String title;
		public String info;
		public String summary;
		public String defaultText;
		public boolean isOngoing;
		public List<Notification.Action> actions = new ArrayList<Notification.Action>();
		public int notification_id;
		public int iconResourceId;
		public long timestamp;
		public boolean openable;
		public boolean cancelable;
		public NotificationResult(){
		}	
		
		/**
		 * Validity rests only on a non-zero small icon id; parseNotification treats a false result
		 * as a reason to re-parse by reflection, so a result with text but icon 0 is replaced.
		 */
		public boolean isVaild(){
			return iconResourceId != 0;
		}
	}
	
	/**
	 * The constructor starts message as an empty list so callers can append without a null check.
	 */
	public static class NotificationContext {
		public String packageName;
		public String title;
		public List<String> message;
		public String info;
		public String time;
		public String defaultText;
		public Notification notification;
		public boolean isOngoing;
		public String summary;
		public long timestamp;

		public NotificationContext(String packageName, String defaultText, Notification notification, long timestamp) {
			this.message = new ArrayList<String>();
			this.packageName = packageName;
			this.defaultText = defaultText;
			this.notification = notification;
			this.timestamp = timestamp;

		}

		@Override
		public String toString() {
			return "[packageName=" + packageName + "|defaultText=" + defaultText + "|title=" + title + "|summary="
					+ summary + "|message=" + message + "|info=" + info + "|time=" + time + "|isOngoing=" + isOngoing
					+ "]";
		}
	}

	public static NotificationResult parseNotification(StatusBarNotification notification) {
		NotificationResult result = null;
		// Extras are consulted only on API 18 and above; older devices go straight to the
		// reflection path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			result = parseNotificationFromExtra(notification);
		}
		//If no valid messages are parsed from extras, try to get messages from reflection.
		if(result == null || !result.isVaild()){
			result = parseNotificationFromReflection(notification);
		}
		return result;

	}

	/**
	 * For API Level 19 and above. Using Notification.Extras to get content.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static NotificationResult parseNotificationFromExtra(StatusBarNotification notification) {
		NotificationResult result = new NotificationResult();
		
		Notification n = notification.getNotification();
		result.packageName = notification.getPackageName();
		String defaultText = null;
		Bundle extras = n.extras;
		if (extras != null) {
			// EXTRA_TITLE_BIG wins over EXTRA_TITLE. Bundle.getString returns null for a
			// non-String value, so the loop below retries both keys as CharSequence to pick up a
			// styled title.
			result.title = extras.getString(Notification.EXTRA_TITLE_BIG);

			if (TextUtils.isEmpty(result.title)) {
				result.title = extras.getString(Notification.EXTRA_TITLE);
			}
			for (String titleKey : TITLE_KEY_LIST) {
				if (extras.get(titleKey) != null) {
					if ((extras.get(titleKey) instanceof CharSequence) && TextUtils.isEmpty(result.title)) {
						result.title = ((CharSequence) extras.get(titleKey)).toString();
					}
				}
			}

			String extraContent = null;
			// Keys are tried in CONTENT_KEY_LIST order and the first one yielding text ends the
			// loop, so inbox lines beat big text, which beats text, which beats sub text; null and
			// non-text values are skipped.
			for (String key : CONTENT_KEY_LIST) {
				if (extras.get(key) == null) {
					// If no string in current key, go to the next key.
					continue;
				}
				
				if (extras.get(key) instanceof CharSequence) {
					if (TextUtils.isEmpty(extraContent)) {
						extraContent = ((CharSequence) extras.get(key)).toString();
					} else {
						// If the string is not empty, go to the next key.
						continue;
					}
				} else if (extras.get(key) instanceof CharSequence[]) {
					if (TextUtils.isEmpty(extraContent)) {
						StringBuilder sb = new StringBuilder();
						CharSequence[] seqLines = (CharSequence[]) extras.get(key);
						if (seqLines != null && seqLines.length > 0) {

							// Lines are joined with newlines, e.g. {"a", "b"} gives "a\nb"; the
							// separator is added only once the builder holds text, so leading
							// empty lines add no newline.
							for (CharSequence s : seqLines) {
								if (!TextUtils.isEmpty(sb)) {
									sb.append("\n");
								}
								sb.append(s);

							}
							extraContent = sb.toString();
						} else {
							// No lines in current key, go to the next key.
							continue;
						}
					} else {
						continue;
					}
				} else {
					// Not a text value, go to the next key.
					continue;
				}

				// If reach to here, means already get text and can keep it for
				// default content.
				break;
			}

			defaultText = extraContent;
			
			// Info and summary stay null unless stored as plain Strings; the icon id is 0 when its
			// key is absent, which makes the result invalid and triggers the reflection fallback.
			result.info = extras.getString(Notification.EXTRA_INFO_TEXT);
			result.summary = extras.getString(Notification.EXTRA_SUMMARY_TEXT);
			result.iconResourceId = extras.getInt(Notification.EXTRA_SMALL_ICON);
		}
				
		
		// using the tickerText as default text.
		if (!TextUtils.isEmpty(defaultText)) {
			result.defaultText = defaultText;
		} else if (!TextUtils.isEmpty(n.tickerText)) {
			result.defaultText = n.tickerText.toString();
		}

		if (n.actions != null) {
			for (Notification.Action action : n.actions) {
				result.actions.add(action);
			}
		}

		result.timestamp = notification.getPostTime();
		result.isOngoing = notification.isOngoing();
		result.openable = isOpenable(n.contentIntent);
		result.cancelable = notification.isClearable();
		result.notification = n;

		return result;
	}

	/**
	 * Using reflection to get layout and textview text.
	 */
	public static NotificationResult parseNotificationFromReflection(StatusBarNotification notification) {
		NotificationResult result = new NotificationResult();
		
		result.packageName = notification.getPackageName();
		Notification n = notification.getNotification();
		result.notification = n;
		if (n.tickerText != null) {
			result.defaultText = n.tickerText.toString();
		}
		// defaultText must be set from the ticker before this call, because parseNotification
		// falls back to it when neither the views nor the ticker give a title.
		parseNotification(result);
		result.isOngoing = notification.isOngoing();
		// Notification.actions is read only from KitKat on; below that the actions list stays
		// empty.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && n.actions != null) {
			for (Notification.Action action : n.actions) {
				result.actions.add(action);
			}
		}
		// This path takes the icon from the legacy icon field rather than the extras bundle.
		result.iconResourceId = n.icon;
		result.timestamp = notification.getPostTime();
		result.openable = isOpenable(n.contentIntent);
		result.cancelable = notification.isClearable();

		return result;
	}

	public static boolean isOpenable(PendingIntent contentIntent) {
		// Openable means only that a content intent exists; nothing here inspects what it targets.
		return contentIntent != null;
	}

	@SuppressLint("NewApi")
	public static void parseNotification(NotificationResult result) {
		Notification n = result.notification;

		// Set only after the big view parsed without throwing, so a failure there still falls
		// through to the small view.
		boolean canUseBigView = false;
		if (n != null) {
			if (USE_BIG_VIEW) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					if (n.bigContentView != null) {
						Logger.debug(TAG, "parseNotification api is >= 16, using big view");
						try {
							parseViews(result, n.bigContentView);
							canUseBigView = true;
						} catch (Exception ex) {
							Logger.error(TAG, "parseNotification error: " + ex.getMessage());
						}
					} else {
						Logger.debug(TAG, "parseNotification api is >= 16, but big view is null");
					}
				}
			}
			if (!canUseBigView) {
				Logger.debug(TAG, "parseNotification using small view");

				try {
					// A null contentView makes parseViews throw, which is logged and leaves the
					// result's text fields unchanged.
					parseViews(result, n.contentView);
				} catch (Exception ex) {
					Logger.warn(TAG, "parseNotification error: " + ex.getMessage());
				}
			}

			// Title fallback order is view text, then ticker text, then defaultText, which may
			// itself be null.
			if (TextUtils.isEmpty(result.title)) {
				if (!TextUtils.isEmpty(n.tickerText)) {
					result.title = n.tickerText.toString();
				} else {
					if (DebugFlags.DEBUG)
						Logger.warn(TAG, "parseNotification notification has no title or ticker text, using default: "
								+ result.notification);
					result.title = result.defaultText;
				}
			}
		}

	}

	private static void parseViews(NotificationResult result, RemoteViews remoteViews)
			throws IllegalArgumentException, IllegalAccessException {
		// Rejecting a null view with an exception lets the caller's catch log it and move on.
		if (remoteViews == null)
			throw new IllegalStateException("Remote view is null");

		// Get textViews from remoteView.
		LinkedHashMap<Integer, String> textMap = getNotificationData(remoteViews);

		// Get needed info from textViews.
		for (Map.Entry<Integer, String> entry : textMap.entrySet()) {
			// Entries come in the order the text actions were first recorded, and a later
			// non-empty text for the same field overwrites an earlier one; e.g. text on TITLE1_ID
			// followed by TITLE2_ID leaves the TITLE2_ID text as the title.
			int id = entry.getKey();
			String text = entry.getValue();
			if (!TextUtils.isEmpty(text)) {

				if (id == TITLE1_ID || id == TITLE2_ID) {
					Logger.debug(TAG, "parseViews TITLE_ID: " + id + ", title: " + text);
					result.title = text;
				} else if (id == INFO1_ID || id == INFO2_ID || id == INFO3_ID) {
					Logger.debug(TAG, "parseViews INFO_ID: " + id + ", info: " + text);
					result.info = text;
				} else if (id == SUMMARY_ID) {
					Logger.debug(TAG, "parseViews SUMMARY_ID: " + id + ", time: " + text);
					result.summary = text;
				}
			} else {
				Logger.warn(TAG, "parseViews textview text is null for viewId: " + id);
			}
		}

	}

	@SuppressLint("UseSparseArrays")
	private static LinkedHashMap<Integer, String> getNotificationData(RemoteViews mRemoteViews)
			throws IllegalArgumentException, IllegalAccessException {
		// Keyed by view id; a later text action on the same view replaces the earlier text but
		// keeps the earlier position.
		LinkedHashMap<Integer, String> map = new LinkedHashMap<Integer, String>();
		// Get the "mActions" field.
		Field[] remoteViewFields = mRemoteViews.getClass().getDeclaredFields();
		for (Field field : remoteViewFields) {
			// getDeclaredFields searches only the runtime class itself, so mActions is found only
			// when declared directly on that class.
			if (field.getName().equals("mActions")) {
				field.setAccessible(true);
				@SuppressWarnings("unchecked")
				List<Object> actions = (ArrayList<Object>) field.get(mRemoteViews);

				// Get Action objects.
				Object value = null;
				Integer type = null;
				Integer viewId = null;
				for (Object action : actions) {
					// Reset for each action so that a field missing on one action does not carry
					// over the previous action's value.
					value = null;
					type = null;
					viewId = null;
					// Fields are gathered up the class chain because value, type and viewId may be
					// declared on a superclass of the action.
					List<Field> fields = getInheritedFields(action.getClass());
					for (Field f : fields) {
						f.setAccessible(true);
						if (f.getName().equals("value")) {
							value = f.get(action);
						} else if (f.getName().equals("type")) {
							type = f.getInt(action);
						} else if (f.getName().equals("viewId")) {
							viewId = f.getInt(action);
						}
					}

					// Only actions whose type equals TEXT_VIEW are kept; an action with no type
					// field leaves type null and is skipped.
					if (isText(type)) {
						map.put(viewId, getText(value));
					}
				}
			}
		}

		return map;
	}

	private static List<Field> getInheritedFields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		// Walks from the given class up to Object, so subclass fields come first; when a name is
		// declared at several levels, the loop in getNotificationData keeps the last match, from
		// the highest class.
		for (Class<?> i = type; i != null; i = i.getSuperclass()) {
			fields.addAll(Arrays.asList(i.getDeclaredFields()));
		}
		return fields;
	}

	private static boolean isText(Integer type) {
		if (type == null)
			return false;

		return type.intValue() == TEXT_VIEW;
	}

	private static String getText(Object value) {
		// Removes carriage returns and form feeds. A null value gives null.
		if (value == null)
			return null;
		return value.toString().replace("\r", "").replace("\f", "");
	}

	public static Drawable getIcon(Context context, String packageName, int iconResId) {
		Drawable icon = null;
		try {
			// Loads the drawable from the other package's resources through its package context;
			// an unknown package is logged and gives null.
			icon = context.createPackageContext(packageName, 0).getResources().getDrawable(iconResId);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(TAG, "", e);
		}
		return icon;
	}

	public static void addNotificationOrNot(CopyOnWriteArrayList<StatusBarNotification> mActiveNotification,
			StatusBarNotification sbn) {
		// A null list or a null notification is ignored.
		if(mActiveNotification != null && sbn != null){
			if (!mActiveNotification.isEmpty()) {
				boolean isContain = false;
				for (StatusBarNotification statusBarNotification : mActiveNotification) {
					// A notification with the same package and id replaces the stored one and
					// moves to the end of the list, skipping the group filter.
					// CopyOnWriteArrayList iterates over a snapshot, so removing inside the loop
					// is allowed, and the break limits this to the first match.
					if (statusBarNotification.getPackageName().equals(sbn.getPackageName()) && statusBarNotification.getId() == sbn.getId() ) {
						isContain = true;
						mActiveNotification.remove(statusBarNotification);
						mActiveNotification.add(sbn);
						break;
					}
				}
				// New notifications go through the group filter on Lollipop and later, and are
				// appended unfiltered on older platforms.
				if(!isContain && !mActiveNotification.contains(sbn)){
					if (PlatformVersionChecker.isL50()) {
						checkNotification21(mActiveNotification, sbn);
					} else {
						mActiveNotification.add(sbn);
					}
				}
			} else {
				if (PlatformVersionChecker.isL50()) {
					checkNotification21(mActiveNotification, sbn);
				} else {
					mActiveNotification.add(sbn);
				}
			}
		}
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static void checkNotification21(CopyOnWriteArrayList<StatusBarNotification> mActiveNotification,
			StatusBarNotification sbn) {
		// Only add ungrouped notifications and group summary messages.
		if (TextUtils.isEmpty(sbn.getGroupKey())) {
			mActiveNotification.add(sbn);
		} else {
			// A grouped notification is kept only when its key equals its group key or
			// FLAG_GROUP_SUMMARY is set, so the other members of a group are never added.
			if (TextUtils.equals(sbn.getKey(), sbn.getGroupKey())) {

				mActiveNotification.add(sbn);
			} else if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
				mActiveNotification.add(sbn);
			}
		}
	}
}
