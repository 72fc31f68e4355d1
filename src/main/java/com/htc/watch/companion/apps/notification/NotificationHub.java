/*
 * Mirrors the phone's status-bar notifications to a connected watch as notification groups, and
 * carries the watch's open and dismiss requests back. The platform notification service
 * (NotificationService on 4.4, NotificationServiceJB on 4.3) calls onNotificationPosted and
 * onNotificationRemoved, which queue qualifying notifications in two pending lists and move the
 * hub from SYNC to DIRTY. A Handler tick every five seconds runs onTimer, which in EMPTY or DIRTY
 * state calls syncNotificationGroups to turn the pending lists into add, remove or sync messages,
 * then empties both lists and returns to SYNC. Disconnecting or a newly created notification
 * service drops the hub to EMPTY, and in that state posts and removals are not queued.
 * Side-channel and wearable page data are kept per package and pruned to the packages present in
 * each sync.
 */
package com.htc.watch.companion.apps.notification;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.htc.comm.core.MessageChannel;
import com.htc.link.common.Predicate;
import com.htc.logging.Logger;
import com.htc.debug.DebugFlags;
import com.htc.resources.AppResources;
import com.htc.watch.appmessages.notifications.PageItem;
import com.htc.watch.appmessages.notifications.SideChannelItem;
import com.htc.watch.appmessages.notifications.SideChannelItemId;
import com.htc.watch.appmessages.notifications.UpdateNotificationAppMessage;
import com.htc.watch.appmessages.notifications.UpdateNotificationGroupsAppMessage;
import com.htc.watch.appmessages.notifications.UpdateNotificationGroupsAppMessage.NotificationGroup;
import com.htc.watch.companion.apps.CompanionBase;
import com.htc.watch.companion.apps.PhoneCompanion;
import com.htc.watch.companion.apps.SMSCompanion;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.service.FirmwareUpdateService;
import com.htc.watch.companion.service.INotificationEventListener;
import com.htc.watch.companion.service.ISideChannelNotificationListener;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.service.NotificationServiceJB;
import com.htc.watch.companion.service.NotificationUtils;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils.SWInfoRespListener;
import com.htc.watch.companion.utils.FirmwareUpdateUtils.SoftWareInfo;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.htc.watch.companion.utils.SmsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class NotificationHub extends CompanionBase implements INotificationEventListener,
        ISideChannelNotificationListener, Runnable {

    private static final String TAG = "NotificationHub";
    public static final String AppName = "notifications";
    public static final String AppPackageName = "notifications";
    /**
     * Period in milliseconds for the first tick posted in init and for each repost in run: 5 *
     * 1000 = 5000 ms.
     */
    private static final int NOTIFICATION_SYNC_CYCLE = 5 * 1000;

    // ===-------------------------------------------------------------------------------------===
    // ---- Fields
    // ===-------------------------------------------------------------------------------------===
    private HubState _state = HubState.EMPTY;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * hub, and run() executes on that thread.
     */
    private Handler _timer = new Handler();
    /**
     * Side-channel items keyed by package, tag and id. Entries are removed by the cancel callbacks
     * and removeAndroidWearSideChannel, and pruned to the synced packages by buildFromSideChannel.
     */
    private ConcurrentHashMap<SideChannelItemId, SideChannelItem> mSideChannelNotifications
        = new ConcurrentHashMap<SideChannelItemId, SideChannelItem>();
    /**
     * Wearable page items per package name; each package keeps only its latest page list, and
     * buildFromPage drops packages missing from a sync.
     */
    private ConcurrentHashMap<String, ArrayList<PageItem>> mPageNotifications = new ConcurrentHashMap<String, ArrayList<PageItem>>();
    /**
     * Posted notifications waiting for the next sync; copy-on-write so the listener callbacks and
     * the timer can use it without a lock. It is emptied after every sync.
     */
    private CopyOnWriteArrayList<StatusBarNotification> mNewPostNotifications = new CopyOnWriteArrayList<StatusBarNotification>();
    /**
     * Removed notifications waiting to be sent as a remove message; a removal whose notification
     * is still pending in mNewPostNotifications is not queued here.
     */
    private CopyOnWriteArrayList<StatusBarNotification> mRemovedPostNotifications = new CopyOnWriteArrayList<StatusBarNotification>();

    // ===-------------------------------------------------------------------------------------===
    // ---- Methods
    // ===-------------------------------------------------------------------------------------===

    public NotificationHub(CommonDispatcher _dispatcher, ConnectionUtils conn) {
        super(_dispatcher, conn);
        _appName = AppName;
        _appKeyName = AppPackageName;
        _appRespPkgName = AppPackageName;

        // Incoming messages of this type are built as UpdateNotificationCompAppMessage, whose
        // onReceivedAction routes each open or dismiss request through updateNotification.
        registerAppMessage("req.edit_notifications",
                UpdateNotificationCompAppMessage.class);
    }

    /**
     * Starts the five-second tick and subscribes to posted and removed notifications from the
     * service that matches the platform version; when neither version check passes, only the tick
     * is started.
     */
    @Override
    public void init() {

        // [WearApp] Init...
        _timer.postDelayed(this, NOTIFICATION_SYNC_CYCLE);

        if(PlatformVersionChecker.isKK44()) {
            NotificationService.registerNotificationEventListener(this);
        } else 
        //JellyBeanMR2.1 , 4.3
        if(PlatformVersionChecker.isJB43()) {
            NotificationServiceJB.registerNotificationEventListener(this);
        }
    }

    /**
     * Undoes init: cancels any pending tick and unsubscribes from the same service that init
     * chose. Pending lists and state are left as they are.
     */
    @Override
    public void deinit() {
        _timer.removeCallbacks(this);
        if(PlatformVersionChecker.isKK44()) {
            NotificationService.unregisterNotificationEventListener(this);
        } else 
        //JellyBeanMR2.1 , 4.3
        if(PlatformVersionChecker.isJB43()) {
            NotificationServiceJB.unregisterNotificationEventListener(this);
        }

    }

    /**
     * Reads the wearable extension pages of the notification and stores them under its package
     * name with indexes counting from 1, so three pages yield PageItems 1, 2 and 3. A later call
     * for the same package replaces the earlier list; a notification without pages leaves the map
     * untouched.
     */
    private void addAndroidWearPage(StatusBarNotification sbn) {

        NotificationCompat.WearableExtender wear = new NotificationCompat.WearableExtender(sbn.getNotification());
        List<Notification> listPage = wear.getPages();
        if (listPage == null || listPage.isEmpty()) {
            return;
        }

        ArrayList<PageItem> al =  new ArrayList<PageItem>();
        int index = 1;
        for(Notification pn : listPage) {
            al.add(new PageItem(sbn.getPackageName(), index, pn, _ctx));
            index++;
        }
        mPageNotifications.put(sbn.getPackageName(), al);
    }

    /**
     * Drops every stored page for the notification's package, not just the pages of this
     * notification id.
     */
    private void removeAndroidWearPage(StatusBarNotification sbn) {
        if (mPageNotifications != null && !mPageNotifications.isEmpty() && sbn != null) {

            if (mPageNotifications.get(sbn.getPackageName()) != null)
                mPageNotifications.remove(sbn.getPackageName());
        }
    }

    /**
     * Removes the side-channel entries that share both the package and the notification group of
     * the removed notification.
     */
    private void removeAndroidWearSideChannel(StatusBarNotification sbn) {

        if (mSideChannelNotifications != null && !mSideChannelNotifications.isEmpty() && sbn != null) {

            // Group key of the removed notification; when it is empty nothing is removed.
            String tag = NotificationCompat.getGroup(sbn.getNotification());
            if (!TextUtils.isEmpty(tag)) {
                ConcurrentHashMap<SideChannelItemId, SideChannelItem> map = new ConcurrentHashMap<SideChannelItemId, SideChannelItem>();
                // The side-channel table is rebuilt without the entries of this package that match
                // the tag from NotificationCompat.getGroup. Entries whose item or notification is
                // null are also left out of the rebuilt table.
                for (SideChannelItemId si : mSideChannelNotifications.keySet()) {
                    SideChannelItem ii = mSideChannelNotifications.get(si);
                    if (ii != null && ii.notification != null) {
                        String t_key = NotificationCompat.getGroup(ii.notification);
                        if (si.packageName.equals(sbn.getPackageName())
                                && tag.equals(t_key)) {
                            continue;
                        }
                        map.put(si, ii);
                    }
                }
                // Clearing and refilling replaces the table in two steps, so a reader between them
                // sees it empty.
                mSideChannelNotifications.clear();
                if(!map.isEmpty())
                    mSideChannelNotifications.putAll(map);
            }
        }
    }


    /**
     * Queues a posted notification for the next sync after a fixed chain of gates: connected and
     * not EMPTY, an active peer address, power saving off for that peer, CommonUtils.isNoNTF
     * false, and a clearable notification.
     */
    public void onNotificationPosted(StatusBarNotification sbn) {
    	// On 4.4 the SMS application check runs before any gate, so it happens even while
    	// disconnected or in EMPTY state.
    	if(PlatformVersionChecker.isKK44())
    		SmsUtils.checkSMSApplication(_ctx, _conn);
        if (!(_dispatcher.isConnected() && _state != HubState.EMPTY)) {
            return;
        }

        String packageName = sbn.getPackageName();
        String peerAddress = _conn == null ? null : _conn.getActivePeerAddress();
        if (TextUtils.isEmpty(peerAddress)) {
            Logger.debug(TAG, "ntf post failed, addr is null or no connection");
            return;
        }
        if (AppSettings.GetInstance().getPowerSavingMode(peerAddress)) {
            Logger.debug(TAG, "pPSM is on, cannot send ntf.");
            return;
        }
        if(CommonUtils.isNoNTF()) {
            if(DebugFlags.DEBUG)
                Logger.debug(TAG, "workout is on and no check the show app, cannot send ntf.");
            return;
        }

        if (!sbn.isClearable()) {
            if(DebugFlags.DEBUG)
                Logger.debug(TAG, "cannot clear, cannot send");
            return;
        }

        // Only apps selected for this peer are queued; markDirty then moves SYNC to DIRTY so the
        // next tick syncs.
        if (_appSettings.isInSelectedAppList(packageName, peerAddress)) {
            NotificationUtils.addNotificationOrNot(mNewPostNotifications, sbn);
            markDirty();
        }
    }

    /**
     * Handles a removal: phone-related packages raise the recheck flag, then, under the same gates
     * as posting except clearability, the notification's side-channel and page data are dropped
     * and a removal is queued for selected apps.
     */
    public void onNotificationRemoved(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        // A removal from these dialer or telecom packages makes the next connected tick run the
        // SMS and missed-call checks.
        if ("com.android.phone".equals(packageName) ||
            "com.android.server.telecom".equals(packageName) ||
            "com.google.android.dialer".equals(packageName)){
            mShouldCheckSMSandMissedCall.set(true);
        }
        if(PlatformVersionChecker.isKK44())
    		SmsUtils.checkSMSApplication(_ctx, _conn);

        if (DebugFlags.DEBUG)
            Logger.debug(TAG, "[onNotificationRemoved]" + sbn.getPackageName());

        if(_dispatcher.isConnected() && _state != HubState.EMPTY) {
            String peerAddress = _conn == null ? null : _conn.getActivePeerAddress();
            if (TextUtils.isEmpty(peerAddress)) {
                if (DebugFlags.DEBUG)
                    Logger.debug(TAG, "[onNotificationRemoved]ntf remove failed, addr is null or no connection");
                return;
            }
            if (AppSettings.GetInstance().getPowerSavingMode(peerAddress)) {
                if (DebugFlags.DEBUG)
                    Logger.debug(TAG, "rPSM is on, cannot send ntf.");
                return;
            }

            if(CommonUtils.isNoNTF()) {
                if(DebugFlags.DEBUG)
                    Logger.debug(TAG, "workout is on and no check the show app, cannot send ntf.");
                return;
            }

            // remove notification copy if is in posted notifications.
            boolean isOnPostedList = false;
            // A notification posted and removed between two syncs is matched by package and id and
            // taken off the pending post list; for such a match no removal is queued below.
            if (mNewPostNotifications != null && !mNewPostNotifications.isEmpty()) {
                for (StatusBarNotification sn : mNewPostNotifications) {
                    if (sbn.getPackageName().equals(sn.getPackageName()) && sbn.getId() == sn.getId()) {
                        isOnPostedList = true;
                        mNewPostNotifications.remove(sn);
                        break;
                    }
                }
            }

            // Side-channel and page data are dropped even when the app is not in the selected
            // list.
            removeAndroidWearSideChannel(sbn);
            removeAndroidWearPage(sbn);

            if (_appSettings.isInSelectedAppList(packageName, peerAddress)) {

                Logger.debug(TAG, "[onNotificationRemoved]" + packageName + " is in selected app list");
                if (isOnPostedList == false) {
                    NotificationUtils.addNotificationOrNot(mRemovedPostNotifications, sbn);
                }
                markDirty();
            } else {
                Logger.debug(TAG, String.format("[onNotificationRemoved]not on the selected list: %s", packageName));
            }
        } else {
            if (DebugFlags.DEBUG)
                Logger.debug(TAG, "[onNotificationRemoved]EMPTY");
        }
    }

    /**
     * Only logs the arguments; the side-channel table is not filled here.
     */
    @Override
    public void onSideChannelNotify(String packageName, String tag, int id,
            Notification notification) {
        if (DebugFlags.DEBUG) {
            Logger.debug(TAG, "onSideChannelNotify1:" + packageName + ", tag:" + tag + ", id:" + id);
        }
    }

    /**
     * Removes the single side-channel entry whose package, tag and id equal the arguments; an
     * empty package name or an empty table does nothing.
     */
    @Override
    public void cancelSideChannelNotify(String packageName, String tag, int id) {
        if (DebugFlags.DEBUG) {
            Logger.debug(TAG, "cancelSideChannelNotify2:" + packageName + ", tag:" + tag + ", id:" + id);
        }
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (mSideChannelNotifications != null && !mSideChannelNotifications.isEmpty()) {
            SideChannelItemId scii = new SideChannelItemId(packageName, tag, id);
            if (mSideChannelNotifications.containsKey(scii)) {
                mSideChannelNotifications.remove(scii);
            }
        }
    }

    /**
     * Removes every side-channel entry of the package. Removing inside the key-set loop is allowed
     * because ConcurrentHashMap iterators are weakly consistent and do not throw
     * ConcurrentModificationException.
     */
    @Override
    public void cancelSideChannelNotify(String packageName) {
        if (DebugFlags.DEBUG) {
            Logger.debug(TAG, "cancelSideChannelNotify:" + packageName);
        }
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (mSideChannelNotifications != null && !mSideChannelNotifications.isEmpty()) {
            for (SideChannelItemId si : mSideChannelNotifications.keySet()) {
                if (packageName.equals(si.packageName)) {
                    mSideChannelNotifications.remove(si);
                }
            }
        }
    }

    /**
     * Returns the page items of the packages listed in groupIDs and prunes the stored pages to
     * those packages. Example: pages stored for A and B with groupIDs [A] returns A's items and
     * keeps only A. A null or empty groupIDs clears all pages; when nothing is stored or nothing
     * matches, null is returned.
     */
    private List<PageItem> buildFromPage(List<String> groupIDs) {
        List<PageItem> l = null;
        if (groupIDs == null || groupIDs.isEmpty()) {
            if (!mPageNotifications.isEmpty()) {
                mPageNotifications.clear();
            }
            return l;
        }

        if (!mPageNotifications.isEmpty()) {
            l = new ArrayList<PageItem>();
            Map<String, ArrayList<PageItem>> map_b = new HashMap<String, ArrayList<PageItem>>();
            for (String g : mPageNotifications.keySet()) {
                if (groupIDs.contains(g)) {
                    l.addAll(mPageNotifications.get(g));
                    map_b.put(g, mPageNotifications.get(g));
                }
            }
            mPageNotifications.clear();
            if(!l.isEmpty()) {
                mPageNotifications.putAll(map_b);
            } else {
                l = null;
            }
        }
        return l;
    }

    /**
     * Same pruning as buildFromPage for side-channel items, matched by the key's packageName and
     * wrapping each kept item with the context. A null or empty groupIDs clears the table, and a
     * result with no matches becomes null.
     */
    private List<SideChannelItem.SideChannelItemWrapper> buildFromSideChannel(List<String> groupIDs) {
        List<SideChannelItem.SideChannelItemWrapper> l = null;
        if(groupIDs == null || groupIDs.isEmpty()) {
            if(!mSideChannelNotifications.isEmpty()) {
                mSideChannelNotifications.clear();
            }
            return l;
        }
        if (!mSideChannelNotifications.isEmpty()) {
            l = new ArrayList<SideChannelItem.SideChannelItemWrapper>();
            ConcurrentHashMap<SideChannelItemId, SideChannelItem> map_b = new ConcurrentHashMap<SideChannelItemId, SideChannelItem>();
            for (SideChannelItemId g : mSideChannelNotifications.keySet()) {
                if (groupIDs.contains(g.packageName)) {
                    SideChannelItem w = mSideChannelNotifications.get(g);
                    l.add(new SideChannelItem.SideChannelItemWrapper(w, _ctx));
                    map_b.put(g, w);
                }
            }
            mSideChannelNotifications.clear();
            if(!l.isEmpty()) {
                mSideChannelNotifications.putAll(map_b);
            } else {
                l = null;
            }
        }
        return l;
    }

    // ===-------------------------------------------------------------------------------------===
    // Internals
    // ===-------------------------------------------------------------------------------------===

    private void markDirty() {
        Logger.debug(TAG, "_state:"+_state);
        // Only SYNC becomes DIRTY: EMPTY stays EMPTY, so the timer still syncs on its next tick,
        // and DIRTY needs no change.
        if (_state == HubState.SYNC) {
            _state = HubState.DIRTY;
        }
    }

    /**
     * On connect, asks the watch for its software info. The listener is created once and reused;
     * it unregisters itself when the reply arrives, so each connection registers it again before
     * the request goes out.
     */
    @Override
    public void onChannelConnected(MessageChannel channel) {
        // [WearApp] Connected...
        if(mInfoListener == null) {
            mInfoListener = new MyOnSWInfoRespListener();
        }
        Logger.debug(TAG, "registerSWInfoRespListener()");
        SystemCompanion.registerSWInfoRespListener(mInfoListener);
        FirmwareUpdateUtils.requestSWInfo(_conn);
    }

    /**
     * Dropping to EMPTY stops posts and removals from being queued and makes the first tick after
     * reconnecting run a sync; the flag makes a connected tick also recheck SMS and missed calls.
     */
    @Override
    public void onChannelDisconnected(MessageChannel channel) {
        // [WearApp] Disconnected...
        _state = HubState.EMPTY;
        mShouldCheckSMSandMissedCall.set(true);
    }

    /**
     * Predicate body used by syncNotificationGroups: turns one notification into a
     * NotificationGroup and puts it into groups. Returns false, adding nothing, when there is no
     * peer address, the notification is not clearable, its app is not selected for the peer, or
     * its tag is on the app's ignore list; otherwise returns true.
     */
    private boolean applyEachNotification(StatusBarNotification s, boolean oyt, List<NotificationGroup> groups) {        
        NotificationGroup ng = null;        
        boolean addGroup = true;
        
        String packageName = s.getPackageName();
        String peerAddress = _conn == null ? null : _conn.getActivePeerAddress();
        if (TextUtils.isEmpty(peerAddress)) {
            if (DebugFlags.DEBUG)
                Logger.info(TAG, "ntf apply failed, addr is null or no connection");
            return !addGroup;
        }
        if (!s.isClearable()) {
            if(DebugFlags.DEBUG)
                Logger.info(TAG, "cannot clear, skip add");
            
            return !addGroup;
        }
        
        if(!AppSettings.GetInstance().isInSelectedAppList(packageName, peerAddress)) {
            Logger.info(TAG, "ntf apply failed, isInSelectedAppList:" + packageName);
            return !addGroup;
        }
        
        // filter the specific tag by app
        if(AppSettings.GetInstance().isInIgnoreTagList(packageName, s.getTag())) {
            Logger.info(TAG, "ntf apply failed, isInIgnoreTagList:" + packageName);
            return !addGroup;
        }
                    
        // appName stays empty if the lookup throws and becomes unknown if it returns null; in the
        // empty case the title fallback below is empty too.
        PackageManager pm = _ctx.getPackageManager();
        String appName = "";
        try {
            ApplicationInfo appi = pm.getApplicationInfo(packageName, 0);
            appName = appi != null ? String.valueOf(pm.getApplicationLabel(appi)) : "unknown";
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "NameNotFoundException : ", e);
        }
        
        NotificationUtils.NotificationResult result = NotificationUtils.parseNotification(s);
        ng = new NotificationGroup();
        ng.key = packageName;
        ng.appName = appName;
        // The group id joins package and notification id, so com.example.mail with id 7 gives
        // com.example.mail:7; the replace step below matches on it.
        ng.id = String.format("%s:%d", packageName, s.getId());
        // Titles longer than 165 bytes in the platform default encoding are cut to their first 165
        // bytes and decoded again; a 200-character ASCII title becomes its first 165 characters.
        if (!TextUtils.isEmpty(result.title)
                && result.title.getBytes().length > 165) {
            ng.title = new String(result.title.getBytes(), 0, 165);
        } else {
            ng.title = result.title;
        }
        if (TextUtils.isEmpty(ng.title)) {
            ng.title = ng.appName;
        }
        if (!TextUtils.isEmpty(result.defaultText)
                && result.defaultText.getBytes().length > 165) {
            ng.text = new String(result.defaultText.getBytes(), 0, 165);
        } else {
            ng.text = result.defaultText;
        }

        // An empty text is replaced by a resource string formatted with the app name.
        if (TextUtils.isEmpty(ng.text)) {
            ng.text = _ctx
                    .getResources()
                    .getString(
                            AppResources.string.wardrobe_content_other_app_empty,
                            ng.appName);
        }
        ng.show_number = 1;
        ng.openable = result.openable?"1":"0";
        
        // replace a group with the same id, otherwise append it
        {

            // Every existing group with the same id is overwritten, since the loop does not stop
            // at the first match; a new id is appended at the end.
            int count = groups.size();
            boolean add = true;
            for(int i=0; i<count; i++) {
                if(groups.get(i).id.equals(ng.id)) {
                    groups.set(i, ng);
                    add = false;
                }
            }
            if(add)
                groups.add(ng);          
        }
        return addGroup;
    }
    
    /**
     * Passes each given notification through NotificationUtils.addNotificationOrNot into a fresh
     * list, then returns only the clearable ones. A null or empty input yields an empty array,
     * never null.
     */
    public static StatusBarNotification[] handleActiveNotifications(StatusBarNotification[] s) {
        List<StatusBarNotification> sbn_b = new ArrayList<StatusBarNotification>();
        CopyOnWriteArrayList<StatusBarNotification> newp = new CopyOnWriteArrayList<StatusBarNotification>();
        if(s != null && s.length > 0) {
            for(StatusBarNotification sbn : s) {
                NotificationUtils.addNotificationOrNot(newp, sbn);
            }
        }
        if(newp != null && !newp.isEmpty()) {
            for(StatusBarNotification ss : newp) {
                if(ss.isClearable())
                    sbn_b.add(ss);                    
            }
        }
        return sbn_b.toArray(new StatusBarNotification[0]);
    }
    
    /**
     * Builds and sends one update to the watch from the pending lists. New posts run through
     * applyEachNotification into groups and removals into groups_b via the platform service; the
     * action is sync, or update when onlySyncDirty, but becomes add whenever posts are pending.
     * Every path ends in SYNC with both lists emptied, so items skipped for power saving or
     * workout mode are dropped rather than kept for a later tick.
     */
    private void syncNotificationGroups(final boolean onlySyncDirty) {

        if(DebugFlags.DEBUG)
            Logger.info(TAG, "syncNotificationGroups:"+onlySyncDirty);

        final UpdateNotificationGroupsAppMessage wm = new UpdateNotificationGroupsAppMessage();
        final UpdateNotificationGroupsAppMessage wm_b = new UpdateNotificationGroupsAppMessage();

        final List<NotificationGroup> groups = new ArrayList<NotificationGroup>();
        final List<NotificationGroup> groups_b = new ArrayList<NotificationGroup>();
        
        Predicate<StatusBarNotification> apply = new Predicate<StatusBarNotification>() {

            @Override
            public boolean apply(StatusBarNotification s) {
                return applyEachNotification(s, onlySyncDirty, groups);                
            }
        };
        Predicate<StatusBarNotification> apply_b = new Predicate<StatusBarNotification>() {

            @Override
            public boolean apply(StatusBarNotification s) {
                return applyEachNotification(s, onlySyncDirty, groups_b);                
            }
        };
        // Without a service instance no group is built, so pending posts reach the no-groups
        // branch below and are discarded.
        if(PlatformVersionChecker.isKK44()) {
            if(NotificationService.getInstance() != null) {
                if(DebugFlags.DEBUG)
                    Logger.debug(TAG, "go ntf service");
                NotificationService.getInstance().applyEachNotification(apply, mNewPostNotifications);
                NotificationService.getInstance().applyRemovedNotification(apply_b, mRemovedPostNotifications);
            } else {
                Logger.error(TAG, "NotificationService is null");
            }
        } else 
        //JellyBeanMR2.1 , 4.3
        if(PlatformVersionChecker.isJB43()) {
            if(NotificationServiceJB.getInstance() != null) {
                NotificationServiceJB.getInstance().applyEachNotification(apply, mNewPostNotifications);
                NotificationServiceJB.getInstance().applyRemovedNotification(apply_b, mRemovedPostNotifications);
            } else {
                Logger.error(TAG, "NotificationService JB is null");
            }
        }
        
        String type = "sync";
        if(onlySyncDirty) {
            type = "update";
        }
        
        // Any pending post overrides sync or update with add, even if every post was filtered out
        // by applyEachNotification.
        if(mNewPostNotifications != null && !mNewPostNotifications.isEmpty())
            type = "add";
        
        String peerAddress = _conn == null ? null : _conn.getActivePeerAddress();
        // gids holds the real package names, collected before dialer and telecom keys are renamed
        // to grip_call, so side-channel and page data are matched by package.
        List<String> gids = new ArrayList<String>();
        if(!groups.isEmpty()) {
            for (NotificationGroup g : groups) {
                gids.add(g.key);
                if (g.key.equals("com.android.phone") || g.key.equals("com.android.server.telecom") ||
            		g.key.equals("com.google.android.dialer")) {
            		g.key = "grip_call";
            	}
            }
        }

        wm.body.action = type;
        wm.body.groups = groups;
        wm.body.side_channel = buildFromSideChannel(gids);
        wm.body.ntf_page = buildFromPage(gids);
        // Posts were pending but none passed the filters: no add is sent, only a remove message
        // when removals produced groups, and power saving and workout mode are not checked on this
        // path.
        if("add".equals(type) && wm.body.groups.isEmpty()){
            Logger.info(TAG, "type is add, but no groups");
            resetSync();
            mNewPostNotifications.clear();
            if(!groups_b.isEmpty()) {
                wm_b.body.action = "remove";
                wm_b.body.groups = groups_b;
                if (!wm_b.body.groups.isEmpty()){
                    Logger.info(TAG, "send remove MSG !");
                    sendAppMessage(wm_b);
                }
            }
            mRemovedPostNotifications.clear();
        } else {            
            boolean inPSM = AppSettings.GetInstance().getPowerSavingMode(peerAddress);
            boolean noNTF = CommonUtils.isNoNTF();
            // An update with no groups is skipped, while a sync goes out even when empty. Power
            // saving and workout mode block both the remove and the main message.
            if(!onlySyncDirty || !wm.body.groups.isEmpty()) {
                
                if (inPSM) {
                    Logger.info(TAG, "powerSavingMode is on, cannot send ntf.");
                }
                else if(noNTF) {
                    Logger.info(TAG, "workout is on and no check the show app, cannot send ntf.");
                }
                else {
                    Logger.info(TAG, "send message");
                    // The remove message goes out before the add message.
                    if(wm.body.action.equals("add") && !groups_b.isEmpty()) {
                        wm_b.body.action = "remove";
                        wm_b.body.groups = groups_b;
                        if (!wm_b.body.groups.isEmpty()){
                            Logger.info(TAG, "send remove MSG !");
                            sendAppMessage(wm_b);
                        }
                    }
                    sendAppMessage(wm);
                }
            }
            resetSync();
            mNewPostNotifications.clear();
            mRemovedPostNotifications.clear();
        }
    }
    private void resetEmpty() {
        resetEmpty(true);
    }
    
    /**
     * With _clear false only the pending lists are emptied and the state is kept.
     */
    public void resetEmpty(boolean _clear) {
        if(_clear) _state = HubState.EMPTY;
        mNewPostNotifications.clear();
        mRemovedPostNotifications.clear();
    }
    private void resetSync() {
        _state = HubState.SYNC;
    }

    /**
     * EMPTY: nothing synced since connect or service start, and events are not queued; SYNC: last
     * sync done, waiting for events; DIRTY: events queued since the last sync.
     */
    enum HubState {
        EMPTY, SYNC, DIRTY
    }

    /**
     * Runs one sync per tick while connected and in EMPTY or DIRTY. Both states pass false, so the
     * update action is never chosen from here.
     */
    private void onTimer() {
        if (!_dispatcher.isConnected() || _state == HubState.SYNC) {
            return;
        }
        if (_state == HubState.EMPTY) {
            syncNotificationGroups(false);
        } else if (_state == HubState.DIRTY) {
            syncNotificationGroups(false);
            _state = HubState.SYNC;
        }
    }

    /**
     * Timer body: syncs if needed, then, while the connection is up, consumes the recheck flag
     * with getAndSet so each raise triggers one check, and finally schedules itself again in 5000
     * ms. The reschedule is unconditional, so ticks continue until deinit removes them.
     */
    @Override
    public void run() {
        onTimer();
        if (_conn.isConnected()) {
			if(mShouldCheckSMSandMissedCall.getAndSet(false)) {
				SMSCompanion.checkSMSNotification(_ctx);
				PhoneCompanion.checkMissedCallNotification(_ctx);
			}
		}
        _timer.postDelayed(this, NOTIFICATION_SYNC_CYCLE);

    }

    /**
     * Routes an open or dismiss request from the watch: grip_sms goes to the sms companion,
     * grip_call (the key syncNotificationGroups gives dialer and telecom groups) to the phone
     * companion, and any other package to the platform notification service with the type passed
     * unchanged. The companions act only on open and dismiss.
     */
    private void updateNotification(String type, String id, String packageName) {
        SMSCompanion smsc = null;
        PhoneCompanion phonec = null;
        if ("grip_sms".equals(packageName)) {
            if (_dispatcher != null)
                smsc = (SMSCompanion) _dispatcher
                        .getCompanion("sms");

            if (smsc != null) {
                if (type.equals("open")) {
                    smsc.openNotification(id);
                }
                if (type.equals("dismiss")) {
                    smsc.dismissNotification(id);
                }
            }
        } else if ("grip_call".equals(packageName)) {
            if (_dispatcher != null)
                phonec = (PhoneCompanion) _dispatcher
                        .getCompanion("phone");

            if (phonec != null) {
                if (type.equals("open")) {
                    phonec.openNotification(id);
                }
                if (type.equals("dismiss")) {
                    phonec.dismissNotification(id);
                }
            }
        } else {
            if( PlatformVersionChecker.isKK44()) {
                if (NotificationService.getInstance() != null)
                    NotificationService.getInstance().updateNotification(type, id, packageName);
            } else
            //JellyBeanMR2.1 , 4.3
            if( PlatformVersionChecker.isJB43()) {
                if (NotificationServiceJB.getInstance() != null)
                    NotificationServiceJB.getInstance().updateNotification(type, id, packageName);
            }
        }
    }

    /**
     * A newly created notification service drops the hub to EMPTY and discards pending events, so
     * the next connected tick runs a sync.
     */
    @Override
    public void onNotificationServiceCreate() {
        resetEmpty();
    }
    
    @Override
    public void onNotificationServiceDestroy() {
    }
    
    /**
     * Message class registered in the constructor; _appContext is cast to this hub, and each entry
     * of body.list becomes one updateNotification call, in list order.
     */
    public class UpdateNotificationCompAppMessage extends UpdateNotificationAppMessage {
        @Override
        public void onReceivedAction() {
            final NotificationHub parent = (NotificationHub)_appContext;
            for(UpdateNotification notification : body.list) {
                parent.updateNotification(notification.action, notification.id, notification.packageName);
            }
        }
    }

    /**
     * Handles the watch's software info reply once per registration.
     */
    private class MyOnSWInfoRespListener implements SWInfoRespListener {

        @Override
        public void onSWInfoResp(Intent intent) {
            Logger.debug(TAG, "get onSWInfoResp");
            
            if(DebugFlags.DEBUG)
                Logger.debug(TAG, "unregisterSWInfoRespListener()");
            // Unregistering first limits it to one reply per registration; onChannelConnected
            // registers it again.
            SystemCompanion.unregisterSWInfoRespListener(mInfoListener);
            
            SoftWareInfo info = FirmwareUpdateUtils.setSoftWareInfo(intent);
            if(DebugFlags.DEBUG)
                Logger.debug(TAG, "Save FW related info of Watch");
            
            FirmwareUpdateUtils.getInstance().saveSoftWareInfo(info);
            boolean isNeedToCheck = FirmwareUpdateUtils.getInstance().getCheckFWUpdateComplete();
            if(DebugFlags.DEBUG)
                Logger.warn(TAG, "Is need to check FW update complete : "+isNeedToCheck);

            
            // FirmwareUpdateService is started only when a firmware update completion check is
            // pending, with the watch firmware version as an extra and the SW_UPDATE_COMPLETE
            // action.
            if(isNeedToCheck) {
                Intent checkIntent = new Intent(_ctx, FirmwareUpdateService.class);
                checkIntent.putExtra("DATA_STRING_WATCH_SW_VERSION", info.firmwareVersion);
                checkIntent.setAction("com.htc.watch.companion.service.SW_UPDATE_COMPLETE");
        
                _ctx.startService(checkIntent);
            }
            
        }
    }
    /**
     * Created lazily on first connect and reused across connections.
     */
    private MyOnSWInfoRespListener mInfoListener = null;
    /**
     * Starts true so the first connected tick runs the SMS and missed-call checks; set again on
     * disconnect and on removals from dialer or telecom packages.
     */
    private AtomicBoolean mShouldCheckSMSandMissedCall= new AtomicBoolean(true);
}
