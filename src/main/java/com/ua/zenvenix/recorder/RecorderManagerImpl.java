package com.ua.zenvenix.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.activitytype.ActivityTypeManager;
import com.ua.zenvenix.concurrent.AbstractRequest;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifierBuilder;
import com.ua.zenvenix.device.DeviceBuilder;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Makes recorders on the main thread, then reads, in the background, the current user and the
 * activity type that their derived values and workouts need.
 */
public class RecorderManagerImpl implements RecorderManager {

    private final Context context;
    private final UserManager userManager;
    private final ActivityTypeManager activityTypeManager;
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Recorder> recorders = new HashMap<>();

    public RecorderManagerImpl(Context context, UserManager userManager, ActivityTypeManager activityTypeManager,
                               ExecutorService executor) {
        this.context = context;
        this.userManager = userManager;
        this.activityTypeManager = activityTypeManager;
        this.executor = executor;
    }

    @Override
    public RecorderConfiguration createRecorderConfiguration() {
        return new RecorderConfiguration();
    }

    @Override
    public LocationDataSourceConfiguration createLocationDataSourceConfiguration() {
        return new LocationDataSourceConfiguration();
    }

    @Override
    public BluetoothDataSourceConfiguration createBluetoothDataSourceConfiguration() {
        return new BluetoothDataSourceConfiguration();
    }

    @Override
    public DerivedDataSourceConfiguration createDerivedDataSourceConfiguration() {
        return new DerivedDataSourceConfiguration();
    }

    @Override
    public DataSourceIdentifierBuilder getDataSourceIdentifierBuilder() {
        return new DataSourceIdentifierBuilder();
    }

    @Override
    public DeviceBuilder getDeviceBuilder() {
        return new DeviceBuilder();
    }

    @Override
    public Request createRecorder(final RecorderConfiguration configuration, final RecorderCallback callback) {
        final AbstractRequest<Recorder> request = new AbstractRequest<Recorder>() {
            @Override
            protected void onDone(Recorder result, UaException exception) {
                if (callback != null) {
                    callback.onCreated(result, exception);
                }
            }
        };
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Recorder recorder = new Recorder(context, configuration);
                synchronized (RecorderManagerImpl.this) {
                    Recorder old = recorders.put(configuration.name, recorder);
                    if (old != null) {
                        old.destroy();
                    }
                }
                request.setFuture(executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        User user = userManager.getCurrentUser();
                        ActivityType activityType = null;
                        try {
                            if (configuration.activityTypeRef != null) {
                                activityType = activityTypeManager.fetchActivityType(configuration.activityTypeRef);
                            }
                        } catch (UaException e) {
                            activityType = null;
                        }
                        final ActivityType type = activityType;
                        final User owner = user;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                recorder.setUser(owner, type);
                            }
                        });
                        request.done(recorder, null);
                    }
                }));
            }
        });
        return request;
    }

    @Override
    public synchronized Recorder getRecorder(String name) {
        return recorders.get(name);
    }
}
