package com.ua.dalnelia.ble.feature.fota.ti.steps;

import com.ua.dalnelia.ble.feature.fota.FotaManager;
import com.ua.dalnelia.ble.feature.fota.FotaStepCallback;
import com.ua.dalnelia.ble.feature.fota.ti.TiFota;
import com.ua.dalnelia.ble.feature.fota.ti.TiFotaStep;
import com.ua.dalnelia.ble.feature.fota.ti.callback.TiInternalFotaCallback;

import java.util.concurrent.Executor;

/** Asks a TI device which image bank (A or B) runs, so the update writes the other one. */
public class CheckActiveImageStep extends TiFotaStep {

    public enum Image {
        A,
        B
    }

    @Override
    public void execute(FotaManager parentManager, byte[] payload, final Executor callbackExecutor,
                        final FotaStepCallback callback, final int index, long timeoutSeconds) {
        super.execute(parentManager, payload, callbackExecutor, callback, index, timeoutSeconds);
        TiFota fota = connection.getFeature(TiFota.class);
        if (fota == null) {
            callback.onStepFailed(index, "TI OAD service not found");
            return;
        }
        fota.checkCurrentImage(payload, new TiInternalFotaCallback() {
            @Override
            public void currentImage(final Image image, int status) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStepCompleted(index, image);
                    }
                });
            }
        });
    }

    @Override
    public String getName() {
        return "Check Active Image";
    }
}
