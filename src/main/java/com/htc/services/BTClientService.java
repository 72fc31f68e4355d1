/*
 * Runs as an Android service that keeps one Bluetooth message channel to a remembered peer and
 * reconnects it on an alarm-driven backoff schedule. A broadcast receiver reacts to adapter, bond
 * and ACL events and to its own reconnect broadcast, which runs a timer task on a new thread; that
 * task calls onTimer, which tries connectPeerImp and advances the interval table. The current
 * channel is a static field written under a read-write lock on the create and clear paths, and
 * every channel callback is passed on to registered listeners, the pending message queue among
 * them. Channel state changes decide when retries start and stop, and a debounced foreground flag
 * swaps in a shorter interval table.
 */
package com.htc.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.htc.comm.bt.BtMessageChannel;
import com.htc.bluetooth.device.PeerConverter;
import com.htc.comm.bt.queue.PendingMessageQueue;
import com.htc.comm.config.ConnectionManagerFactory;
import com.htc.comm.config.DeviceFilter;
import com.htc.comm.core.ConnectionManager;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.core.MessageChannelListener;
import com.htc.comm.core.Peer;
import com.htc.comm.message.JsonMessage;
import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;

public class BTClientService extends Service implements MessageChannelListener {

    /**
     * Action of the broadcast that the alarm's PendingIntent sends; the receiver handles it by
     * running the retry timer task on a fresh thread.
     */
    public static final String ACTION_BT_RECONNECT = "com.htc.connection.bt.reconnect";

    /**
     * Boolean extra on the reconnect broadcast; when true the receiver restarts the backoff from
     * its first entry before the timer task runs.
     */
    public static final String ACTION_BT_RECONNECT_FORCE = "forceConnect";

    private static final String TAG = "BTClientService";

    /**
     * Delay in ms before a foreground or background switch takes effect, so a quick opposite call
     * can cancel it before it runs.
     */
    private static final int FOREGROUND_SWITCH_TIME = 5000;

    private static final int MAX_RETRY_COUNT = 1000;

    private static final int MAX_RETRY_INTERVAL_IN_MS = 900000;

    /**
     * Delay in ms between a Connected to Disconnected transition and the first retry, posted on
     * the handler.
     */
    private static final int INITIAL_TIMER_IN_MS = 3000;

    /**
     * Service UUID passed to createChannel on every connection attempt.
     */
    protected static final UUID HTC_WATCH_UUID = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB");

    /**
     * Set in onCreate so getInstance can reach the running service; null until then.
     */
    private static BTClientService _Service = null;

    /**
     * Current channel. Readers copy it to a local before use; connect, disconnect and the
     * disconnect callback write it under _channelLock, while the ACL receiver clears it without
     * the lock.
     */
    private static MessageChannel _channel = null;

    /**
     * Background retry intervals in seconds, walked by _connectIntervalIndex. Because the index
     * stops at the table length, alarms come at 15 s six times, then 30, 60, 120 and 240 s, and
     * 240 s from then on.
     */
    private final static int[] _connectInterval = {15, 15, 15, 15, 15, 15, 30, 60, 120, 240};

    /**
     * Retry count per background step, copied into currentRetryCount at each step.
     */
    private final static int[] _connectRetryTimes = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    /**
     * Foreground intervals in seconds: two 10 s steps, after which the last 10 s value keeps
     * repeating.
     */
    private final static int[] _connectForegroundInterval = {10, 10};

    private final static int[] _connectForegroundRetryTimes = {1, 1};

    /**
     * Written from the retry-times tables on every reset and every backoff step.
     */
    public static int currentRetryCount = 1;

    /**
     * Set to the service itself in onCreate.
     */
    public static Context context = null;

    /**
     * Gates the timer task, connectPeer, reconnectImmediatelyIfReconnectionIsActive and the retry
     * after a dropped connection; changed only through enableAutoConnect.
     */
    private static volatile boolean autoConnect = false;

    /**
     * Guards autoConnect for enableAutoConnect and isAutoConnect; other methods read the volatile
     * field directly.
     */
    private static ReentrantReadWriteLock autoConnectLock = new ReentrantReadWriteLock();

    /**
     * Single external listener that receives every broadcast after the service has handled it.
     */
    private BTClientService.BroadcastEventListener _listener;

    /**
     * Address to reconnect to; set by setLastPeerAddress, matched against ACL disconnect events,
     * and required to be non-empty before a newly bonded device is connected.
     */
    private String _lastDeviceAddress;

    private BroadcastReceiver _Receiver;

