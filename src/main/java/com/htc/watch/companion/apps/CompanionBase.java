/*
 * Routes JSON and raw-data messages from the channel to handler classes chosen by the message's
 * "type" string, and sends outgoing JSON, preview and image messages through the shared
 * dispatcher. Subclasses fill the route table with registerAppMessage, as MusicCompanion does in
 * its constructor, before messages arrive. Incoming JSON is mapped by Gson onto the registered
 * class, bound to this context and told to act. A type this companion cannot handle is passed to
 * the companion named "system", which logs it if it cannot handle it either.
 */
package com.htc.watch.companion.apps;

import android.content.Context;

import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;
import com.htc.watch.appmessages.AppMessageHeader;
import com.htc.watch.companion.apps.base.AppContextBase;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.ConnectionUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class CompanionBase extends AppContextBase {
    protected static final String TAG = "CompanionBase";
    
    /**
     * Maps a "type" value to the AppMessageHeader subclass that handles it; several types may
     * share one class, and registering a type again replaces its earlier class.
     */
    protected HashMap<String, Class<?>> _messageRoute = new HashMap<String, Class<?>>();
    protected CommonDispatcher _dispatcher;
    protected Context _ctx;
    protected AppSettings _appSettings;
    protected ConnectionUtils _conn;
    public static long sSyncTime = -1;
    public long mLastSendTime = -1;
    public CompanionBase(CommonDispatcher inst, ConnectionUtils conn) {
        _dispatcher = inst;
        _appSettings = AppSettings.GetInstance();
        // The context is taken from the dispatcher, so the dispatcher passed in must be non-null.
        _ctx = _dispatcher.getContext();
        _conn = conn;
    }

    public void registerAppMessage(String type, Class<?> cls) {
        _messageRoute.put(type, cls);
    }

    /**
     * Returns true only when a class is registered for the type and building it and running
     * onReceivedAction finished without throwing. A missing "type" key, a Gson failure, a failed
     * cast or an exception from the handler all give false, which the caller treats as unhandled.
     */
    protected boolean dispatchAppMessage(JSONObject jdata) {
        boolean hasCls = false;
        try {
            String type = jdata.getString("type");
            Class<?> cls = _messageRoute.get(type);
            if (cls != null) {
                hasCls = true;
                // The whole JSON object is serialized again and mapped onto the handler class, so
                // handler fields take the values of matching JSON keys.
                AppMessageHeader msg = (AppMessageHeader) _gson.fromJson
                        (jdata.toString(), cls);
                msg.attachAppContext(this);
                msg.onReceivedAction();
            }
        } catch (Exception ex) {
            Logger.debug(TAG, "dispatchAppMessage exception", ex);
            Logger.debug(TAG, "dispatchAppMessage exception JSON:"+jdata);
            hasCls = false;
        }
        return hasCls;
    }
    
    /**
     * Same lookup as dispatchAppMessage, but the handler gets the send failure through
     * sendingError instead of acting on the message.
     */
    protected boolean dispatchErrorMessage(JSONObject jdata, Exception ex) {
        boolean hasCls = false;
        try {
            String type = jdata.getString("type");
            Class<?> cls = _messageRoute.get(type);
            if (cls != null) {
                hasCls = true;
                AppMessageHeader msg = (AppMessageHeader) _gson.fromJson
                        (jdata.toString(), cls);
                msg.attachAppContext(this);
                msg.sendingError(ex);
            }
        } catch (Exception e) {
            Logger.debug(TAG, "dispatchErrorMessage exception", e);
            Logger.debug(TAG, "dispatchErrorMessage exception JSON:"+jdata);
            hasCls = false;
        }
        return hasCls;
    }
    
    protected boolean dispatchRawDataMessage(String appName, String type, File file,
            byte[] data) {
        Class<?> cls = _messageRoute.get(type);
        if (cls != null) {
            try {
                // Raw data has no JSON, so the handler is built by reflection from its first
                // declared constructor, called with this companion as its single argument; that
                // matches the implicit outer-instance parameter of a non-static inner class with
                // no explicit constructor.
                Constructor<?> cons = cls.getDeclaredConstructors()[0];
                // setAccessible lets the reflective call reach private inner handler classes, such
                // as those in MusicCompanion.
                if (!cons.isAccessible()) {
                    cons.setAccessible(true);
                }
                AppMessageHeader msg = (AppMessageHeader)(cons.newInstance(this));
                msg.attachAppContext(this);
                msg.onReceivedRawData(file, data);
                return true;
            } catch (Exception ex) {
                Logger.debug(TAG, "dispatchRawDataMessage exception", ex);
                // Failures are only logged; onRawDataReceived ignores the result, so raw data with
                // no usable handler is dropped with no fallback.
                return false;
            }
        }
        return false;
    }

    @Override
    public void sendJSON(JSONObject jdata) {
        ChannelMessage msg = ChannelMessage.fromJson(jdata);
        _dispatcher.sendMessage(msg);
    }

    @Override
    public void onJSONReceived(JSONObject jdata, HashMap<String, byte[]> imgList) {
        // _appName is read after dispatch and must be non-null here, since equals is called on it;
        // MusicCompanion sets it in its constructor.
        boolean match = dispatchAppMessage(jdata);
        // Messages this companion does not route fall back to the "system" companion
        if (!match && !_appName.equals("system")) {
            _dispatcher.getCompanion("system").onJSONReceived(jdata, imgList);
        } else if(!match) {
            // Reached only in the system companion itself, which keeps the forwarding from
            // looping.
            Logger.error(TAG, "Miss handled message: " + jdata.toString());
        }
    }

    @Override
    public void onRawDataReceived(String appName, String type, File file, byte[] data) {
        dispatchRawDataMessage(appName, type, file, data);
    }

    @Override
    public void sendJSONError(JSONObject jdata, Exception ex) {
        boolean match = dispatchErrorMessage(jdata, ex);
        // Same fallback as onJSONReceived: unmatched error reports go to the "system" companion,
        // and only that companion logs them as unhandled.
        if (!match && !_appName.equals("system")) {
            _dispatcher.getCompanion("system").sendJSONError(jdata, ex);
        } else if(!match) {
            Logger.error(TAG, "[sendJSONError] Miss handled message: " + jdata.toString());
        }
    }
    
    public void sendPreview(JSONObject jdata, String imageName, byte[] imageData) {
        ChannelMessage msg = ChannelMessage.forPreview(jdata, imageName, imageData);
        _dispatcher.sendMessage(msg);
    }
    
    public void sendJSONWithImages(JSONObject jdata, LinkedHashMap<String, Object> files) {
        ChannelMessage msg = ChannelMessage.forJsonWithImages(jdata, files);
        _dispatcher.sendMessage(msg);
    }
}
