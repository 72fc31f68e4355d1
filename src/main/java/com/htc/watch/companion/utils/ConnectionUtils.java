/*
 * Keeps one process-wide bridge between app code and the companion background service, plus static
 * Bluetooth helpers for finding, bonding and classifying watch devices. getInstance builds the
 * single object, starts the service and listens for screen-on broadcasts. The live service object
 * arrives later through setServiceInstance; until then sends, connects and queries fall back to
 * false, null or Disconnected. Channel events arriving through the MessageChannelListener
 * callbacks go out to every registered listener, with the connected peer's address saved first. A
 * separate static flag, guarded by a read-write lock, records whether the service is connected.
 */
package com.htc.watch.companion.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.htc.bluetooth.adapter.BluetoothHelper;
import com.htc.comm.config.DeviceFilter;
import com.htc.bluetooth.device.PeerConverter;
import com.htc.bluetooth.core.BluetoothController;
import com.htc.bluetooth.core.BluetoothController.AdapterState;
import com.htc.comm.core.Peer;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.core.MessageChannel.State;
import com.htc.comm.core.MessageChannelListener;
import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;
import com.htc.services.BTClientService;
import com.htc.watch.appmessages.AppMessageHeader;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.service.CompanionService;
import com.htc.watch.companion.settings.AppSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionUtils implements MessageChannelListener,
        BTClientService.BroadcastEventListener {

    private static final String TAG = "ConnectionUtils";
    /**
     * Volatile so the double-checked read in getInstance sees a fully built object without taking
     * the lock on every call.
     */
    private static volatile ConnectionUtils instance = null;
    private static final Object instanceLock = new Object();
    /**
     * Guards only serviceConnected: readers share the read lock, and setServiceConnected takes the
     * write lock.
     */
    private static ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    private Gson _gson = new Gson();
    /**
     * Static flag, independent of _Service: it changes only through setServiceConnected, so it can
     * disagree with isServiceReady.
     */
    private static boolean serviceConnected = false;
    /**
     * Null until setServiceInstance runs and again after unbindBTService; nearly every instance
     * method checks it before use.
     */
    protected CompanionService _Service;

    /**
     * Guarded by synchronizing on the set itself, both when listeners are added or removed and
     * while the channel callbacks iterate it.
     */
    protected Set<MessageChannelListener> _messageChannelListeners = new HashSet<>();
    /**
     * Not synchronized, unlike _messageChannelListeners; unbindBTService clears it.
     */
    protected Set<BTClientService.BroadcastEventListener> _listeners = new HashSet<BTClientService.BroadcastEventListener>();
    private ServiceConnection serviceConnection;
    /**
     * Registered for screen-on only (see registerReceivers); each screen-on asks the service to
     * reconnect now if a reconnection is already pending.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts can arrive with no action; those are ignored.
            if (null != action) {
                Logger.info(TAG, "Receive intent action=" + action);
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    reconnectImmediatelyIfReconnectionIsActive();
                }
            }
        }

    };

    private final Context _ctx;

    private ConnectionUtils(Context context) {
        _ctx = context;
    }

    /**
     * Lazily creates the single instance with the application context, then starts the service and
     * registers the screen-on receiver. Later calls return the same object until deleteInstance
     * runs.
     */
    public static ConnectionUtils getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    Logger.info(TAG, "ConnectionUtils: Create instance");
                    instance = new ConnectionUtils(CompanionApplication.getContext());
                    instance.bindBTService();
                    instance.registerReceivers();
                }
            }
        }

        return instance;
    }

    /**
     * Undoes getInstance: unregisters the receiver, stops the service, then drops the instance so
     * the next getInstance builds a fresh one.
     */
    public static void deleteInstance() {
        if (instance != null) {
            synchronized (instanceLock) {
                if (instance != null) {
                    Logger.info(TAG, "ConnectionUtils: Delete instance");
                    instance.unregisterReceivers();
                    instance.unbindBTService();
                    instance = null;
                }
            }
        }
    }

    /**
     * get watch category devices
     */
    public static List<Peer> getWatchBondedDevices() {
        // The controller first filters bonded peers through DeviceFilter, then each is checked
        // with isWatchCategory(Peer); the result is an empty list when nothing matches.
        ArrayList<Peer> deviceList = new ArrayList<>();
        BluetoothController controller = BluetoothHelper
                .getController(CompanionApplication.getContext());
        List<Peer> allBondedDevice = controller
                .getBondedPeers(DeviceFilter.getInstance());

        for (Peer device : allBondedDevice) {
            if (isWatchCategory(device)) {
                deviceList.add(device);
            }
        }

        return deviceList;
    }

    /**
     * False for a null device or one whose Bluetooth class is null; otherwise applies the name and
     * major-class rule of isWatchCategory(String, int).
     */
    public static boolean isWatchCategory(BluetoothDevice btd) {
        boolean rval = false;
        if (btd != null) {
            BluetoothClass btClass = btd.getBluetoothClass();
            if (btClass == null) {
                Logger.debug(TAG, "bt class is null");
            } else {
                rval = isWatchCategory(btd.getName(),
                        btClass.getMajorDeviceClass());
            }
        }

        return rval;
    }

    /**
     * Same rule as the BluetoothDevice overload, but the name comes from the Peer and the class
     * from its converted device; false when the peer, converted device or class is null.
     */
    public static boolean isWatchCategory(Peer peer) {
        boolean isWatch = false;
        if (peer != null) {
            BluetoothDevice device = PeerConverter
                    .toDevice(peer);

            if (device != null) {
                if (device.getBluetoothClass() != null) {
                    isWatch = isWatchCategory(peer.getName(), device
                            .getBluetoothClass().getMajorDeviceClass());
                } else {
                    Logger.info(TAG,
                            "isWatchCategory: Bluetooth class is null");
                }
            } else {
                Logger.info(TAG, "isWatchCategory: device is null");
            }
        }

        return isWatch;
    }

    /**
     * Prefix checks are case-insensitive because the name is uppercased first; a null name skips
     * the prefix branch and can match only through the class branch.
     */
    public static boolean isWatchCategory(String deviceName, int majorDeviceClass) {
        DeviceFilter deviceFilter = DeviceFilter.getInstance();
        // Bit mask 0x1F00 selects the major device class, and 0x700 equals
        // BluetoothClass.Device.Major.WEARABLE; a wearable must also pass DeviceFilter. Any name
        // with one of the listed prefixes counts as a watch whatever its class, so "grip 2"
        // (uppercased "GRIP 2") with class 0x200 is still accepted.
        return ((majorDeviceClass & 0x1F00) == 0x700 && deviceFilter.accepts(deviceName))
                || (null != deviceName ? (deviceName.toUpperCase()
                        .startsWith("ACTIVE")
                        || deviceName.toUpperCase().startsWith("GRIP")
                        || deviceName.toUpperCase().startsWith("HTC WW")
                        || deviceName.toUpperCase().startsWith("HTC SIM")
                        || deviceName.toUpperCase().startsWith("WW_")) : false);
    }

    /**
     * True only when the adapter reports enabled and its state is On, so an adapter still turning
     * on counts as not ready.
     */
    public boolean isBluetoothReady() {
        BluetoothController controller = BluetoothHelper
                .getController(CompanionApplication.getContext());
        return controller.isEnabled()
                && (controller.getState() == AdapterState.On);
    }

    /**
     * Reads under the read lock so it sees the latest value written by setServiceConnected on
     * another thread.
     */
    public static boolean isServiceConnected() {
        boolean b = false;
        readWriteLock.readLock().lock();
        try {
            b = serviceConnected;
        } finally {
            readWriteLock.readLock().unlock();
        }
        return b;
    }

    /**
     * The only place in this class that sets _Service; until it runs, sends return false and
     * getConnectionState reports Disconnected.
     */
    public void setServiceInstance(CompanionService mService) {
        _Service = mService;
    }

    public static void setServiceConnected(boolean b) {
        ConnectionUtils.readWriteLock.writeLock().lock();
        try {
            ConnectionUtils.serviceConnected = b;
        } finally {
            ConnectionUtils.readWriteLock.writeLock().unlock();
        }
    }

    /**
     * Returns whether a service was present to take the message, not whether delivery succeeded.
     */
    public boolean sendMessage(ChannelMessage message) {
        if (_Service != null) {
            _Service.sendMessage(message);
        }

        return _Service != null;
    }

    public boolean sendMessageSync(ChannelMessage message) {
        if (_Service != null) {
            _Service.sendMessageSync(message);
        }

        return true;
    }

    public boolean sendJSON(JSONObject obj) {
        return sendMessage(ChannelMessage.fromJson(obj));
    }

    /**
     * Malformed JSON is logged and yields false without sending anything.
     */
    public boolean sendJSONString(String str) {
        boolean b = false;
        try {
            JSONObject json = new JSONObject(str);
            b = sendMessage(ChannelMessage.fromJson(json));
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
        return b;
    }

    /**
     * Serializes the header with Gson to a string, reparses it into a JSONObject and sends it
     * through sendJSON. A parse failure is logged and yields false.
     */
    public boolean sendAppMessage(AppMessageHeader appMessage) {
        try {
            String json = this._gson.toJson(appMessage);
            JSONObject obj = new JSONObject(json);
            return sendJSON(obj);
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }

        return false;
    }

    /**
     * Sends two messages: the plain JSON, then a copy carrying two 11-byte attachments. The result
     * is true only if both sends find a service and no exception is thrown.
     */
    public boolean sendTestMessage() {
        boolean result = false;
        try {
            JSONObject bin = new JSONObject("{ dst: 'test', type: 'test', a:2, b:4 }");

            // Seeds the AND chain; starting from false, the &= steps could never turn the result
            // true.
            result = true;
            result &= sendMessage(ChannelMessage.fromJson(bin));

            ChannelMessage msg = ChannelMessage.fromJsonWithAttachments(bin);
            msg.addAttachment("test.bin", new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 });
            msg.addAttachment("test2.bin", new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 });

            result &= sendMessage(msg);
        } catch (Exception ex) {
            Logger.error(TAG, "", ex);
            result = false;
        }

        return result;
    }

    /**
     * False when no service is set.
     */
    public boolean isForeground() {
        return _Service != null ? _Service.isForeground() : false;
    }

    public void enableForeground(boolean enable) {
        if (_Service != null) {
            _Service.enableForeground(enable);
        }
    }

    /**
     * Sends synchronously. Any error while building or sending the message is logged and
     * swallowed, so callers get no signal of failure.
     */
    public void sendFWUpdateMessage(String filePath) {
        Logger.info(TAG, "sendFWUpdateMessage");
        try {
            ChannelMessage msg = ChannelMessage.createFirmwareUpdate(filePath);
            sendMessageSync(msg);
        } catch (Exception ex) {
            Logger.error(TAG, "", ex);
        }
    }

    /**
     * Only starts CompanionService; nothing is bound here, so _Service stays null until
     * setServiceInstance.
     */
    private void bindBTService() {
        Intent intent = new Intent(_ctx, CompanionService.class);
        _ctx.startService(intent);
    }

    public boolean isServiceReady() {
        return _Service != null ? true : false;
    }

    /**
     * Clears the broadcast listeners, asks the service to stop itself and drops the reference;
     * afterwards every call behaves as if no service exists.
     */
    public void unbindBTService() {
        @SuppressWarnings("unused")
        Intent intent = new Intent(_ctx, CompanionService.class);

        if (this._listeners != null) {
            _listeners.clear();
        }

        if (_Service != null) {
            _Service.stopSelf();
            _Service = null;
        }
    }

    public Peer getActivePeer() {
        return _Service != null ? _Service.getActivePeer() : null;
    }

    /**
     * Null when there is no service or no active peer.
     */
    public String getActivePeerAddress() {
        Peer peer = getActivePeer();
        return peer != null ? peer.getAddress() : null;
    }

    /**
     * Returns true once the request reaches the service, whether or not a reconnection was
     * pending; returns false when there is no service.
     */
    public boolean reconnectImmediatelyIfReconnectionIsActive() {
        boolean b = false;
        if (_Service == null) {
            Logger.error(TAG, "connectPeer: _Service is null!");
            return b;
        }
        _Service.reconnectImmediatelyIfReconnectionIsActive();
        b = true;
        return b;
    }

    /**
     * Relies on getConnectionState, which reports Disconnected when no service exists.
     */
    public boolean isConnected() {
        return getConnectionState() == State.Connected;
    }

    /**
     * Defaults to an unencrypted connection.
     */
    public boolean connectPeer(String deviceAddress) {
        return connectPeer(deviceAddress, false);
    }

    public boolean connectPeer(String deviceAddress, boolean useEncryption) {
        boolean b = false;
        if (_Service == null) {
            Logger.error(TAG, "connectPeer: _Service is null!");
            return b;
        }
        // The address string becomes a Peer here; the result is whatever the service's connectPeer
        // returns.
        Peer peer = PeerConverter.fromAddress(deviceAddress);
        b = _Service.connectPeer(peer, useEncryption);

        return b;
    }

    /**
     * Disconnects only when the address matches the active peer and the state is Connected or
     * Connecting. For example, with "AA" active and connected, disconnectPeer("BB") does nothing.
     */
    public void disconnectPeer(String deviceAddress) {
        // Covers both null and the empty string.
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.debug(TAG, "disconnect failed, addr is null.");
            return;
        }

        State state = getConnectionState();

        if(state == State.Connected|| state == State.Connecting){
            if(deviceAddress.equals(getActivePeerAddress())){
                Logger.debug(TAG, "Connected or Connecting, start to disconnect.");
                this.disconnect();
            }
        }

    }

    /**
     * Returns false when already Disconnected, which includes having no service, and true once the
     * service is asked to drop the peer.
     */
    public boolean disconnect() {
        boolean b = false;
        if (getConnectionState() == State.Disconnected) {
            Logger.warn(TAG, "Can't disconnect because it's not connected");
            return b;
        }

        if (_Service != null) {
            _Service.disconnectPeer();
            b = true;
        }

        return b;
    }

    /**
     * Treats a missing service as Disconnected, so callers need no null check.
     */
    public State getConnectionState() {
        return _Service == null ? State.Disconnected : _Service
                .getConnectionState();
    }

    public void addMessageChannelListener(MessageChannelListener listener) {
        synchronized (_messageChannelListeners) {
            _messageChannelListeners.add(listener);
        }
    }

    public void removeMessageChannelListener(MessageChannelListener listener) {
        synchronized (_messageChannelListeners) {
            _messageChannelListeners.remove(listener);
        }
    }

    /**
     * Saves the peer address before notifying listeners, so they can read it as the last device
     * while handling the event.
     */
    @Override
    public void OnChannelConnected(MessageChannel channel) {
        String address = channel.getPeer().getAddress();
        saveLastDeviceAddress(address);
        synchronized (_messageChannelListeners) {
            for (MessageChannelListener listener : _messageChannelListeners) {
                listener.OnChannelConnected(channel);
            }
        }
    }

    public void saveLastDeviceAddress(String address) {
        Logger.info(TAG, "saveLastDeviceAddress: " + address);
        if (null != _Service) {
            _Service.setLastPeerAddress(address);
        }
    }

    /**
     * Delivers the message to each listener while holding the set's lock, so adds and removes from
     * other threads wait until delivery ends.
     */
    @Override
    public void OnChannelReceivedMessage(MessageChannel channel, ChannelMessage message) {
        synchronized (_messageChannelListeners) {
            for (MessageChannelListener listener : _messageChannelListeners) {
                listener.OnChannelReceivedMessage(channel, message);
            }
        }
    }

    @Override
    public void onChannelErrorUpdate(MessageChannel channel, ChannelMessage message,
            Exception error) {
        synchronized (_messageChannelListeners) {
            for (MessageChannelListener listener : _messageChannelListeners) {
                listener.onChannelErrorUpdate(channel, message, error);
            }
        }
    }

    @Override
    public void OnChannelDisconnected(MessageChannel channel, Exception error) {
        synchronized (_messageChannelListeners) {
            for (MessageChannelListener listener : _messageChannelListeners) {
                listener.OnChannelDisconnected(channel, error);
            }
        }
    }

    @Override
    public void onChannelStateChanged(MessageChannel channel, State oldState,
            State newState) {
        synchronized (_messageChannelListeners) {
            for (MessageChannelListener listener : _messageChannelListeners) {
                listener.onChannelStateChanged(channel, oldState, newState);
            }
        }
    }

    /**
     * Plain HashSet add, so a listener already present is not added twice.
     */
    public void addBroadcastEventListener(BTClientService.BroadcastEventListener l) {
        _listeners.add(l);
    }

    public void removeBroadcastEventListener(BTClientService.BroadcastEventListener l) {
        _listeners.remove(l);
    }

    /**
     * Entry point as a BroadcastEventListener; passes each broadcast on to every listener in
     * _listeners.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        for (BTClientService.BroadcastEventListener l : _listeners) {
            l.onReceive(context, intent);
        }
    }

    /**
     * Registers the screen-on receiver with the application context; getInstance calls this once
     * when it creates the instance.
     */
    public void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        _ctx.registerReceiver(this.broadcastReceiver, intentFilter);
    }

    /**
     * Must pair with registerReceivers, because Android throws IllegalArgumentException when asked
     * to unregister a receiver that is not registered.
     */
    public void unregisterReceivers() {
        _ctx.unregisterReceiver(this.broadcastReceiver);
    }

    /**
     * Converts the device to a Peer and asks the shared controller to start bonding, returning the
     * controller's result.
     */
    public static boolean createBound(BluetoothDevice dev) {
        BluetoothController controller = BluetoothHelper
                .getController(CompanionApplication.getContext());
        return controller.createBond(PeerConverter.fromDevice(dev));
    }

    public static boolean createBound(Peer peer) {
        BluetoothController controller = BluetoothHelper
                .getController(CompanionApplication.getContext());
        return controller.createBond(peer);
    }

    /**
     * Uses the same conversion as createBound, then asks the controller to remove the bond.
     */
    public static boolean removeBound(BluetoothDevice dev) {
        BluetoothController controller = BluetoothHelper
                .getController(CompanionApplication.getContext());
        return controller.removeBond(PeerConverter.fromDevice(dev));
    }

    public static boolean removeBound(Peer peer) {
        BluetoothController controller = BluetoothHelper
                .getController(CompanionApplication.getContext());
        return controller.removeBond(peer);
    }

    /**
     * The Runnable is dropped silently when no service is set.
     */
    public void runOnUiThread(Runnable r) {
        if (_Service != null) {
            _Service.runOnUiThread(r);
        }
    }

    /**
     * True when no last address is saved. Otherwise true only if that address is among the default
     * adapter's bonded devices; for example, saved "X" with bonded {"Y"} gives false.
     */
    private boolean isBonded() {
        boolean isBonded = true;
        String devAddr = AppSettings.GetInstance().getLastDeviceAddress();
        if (!TextUtils.isEmpty(devAddr)) {
            isBonded = false;
            BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
            for (BluetoothDevice device : mAdapter.getBondedDevices()) {
                String address = device.getAddress();
                // Exact string comparison, so the saved address must match the bonded address's
                // letter case.
                if (address.equals(devAddr)) {
                    isBonded = true;
                    break;
                }
            }
        }

        return isBonded;
    }
}
