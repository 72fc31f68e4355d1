/*
 * Runs the app's long-lived service on top of BTClientService. On creation it prepares the
 * environment, starts a background scan of launchable apps, creates the CommonDispatcher,
 * registers ConnectionUtils as channel and broadcast listener, and connects to the last peer.
 * Channel callbacks run the base-class handling first and are then forwarded to the dispatcher; on
 * connection it also reruns environment setup and sends notification settings to the peer on a
 * background thread. The static _Service holds the running instance from onCreate until onDestroy,
 * and the LTO download manager is created lazily against it. When no device address is stored, a
 * ten-minute alarm broadcast makes the service delete the ConnectionUtils instance if there is
 * still no address by then.
 */
package com.htc.watch.companion.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;
import com.htc.services.BTClientService;
import com.htc.watch.appmessages.setting.OrganizedAppsItem;
import com.htc.watch.appmessages.setting.QuickRepliesJsonItem;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.ui.HomeActivity;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.LTODownloadManager;
import com.htc.watch.companion.utils.OrganizeUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.htc.watch.companion.utils.SetupUtils;
import com.htc.watch.companion.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CompanionService extends BTClientService
{
    private static final String TAG = "CompanionService";
    private static final String UNBIND_NOUSE_SERVICE_INTENT = "com.htc.connection.unbindNoUseService";
    /**
     * 10 * 60000 = 600,000 ms.
     */
    private static final int UNBIND_NOUSE_SERVICE_INTERVAL = 10 * 60000; // 10 minutes

    /**
     * Set in onCreate and cleared at the start of onDestroy, so getInstance returns null outside
     * that window.
     */
    private static CompanionService _Service = null;
    /**
     * Created on first use by getLtoDownloadManager and dropped by clearLTODownloadManager.
     */
    private static LTODownloadManager _ltoDownlaodManager = null;
    protected CommonDispatcher _dispatcher = null;
    /**
     * Starts false here; onCreate and onStartCommand read it to decide between foreground mode and
     * a sticky start.
     */
    protected boolean _enableForeground = false;
    /**
     * Tracks whether startForeground is in effect, so enableForeground acts only when the
     * requested state differs.
     */
    protected boolean _foreground = false;
    private ConnectionUtils _conn = null;
    /**
     * Bound to the main looper, so runOnUiThread posts work to the main thread whatever thread
     * calls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once in onCreate and used for both setting and cancelling the alarm, so the cancel
     * matches the alarm that was set.
     */
    private PendingIntent _removeIntent = null;

    /**
     * Builds the manager with whatever getInstance returns, so it should be first called while the
     * service is running.
     */
    public static LTODownloadManager getLtoDownloadManager()
    {
        if (_ltoDownlaodManager == null)
        {
            _ltoDownlaodManager = new LTODownloadManager(CompanionService.getInstance());
        }

        return _ltoDownlaodManager;
    }

    /**
     * Clears the manager and nulls the field so the next getLtoDownloadManager call builds a fresh
     * one.
     */
    public static void clearLTODownloadManager()
    {
        if (_ltoDownlaodManager != null)
        {
            _ltoDownlaodManager.clear();
            _ltoDownlaodManager = null;
        }
    }

    public static CompanionService getInstance()
    {
        return _Service;
    }

    /**
     * In foreground mode the system does not restart the service after it is killed; otherwise
     * START_STICKY asks the system to restart it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        int ret = START_NOT_STICKY;

        if (_enableForeground)

        {
            ret = START_NOT_STICKY;
        }
        else
        {
            Logger.d(TAG, "onStartCommand, START_STICKY");
            ret = START_STICKY;
        }

        return ret;
    }

    /**
     * ELAPSED_REALTIME_WAKEUP counts time since boot, so it ignores wall-clock changes and wakes
     * the device after 10 minutes. Reusing _removeIntent replaces any alarm already pending.
     */
    public void setCheckServiceAlarm()
    {
        _alarmManager.set(android.app.AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + UNBIND_NOUSE_SERVICE_INTERVAL, _removeIntent);
    }

    /**
     * Cancels the alarm, then deletes the ConnectionUtils instance only if no device address has
     * been stored since the alarm was set; if an address now exists, the instance is kept.
     */
    private BroadcastReceiver mNoUseServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UNBIND_NOUSE_SERVICE_INTENT.equals(intent.getAction())) {
                Logger.d(TAG, "UNBIND_NOUSE_SERVICE_INTENT");
                _alarmManager.cancel(_removeIntent);
                String address = AppSettings.GetInstance()
                        .getLastDeviceAddress();
                if (TextUtils.isEmpty(address)) {
                    Logger.d(TAG, "deleteInstance");
                    ConnectionUtils.deleteInstance();
                }
            }
        }
    };

    /**
     * Order matters here: ConnectionUtils is registered as listener before connectLastPeer, so it
     * receives callbacks from that connection, and _removeIntent is created before
     * setCheckServiceAlarm, which needs it.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        Logger.d(TAG, "onCreate");

        // Sets up the environment from the stored last device address before the dispatcher is
        // created.
        initAppSettings(this);
        // The app scan runs on its own thread, so onCreate continues before the install list is
        // stored.
        initInstallApp(this);

        _dispatcher = CommonDispatcher.createInstance();
        _conn = ConnectionUtils.getInstance();

        if (_enableForeground)
        {
            enableForeground(_enableForeground);
        }

        if (PlatformVersionChecker.isKK44() || !PlatformVersionChecker.isJB43())
        {
        }

        // Must be set before the calls below that go through _Service.
        _Service = this;
        // Applies the stored auto-connect preference before trying to reconnect.
        enableAutoConnect(AppSettings.GetInstance().isAutoConnectEnable());
        String address = AppSettings.GetInstance().getLastDeviceAddress();
        _Service.setLastPeerAddress(address);
        _Service.addMessageChannelListener(ConnectionUtils.getInstance());
        _Service.registerBroadcastEventListener(ConnectionUtils.getInstance());
        ConnectionUtils.setServiceConnected(true);
        ConnectionUtils.getInstance().setServiceInstance(this);
        _Service.connectLastPeer();

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(UNBIND_NOUSE_SERVICE_INTENT);
        registerReceiver(mNoUseServiceReceiver, iFilter);
        _removeIntent = PendingIntent.getBroadcast(this, 0, new Intent(UNBIND_NOUSE_SERVICE_INTENT), PendingIntent.FLAG_UPDATE_CURRENT);

        // With no previously paired address, the 10-minute check is started.
        if (TextUtils.isEmpty(address))
        {
            setCheckServiceAlarm();
        }
    }

    /**
     * Reads the last device address afresh on each call, so calling it again after a connection
     * (as OnChannelConnected does) uses any address stored since.
     */
    public static void initAppSettings(Context context)
    {
        String lastDeviceAddress = AppSettings.GetInstance().getLastDeviceAddress();
        SetupUtils setup = new SetupUtils(context);
        setup.setupEnvironment(lastDeviceAddress);
    }

    /**
     * Keeps only packages with a launch intent, skipping this app's own package; for example, a
     * library package with no launcher activity is left out. The list is stored in AppSettings
     * once the scan finishes.
     */
    private void initInstallApp(final Context context)
    {
        Thread runner = new Thread(new Runnable() {

            @Override
            public void run()
            {
                PackageManager pManager = context.getPackageManager();
                List<ApplicationInfo> apps = pManager.getInstalledApplications(PackageManager.GET_META_DATA);
                CopyOnWriteArrayList<String> installAppPackageNames = new CopyOnWriteArrayList<String>();

                for (ApplicationInfo app : apps)
                {
                    if (pManager.getLaunchIntentForPackage(app.packageName) != null && !context.getPackageName().equals(app.packageName))
                    {
                        installAppPackageNames.add(app.packageName);
                    }
                }

                AppSettings.GetInstance().setInstallAppList(installAppPackageNames);
            }
        });
        runner.start();
    }

    public boolean isForeground()
    {
        return _foreground;
    }

    /**
     * Changes state only on a transition: enabling while not in the foreground shows the
     * notification, disabling while in the foreground removes it, and any repeat of the current
     * state does nothing.
     */
    public void enableForeground(boolean enable)
    {
        if (!_foreground && enable)
        {
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context,
            // and CLEAR_TASK replaces any existing task of HomeActivity.
            Intent notificationIntent = new Intent(this, HomeActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // create intent to launch activity
            PendingIntent notificationPI = PendingIntent.getActivity(this, 0, notificationIntent, 0);

            // create intent to stop foreground service
            Intent stopForeIntent = new Intent("com.htc.watch.companion.action.CA_STOP_SERVICE");
            // Tapping right_icon in the notification layout sends this broadcast.
            PendingIntent stopForePI = PendingIntent.getBroadcast(this, 0, stopForeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // create wardrobe notification foreground layout
            RemoteViews layout = new RemoteViews(getPackageName(), com.htc.resources.AppResources.layout.specific_wardrobe_notification_view);

            // set onClick to stop foreground service
            layout.setOnClickPendingIntent(com.htc.resources.AppResources.id.right_icon, stopForePI);

            Notification.Builder builder = new Notification.Builder(this);
            Notification notification = null;

            notification = builder.setContentTitle(getResources().getString(com.htc.resources.AppResources.string.wardrobe_app_name))
                .setContentText(getResources().getString(com.htc.resources.AppResources.string.wardrobe_notification_descrpition))
                .setSmallIcon(com.htc.resources.AppResources.drawable.wardrobe_stat_notify_ww).setContentIntent(notificationPI)
                .setContent(layout)
                .setPriority(Notification.PRIORITY_MIN).build();
            // The notification id 1000 ties the notification to this foreground state;
            // stopForeground(true) later removes it.
            startForeground(1000, notification);

            _foreground = true;
            Logger.i(TAG, "service foreground");
        }
        else if (_foreground && !enable)
        {
            stopForeground(true);
            _foreground = false;
            Logger.i(TAG, "service stop foreground");
        }
    }

    /**
     * The base class handles the connection first, then the dispatcher; notification settings are
     * sent on a separate thread with the peer's address so this callback returns without waiting
     * for the send.
     */
    @Override
    public void OnChannelConnected(final MessageChannel channel)
    {
        super.OnChannelConnected(channel);
        _dispatcher.onChannelConnected(channel);
        initAppSettings(this);
        Thread sendNTFThread = new Thread(new Runnable() {

            @Override
            public void run()
            {
                SystemUtils.sendNTFSettings(_conn, null, channel.getPeer().getAddress());
            }
        });
        sendNTFThread.start();
    }

    /**
     * Each channel callback runs the base implementation before forwarding to the dispatcher, so
     * the dispatcher sees the channel after the base class has updated it.
     */
    @Override
    public void onChannelErrorUpdate(MessageChannel channel, ChannelMessage initializer, Exception error)
    {
        super.onChannelErrorUpdate(channel, initializer, error);
        _dispatcher.onChannelErrorUpdate(channel, initializer, error);
    }

    @Override
    public void OnChannelReceivedMessage(MessageChannel channel, ChannelMessage initializer)
    {
        super.OnChannelReceivedMessage(channel, initializer);
        _dispatcher.OnChannelReceivedMessage(channel, initializer);
    }

    @Override
    public void OnChannelDisconnected(MessageChannel channel, Exception error)
    {
        super.OnChannelDisconnected(channel, error);
        _dispatcher.onChannelDisconnected(channel, error);
    }

    /**
     * Only the base class handles state changes; the dispatcher is not told.
     */
    @Override
    public void onChannelStateChanged(MessageChannel channel, MessageChannel.State oldState, MessageChannel.State newState)
    {
        super.onChannelStateChanged(channel, oldState, newState);
    }

    /**
     * Clears the static instance first, so getInstance returns null during teardown, and tells
     * ConnectionUtils the service is gone before the base class shuts down.
     */
    @Override
    public void onDestroy()
    {
        Logger.d(TAG, "onDestroy");
        _Service = null;

        if (_dispatcher != null)
            _dispatcher.deinit();
        unregisterReceiver(mNoUseServiceReceiver);
        ConnectionUtils.setServiceConnected(false);
        ConnectionUtils.getInstance().setServiceInstance(null);
        super.onDestroy();
    }

    /**
     * Loads the quick replies stored for the peer's address, serialises them with Gson as a
     * QuickRepliesJsonItem, and sends the JSON only when _conn is set.
     */
    private void sendReplies(MessageChannel chn)
    {
        ArrayList<String> replies = AppSettings.GetInstance().getRepliesList(chn.getPeer().getAddress());
        QuickRepliesJsonItem jsonReplies = new QuickRepliesJsonItem(replies);
        String repliesJson = new Gson().toJson(jsonReplies);

        if (_conn != null)
        {
            _conn.sendJSONString(repliesJson);
        }
    }

    /**
     * Lists are read per peer address; if both are empty they are rebuilt from the default arrays
     * and stored before disabled items are filtered and the result is sent.
     */
    private void sendOrganizeApp(MessageChannel chn)
    {
        String address = chn.getPeer().getAddress();
        ArrayList<OrganizedAppsItem> homeDataListArray = AppSettings.GetInstance().getHomeRowList(address);
        ArrayList<OrganizedAppsItem> shortcutDataListArray = AppSettings.GetInstance().getShortcutTrayList(address);

        // re-init data model
        if (homeDataListArray.isEmpty() && shortcutDataListArray.isEmpty())
        {

            Logger.d(TAG, "init Organize data!");
            // Defaults are built only when the dispatcher and its context exist; otherwise the
            // method returns without sending anything.
            LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> notificationCheckedHashMap = AppSettings.GetInstance().getNotificationCheckedMap(address);

            if (_dispatcher != null && _dispatcher.getContext() != null)
            {
                OrganizeUtils.setOrganizeListFromSettings(_dispatcher.getContext(), CompanionConst.DEFAULT_HOME_ARRAY, homeDataListArray,
                        null, notificationCheckedHashMap);
                OrganizeUtils.setOrganizeListFromSettings(_dispatcher.getContext(), CompanionConst.DEFAULT_SHORTCUT_ARRAY,
                        shortcutDataListArray, null, notificationCheckedHashMap);

                AppSettings.GetInstance().setHomeRowList(address, homeDataListArray);
                AppSettings.GetInstance().setShortcutTrayList(address, shortcutDataListArray);
            }
            else
            {
                Logger.d(TAG, "set default layout error!");
                return;
            }
        }

        OrganizeUtils.filterOutDisableItemList(homeDataListArray, null);
        OrganizeUtils.filterOutDisableItemList(shortcutDataListArray, null);

        OrganizeUtils.sendOrganizeJsonToWatch(homeDataListArray, shortcutDataListArray, _conn);
    }

    /**
     * Handler.post queues the runnable, so it runs later on the main thread even when called from
     * the main thread itself.
     */
    public void runOnUiThread(Runnable runnable)
    {
        mHandler.post(runnable);
    }
}
