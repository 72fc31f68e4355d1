/*
 * Base for companion apps: it holds the app name, key name and response package name, and leaves
 * the transport (sendJSON) and the receive handlers to subclasses. Response helpers turn a
 * request, given as JSON or as an AppMessageHeader, into a message typed "resp." plus the request
 * type's second dot-separated segment. The message carries the request's dst and a body optionally
 * marked result "ok", and goes out through sendJSON. The send helpers serialise headers with Gson
 * and re-parse them into org.json objects. init, deinit and the channel callbacks are empty hooks
 * for subclasses.
 */
package com.htc.watch.companion.apps.base;

import com.google.gson.Gson;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;
import com.htc.watch.appmessages.AppMessageHeader;
import com.htc.watch.appmessages.IAppContext;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppContextBase implements IAppContext {

    private static final String TAG = "AppContextBase";

    protected String _appName;
    protected String _appKeyName;
    protected String _appRespPkgName;

    /**
     * One Gson per instance, shared by every serialising helper below.
     */
    protected Gson _gson = new Gson();

    public void setAppName(String appName)
    {
        _appName = appName;
    }

    public String getAppName() {
        return _appName;
    }

    public String getKeyName()
    {
        return _appKeyName;
    }

    public String getResponsePkgName()
    {
        return _appRespPkgName;
    }

    public void init()
    {

    }

    public void deinit()
    {

    }

    @Override
    public abstract void sendJSON(JSONObject json);
    public abstract void sendJSONError(JSONObject json, Exception ex);

    public abstract void onJSONReceived(JSONObject json, HashMap<String, byte[]> binaries);
    public abstract void onRawDataReceived(String dstApp, String srcApp, File file, byte[] data);

    public void onChannelConnected(MessageChannel channel)
    {

    }

    public void onChannelDisconnected(MessageChannel channel)
    {

    }

    public void sendOKResp(JSONObject request)
    {
        sendResponse(request, null, true);
    }

    /**
     * A missing type or dst raises JSONException, which is logged, and nothing is sent. A missing
     * or non-numeric seq is only logged and leaves seq at 0.
     */
    public void sendResponse(JSONObject request, JSONObject fixBodyJSON, boolean addOKResultInfo)
    {
        try
        {
            String type = request.getString("type");
            long seq = 0;
            try {
                seq = request.getLong("seq");
            }
            catch (Exception ex) {
                Logger.error(TAG, "Exception : ", ex);
            }

            // The response is addressed to the request's dst field, not to a source field.
            JSONObject resp = prepareResponseMessage(
                    type,
                    request.getString("dst"),
                    seq,
                    fixBodyJSON,
                    addOKResultInfo
            );

            sendJSON(resp);
        }
        catch (JSONException ex)
        {
            Logger.error(TAG, "JSONException : ", ex);
        }




    }

    public JSONObject prepareResponseMessage(String type,
                                             String dst,
                                             Long seq,
                                             JSONObject fixedBodyJSON,
                                             boolean addOKResultInfo)
    {
        // Delegates to the full overload with every flag set to true.
        return this.prepareResponseMessage(type, dst, seq, fixedBodyJSON, addOKResultInfo, true, true, true);
    }

    // seq, addID, addType and addSeq are not used: the response always gets type, dst and body.
    public JSONObject prepareResponseMessage(String type,
                                             String dst,
                                             Long seq,
                                             JSONObject fixedBodyJSON,
                                             boolean addOKResultInfo,
                                             boolean addID,
                                             boolean addType,
                                             boolean addSeq)
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject();

            // split takes a regex, so the dot is escaped. "req.alarm" becomes "resp.alarm";
            // "req.alarm.set" also becomes "resp.alarm" because only the second segment is kept;
            // "ping" becomes "resp".
            String[] category = type.split("\\.");
            if (category.length >= 2)
                type = "resp." + category[1];
            else
                type = "resp";
            json.put("type", type);

            json.put("dst", dst);

            // A caller-supplied body is changed in place, so the caller's own object gains
            // "result" afterwards.
            if(fixedBodyJSON == null)
                fixedBodyJSON = new JSONObject();

            if(addOKResultInfo)
                fixedBodyJSON.put("result", "ok");

            json.put("body", fixedBodyJSON);
        }
        catch (JSONException ex)
        {
            Logger.error(TAG, "JSONException : ", ex);
            // Returns null when building the message fails.
            json = null;
        }

        return json;
    }

    public void sendOKResp(AppMessageHeader request)
    {
        sendAppMessageResponse(request, null, true);
    }

    public void sendAppMessageResponse(AppMessageHeader request, JSONObject fixBodyJSON, boolean addOKResultInfo)
    {
        JSONObject resp = prepareResponseMessage(
                request.type,
                request.dst,
                request.seq,
                fixBodyJSON,
                addOKResultInfo
        );

        sendJSON(resp);
    }

    /**
     * When v is true, seq is overwritten with the current time in whole seconds (12,345 ms gives
     * 12) before serialising, so the sent JSON carries the new value.
     */
    public void sendAppMessage(AppMessageHeader msg, boolean v)
    {
        try
        {
            if(v)
                msg.seq = System.currentTimeMillis() / 1000L;

            // Gson turns msg's fields into a JSON string, which is re-parsed into the JSONObject
            // type that sendJSON takes.
            String messageJsonString = _gson.toJson(msg);
            JSONObject json = new JSONObject(messageJsonString);
            sendJSON(json);
        }
        catch (JSONException ex)
        {
            Logger.error(TAG , "JSONException : ", ex);
        }
    }

    public void sendAppMessage(AppMessageHeader msg)
    {
        // Passes this companion's own app name.
        sendAppMessage(msg, this._appName);
    }

    public void sendAppMessage(AppMessageHeader msg, String appName)
    {
        try
        {
            String messageJsonString = _gson.toJson(msg);
            JSONObject json = new JSONObject(messageJsonString);
            sendJSON(json);
        }
        catch (JSONException ex)
        {
            Logger.error(TAG , "JSONException : ", ex);
        }
    }

    /**
     * Uses the same Gson-to-JSON round trip as the send helpers, then builds a channel message.
     * Returns null if parsing fails.
     */
    public ChannelMessage transferAppMessageHeaderToMessage(AppMessageHeader msg)
    {
        ChannelMessage json = null;
        try
        {
            String messageJsonString = _gson.toJson(msg);
            JSONObject jobj = new JSONObject(messageJsonString);
            json = ChannelMessage.fromJson(jobj);
        }
        catch (JSONException ex)
        {
            Logger.error(TAG , "JSONException : ", ex);
        }
        return json;
    }


}