    /**
     * Created in onCreate; used to create channels and to list paired peers.
     */
    protected ConnectionManager _mgr;

    /**
     * Write lock held while _channel is created or cleared in connectPeerImp, disconnectPeer,
     * OnChannelDisconnected and the watchdog.
     */
    private ReentrantReadWriteLock _channelLock = new ReentrantReadWriteLock();

    /**
     * No-argument Handler binds to the looper of the thread that constructs the service, so posted
     * runnables run on that thread.
     */
    protected Handler _handler = new Handler();

    /**
     * Delay for the next alarm in ms; set to the first table entry by resetRetryCounter and
     * stepped by setNextRetryInterval.
     */
    protected int _reconnect_timer_in_ms = 15 * 1000;

    /**
     * Whether alarm-driven retries should continue; reconnect(true) raises it, reconnect(false)
     * lowers it and cancels the alarm.
     */
    private volatile boolean _isReconnectActive = true;

    /**
     * Peer that onTimer retries; set when connectPeerImp creates a channel and cleared when an
     * empty last address is stored.
     */
    protected Peer _target_peer = null;

    /**
     * Single broadcast PendingIntent with request code 0 and FLAG_UPDATE_CURRENT, so each set
     * replaces the pending alarm and one cancel clears it.
     */
    private PendingIntent _reconnectIntent = null;

    protected AlarmManager _alarmManager = null;

    private int _connectIntervalMaxIndex = _connectInterval.length;

    /**
     * Position in the active interval table; 0 after a reset and incremented by each backoff step
     * until it reaches the table length.
     */
    private int _connectIntervalIndex = 0;

    /**
     * Channel created but not yet seen Connected; if it is still current and unconnected when
     * forceCloseChannelRunnable runs, it is closed.
     */
    private MessageChannel _unHandledChannel = null;

    /**
     * Chooses the foreground (10 s) or background (15 s and up) tables; flipped only by
     * _switchConnectingForegroundRunnable.
     */
    private boolean _isConnectingForeground = false;

    /**
     * Returned by onBind so in-process clients can reach the service through getService.
     */
    private final IBinder _binder = new BTClientService.LocalBinder();

    /**
     * Built in onCreate; run on new threads by the receiver and by
     * reconnectImmediatelyIfReconnectionIsActive, and on the handler after a dropped connection.
     */
    private Runnable _timerRunnable = null;

    /**
     * Serialises reconnect so the flag change, counter reset and alarm cancel happen as one step.
     */
    private ReentrantLock reconnectLock = new ReentrantLock();

    /**
     * Watchdog posted 70 s after a connect attempt; OnChannelConnected and OnChannelDisconnected
     * remove it when the watched channel connects or goes away.
     */
    private Runnable forceCloseChannelRunnable= new Runnable() {

        @Override
        public void run() {
            // connectPeerImp can post this more than once, so any other queued copies are dropped
            // first.
            _handler.removeCallbacks(forceCloseChannelRunnable);
            _channelLock.writeLock().lock();
            try {
                MessageChannel channel = _channel;
                // Closes only when the watched channel is still the current one and not Connected;
                // a channel that connected or was replaced meanwhile is left alone.
                if (_unHandledChannel == channel
                        && channel != null
                        && channel.getState() != MessageChannel.State.Connected) {
                    Logger.warn(TAG, "remove unHandled channel");
                    channel.close();
                    _channel = null;
                }
                _unHandledChannel = null;
            } finally {
                _channelLock.writeLock().unlock();
            }

            // Also closes the channel class's static last connected channel, outside the channel
            // lock.
            if (BtMessageChannel.lastConnectedChannel != null) {
                BtMessageChannel.lastConnectedChannel.close();
                BtMessageChannel.lastConnectedChannel = null;
                Logger.warn(TAG, "force close old connected channel");
            }

            // Restarts the backoff from its first entry and sets an alarm for it, so retries
            // resume after the forced close.
            resetRetryCounter();
            setCheckinAlarm(_reconnect_timer_in_ms);
        }
    };

    /**
     * Receives every channel callback the service gets; a HashSet, so registering the same
     * listener twice keeps one entry.
     */
    protected Set<MessageChannelListener> _messageChannelListeners
            = new HashSet<>();

    String versionName = null;

