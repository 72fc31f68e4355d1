/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): the phone's Bluetooth adapter as the companion sees it (state, bonds, scans). Real
 * devices go through android.bluetooth; the band itself is the stand-in BandSimulator, which is
 * found by a scan and bonded here. The companion's files also name it PeerController,
 * BluetoothAdapterWrapper, BluetoothAdapterProxy and BluetoothStatus; they point here.
 */
package com.htc.bluetooth.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.htc.bluetooth.device.PeerConverter;
import com.htc.comm.bt.BandSimulator;
import com.htc.comm.config.DeviceFilter;
import com.htc.comm.core.Peer;
import com.htc.peer.core.ScanListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothController {

    public enum AdapterState {
        Off,
        Turning_On,
        On,
        Turning_Off
    }

    /** How long the band stand-in takes to answer a scan. */
    private static final long SCAN_ANSWER_MS = 300;

    private final Context mContext;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ScanListener mScanListener;

    private Runnable mScanStop;

    public BluetoothController(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isSupported() {
        return adapter() != null;
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public AdapterState getState() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) {
            return AdapterState.Off;
        }
        switch (adapter.getState()) {
            case BluetoothAdapter.STATE_ON:
                return AdapterState.On;
            case BluetoothAdapter.STATE_TURNING_ON:
                return AdapterState.Turning_On;
            case BluetoothAdapter.STATE_TURNING_OFF:
                return AdapterState.Turning_Off;
            default:
                return AdapterState.Off;
        }
    }

    /** The bonded devices that the filter accepts (all of them for a null filter). */
    public List<Peer> getBondedPeers(DeviceFilter filter) {
        List<Peer> peers = new ArrayList<>();
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            try {
                Set<BluetoothDevice> bonded = adapter.getBondedDevices();
                if (bonded != null) {
                    for (BluetoothDevice device : bonded) {
                        addIfAccepted(peers, PeerConverter.fromDevice(device), filter);
                    }
                }
            } catch (SecurityException e) {
                // No permission to list bonds: only the band stand-in is known.
            }
        }
        BandSimulator band = BandSimulator.get(mContext);
        if (band.isBonded()) {
            addIfAccepted(peers, band.getPeer(), filter);
        }
        return peers;
    }

    private static void addIfAccepted(List<Peer> peers, Peer peer, DeviceFilter filter) {
        if (peer != null && (filter == null || filter.matches(peer)) && !peers.contains(peer)) {
            peers.add(peer);
        }
    }

    /** Starts bonding; the result arrives as ACTION_BOND_STATE_CHANGED. */
    public boolean createBond(Peer peer) {
        BandSimulator band = BandSimulator.get(mContext);
        if (band.isBand(peer)) {
            if (!isEnabled()) {
                return false;
            }
            band.setBonded(true);
            broadcastBondState(peer, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
            broadcastBondState(peer, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
            return true;
        }
        BluetoothDevice device = PeerConverter.toDevice(peer);
        try {
            return device != null && device.createBond();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean removeBond(Peer peer) {
        BandSimulator band = BandSimulator.get(mContext);
        if (band.isBand(peer)) {
            if (!band.isBonded()) {
                return false;
            }
            band.setBonded(false);
            broadcastBondState(peer, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED);
            return true;
        }
        BluetoothDevice device = PeerConverter.toDevice(peer);
        if (device == null) {
            return false;
        }
        try {
            // BluetoothDevice.removeBond is hidden from the SDK.
            Method removeBond = device.getClass().getMethod("removeBond");
            return (Boolean) removeBond.invoke(device);
        } catch (Exception e) {
            return false;
        }
    }

    private void broadcastBondState(Peer peer, int state, int previous) {
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, PeerConverter.toDevice(peer));
        intent.putExtra(BluetoothDevice.EXTRA_BOND_STATE, state);
        intent.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
        mContext.sendBroadcast(intent);
    }

    /**
     * Scans for bands advertising one of the services for durationMs, reporting them to the
     * listener on the main thread; false when Bluetooth is off.
     */
    public boolean startScan(UUID[] serviceIds, ScanListener listener, long durationMs) {
        if (!isEnabled() || listener == null) {
            return false;
        }
        stopScanQuietly();
        mScanListener = listener;
        listener.onScanStateChange(ScanListener.ScanState.SCAN_SCANING, null);
        final ScanListener scanning = listener;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mScanListener != scanning) {
                    return;
                }
                List<Peer> found = advertisingPeers();
                if (!found.isEmpty()) {
                    scanning.onPeersFound(found.toArray(new Peer[0]));
                }
            }
        }, Math.min(SCAN_ANSWER_MS, durationMs));
        mScanStop = new Runnable() {
            @Override
            public void run() {
                stopScan(scanning);
            }
        };
        mHandler.postDelayed(mScanStop, durationMs);
        return true;
    }

    public void stopScan(ScanListener listener) {
        if (listener != null && listener == mScanListener) {
            stopScanQuietly();
            listener.onScanStateChange(ScanListener.ScanState.SCAN_STOP, null);
        }
    }

    private void stopScanQuietly() {
        if (mScanStop != null) {
            mHandler.removeCallbacks(mScanStop);
            mScanStop = null;
        }
        mScanListener = null;
    }

    /** Classic discovery; found bands also go to the listener when one is given. */
    public boolean startPeerDiscovery(DeviceFilter filter, final ScanListener listener) {
        if (!isEnabled()) {
            return false;
        }
        try {
            adapter().startDiscovery();
        } catch (SecurityException e) {
            // The band stand-in is still found below.
        }
        final List<Peer> found = new ArrayList<>();
        for (Peer peer : advertisingPeers()) {
            if (filter == null || filter.matches(peer)) {
                found.add(peer);
            }
        }
        if (listener != null && !found.isEmpty()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPeersFound(found.toArray(new Peer[0]));
                }
            });
        }
        return true;
    }

    public boolean stopPeerDiscovery() {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null && adapter.cancelDiscovery();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** The peers the phone already knows, being paired with them; a band a scan has just found is not one yet. */
    public List<Peer> getPeers(UUID[] serviceIds) {
        return getBondedPeers(null);
    }

    private List<Peer> advertisingPeers() {
        List<Peer> found = new ArrayList<>();
        BandSimulator band = BandSimulator.get(mContext);
        if (band.isAdvertising()) {
            found.add(band.getPeer());
        }
        return found;
    }
}
