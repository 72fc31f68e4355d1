package com.ua.dalnelia.ble.feature.fota;

import java.util.concurrent.Executor;

/** One step of a firmware update; it reports through its callback with its index. */
public interface FotaStep {

    void execute(FotaManager parentManager, byte[] payload, Executor callbackExecutor,
                 FotaStepCallback callback, int index, long timeoutSeconds);

    String getName();

    void cancel();
}
