/*
 * Links the wear app to connected nodes through a GoogleApiClient built with the Wearable API.
 * connect starts the client; once onConnected fires, the object registers itself as a data
 * listener and asks for the authentication status. broadcastMessage serializes a RemoteMessage and
 * sends it on an AsyncTask to every connected node with an empty path. onDataChanged watches for
 * the profile image data item, opens its asset and posts the decoded bitmap on WearBus from the
 * handler's thread. disconnect removes the listener before closing the client, so data callbacks
 * stop with it.
 */
package com.ua.telrovik.wear.remote;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.ua.telrovik.wear.common.RemoteMessage;
import com.ua.telrovik.wear.event.UserProfileImageEvent;
import com.ua.telrovik.wear.event.WearBus;

import java.io.InputStream;
import java.util.List;

/**
 * Communication over Google Play Services.
 */
public class RemoteCommunicator implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        DataApi.DataListener {

    private static final String TAG = "RemoteCommunicator";

    private GoogleApiClient googleApiClient;

    /**
     * Created with the constructing thread's looper (the UI thread when built in
     * MainActivity.onCreate), so asset results are decoded and posted there; building on a thread
     * without a looper throws.
     */
    private Handler handler = new Handler();

    public RemoteCommunicator(Context context) {
        this.googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void connect() {
        googleApiClient.connect();
    }

    public void disconnect() {
        // Removing the listener needs a connected client, so both steps are skipped when the
        // client is not connected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Wearable.DataApi.removeListener(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    public void broadcastMessage(RemoteMessage message) {
        // A message sent while disconnected is logged and dropped, not queued.
        if (!googleApiClient.isConnected()) {
            Log.e(TAG, "RemoteCommunicator could not broadcast message. GoogleApiClient not connected");
        } else {
            // Sending blocks on node lookup, so it runs off the calling thread in an AsyncTask.
            new SendMessageTask().execute(message);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Registered here and removed in disconnect, so onDataChanged runs only while connected;
        // the status request follows right after.
        Wearable.DataApi.addListener(googleApiClient, this);

        // Requests authentication status when we connect.
        broadcastMessage(new RemoteMessage.Builder().
                action(RemoteMessage.Action.REQUEST_USER_AUTHENTICATION_STATUS)
                .build());
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Logs through LOGD, so output appears only when debug logging is enabled for TAG.
     */
    public void onPeerConnected(Node peer) {
        LOGD(TAG, "onPeerConnected: " + peer);
    }

    public void onPeerDisconnected(Node peer) {
        LOGD(TAG, "onPeerDisconnected: " + peer);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        // Events that arrive after disconnect are ignored because opening the asset needs a
        // connected client.
        if (!googleApiClient.isConnected()) {
            return;
        }
        for (DataEvent event : dataEvents) {
            // Only items whose URI path is exactly /USER_PROFILE_IMAGE_CREATE are handled; other
            // paths are ignored, and the event type is not checked.
            if(event.getDataItem().getUri().getPath().equals("/USER_PROFILE_IMAGE_CREATE")) {
                DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());
                Asset profileIconAsset = dataMapItem.getDataMap().getAsset("USER_PROFILE_IMAGE");

                // Opening the asset is asynchronous; the callback moves onto handler's thread
                // before reading the stream.
                Wearable.DataApi.getFdForAsset(googleApiClient, profileIconAsset).setResultCallback(new ResultCallback<DataApi.GetFdForAssetResult>() {
                    @Override
                    public void onResult(final DataApi.GetFdForAssetResult result) {
                        RemoteCommunicator.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    InputStream assetInputStream = result.getInputStream();
                                    // A null stream posts nothing, so subscribers get no event
                                    // when the asset cannot be opened.
                                    if (assetInputStream != null) {
                                        WearBus.get().post(new UserProfileImageEvent(BitmapFactory.decodeStream(assetInputStream)));
                                    }
                                } finally {
                                    // release runs even if decoding throws, freeing the descriptor
                                    // held by the result.
                                    result.release();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Writes only when DEBUG is loggable for the tag; callers still build the message string every
     * time.
     */
    public static void LOGD(final String tag, String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    /**
     * Runs on a background thread because blockingConnect and await block until they finish.
     */
    private class SendMessageTask extends AsyncTask<RemoteMessage, Void, Void> {

        @Override
        protected Void doInBackground(RemoteMessage... messages) {
            if (messages != null) {
                // Reconnects synchronously if the client dropped between broadcastMessage's check
                // and this background run.
                if (!googleApiClient.isConnected()) {
                    googleApiClient.blockingConnect();
                }

                for (RemoteMessage message : messages) {
                    // The node list is fetched again for each message, so a node that joins
                    // partway through a batch gets the later messages.
                    NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(googleApiClient).await();
                    List<Node> connectedNodes = nodes.getNodes();

                    if (connectedNodes != null) {
                        // Serialized once per message and reused for every node.
                        byte[] payload = message.toByteArray();
                        for (Node node : connectedNodes) {
                            // The path is empty, so the action travels only inside the payload.
                            Wearable.MessageApi.sendMessage(
                                    googleApiClient, node.getId(), "", payload
                            ).setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
                                @Override
                                public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                                    // A failed send is only logged; nothing retries it.
                                    if (!sendMessageResult.getStatus().isSuccess()) {
                                        Log.e(TAG, "Failed to broadcast message: " + sendMessageResult.getStatus().getStatusMessage());
                                    }
                                }
                            });
                        }
                    }
                }
            }

            return null;
        }
    }
}
