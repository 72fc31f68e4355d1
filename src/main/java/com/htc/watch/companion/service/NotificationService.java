/*
 * Receives system notification events as a notification listener and forwards each posted or
 * removed notification to CommonDispatcher, while letting other code open or dismiss active
 * notifications by a "package:id" key or a package alias. Other classes reach the live service
 * through the static _Instance, which is set when the listener connects (or at bind time when
 * PlatformVersionChecker reports 4.4 only) and cleared in onDestroy. If the instance is missing
 * although the listener is enabled in secure settings, getInstance starts a bounded retry loop
 * that toggles the listener via CommonUtils. Static helpers also post or cancel a notification
 * asking the user to grant listener access.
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
import com.htc.resources.R;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.apps.PhoneCompanion;
import com.htc.watch.companion.apps.SMSCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.apps.notification.NotificationHub;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.htc.watch.companion.utils.SmsUtils;
import com.htc.watch.companion.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class NotificationService extends NotificationListenerService {
	private static final String TAG = "NotificationService_HTC";
	private static final String NOTIFICATION_LISTENERS = "enabled_notification_listeners";
	private static final String NOTIFICATION_SERVICE = "com.htc.watch.companion.service.NotificationService";

	private static NotificationService _Instance = null;
	/**
	 * True only between a connect (or 4.4 bind) and onDestroy; onCreate alone does not set the
	 * instance.
	 */
	public static boolean isRunning() {
		return _Instance != null;
	}
	/**
	 * Returns null until the listener connects. A null result while the listener is enabled
	 * schedules reTryRunnable in 5000 ms; any other outcome cancels pending retries and resets the
	 * retry count to 0.
	 */
	public static NotificationService getInstance(){
        if(_Instance == null && isEnableService()){
            Logger.error(TAG, "instance null");
            sReTryHandler.postDelayed(new reTryRunnable(), RETRY_INTERVAL);
        }else {
            sReTryHandler.removeCallbacksAndMessages(null);
            sRetry = 0;
        }
        return _Instance;
	}

	/**
	 * Plain ArrayList iterated directly by the broadcast methods, so listeners must not register
	 * or unregister from inside a create or destroy callback, or the for-each throws
	 * ConcurrentModificationException.
	 */
	private static List<INotificationEventListener> _notificationEventListeners = new ArrayList<INotificationEventListener>();
	public static void registerNotificationEventListener(INotificationEventListener listener) {
		_notificationEventListeners.add(listener);
	}
	public static void unregisterNotificationEventListener(INotificationEventListener listener) {
		_notificationEventListeners.remove(listener);
	}

	/**
	 * Reads the colon-separated component list from secure settings and matches by substring, so
	 * "x/.A:com.htc.watch.companion/com.htc.watch.companion.service.NotificationService" returns
	 * true. A null or empty setting returns false.
	 */
	public static boolean isEnableService(){
		String flat = Settings.Secure.getString(CompanionApplication.getContext().getContentResolver(), NOTIFICATION_LISTENERS);
		if (null != flat && flat.length() != 0) {
			final String[] names = flat.split(":");
			for (int i = 0; i < names.length; i++) {
				final String cn = names[i];
				if (cn.contains(NOTIFICATION_SERVICE)) {
					return true;
				}
			}
		}
		return false;
	}

    private static final int MAX_RETRY_COUNT = 3;
    private static final int RETRY_INTERVAL = 5000;
    /**
     * Counts toggles since the last reset; reset by getInstance finding an instance or a disabled
     * listener, and by onDestroy.
     */
    private static int sRetry = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class.
     */
    private static Handler sReTryHandler = new Handler();

    private static class reTryRunnable implements Runnable{
        @Override
        public void run() {
            Logger.debug(TAG, "reTryRunnable");
            // Clears every pending retry first so stacked calls from getInstance collapse into one
            // chain.
            sReTryHandler.removeCallbacksAndMessages(null);

            if(_Instance == null && isEnableService() ) {
                // With the limit of 3, toggles happen at counts 0, 1 and 2, about 5 s apart; the
                // fourth run only logs.
                if(sRetry < MAX_RETRY_COUNT) {
                    Logger.error(TAG, "retry count:" + sRetry);
                    // Disabling then re-enabling is meant to make the system rebind the listener;
                    // the chain stops as soon as an instance exists or the listener is no longer
                    // enabled.
                    CommonUtils.setNotificationServiceEnabled(false);
                    CommonUtils.setNotificationServiceEnabled(true);
                    sRetry++;
                    sReTryHandler.postDelayed(new reTryRunnable(), RETRY_INTERVAL);
                }else{
                    Logger.error(TAG, "cannot retry anymore");
                }
            }
        }
    }

	@Override
    public void onCreate() {
    	Logger.info(TAG, "HTC Watch Notification Service created");
        super.onCreate();
		// The permission callback fires on every create, before the delayed create broadcast.
		if(sNTFPermissionListener != null){
			sNTFPermissionListener.getPermission();
		}
        // Clearing pending callbacks means repeated creates within 5 s produce a single create
        // broadcast.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new createRunnable(), RETRY_INTERVAL);
    }

    /**
     * Static and shared by all service objects; the create broadcast is the only work posted to
     * it.
     */
    private static Handler mHandler = new Handler();
    private class createRunnable implements Runnable{

        @Override
        public void run() {
            Logger.debug(TAG, "createRunnable");
            mHandler.removeCallbacksAndMessages(null);
            broadcastOnCreateEvent();
        }
    }

	private void broadcastOnCreateEvent() {
		for(INotificationEventListener listener : _notificationEventListeners) {
			listener.onNotificationServiceCreate();
		}
	}

	@Override
    public void onDestroy() {
    	Logger.info(TAG, "HTC Watch Notification Service destroyed");
        super.onDestroy();
    	// Clearing the instance first makes isRunning false before listeners hear of the destroy,
    	// and removing callbacks drops a create broadcast still pending from onCreate.
    	_Instance = null;
    	mHandler.removeCallbacksAndMessages(null);
    	broadcastOnDestroyEvent();
        sRetry = 0;
    }

    private void broadcastOnDestroyEvent() {
		for(INotificationEventListener listener : _notificationEventListeners) {
			listener.onNotificationServiceDestroy();
		}
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
        // Only forwards; when CommonDispatcher has no instance the event is dropped.
        Logger.debug(TAG, "onNotificationPosted:" + sbn.getPackageName() + ":" + sbn.getId());
        CommonDispatcher cd = CommonDispatcher.getInstance();
        if (cd != null) {
            cd.onNotificationPosted(sbn);
        }
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
        Logger.debug(TAG, "onNotificationRemoved");
        CommonDispatcher cd = CommonDispatcher.getInstance();
        if (cd != null) {
            cd.onNotificationRemoved(sbn);
        }
	}

    /**
     * Uses a snapshot of the caller's list when it has entries, otherwise the current active
     * notifications passed through NotificationHub.handleActiveNotifications. The predicate's
     * return value is ignored and every entry is visited.
     */
    public void applyEachNotification(Predicate<StatusBarNotification> apply,
                                CopyOnWriteArrayList<StatusBarNotification> list) {
        StatusBarNotification[] sbns = null;
        if (list != null && !list.isEmpty()) {
            sbns = list.toArray(new StatusBarNotification[0]);
        } else {
            sbns = NotificationHub.handleActiveNotifications(getActiveNotifications());
        }

        if (sbns == null) {
            Logger.warn(TAG, "apply sbn is null.");
        } else {
            for (StatusBarNotification sbn : sbns) {
                apply.apply(sbn);
            }
        }
    }

    /**
     * Unlike applyEachNotification there is no fallback: a null or empty list only logs a warning
     * and calls nothing.
     */
    public void applyRemovedNotification(Predicate<StatusBarNotification> apply,
                                         CopyOnWriteArrayList<StatusBarNotification> list) {
        StatusBarNotification[] sbns = null;
        if (list != null && !list.isEmpty()) {
            sbns = list.toArray(new StatusBarNotification[0]);
        }

        if (sbns == null) {
            Logger.warn(TAG, "apply removed sbn is null.");
        } else {
            for (StatusBarNotification sbn : sbns) {
                apply.apply(sbn);
            }
        }
    }

	public void openNotification(String inId, String inPackageName) {
		Logger.debug(TAG, "openNotification inId= " + inId + " inPackageName= " + inPackageName);
		updateNotification("open", inId, inPackageName);
	}

    public void dismissNotification(String inId, String inPackageName) {
		Logger.debug(TAG, "dismissNotification inId= " + inId + " inPackageName= " + inPackageName);
		updateNotification("dismiss", inId, inPackageName);
	}

	/**
	 * Acts on every active notification that matches, not only the first; a package-name match
	 * selects all of that package's notifications whatever their ids. Matching rules in order:
	 * exact "package:id" key (e.g. "com.example:42"), same package, then the aliases
	 * "com.android.phone", "grip_call" and "grip_sms".
	 */
	public void updateNotification(String action, String inId, String inPackageName) {
		//get the active notification list
		StatusBarNotification[] sbns = getActiveNotifications();
		//check the input notification
		if (sbns == null){
    		Logger.warn(TAG,"sbn is null.");
    	}
    	else{
    		boolean bFound = false;
    		boolean anyFound = false;
			// Resolved once before the loop, used only by the "grip_sms" alias.
			String smsPackage = SmsUtils.getSMSPackage(this);
			//parse sbn
    		for (StatusBarNotification localSbn : sbns){
    			// Reset per notification so only the current entry's match decides whether it is
    			// handled.
    			bFound = false;
				String localPackageName = localSbn.getPackageName();
				String compound = String.format("%s:%d", localPackageName, localSbn.getId());
				if ((inId != null) && compound.equals(inId)) {
					bFound = true;
				} else if (localPackageName.equals(inPackageName)) {
					bFound = true;
				} else if ("com.android.phone".equals(inPackageName)) {
					if ("com.android.server.telecom".equals(localPackageName)) {
						bFound = true;
					} else if ("com.google.android.dialer".equals(localPackageName)) {
						bFound = true;
					}
				} else if  ("grip_call".equals(inPackageName)) {
					if ("com.android.phone".equals(localPackageName)
							|| "com.android.server.telecom".equals(localPackageName)
							|| "com.google.android.dialer".equals(localPackageName)) {
						bFound = true;
					}
				} else if  ("grip_sms".equals(inPackageName)) {
					if (localPackageName.equals(smsPackage)) {
						bFound = true;
					}
				}

                if (bFound) {
                	anyFound = true;
                	if(action.equals("open")){
						// Looks up the launcher for inPackageName, not the notification's own
						// package, so for an alias name it is the lookup result that decides
						// whether the notification's contentIntent is used instead. Each matched
						// notification triggers its own launch.
						Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(inPackageName);
				        if (intent != null) {
				        	// CLEAR_TASK only takes effect together with NEW_TASK, which is also
				        	// required to start an activity from a service context.
				        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			            	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(this.getApplicationContext(), intent);
				        } else {
				        	//If it doesn't has the launch activity, open the intent under this notification.
                            Logger.debug(TAG, "open failed, the notification doesn't have intent");
							PendingIntent pi = localSbn.getNotification().contentIntent;
							if (pi != null){
                                SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(this.getApplicationContext(), pi);
							}else{
								Logger.debug(TAG, "open failed, the notification doesn't have p intent");
							}
				        }
                    	//check if the open notification needs to be auto canceled.
	                	if((localSbn.getNotification().flags & Notification.FLAG_AUTO_CANCEL) == (Notification.FLAG_AUTO_CANCEL)){
	                        Logger.debug(TAG, "cancel: packagename= " + localSbn.getPackageName()
	                        		+ " tag=" + localSbn.getTag() + " id=" + localSbn.getId());

                            // Key-based cancel needs API 21; older platforms cancel by package,
                            // tag and id.
                            if (PlatformVersionChecker.isL50()) {
                                cancelNotification(localSbn);
                            } else {
                                cancelNotification(localSbn.getPackageName(), localSbn.getTag(),
                                        localSbn.getId());
                            }
	                	}
	                }else if(action.equals("dismiss")){
	                    //check if notification is clearable
	                    if (localSbn.isClearable()) {
                            if (PlatformVersionChecker.isL50()) {
                                cancelNotification(localSbn);
                            } else {
                                cancelNotification(localSbn.getPackageName(), localSbn.getTag(),
                                        localSbn.getId());
                            }
	                    } else {
	                        Logger.debug(TAG, "cannot dismiss sbn");
	                    }
	                }else{
						Logger.debug(TAG, "error action:" + action);
	                }
                }
    		}

            // Only "open" has a fallback: it launches the app directly when no notification
            // matched. An unmatched "dismiss" does nothing.
            if(!anyFound){
            	// No matching pkgName in sbns and handle those applications that do not have notification
            	Logger.debug(TAG, action + ", no mapping pkg:" + inPackageName);
            	if(action.equals("open")){
                	Intent intent = getApplicationContext().getPackageManager()
                			.getLaunchIntentForPackage(inPackageName);
			        if (intent != null) {
			        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		            	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(this.getApplicationContext(), intent);
			        } else {
                        Logger.debug(TAG, "no default activity:" + inPackageName);
			        }
                }
            }
        }
	}

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void cancelNotification(StatusBarNotification sbn) {
        if (sbn != null) {
            cancelNotification(sbn.getKey());
        }
    }

    @Override
    public IBinder onBind (Intent intent){
        IBinder ib = super.onBind(intent);
        // onListenerConnected is only called by the framework from API 21, so on 4.4 the instance
        // is published and the SMS and missed-call scans run at bind time instead.
        if (PlatformVersionChecker.isKK44Only()) {
            _Instance = this;
            SMSCompanion.checkSMSNotification(this);
            PhoneCompanion.checkMissedCallNotification(this);
        }
        return ib;
    }

    @Override
    public void onListenerConnected() {
        Logger.debug(TAG, "onListenerConnected");
        // Published before the scans so code they reach can get the instance through getInstance.
        _Instance = this;
        SMSCompanion.checkSMSNotification(this);
        PhoneCompanion.checkMissedCallNotification(this);
    }

	public static void checkNotificationServiceEnabled(boolean force) {
        // The prompt is managed only when the OOBE status is 200 or the caller forces it. Tag plus
        // id 1001 identify the single prompt, so posting again replaces it and cancel removes it.
        if (AppSettings.GetInstance().getOOBEStatus() == 200 || force) {
            NotificationManager nm = (NotificationManager) CompanionApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (!isEnableService()) {
                nm.notify(NOTIFICATION_TAG_PERMISSION, 1001, genGrantPermissionNotification());
            }else{
                nm.cancel(NOTIFICATION_TAG_PERMISSION, 1001);
            }
        }
	}
    private static final String NOTIFICATION_TAG_PERMISSION = "HTC_COMPANION_REQUEST_PERMISSION";
    /**
     * Builds a prompt that opens the system notification-listener settings. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and auto-cancel is off, so the
     * prompt stays until cancelled by tag and id.
     */
    private static Notification genGrantPermissionNotification () {
        Context ctx = CompanionApplication.getContext();
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // setFlags replaces any earlier flags, so the intent ends with exactly CLEAR_TASK and
        // NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(ctx)
                .setContentTitle(ctx.getString(R.string.wardrobe_notify_title_grand_permission))
                .setContentText(ctx.getString(R.string.wardrobe_notify_content_grand_permission))
                .setSmallIcon(R.drawable.wardrobe_stat_notify_ww)
                .setContentIntent(pendingIntent)
                .setTicker(ctx.getString(R.string.wardrobe_notify_ticker_grand_permission))
                .setAutoCancel(false)
                .setTicker(ctx.getString(R.string.wardrobe_notify_ticker_grand_permission));

        // BigTextStyle shows the full title and text when the notification is expanded.
        Notification.BigTextStyle bgStyle = new Notification.BigTextStyle(builder);
        bgStyle.setBigContentTitle(ctx.getString(R.string.wardrobe_notify_title_grand_permission));
        bgStyle.bigText(ctx.getString(R.string.wardrobe_notify_content_grand_permission));
        return bgStyle.build();
    }

    public static void removePermissionNotification() {
        // Exceptions from getting the manager or cancelling are logged and swallowed so callers
        // never fail here.
        try{
            NotificationManager nm = (NotificationManager) CompanionApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(NOTIFICATION_TAG_PERMISSION, 1001);
        }catch (Exception e){
            Logger.error(TAG,"", e);
        }
    }

    public interface NotificationPermissionListener{
        public void getPermission();
    }

    /**
     * One static slot: each set replaces the previous listener, and null disables the onCreate
     * callback.
     */
    private static NotificationPermissionListener sNTFPermissionListener;
    public static void setNTFPermissionListener(NotificationPermissionListener listener){
        sNTFPermissionListener = listener;
    }

    @Override
    public StatusBarNotification[] getActiveNotifications() {
        StatusBarNotification[] statusNotifications = null;
        try{
            statusNotifications = super.getActiveNotifications();

        }catch (Exception e){
            Logger.debug(TAG, "getActiveNotifications failed:" + e.getMessage());
        }
        return statusNotifications;
    }
}
