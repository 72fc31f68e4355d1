/*
 * Bridges HRM list requests to the band and delivers the answers to one registered
 * MultipleHRMCallback. A caller registers a callback and then calls requestHRMList. That call
 * either reports an immediate error through the callback or asks the "active" companion to send
 * the query. The answer comes back asynchronously: the constructor adds this object as a
 * MessageChannelListener, so every received or failed channel message goes through sendMessage,
 * which keeps only HRM query responses addressed to "active" and hands their body to the callback.
 * The callback field is the state shared between the request path and the channel path.
 */
package com.htc.watch.companion.apps.multiplehrm;

import com.google.gson.Gson;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.core.MessageChannelListener;
import com.htc.link.config.AppConfig;
import com.htc.comm.message.ChannelMessage;
import com.htc.link.message.LocalMessage;
import com.htc.logging.Logger;
import com.htc.watch.appmessages.active.MultipleHRMsRespMessage;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.UARUtils;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMCallback;

import org.json.JSONObject;

/**
 * RequestHRMFromBandImpl represents the HRM Data interaction with the band.
 **/
public class RequestHRMFromBandImpl implements MessageChannelListener, RequestHRMFromBand {

    private static String TAG = "RequestHRMFromBandImpl";

    protected Gson mGson;

    private ConnectionUtils mConnection = ConnectionUtils.getInstance();
    private ActiveCompanion mActive;
    /**
     * Holds one callback at a time. A second registerHRMCallback replaces the first, and after
     * unregisterHRMCallback incoming responses are still parsed but not delivered.
     */
    private MultipleHRMCallback mCallback;

    public RequestHRMFromBandImpl() {
        super();
        mGson = new Gson();
        // If the dispatcher returns null for "active", requestHRMList detects it and reports the
        // problem through the callback instead of throwing.
        mActive = (ActiveCompanion) CommonDispatcher.getInstance().getCompanion(
                "active");
        mConnection.addMessageChannelListener(this);
    }

    @Override
    public void registerHRMCallback(MultipleHRMCallback callback)
            throws IllegalArgumentException {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        mCallback = callback;
    }

    @Override
    public void unregisterHRMCallback() {
        mCallback = null;
    }

    @Override
    public void requestHRMList() {
        //should throw an IllegalStateException if no callback is registered.
        validateCallback();
        // Both failure branches report through onErrorUpdate rather than throwing, so only a
        // missing callback reaches the caller as an exception.
        if (UARUtils.shouldSupportMultipleHRM()) {
            if (mActive != null) {
                // This only sends the query; the HRM list arrives later through
                // OnChannelReceivedMessage and reaches the callback via sendMessage.
                mActive.requestMultipleHRMsList();
            } else {
                Logger.e(TAG, "the activeCompanion is null !");
                Exception exception = new Exception("the active companion is null !!");
                mCallback.onErrorUpdate(exception);
            }
        } else {
            Logger.d(TAG,"The CB version has not support this feature !");
            Exception exception = new Exception("The CB version has not support this feature !");
            mCallback.onErrorUpdate(exception);
        }
    }

    private void validateCallback() {
        if (mCallback == null) {
            throw new IllegalStateException(
                    "you must register callback before calling this method");
        }
    }

    @Override
    public void OnChannelConnected(MessageChannel channel) {
        //do nothing ...
    }

    @Override
    public void OnChannelReceivedMessage(MessageChannel channel,
            ChannelMessage message) {
        // Every incoming channel message is routed here, and sendMessage decides whether it is an
        // HRM response.
        sendMessage(SEND_MESSAGE, message);

    }

    @Override
    public void onChannelStateChanged(MessageChannel channel, MessageChannel.State oldState,
            MessageChannel.State newState) {
    }

    @Override
    public void onChannelErrorUpdate(MessageChannel channel,
            ChannelMessage message, Exception exception) {
        // The exception reaches the callback only if the failed message itself parses as an HRM
        // query response addressed to "active"; any other failed message is dropped.
        sendMessage(SEND_ERROR, message, exception);
    }

    @Override
    public void OnChannelDisconnected(MessageChannel channel, Exception error) {
    }

    /**
     * Selector for sendMessage: SEND_MESSAGE delivers the parsed list through onHRMUpdate, and
     * SEND_ERROR delivers the channel exception through onErrorUpdate.
     */
    private static final int SEND_MESSAGE = 1;
    private static final int SEND_ERROR = 2;

    private void sendMessage(int what, ChannelMessage message) {
        sendMessage(what, message, null);
    }

    private void sendMessage(int what, ChannelMessage message,
            Exception exception) {
        JSONObject msgObject = null;
        try {
            if (AppConfig.enabled) {
                // local messages are ignored while the flag is set
                if (message instanceof LocalMessage) {
                    return;
                }
            }
            // Each filter below returns silently, so unparsable messages, messages addressed
            // elsewhere and other types produce no callback.
            ChannelMessage.ParsedMessage parsed = ChannelMessage.parse(message);
            if (parsed == null) {
                return;
            }

            msgObject = parsed.json;
            // If the "dst" key is missing, get throws and the outer catch only logs it. The
            // comparison ignores case, so "ACTIVE" also matches.
            String dst = (String) msgObject.get("dst");
            if (!dst.equalsIgnoreCase("active")) {
                return;
            }
            try {
                String type = msgObject.getString("type");
                MultipleHRMsRespMessage hrmsRespMessage;
                if (type.equalsIgnoreCase("resp.devices_query_hrm")) {
                    // Turns the JSON object back into text and lets Gson map it onto
                    // MultipleHRMsRespMessage; its body list is what the callback receives.
                    hrmsRespMessage = mGson.fromJson(msgObject.toString(), MultipleHRMsRespMessage.class);
                    Logger.info(TAG, "get " + "currently " + "HRMs" + " : "
                            + hrmsRespMessage.body.size());
                    if (mCallback != null) {
                        if (what == SEND_MESSAGE) {
                            mCallback.onHRMUpdate(hrmsRespMessage.body);
                        } else {
                            mCallback.onErrorUpdate(exception);
                        }

                    }
                }
            } catch (Exception e) {
                // The inner catch can log the offending JSON too, because msgObject is already set
                // by this point.
                Logger.e(TAG, "sendMessage exception", e);
                Logger.info(TAG, "sendMessage exception JSON:" + msgObject);
            }

        } catch (Exception e) {
            Logger.e(TAG, "Exception : ", e);
        }
    }
}
