/*
 * Runs as the phone's notification listener on Jelly Bean MR2 and later. It relays posted and
 * removed status-bar notifications to the shared dispatcher, lets callers walk active or supplied
 * notifications, and opens or dismisses notifications matched by package or by a "package:id" key.
 * The bound instance is kept in a static field that onBind sets and onDestroy clears, and
 * registered listeners are told at both points. Static helpers read the secure setting that lists
 * enabled listeners and post or cancel a prompt that sends the user to listener settings. When
 * getInstance finds no bound instance while the setting says enabled, a handler-driven chain
 * toggles the component up to three times, five seconds apart.
 */
package com.htc.watch.companion.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.htc.link.common.Predicate;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.apps.PhoneCompanion;
import com.htc.watch.companion.apps.SMSCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationServiceJB extends NotificationListenerService {

    private static final String TAG = "NotificationServiceJB_ACME";
    /**
     * Matched as a substring against each colon-separated entry of the secure setting, so any
     * entry whose component name contains this class name counts as enabled.
     */
    private static final String NOTIFICATION_SERVICE = "com.htc.watch.companion.service.NotificationServiceJB";
    private static final String NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    private static final String NOTIFICATION_TAG_REQUEST_PERMISSION = "HTC_COMPANION_REQUEST_PERMISSION";
    /**
     * The tag and id pair identifies the permission prompt; notify with the same pair replaces it
     * and cancel with the same pair removes it.
     */
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Non-null only between onBind and onDestroy, so isRunning reports whether the system has
     * actually bound the listener, not merely created it.
     */
    private static NotificationServiceJB _Instance = null;
    /**
     * Broadcasts iterate this list directly with for-each, so a listener must not register or
     * unregister from inside its own create or destroy callback.
     */
    private static List<INotificationEventListener> _notificationEventListeners = new ArrayList<INotificationEventListener>();
    /**
     * Counts component toggles in the current retry chain; reset by getInstance once an instance
     * exists or the service is disabled, and by onDestroy.
     */
    private static int sRetry = 0;
    private static final int RETRY_INTERVAL = 5 * 1000;
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Created when the class loads, so it is tied to the Looper of the thread that first touches
     * this class.
     */
    private static Handler sReTryHandler = new Handler();

    public static boolean isRunning() {
        return _Instance != null;
    }

    /**
     * Returns the bound instance or null, so callers must check. A null result while the setting
     * says enabled schedules a retry five seconds out; repeated calls each post one, but the
     * runnable clears all pending callbacks first, so only one chain survives. Any other outcome
     * cancels pending retries and resets the counter.
     */
    public static NotificationServiceJB getInstance() {
		if(_Instance == null && NotificationServiceJB.isEnableService()) {
            Logger.error(TAG, "instance null");
            sReTryHandler.postDelayed(new reTryRunnable(), RETRY_INTERVAL);
        } else {
            sReTryHandler.removeCallbacksAndMessages(null);
            sRetry = 0;
        }
        return _Instance;
    }

    public static void registerNotificationEventListener(INotificationEventListener listener) {
        _notificationEventListeners.add(listener);
    }

    public static void unregisterNotificationEventListener(INotificationEventListener listener) {
        _notificationEventListeners.remove(listener);
    }

    /**
     * Returns false when the setting is null or empty. For a value like
     * "a/b.X:com.htc.watch.companion/com.htc.watch.companion.service.NotificationServiceJB" the
     * second entry contains the class name, so the loop stops there with true.
     */
    public static boolean isEnableService() {
        boolean enabled = false;
        String enabledlistener = Settings.Secure.getString(CompanionApplication.getContext().getContentResolver(),NOTIFICATION_LISTENERS);
        if (enabledlistener != null && enabledlistener.length() != 0) {
            final String[] list = enabledlistener.split(":");
            for (String cn : list) {
                if (cn.contains(NOTIFICATION_SERVICE)) {
                    enabled = true;
                    break;
                }
            }
        }
        return enabled;
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "Acme Watch Notification Service created");
        super.onCreate();
        // The permission hook runs before the check, so it can act before the prompt is posted or
        // cancelled.
        if(NTFPermissionListener != null) {
            NTFPermissionListener.getPermission();
        }
        // With false, the check does nothing unless the OOBE status is 200.
        checkNotificationServiceEnabled(false);
    }

    private void broadcastOnCreateEvent() {
        for (INotificationEventListener listener : _notificationEventListeners) {
            listener.onNotificationServiceCreate();
        }
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "Acme Watch Notification Service destroyed");
        super.onDestroy();
        // Cleared before broadcasting so listeners that call isRunning or getInstance during the
        // callback already see the service as gone.
        _Instance = null;
        broadcastOnDestroyEvent();
        sRetry = 0;
    }

    private void broadcastOnDestroyEvent() {
        for (INotificationEventListener listener : _notificationEventListeners) {
            listener.onNotificationServiceDestroy();
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger.info(TAG, "onNotificationPosted");
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        // When no dispatcher exists yet, posted events are dropped, not queued.
        if (dispatcher != null) {
            dispatcher.onNotificationPosted(sbn);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Logger.info(TAG, "onNotificationRemoved");
        if(CommonDispatcher.getInstance() != null) {
            CommonDispatcher.getInstance().onNotificationRemoved(sbn);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder binder =  super.onBind(intent);
        // The instance is published here rather than in onCreate, so it becomes visible only once
        // the system has bound. The scans and the broadcast follow, so a listener calling
        // getInstance gets a non-null result and cancels pending retries.
        _Instance = NotificationServiceJB.this;
        SMSCompanion.checkSMSNotification(this);
        PhoneCompanion.checkMissedCallNotification(this);
        broadcastOnCreateEvent();
        return binder;
    }

    public void applyEachNotification(Predicate<StatusBarNotification> func,
                                      CopyOnWriteArrayList<StatusBarNotification> list) {
        StatusBarNotification[] sbn;
        // A null or empty list means use the system's current active notifications; otherwise a
        // snapshot array of the supplied list is walked, so changes to the list during the loop do
        // not affect it.
        if (list == null || list.isEmpty()) {
            sbn = this.getActiveNotifications();
        } else {
            sbn = list.toArray(new StatusBarNotification[0]);
        }
        // getActiveNotifications can return null, for example before the listener is connected;
        // nothing is applied then.
        if (sbn == null) {
            Logger.warn(TAG, "apply sbn is null.");
            return;
        }
        for (StatusBarNotification s : sbn) {
            // The predicate's return value is ignored; it is called once for every notification.
            func.apply(s);
        }
    }

    public void applyRemovedNotification(Predicate<StatusBarNotification> func,
                                         CopyOnWriteArrayList<StatusBarNotification> list) {
        StatusBarNotification[] sbn;
        // Unlike applyEachNotification, there is no fallback here: a null or empty list applies
        // nothing.
        if (list == null || list.isEmpty()) {
            sbn = null;
        } else {
            sbn = list.toArray(new StatusBarNotification[0]);
        }
        if (sbn == null) {
            Logger.warn(TAG, "apply removed sbn is null.");
            return;
        }
        for (StatusBarNotification s : sbn) {
            func.apply(s);
        }
    }

    public void openNotification(String inId, String inPackageName) {
        Logger.info(TAG, "openNotification inId= " + inId + " inPackageName= " + inPackageName);
        updateNotification("open", inId, inPackageName);
    }

    public void dismissNotification(String inId, String inPackageName) {
        Logger.info(TAG, "dismissNotification inId= " + inId + " inPackageName= " + inPackageName);
        updateNotification("dismiss", inId, inPackageName);
    }

    /**
     * Each active notification that matches is acted on, so a package match can open or cancel
     * several notifications in one call. For id "com.foo:5", only notifications from com.foo with
     * id 5 match by key, but any notification whose package equals pkg also matches.
     */
    public void updateNotification(String action, String id, String pkg) {
        StatusBarNotification[] sbn;
        sbn = this.getActiveNotifications();
        if (sbn == null) {
            Logger.warn(TAG, "apply sbn is null.");
            return;
        }
        boolean handled = false;
        boolean anyHandled = false;
        for(StatusBarNotification noti : sbn) {
            String packageName = noti.getPackageName();
            // Match by "package:id", by package, or map phone/call requests to the telecom packages
            String _Id = String.format("%s:%d",packageName,noti.getId());
            if ((id != null) && (_Id.equals(id))){
                handled = true;
            } else if (packageName.equals(pkg)) {
                handled = true;
            } else if  ("com.android.phone".equals(pkg)) {
                if ("com.android.server.telecom".equals(packageName)) {
                    handled = true;
                }else {
                    handled = false;
                }
            } else if ("grip_call".equals(pkg)) {
                if("com.android.phone".equals(packageName) ||
                        "com.android.server.telecom".equals(packageName)) {
                    handled = true;
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }

            if(handled) {
                anyHandled = true;
                if (action.equals("open")) {
                    Intent intent = null;
                    // The launch intent is looked up for the requested pkg, not the matched
                    // notification's package. When none exists, the notification's own content
                    // intent is sent instead.
                    intent = getApplicationContext().getPackageManager()
                            .getLaunchIntentForPackage(pkg);
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(getApplicationContext(), intent);
                    } else {
                        Logger.debug(TAG, "open failed, the notification doesn't have intent");
                        PendingIntent pendingIntent = null;
                        pendingIntent = noti.getNotification().contentIntent;
                        if (pendingIntent != null) {
                            SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(getApplicationContext(), pendingIntent);
                        } else {
                            Logger.debug(TAG, "open failed, the notification doesn't have p intent");
                        }
                    }
                    // Auto-cancel notifications are removed after opening, as a tap on them would
                    // do.
                    if((noti.getNotification().flags & Notification.FLAG_AUTO_CANCEL) == Notification.FLAG_AUTO_CANCEL) {
                        Logger.info(TAG, "cancel: packagename= " + noti.getPackageName()
                                + " tag=" + noti.getTag()
                                + " id=" + noti.getId());
                        cancelNotification(noti.getPackageName(), noti.getTag(), noti.getId());
                    }
                } else if (action.equals("dismiss")) {
                    cancelNotification(noti.getPackageName(), noti.getTag(), noti.getId());
                } else {
                    // An unknown action is only logged; nothing is opened or cancelled.
                    Logger.debug(TAG, "error action:" + action);
                }
            }
        }
        // With no match, "open" still tries to launch the requested package's default activity,
        // while "dismiss" does nothing more.
        if(!anyHandled) {
            Logger.debug(TAG, action + ", no mapping pkg:" + pkg);
            if(action.equals("open")) {
                Intent intent = getApplicationContext().getPackageManager()
                        .getLaunchIntentForPackage(pkg);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(getApplicationContext(), intent);
                } else {
                    Logger.debug(TAG, "no default activity:" + pkg);
                }
            }
        }
    }
    /**
     * Runs only after OOBE reports status 200 unless isKickOff forces it. It posts the permission
     * prompt while the listener is disabled and cancels it once enabled, so repeated calls keep a
     * single prompt in sync with the setting.
     */
    public static void checkNotificationServiceEnabled(boolean isKickOff) {
        AppSettings appSettings = AppSettings.GetInstance();
        if (appSettings.getOOBEStatus() != 200 && !isKickOff) {
            return;
        }
        Notification n;
        NotificationManager notificationManager = (NotificationManager) CompanionApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean isEnabled = isEnableService();
        if (!isEnabled) {
            n = genGrantPremissionNotification();
            notificationManager.notify(NOTIFICATION_TAG_REQUEST_PERMISSION, NOTIFICATION_ID, n);
        } else {
            notificationManager.cancel(NOTIFICATION_TAG_REQUEST_PERMISSION, NOTIFICATION_ID);
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes each rebuild reuse and update the same
     * PendingIntent. The prompt is not auto-cancel, so it stays after a tap until a later check or
     * removePermissionNotification cancels it.
     */
    private static Notification genGrantPremissionNotification() {
        Context c = CompanionApplication.getContext();
        Intent i = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent p = PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        return new Notification.BigTextStyle(new Notification.Builder(c)
                .setContentTitle(c.getString(AppResources.string.wardrobe_notify_title_grand_permission))
                .setContentText(c.getString(AppResources.string.wardrobe_notify_content_grand_permission))
                .setSmallIcon(AppResources.drawable.wardrobe_stat_notify_ww)
                .setContentIntent(p)
                .setTicker(c.getString(AppResources.string.wardrobe_notify_ticker_grand_permission))
                .setAutoCancel(false)
                .setTicker(c.getString(AppResources.string.wardrobe_notify_ticker_grand_permission)))
                .setBigContentTitle(c.getString(AppResources.string.wardrobe_notify_title_grand_permission))
                .bigText(c.getString(AppResources.string.wardrobe_notify_content_grand_permission))
                .build();
    }
    public static void removePermissionNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) CompanionApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(NOTIFICATION_TAG_REQUEST_PERMISSION, NOTIFICATION_ID);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }
    public interface NotificationPermissionListenerJB {
        public void getPermission();
    }
    /**
     * A single hook; each set call replaces the previous one, and only onCreate invokes it.
     */
    private static NotificationPermissionListenerJB NTFPermissionListener;
    public static void setNTFPermissionListener(NotificationPermissionListenerJB listener){
        NotificationServiceJB.NTFPermissionListener=listener;
    }
    private static class reTryRunnable implements Runnable {
        @Override
        public void run() {
            Logger.debug(TAG, "reTryRunnable");
            // Clears every pending callback on the handler so at most one retry chain stays
            // queued.
            sReTryHandler.removeCallbacksAndMessages(null);
            // The chain ends quietly once an instance exists or the service is disabled; the
            // counter is left as is until getInstance or onDestroy resets it.
            if(_Instance == null && NotificationServiceJB.isEnableService()) {
                // With MAX_RETRY_COUNT 3 and sRetry starting at 0, toggles run for counts 0, 1 and
                // 2, then the next run logs and stops.
                if(sRetry < MAX_RETRY_COUNT) {
                    Logger.error(TAG, "retry count:" + sRetry);
                    // Toggle the listener component so the system binds the service again
                    CommonUtils.setNotificationServiceEnabled(false);
                    CommonUtils.setNotificationServiceEnabled(true);
                    sRetry++;
                    sReTryHandler.postDelayed(new reTryRunnable(), RETRY_INTERVAL);
                } else {
                    Logger.error(TAG, "cannot retry anymore");
                }
            }
        }
    }
}
