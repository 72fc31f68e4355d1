/*
 * Forwards a Throwable from the watch to a connected device as a Wearable message. sendIntent
 * serializes the Throwable in the caller and starts this IntentService with the bytes as an extra.
 * onHandleIntent then runs on the service's worker thread, connects with a blocking call, looks up
 * connected nodes and sends the bytes on "/WEAR_EXCEPTION_PATH". The GoogleApiClient is built in
 * onCreate and disconnected in onDestroy, so it lives for one run of queued intents.
 */
package com.ua.telrovik.wear;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class RecordWearErrorService extends IntentService {

    private static final String TAG = "RecordWearErrorService";
    private static final String INTENT_EXCEPTION = "intent_exception";
    private GoogleApiClient googleApiClient;

    /**
     * Serialization happens here on the caller's thread; if it fails, the extra is null and
     * onHandleIntent only logs.
     */
    public static void sendIntent(@NonNull Context context, @NonNull Throwable throwable) {
        Intent intent = new Intent(context, RecordWearErrorService.class);
        intent.putExtra(INTENT_EXCEPTION, throwableToBytes(throwable));
        context.startService(intent);
    }

    public RecordWearErrorService() {
        // The tag becomes the name of the IntentService worker thread.
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        googleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
    }

    @Override
    public void onDestroy() {
        // IntentService stops itself once its queue is empty, so this is where the client
        // connected in transferThrowableToPhone is released.
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        byte[] bytes = intent.getByteArrayExtra(INTENT_EXCEPTION);
        if (bytes != null) {
            transferThrowableToPhone(bytes);
        } else {
            Log.e(TAG, "throwable was null");
        }
    }

    private void transferThrowableToPhone(byte[] throwableBytes) {
        // Blocking here is acceptable only because onHandleIntent runs off the main thread; it
        // waits until the connection succeeds or fails.
        ConnectionResult connectionResult = googleApiClient.blockingConnect();
        if (connectionResult.isSuccess()) {
            PendingResult<NodeApi.GetConnectedNodesResult> nodesResultTemp = Wearable.NodeApi.getConnectedNodes(googleApiClient);
            // await blocks the worker thread until the node list arrives.
            NodeApi.GetConnectedNodesResult nodesResult = nodesResultTemp.await();
            if (nodesResult == null || nodesResult.getNodes() == null || nodesResult.getNodes().isEmpty()) {
                Log.d(TAG, "No connected devices. Bailing out");
            } else {
                // Only the first node in the returned list is sent the message; any other
                // connected nodes get nothing.
                Node phoneNode = nodesResult.getNodes().get(0);
                Wearable.MessageApi.sendMessage(googleApiClient, phoneNode.getId(), "/WEAR_EXCEPTION_PATH", throwableBytes);
            }
        } else {
            Log.e(TAG, "Could not connect to Google API");
        }
    }

    /**
     * Returns null when writeObject throws, for example NotSerializableException when the
     * throwable holds a field or cause that cannot be serialized; the stream is closed in the
     * finally block on both paths.
     */
    private static byte[] throwableToBytes(Throwable throwable) {
        byte[] bytes = null;
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(throwable);
            bytes = bos.toByteArray();
        } catch (IOException ioException) {
            Log.e(TAG, "Could not serialize throwable", ioException);
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ioException) {
                    Log.e(TAG, "Could not close ObjectOutputStream", ioException);
                }
            }
        }
        return bytes;
    }

}
