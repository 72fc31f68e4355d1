/*
 * Process-wide hub that creates every companion, keys each by its app name, and routes traffic
 * between the companions and the connection. Incoming messages are parsed and handed to the
 * companion named by the message's dst, falling back to SystemCompanion when none matches. Error
 * reports take the same route but end in sendJSONError. Outgoing JSON from companions goes through
 * sendJSON to ConnectionUtils. Connection events go to every registered companion, and system
 * notifications go to NotificationHub. createInstance must run before getInstance returns anything
 * but null.
 */
package com.htc.watch.companion.apps.base;

import android.app.Notification;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.htc.link.config.Config;
import com.htc.link.common.Predicate;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.message.ChannelMessage;
import com.htc.link.message.RawMessage;
import com.htc.logging.Logger;
import com.htc.debug.DebugFlags;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.PetraImpl;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.ClockCompanion;
import com.htc.watch.companion.apps.TimerCompanion;
import com.htc.watch.companion.apps.ActiveCompanion247;
import com.htc.watch.companion.apps.AgendaCompanion;
import com.htc.watch.companion.apps.CameraCompanion;
import com.htc.watch.companion.apps.CompanionBase;
import com.htc.watch.companion.apps.MusicCompanion;
import com.htc.watch.companion.apps.MusicJBCompanion;
import com.htc.watch.companion.apps.PhoneCompanion;
import com.htc.watch.companion.apps.SMSCompanion;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.apps.notification.NotificationHub;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommonDispatcher {

    private static final String TAG = "CommonDispatcher";
    /**
     * Set by createInstance; each call replaces it with a new dispatcher.
     */
    public static CommonDispatcher Instance = null;

    private ConnectionUtils _conn;

    private Context _ctx;
    /**
     * App name to companion. Because this is a HashMap, the order of the broadcasts and scans
     * below is unspecified.
     */
    private HashMap<String, CompanionBase> _dispatcherMap = new HashMap<>();
    private NotificationHub _notificationHub;
    private SystemCompanion _systemCompanion;

    /**
     * Internal tags that tell the private sendMessage whether to deliver a message or report an
     * error.
     */
    private static final int SEND_MESSAGE = 1;
    private static final int SEND_ERROR = 2;

    public static CommonDispatcher getInstance()
    {
        // Only logs; the caller still receives null.
        if(Instance == null)
        {
            Logger.error(TAG, "CommonDispatcher Instance is null!");
        }

        return Instance;
    }

    /**
     * The dispatcher, and with it every companion through init, is built and stored before
     * PetraImpl is told. The cast throws ClassCastException if getPetra returns another type,
     * after Instance has already been assigned.
     */
    public static CommonDispatcher createInstance()
    {
        Instance = new CommonDispatcher(CompanionApplication.getContext());

        PetraImpl pu = (PetraImpl) PetraUtil.getPetra();
        pu.setCompanionInstance();

        Logger.info(TAG, "CommonDispatcher created");

        return Instance;
    }

    private CommonDispatcher(Context ctx)
    {
        _ctx = ctx;

        _conn = ConnectionUtils.getInstance();

        init();
    }

    public Context getContext()
    {
        return _ctx;
    }

    /**
     * SystemCompanion and NotificationHub are kept in fields because message fallback and
     * notification forwarding use them directly. An exception stops registering the rest;
     * companions already registered stay in the map.
     */
    private void init()
    {
        try
        {
            Logger.debug(TAG, "Start to init every companion.");

            _systemCompanion = new SystemCompanion(this, _conn);
            register(_systemCompanion);

            _notificationHub = new NotificationHub(this, _conn);
            register(_notificationHub);

            register(new PhoneCompanion(this, _conn));
            register(new SMSCompanion(this, _conn));
            register(new CameraCompanion(this, _conn));
            register(new AgendaCompanion(this, _conn));
            register(new ActiveCompanion(this, _conn));
            register(new ClockCompanion(this, _conn));
            register(new TimerCompanion(this, _conn));
            CompanionBase app = new ActiveCompanion247(this, _conn);
            register(app);
            // Registers the platform's music companion; on other platforms this repeats
            // the ActiveCompanion247 registration, which register() ignores.
            if (PlatformVersionChecker.isKK44()) {
            	app = new MusicCompanion(this, _conn);
			} else if (PlatformVersionChecker.isJB43()) {
				app = new MusicJBCompanion(this, _conn);
			}
            register(app);
            
            Logger.debug(TAG, "Every companion init finished.");
        }
        catch (Exception ex)
        {
            Logger.error(TAG, "Exception : ", ex);
        }
    }

    /**
     * Lets each companion clean up but leaves the map filled.
     */
    public void deinit()
    {
        for (Map.Entry<String, CompanionBase> entry : _dispatcherMap.entrySet()) {
            CompanionBase app = entry.getValue();
            app.deinit();
        }
    }

    public CompanionBase getCompanion(String appName)
    {
        return _dispatcherMap.get(appName);
    }

    public HashMap<String, CompanionBase> getCompanions()
    {
        return _dispatcherMap;
    }

    /**
     * Scans linearly and returns the first companion whose response package equals pkgName,
     * skipping null package names, or null if none matches. If names repeat, which companion wins
     * depends on HashMap order.
     */
    public CompanionBase getCompanionByPackageName(String pkgName)
    {

        for (Map.Entry<String, CompanionBase> entry : _dispatcherMap.entrySet()) {

            CompanionBase app = entry.getValue();

            String respPkgName = app.getResponsePkgName();

            if (respPkgName != null && respPkgName.equals(pkgName))
                return app;


        }
        return null;
    }

    /**
     * On a duplicate name, the first companion is kept and the new one is neither stored nor
     * initialised. The companion goes into the map before init, so it is already findable while
     * init runs.
     */
    public void register(CompanionBase app) throws Exception {

        String appName = app.getAppName();

        if(_dispatcherMap.containsKey(appName))
        {
            Logger.warning(TAG, "The packageName already registered");
        }
        else
        {
            _dispatcherMap.put(appName, app);

            if(DebugFlags.enabled)
                Logger.info(TAG, "app:" + appName + " registered");

            app.init();
        }
    }

    /**
     * Removes only the map entry; deinit is not called here.
     */
    public void unregister(String appName, CompanionBase apk) {

        _dispatcherMap.remove(appName);

        if(DebugFlags.enabled)
            Logger.info(TAG, "package:" + appName + " un-registered");
    }

    public boolean isConnected()
    {
        return _conn.isConnected();
    }

    public boolean sendJSON(JSONObject json)
    {
        return sendMessage(ChannelMessage.fromJson(json));
    }

    /**
     * Returns true whatever ConnectionUtils does with the message.
     */
    public boolean sendMessage(ChannelMessage message) {
        _conn.sendMessage(message);
        return true;
    }

    public void onNotificationPosted(StatusBarNotification notification)
    {
        _notificationHub.onNotificationPosted(notification);
    }

    public void onNotificationRemoved(StatusBarNotification notification)
    {
        _notificationHub.onNotificationRemoved(notification);
    }

    public void onSideChannelNotificationPosted(String pkg, String tag, int id, Notification notification)
    {
        _notificationHub.onSideChannelNotify(pkg, tag, id, notification);
    }

    public void cancelSideChannelNotification(String pkg, String tag, int id)
    {
        _notificationHub.cancelSideChannelNotify(pkg, tag, id);
    }

    public void cancelSideChannelNotification(String tag)
    {
        _notificationHub.cancelSideChannelNotify(tag);
    }

    public void forEachCompanion(Predicate<CompanionBase> callback)
    {
        for (Map.Entry<String, CompanionBase> map : _dispatcherMap.entrySet()) {
            callback.apply(map.getValue());
        }
    }

    public void onChannelConnected(MessageChannel channel)
    {
        for (Map.Entry<String, CompanionBase> entry : _dispatcherMap.entrySet()) {
            CompanionBase app = entry.getValue();
            app.onChannelConnected(channel);
        }
    }

    public void onChannelDisconnected(MessageChannel channel, Exception ex)
    {
        for (Map.Entry<String, CompanionBase> entry : _dispatcherMap.entrySet()) {
            CompanionBase app = entry.getValue();
            app.onChannelDisconnected(channel);
        }
    }

    public void onChannelErrorUpdate(MessageChannel channel, ChannelMessage message, Exception ex)
    {
        sendMessage(SEND_ERROR, message, ex);
    }

    public void OnChannelReceivedMessage(MessageChannel channel, ChannelMessage message)
    {
        sendMessage(SEND_MESSAGE, message);
    }

    private void sendMessage(int msgType, ChannelMessage message)
    {
        sendMessage(msgType, message, null);
    }

    /**
     * Raw handling applies only when Config.rawDataEnabled is set; otherwise raw messages take the
     * parse path. On the raw path, msgType is not checked, so error reports also reach
     * onRawDataReceived.
     */
    private void sendMessage(int msgType, ChannelMessage message, Exception ex)
    {
        try
        {
            if(Config.rawDataEnabled && (message instanceof RawMessage))
            {
                RawMessage rm = (RawMessage)message;
                String dst = rm.getDst();
                String src = rm.getSrc();
                File f = rm.getFile();
                byte[] b = rm.getData();

                CompanionBase app = _dispatcherMap.get(dst);
                if(app != null)
                    app.onRawDataReceived(dst, src, f, b);
                else
                    _systemCompanion.onRawDataReceived(dst, src, f, b);
            }
            else
            {
                ChannelMessage.ParsedMessage parsedMsg = ChannelMessage.parse(message);
                // A message that does not parse is dropped without a log.
                if(parsedMsg != null)
                {
                    JSONObject json = parsedMsg.json;
                    HashMap<String, byte[]> bytes = parsedMsg.binaries;

                    // A missing dst throws JSONException, which the catch below logs. For example,
                    // dst "timer" reaches TimerCompanion, while an unknown name goes to
                    // SystemCompanion.
                    String dst = (String)json.get("dst");

                    CompanionBase app = _dispatcherMap.get(dst);
                    if(app != null)
                    {
                        if(msgType == SEND_MESSAGE)
                            app.onJSONReceived(json, bytes);
                        else
                            app.sendJSONError(json, ex);
                    }
                    else
                    {
                        if(msgType == SEND_MESSAGE)
                            _systemCompanion.onJSONReceived(json, bytes);
                        else
                            _systemCompanion.sendJSONError(json, ex);
                    }
                }
            }
        } catch (Exception e)
        {
            // Any routing failure is logged here and is not passed back to the channel.
            Logger.error(TAG, "Exception : ", e);
        }
    }

    public void refreshCompanionApps()
    {

    }
}
