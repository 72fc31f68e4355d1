package com.ua.dalvovex.hrm.ui.settings.connection;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ua.dalvovex.hrm.ui.service.FotaService;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;

/**
 * The firmware update screen's link to FotaService: it binds the service while the screen is
 * started, passes the screen's requests to it, and hands the service's state, progress and
 * results to the screen.
 */
public class FotaConnection implements FotaService.StateListener {

    public interface Listener {
        void onServiceStateChanged(FotaService.ServiceState state);

        void onServiceResult(FotaService.ResultType result);

        void onServiceProgress(FotaService.ProgressType progressType, int done, int total);
    }

    private static final String HOLDER = "FotaConnection";

    private final Listener listener;
    private Context context;
    private FotaService service;
    private UpdateSettings updateConnection;
    private Runnable pendingRequest;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((FotaService.LocalBinder) binder).getService();
            service.addListener(FotaConnection.this);
            if (pendingRequest != null) {
                Runnable request = pendingRequest;
                pendingRequest = null;
                request.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public FotaConnection(Listener listener) {
        this.listener = listener;
    }

    public void connect(Activity activity) {
        if (context != null) {
            return;
        }
        context = activity.getApplicationContext();
        updateConnection = UpdateSettings.acquire(context, HOLDER);
        context.bindService(new Intent(context, FotaService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect() {
        if (context == null) {
            return;
        }
        if (service != null) {
            service.removeListener(this);
            service = null;
        }
        context.unbindService(serviceConnection);
        UpdateSettings.release(HOLDER);
        updateConnection = null;
        context = null;
    }

    public void release() {
        disconnect();
        pendingRequest = null;
    }

    public UpdateSettings.ConnectionState getConnectionState() {
        return updateConnection != null ? updateConnection.getConnectionState() : UpdateSettings.ConnectionState.Disconnected;
    }

    /** Whether the service is looking for an update. */
    public boolean isScanning() {
        return service != null && service.getState() == FotaService.ServiceState.CHECKING_FIRMWARE;
    }

    /** Looks for an update. */
    public void startScan() {
        whenBound(new Runnable() {
            @Override
            public void run() {
                service.startCheckFirmware();
            }
        });
    }

    public void startFirmwareDownload() {
        whenBound(new Runnable() {
            @Override
            public void run() {
                service.startDownload();
            }
        });
    }

    public void cancelUpdate() {
        if (service != null) {
            service.cancel();
        }
    }

    /** Forgets the update's state, so the screen starts over. */
    public void reset() {
        DeviceInfo.getInstance().resetUpdateState();
        DeviceInfo.getInstance().resetDownloadState();
    }

    /** The update in the set-up wizard is over. */
    public void finishOobe() {
        UpdateSettings.completeOobe();
        if (updateConnection != null) {
            updateConnection.disconnect();
        }
    }

    private void whenBound(Runnable request) {
        if (service != null) {
            request.run();
        } else {
            pendingRequest = request;
        }
    }

    @Override
    public void onStateChanged(FotaService.ServiceState state) {
        listener.onServiceStateChanged(state);
    }

    @Override
    public void onProgress(FotaService.ProgressType type, int progress, int maxProgress) {
        listener.onServiceProgress(type, progress, maxProgress);
    }

    @Override
    public void onResult(FotaService.ResultType result) {
        listener.onServiceResult(result);
    }
}
