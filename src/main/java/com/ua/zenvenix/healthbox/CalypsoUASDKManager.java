package com.ua.zenvenix.healthbox;

import com.ua.zenvenix.internal.Ua;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the SDK that the band companion uses, and the band's firmware manager over it.
 */
public final class CalypsoUASDKManager {

    private static final CalypsoUASDKManager INSTANCE = new CalypsoUASDKManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Ua internalUa;
    private FirmwareManager firmwareManager;

    private CalypsoUASDKManager() {
    }

    public static CalypsoUASDKManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setInternalUa(Ua ua) {
        this.internalUa = ua;
        this.firmwareManager = ua == null ? null : new FirmwareManager(ua.getDataSourceManager(), executor);
    }

    public synchronized Ua getInternalUa() {
        return internalUa;
    }

    /**
     * @return null until {@link #setInternalUa} was given an SDK
     */
    public synchronized FirmwareManager getFirmwareManager() {
        return firmwareManager;
    }
}