    /**
     * Toggles between foreground and background; posted 5 s after changeToForeground or
     * changeToBackground.
     */
    private Runnable _switchConnectingForegroundRunnable = new Runnable() {

        @Override
        public void run() {
            _handler.removeCallbacks(_switchConnectingForegroundRunnable);
            // Both branches reset the counter so the new table starts at index 0; while retries
            // are active they replace the pending alarm with one at that table's first interval,
            // 10 s in foreground and 15 s in background.
            if (_isConnectingForeground) {
                Logger.debug(TAG, "switch to background");
                _isConnectingForeground = false;
                resetRetryCounter();

                if (_isReconnectActive) {
                    _alarmManager.cancel(_reconnectIntent);
                    setCheckinAlarm(_reconnect_timer_in_ms);
                }
            } else {
                Logger.debug(TAG, "switch to foreground");
                _isConnectingForeground = true;
                resetRetryCounter();

                if (_isReconnectActive) {
                    _alarmManager.cancel(_reconnectIntent);
                    setCheckinAlarm(_reconnect_timer_in_ms);
                }
            }
        }
    };

    /**
     * Returns null before onCreate has run.
     */
    public static BTClientService getInstance() {
        return _Service;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return _binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Manager, PendingIntent and AlarmManager are set up before the receiver is registered,
        // because its handlers use them.
        _mgr = ConnectionManagerFactory.create(this);
        _reconnectIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_BT_RECONNECT),
                PendingIntent.FLAG_UPDATE_CURRENT);
        _alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        context = (Context) this;
        _Service = this;
        registerBTReceiver();
        this._messageChannelListeners.add(PendingMessageQueue.getInstance());
        _timerRunnable = new Runnable() {
            @Override
            public void run() {
                // With auto connect off the task returns before touching the alarm, so no further
                // alarm is set from this path.
                if(!autoConnect){
                    Logger.info(TAG, "autoConnect false, don't connect");
                    return;
                }

                // onTimer returns false when there is no target, the channel is already connected
                // or the adapter is off; retries then stop through reconnect(false), which also
                // cancels the alarm.
                if (onTimer()) {
                    Logger.info(TAG, "reconnect: retry flag is up, retry again");
                } else {
                    reconnect(false);
                    Logger.info(TAG, "reconnect: retry flag is down, stop reconnect");
                }
            }
        };
    }

    /**
     * One-shot wakeup alarm on the elapsed-realtime clock; for example an interval of 15000 sends
     * the reconnect broadcast 15 s from now, replacing any earlier alarm for the same intent.
     */
    private void setCheckinAlarm(int interval) {
        Logger.debug(TAG, "setCheckinAlarm, next interval: " + interval);
        _alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + (long) interval, _reconnectIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops broadcasts first so no reconnect runs during teardown, then cancels the alarm and
        // closes the channel.
        unregisterBTReceiver();
        _alarmManager.cancel(_reconnectIntent);
        disconnectPeer();
    }

    /**
     * Single slot; a new registration replaces the previous listener.
     */
    public void registerBroadcastEventListener(BTClientService.BroadcastEventListener listener) {
        Logger.debug(TAG, "registerBroadcastEventListener");
        _listener = listener;
    }

    /**
     * Clears only when the same instance is passed, so a late unregister cannot remove a newer
     * listener.
     */
    public void unregisterBroadcastEventListener(BTClientService.BroadcastEventListener listener) {
        if (_listener == listener) {
            _listener = null;
        }
    }

    /**
     * The receiver object is created once and reused when this method runs again.
     */
    private void registerBTReceiver() {
        if (_Receiver == null) {
            _Receiver = new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context context, Intent intent) {
                                    if (intent.getAction() != null)
                                        Logger.info(TAG, "BTReceiver onReceive: action = " + intent.getAction());
                                    else
                                        Logger.info(TAG, "BTReceiver onReceive: action = null");

                                    // ACL connect events are only logged.
                                    if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                                        BluetoothDevice device
                                                = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                        Logger.debug(TAG,
                                                "ACTION_ACL_CONNECTED, device:  "
                                                        + device.getName() + "/" + device.getAddress());
                                    }

                                    if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent
                                            .getAction())) {
                                        BluetoothDevice device = intent
                                                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                        // Closes the channel only when the device that dropped is
                                        // the remembered peer and the channel is a
                                        // BtMessageChannel.
                                        if (device.getAddress().equals(_lastDeviceAddress)) {
                                            if (_channel != null && _channel instanceof BtMessageChannel) {
                                                Logger.debug(TAG, "ACL_DISCONNECTED, close channel");
                                                try {
                                                    _channel.close();
                                                    _channel = null;
                                                } catch (Exception e) {
                                                    Logger.error(TAG, "", e);
                                                }
                                            }
                                        }
                                    }

                                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                                        // Read as a boxed Integer so a missing extra becomes null,
                                        // which both helpers log and ignore.
                                        Integer state = intent.hasExtra(BluetoothAdapter.EXTRA_STATE) ? intent
                                                .getExtras().getInt(BluetoothAdapter.EXTRA_STATE)
                                                :
                                                null;
                                        // Adapter on reconnects to the last peer only when auto
                                        // connect is enabled; adapter off stops retries either
                                        // way.
                                        if (isAutoConnect()) {
                                            autoConnectWhenBluetoothIsOn(state);
                                        }
                                        stopReconnectWhenBluetoothIsOff(state);
                                    } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent
                                            .getAction())) {
                                        Integer bondState = intent
                                                .hasExtra(BluetoothDevice.EXTRA_BOND_STATE) ? intent
                                                .getExtras().getInt(
                                                        BluetoothDevice.EXTRA_BOND_STATE) : null;

                                        BluetoothDevice device = intent
                                                .hasExtra(BluetoothDevice.EXTRA_DEVICE) ? (BluetoothDevice) intent
                                                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                                                :
                                                null;

                                        Logger.debug(TAG, "bond state: " + bondState);
                                        autoConnectWhenPeerPaired(bondState, device);
                                        onPeerBondStateNone(bondState, device);
                                    } else if (ACTION_BT_RECONNECT.equals(intent.getAction())) {
                                        _alarmManager.cancel(_reconnectIntent);
                                        if (intent.getBooleanExtra(ACTION_BT_RECONNECT_FORCE, false)) {
                                            Logger.debug(TAG, "force connect, reset retry counter");
                                            resetRetryCounter();
                                        }
                                        new Thread(_timerRunnable).start();
                                    }

                                    // Forwarded for every action, including those the service does
                                    // not act on, such as discovery and pairing requests.
                                    if (_listener != null) {
                                        _listener.onReceive(context, intent);
                                    }

                                }

                                private void autoConnectWhenBluetoothIsOn(Integer state) {
                                    if (state == null) {
                                        Logger.info(TAG, "autoConnectWhenBluetoothIsOn: state is null");
                                        return;
                                    }

                                    // The boxed state is unboxed for the comparison, which is why
                                    // null is rejected first.
                                    if (state == BluetoothAdapter.STATE_ON) {
                                        Logger.info(TAG, "reconnectWhenBluetoothIsOn");
                                        connectLastPeer();
                                    }
                                }

                                private void stopReconnectWhenBluetoothIsOff(Integer state) {
                                    if (state == null) {
                                        Logger.info(TAG, "stopReconnectWhenBluetoothIsOff: state is null");
                                        return;
                                    }

                                    if (state == BluetoothAdapter.STATE_OFF){
                                        Logger.info(TAG, "stopReconnectWhenBluetoothIsOff");
                                        reconnect(false);
                                    }
                                }

                                private void autoConnectWhenPeerPaired(Integer bondState,
                                        BluetoothDevice device) {
                                    // Connects the newly bonded device only when nothing is
                                    // connected, its name passes DeviceFilter and a last peer
                                    // address is already known.
                                    if (bondState != null && bondState == BluetoothDevice.BOND_BONDED) {
                                        if (!isConnected()) {
                                            if (DeviceFilter.getInstance().accepts(device.getName())){
                                                if (!TextUtils.isEmpty(_lastDeviceAddress)) {
                                                    Logger.info(TAG, "autoconnectWhenPeerPairedAndDisconnected");
                                                    connectPeer(PeerConverter.fromDevice(device));
                                                }
                                            }
                                        }
                                    }
                                }

                                private void onPeerBondStateNone(Integer bondState,
                                        BluetoothDevice device) {
                                    if (bondState != null && device != null
                                            && bondState == BluetoothDevice.BOND_NONE) {

                                    }
                                }

            };
        }

        // Register for Bluetooth state, bond, ACL and reconnect broadcasts
        IntentFilter filter = new IntentFilter();
        // Several of these actions are not handled by the service itself; they reach only the
        // external listener.
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        // Pairing request action is given as a raw string.
        filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        filter.addAction(ACTION_BT_RECONNECT);

        // Registered on the application context, so unregisterBTReceiver must use the same
        // context.
        getApplicationContext().registerReceiver(_Receiver, filter);
    }

    private void unregisterBTReceiver() {
        if (_Receiver != null) {
            getApplicationContext().unregisterReceiver(_Receiver);
            _Receiver = null;
        }
    }

    /**
     * The assignment cannot throw, so the write lock is released without try/finally.
     */
    public static void enableAutoConnect(boolean connect) {
        autoConnectLock.writeLock().lock();
        autoConnect = connect;
        autoConnectLock.writeLock().unlock();
    }

    public static boolean isAutoConnect() {
        autoConnectLock.readLock().lock();
        try {
            return autoConnect;
        } finally {
            autoConnectLock.readLock().unlock();
        }
    }

    /**
     * keepTrying true only raises the flag and resets the counter; callers schedule the attempt
     * themselves. false also cancels the pending alarm.
     */
    public void reconnect(boolean keepTrying) {
        reconnectLock.lock();
        Logger.debug(TAG, "[" + getVersionName() + "] reconnect, keepTrying: " + keepTrying);
        try {
            resetRetryCounter();
            if (keepTrying) {
                _isReconnectActive = true;
                Logger.info(TAG, "reconnect: keepTrying == true, start retry");
            } else {
                _isReconnectActive = false;
                _alarmManager.cancel(_reconnectIntent);
                Logger.info(TAG, "reconnect: keepTrying == false, stop retry");
            }
        } finally {
            reconnectLock.unlock();
        }
    }

    /**
     * Restarts the active table at index 0: 15000 ms in background or 10000 ms in foreground, with
     * a retry count of 1.
     */
    protected void resetRetryCounter() {
        Logger.debug(TAG, "reset retry counter");
        _connectIntervalIndex = 0;
        if (_isConnectingForeground) {
            currentRetryCount = _connectForegroundRetryTimes[_connectIntervalIndex];
            _reconnect_timer_in_ms = _connectForegroundInterval[_connectIntervalIndex] * 1000;
            _connectIntervalMaxIndex = _connectForegroundRetryTimes.length;
        } else {
            currentRetryCount = _connectRetryTimes[_connectIntervalIndex];
            _reconnect_timer_in_ms = _connectInterval[_connectIntervalIndex] * 1000;
            _connectIntervalMaxIndex = _connectRetryTimes.length;
        }
    }

    /**
     * Runs one retry step and returns true only when an attempt was made. It first cancels the
     * pending alarm; after a failed channel creation it sets the next alarm itself, while after a
     * successful creation the next alarm comes from onChannelStateChanged if the channel ends up
     * Disconnected without ever connecting.
     */
    private boolean onTimer() {
        Logger.debug(TAG, "onTimer");
        boolean retry = false;
        _alarmManager.cancel(_reconnectIntent);

        if (_target_peer == null) {
            Logger.info(TAG, "onTimer: _target_peer is null");
        } else if (getConnectionState() == MessageChannel.State.Connected) {
            Logger.info(TAG, "onTimer: connected");
        } else {
            if (_mgr != null && !ConnectionManagerFactory.skipPairedPeerCheck){
                List<Peer> pairedPeers = _mgr.getPairedPeers(DeviceFilter.getInstance());
                for (Peer peer : pairedPeers) {
                    if(peer.getAddress()!=null && peer.getAddress().equals(_target_peer.getAddress())){

                    }
                }
            }

            // Adapter off makes this step return false, which stops retries; the adapter-on
            // broadcast restarts them through connectLastPeer when auto connect is on.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Logger.warn(TAG, "bluetooth not enabled");
            } else {
                // The interval is advanced in both branches, so a later state callback sets its
                // alarm with the already advanced delay.
                if (connectPeerImp(_target_peer)) {
                    setNextRetryInterval();

                    Logger.verbose("BTCommService", String.format("Retry to Connect Watch (retry interval %d s)", _reconnect_timer_in_ms / 1000));
                } else {
                    Logger.debug(TAG, "create channel fail");
                    setNextRetryInterval();

                    setCheckinAlarm(_reconnect_timer_in_ms);
                }

                retry = true;
            }
        }
        return retry;
    }

    /**
     * Uses the entry at the current index and then increments it; once the index equals the table
     * length nothing changes, so the last interval repeats.
     */
    private void setNextRetryInterval() {
        if (_isConnectingForeground) {
            if (_connectIntervalIndex < _connectForegroundRetryTimes.length) {
                currentRetryCount = _connectForegroundRetryTimes[_connectIntervalIndex];
                _reconnect_timer_in_ms = _connectForegroundInterval[_connectIntervalIndex++] * 1000;
            }
        } else {
            if (_connectIntervalIndex < _connectRetryTimes.length) {
                currentRetryCount = _connectRetryTimes[_connectIntervalIndex];
                _reconnect_timer_in_ms = _connectInterval[_connectIntervalIndex++] * 1000;
            }
        }
    }

    /**
     * Starts the timer task directly only when no channel exists; an existing unconnected channel
     * is left to its own callbacks and the watchdog. A connected channel stops retries instead.
     */
    public void reconnectImmediatelyIfReconnectionIsActive() {
        if(!autoConnect){
            Logger.info(TAG, "autoConnect disable, don't connect");
        } else if (_isReconnectActive) {
            Logger.info(TAG, "reconnectImmediatelyIfReconnectionIsActive: _isReconnectActive == true");
            if (_channel == null
                    || _channel.getState() != MessageChannel.State.Connected) {
                reconnect(true);
                if (_channel == null) {
                    new Thread(_timerRunnable).start();
                }
            } else {
                reconnect(false);
            }
        } else {
            Logger.info(TAG, "reconnectImmediatelyIfReconnectionIsActive: _isReconnectActive == false");
        }
    }

    /**
     * An empty or null address clears the target and stops retries; a new non-empty address turns
     * retries on without connecting; the same address changes nothing.
     */
    public void setLastPeerAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            _lastDeviceAddress = address;
            _target_peer = null;
            reconnect(false);
            return;
        } else {
            boolean isPeerChanged = (address != null && !address.equals(_lastDeviceAddress));
            _lastDeviceAddress = address;
            if (isPeerChanged) {
                reconnect(true);
            }
        }
    }

    public Peer getLastPeer() {
        Peer peer = null;
        if (_lastDeviceAddress == null || _lastDeviceAddress.isEmpty()) {
            List<Peer> pairedPeers = _mgr
                    .getPairedPeers(DeviceFilter.getInstance());
            if (pairedPeers != null && pairedPeers.size() > 0) {
                for (Peer _peer : pairedPeers) {
                    if (_peer.getAddress().equals(_lastDeviceAddress)) {
                        Logger.info(TAG, "getLastPeer: last peer found " + _peer.getAddress());
                        return _peer;
                    }
                }
            }
            Logger.info(TAG, "getLastPeer: pair device list is null");
        } else {
            // The address is uppercased before getRemoteDevice, which accepts only uppercase
            // Bluetooth addresses.
            peer = PeerConverter.fromDevice(BluetoothAdapter
                    .getDefaultAdapter().getRemoteDevice(_lastDeviceAddress.toUpperCase()));
        }

        return peer;
    }

    /**
     * Copies _channel once so a concurrent clear cannot turn it null between the check and the
     * call.
     */
    public Peer getActivePeer() {
        MessageChannel channel = _channel;
        if (channel != null) {
            return channel.getPeer();
        } else {
            return null;
        }
    }

    /**
     * When disconnected, only JSON messages of type "req.update_state" can be queued, and only if
     * forceQueueRingCall is set; other messages are dropped with a log. JSON without a type field
     * throws JSONException and is dropped too.
     */
    public void sendMessage(ChannelMessage ChannelMessage) {
        if (isConnected()) {
            MessageChannel channel = _channel;
            if (channel != null) {
                channel.send(ChannelMessage);
            } else {
                Logger.error(TAG, "sendMessage: _channel is null");
            }
        } else {
            if (ChannelMessage instanceof JsonMessage) {
                JsonMessage requestMessage
                        = (JsonMessage) ChannelMessage;
                try {
                    if ("req.update_state".equals(requestMessage.getJson().getString("type"))) {
                        Logger.debug(TAG, "for ring call, force queue message");
                        if (ConnectionManagerFactory.forceQueueRingCall)
                            PendingMessageQueue.getInstance().enqueue(ChannelMessage);
                        else Logger.debug(TAG, "BT ring call not force queue");
                        return;
                    }
                } catch (JSONException e) {
                    Logger.error(TAG, "", e);
                    return;
                }
            }

            Logger.error(TAG, "sendMessage: isConnected() == false");
        }
    }

    /**
     * Blocking send that never queues; a disconnected state only logs.
     */
    public void sendMessageSync(ChannelMessage ChannelMessage) {
        if (isConnected()) {
            MessageChannel channel = _channel;
            if (channel != null) {
                channel.sendSync(ChannelMessage);
            } else {
                Logger.error(TAG, "sendMessageSync: _channel is null");
            }
        } else {
            Logger.error(TAG, "sendMessageSync: isConnected() == false");
        }
    }

    /**
     * Same path as sendMessage without the queueing branch.
     */
    public void sendMessage(int msgtype, ChannelMessage ChannelMessage) {
        if (isConnected()) {
            MessageChannel channel = _channel;
            if (channel != null) {
                channel.send(ChannelMessage);
            } else {
                Logger.error(TAG, "sendMessage: _channel is null");
            }
        } else {
            Logger.error(TAG, "sendMessage: isConnected() == false");
        }
    }

    /**
     * A null channel counts as Disconnected.
     */
    public MessageChannel.State getConnectionState() {
        MessageChannel channel = _channel;
        return channel != null ? channel.getState() : MessageChannel.State.Disconnected;
    }

    public boolean isConnected() {
        return getConnectionState() == MessageChannel.State.Connected;
    }

    public boolean connectPeer(Peer peer) {
        return connectPeer(peer, false);
    }

    /**
     * Returns true whenever auto connect is on, even if the first attempt failed; a failure is
     * covered by an alarm at the first interval, since the counter was reset just before.
     */
    public boolean connectPeer(Peer peer, boolean allowConcurrent) {
        if(!autoConnect){
            Logger.warn(TAG, "autoConnect false, don't connect");
            return false;
        }
        resetRetryCounter();
        Logger.debug(TAG, "BTClientService connectPeer");
        if (!connectPeerImp(peer, allowConcurrent)) {
            Logger.info(TAG, "first time connectPeer failed");
            setCheckinAlarm(_reconnect_timer_in_ms);
        }else {
            Logger.info(TAG, "first time connectPeer succeed, _channel:" + _channel);
        }

        return true;
    }

    /**
     * Returns false when no last peer can be built or when connectPeer refuses because auto
     * connect is off.
     */
    public boolean connectLastPeer() {
        boolean connect = false;
        Peer peer = getLastPeer();
        Logger.debug(TAG, "connectLastPeer, lastPeer: " + peer);

        if (peer != null) {
            connect = connectPeer(peer);
        } else {
            Logger.error(TAG, "connectLastPeer: lastPeer is null!");
        }

        return connect;
    }

    private boolean connectPeerImp(Peer peer) {
        return connectPeerImp(peer, false);
    }

    /**
     * Creates a channel only when none exists. If one exists but is not connected, the watchdog is
     * posted so the stale channel closes after 70 s and false is returned, which makes callers set
     * an alarm. The return inside the try still runs the finally block, releasing the lock.
     */
    private boolean connectPeerImp(Peer peer, boolean allowConcurrent) {
        boolean connected = false;
        _alarmManager.cancel(_reconnectIntent);

        if (peer == null) {
            Logger.warn(TAG, "connectPeerImp: peer is null");
        }else if (isConnected()) {
            Logger.warn(TAG, "connectPeerImp: Connected already, please disconnect first");
        } else {
            _channelLock.writeLock().lock();
            try {
                if (_channel == null) {
                    _target_peer = peer;
                    Logger.debug(TAG, "_channel is null, connectChannel");
                    _channel = _mgr.createChannel(peer, HTC_WATCH_UUID,
                            this, allowConcurrent);
                    _unHandledChannel = _channel;

                    // The watchdog is posted when a channel was created or an older connected
                    // channel remains, unless concurrent channels are allowed.
                    if (!allowConcurrent && (_channel != null || BtMessageChannel.lastConnectedChannel != null)) {
                        // set a timer to close unhandled channel
                        _handler.postDelayed(forceCloseChannelRunnable, 70000);
                    }

                    if (_channel != null) {
                        connected = true;
                    }
                    return connected;
                }
            } catch (Exception e) {
                Logger.error(TAG, "connectChannel fail", e);
            } finally {
                _channelLock.writeLock().unlock();
            }
            // Reached when a channel already existed or createChannel threw.
            Logger.warn(TAG,
                    "connectPeerImp: Please waiting for the previous connection disconnected, channel: "
                            + _channel);
            _unHandledChannel = _channel;
            // set a timer to close unhandled channel
            _handler.postDelayed(forceCloseChannelRunnable, 70000);
        }
        return connected;
    }

    /**
     * Checked again under the lock because another thread may clear the channel between the first
     * check and lock acquisition.
     */
    public void disconnectPeer() {
        Logger.debug(TAG, "disconnectPeer");
        if (_channel != null) {
            _channelLock.writeLock().lock();
            try {
                if (_channel != null) {
                    _channel.close();
                    _channel = null;
                }
            } finally {
                _channelLock.writeLock().unlock();
            }
        }
    }

    public void addMessageChannelListener(MessageChannelListener listener) {
        _messageChannelListeners.add(listener);
    }

    public void removeMessageChannelListener(MessageChannelListener listener) {
        _messageChannelListeners.remove(listener);
    }

    /**
     * Listeners are told first; the watchdog is then cancelled only when the connected channel is
     * the current one.
     */
    @Override
    public void OnChannelConnected(MessageChannel channel) {
        for (MessageChannelListener l : _messageChannelListeners) {
            l.OnChannelConnected(channel);
        }

        if (channel == _channel) {
            _handler.removeCallbacks(forceCloseChannelRunnable);
        }
    }

    @Override
    public void OnChannelReceivedMessage(MessageChannel channel, ChannelMessage message) {
        for (MessageChannelListener l : _messageChannelListeners) {
            l.OnChannelReceivedMessage(channel, message);
        }
    }

    @Override
    public void onChannelErrorUpdate(MessageChannel channel, ChannelMessage message,
            Exception errorInfo) {
        for (MessageChannelListener l : _messageChannelListeners) {
            l.onChannelErrorUpdate(channel, message, errorInfo);
        }
    }

    @Override
    public void OnChannelDisconnected(MessageChannel channel, Exception errorInfo) {
        Logger.debug(TAG, "BTClientService, OnChannelDisconnected");
        _channelLock.writeLock().lock();
        try {
            // Cleared only when the reporting channel is the current one. Listeners are notified
            // after the lock is released.
            if (_channel == channel) {
                _channel = null;
            }
            // The channel the watchdog was waiting on is gone, so its pending run is removed.
            if (_unHandledChannel == channel) {
                _unHandledChannel = null;
                _handler.removeCallbacks(forceCloseChannelRunnable);
            }
        } finally {
            _channelLock.writeLock().unlock();
        }

        if (errorInfo != null)
            Logger.error(TAG, "BTClientService, OnChannelDisconnected: ", errorInfo);

        for (MessageChannelListener l : _messageChannelListeners) {
            l.OnChannelDisconnected(channel, errorInfo);
        }
    }

    /**
     * Returns a fixed label that is only written into log lines.
     */
    private String getVersionName() {
        return "201901170108_9f69adc1";
    }

    /**
     * Connected to Disconnected restarts retries: reconnect(true) plus the timer task on the
     * handler after 3 s. Any other move to Disconnected is a failed attempt and sets an alarm at
     * the current interval. Connecting to Connected stops retries. Listeners are notified before
     * any of this, even when auto connect is off.
     */
    @Override
    public void onChannelStateChanged(MessageChannel channel, MessageChannel.State NewState,
            MessageChannel.State oldState) {

        Logger.debug(TAG, "BTClientService, [" + getVersionName() + "]onChannelStateChanged, oldState: " + oldState.name() + ", newState: " + NewState.name());
        for (MessageChannelListener l : _messageChannelListeners) {
            l.onChannelStateChanged(channel, NewState, oldState);
        }

        if (NewState == MessageChannel.State.Disconnected) {
            if (oldState == MessageChannel.State.Connected) {
                Logger.info(TAG, "onChannelStateChanged: Disconnected");
                if (!autoConnect){
                    Logger.info(TAG, "autoConnect false, don't reconnect");
                    return;
                }
                reconnect(true);
                _handler.postDelayed(_timerRunnable, INITIAL_TIMER_IN_MS);
            } else {
                setCheckinAlarm(_reconnect_timer_in_ms);
            }
        }

        if (NewState == MessageChannel.State.Connected
                && oldState == MessageChannel.State.Connecting) {
            Logger.info(TAG, "onChannelStateChanged: Connected");
            reconnect(false);
        }
    }

    /**
     * Debounced: removes any pending toggle and posts a new one only when not already in
     * foreground, so a changeToBackground within 5 s cancels it.
     */
    public void changeToForeground() {
        Logger.debug(TAG, "changeToForeground");
        _handler.removeCallbacks(_switchConnectingForegroundRunnable);

        if (!_isConnectingForeground) {
            _handler.postDelayed(_switchConnectingForegroundRunnable, FOREGROUND_SWITCH_TIME);
        }
    }

    /**
     * Mirror of changeToForeground; posts the toggle only when currently in foreground.
     */
    public void changeToBackground() {
        Logger.debug(TAG, "changeToBackground");
        _handler.removeCallbacks(_switchConnectingForegroundRunnable);

        if (_isConnectingForeground) {
            _handler.postDelayed(_switchConnectingForegroundRunnable, FOREGROUND_SWITCH_TIME);
        }
    }

    /**
     * Receives every broadcast the service's receiver gets, after the service's own handling.
     */
    public interface BroadcastEventListener {
        void onReceive(Context context, Intent intent);
    }

    /**
     * Gives in-process clients that bind to the service direct access to it.
     */
    public class LocalBinder extends Binder {
        public BTClientService getService() {
            return BTClientService.this;
        }
    }

}
