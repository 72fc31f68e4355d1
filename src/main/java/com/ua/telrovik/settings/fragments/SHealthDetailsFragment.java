/*
 * Samsung Health details screen that shows on/off labels for each required read or write
 * permission and offers two actions: changing permissions and switching the connection off. Labels
 * are filled from SHealthConnectManager's permission map when the view is created and again after
 * a permission request is granted. Switching off shows a spinner, clears the stored enabled flag
 * and deactivates the manager; the spinner is hidden when the event subscriber receives a
 * SHealthConnectionEvent. That subscriber is registered on start and unregistered on stop, and
 * failed events are passed to an optional ConnectionErrorListener.
 */
package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.sensor.events.SHealthConnectionEvent;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.sensor.modules.SHealthExerciseModule;
import com.ua.telrovik.sensor.modules.SHealthSleepModule;
import com.ua.telrovik.sensor.modules.SHealthStepModule;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;

import java.util.Map;

import javax.inject.Inject;

public class SHealthDetailsFragment extends BaseFragment {
    @Inject SHealthConnectManager sHealthConnectManager;
    @Inject DataSourceManager dataSourceManager;
    @Inject DataSourcePriorityManager dataSourcePriorityManager;
    @Inject SharedPreferencesUtils sharedPreferencesUtils;

    @InjectView(R.id.s_health_change_permissions)
    Button changePermissionsButton;

    @InjectView(R.id.s_health_details_write_exercise_state)
    TextView writeExerciseState;

    @InjectView(R.id.s_health_details_read_exercise_state)
    TextView readExerciseState;

    @InjectView(R.id.s_health_details_read_sleep_state)
    TextView readSleepState;

    @InjectView(R.id.s_health_details_read_sleep_stage_state)
    TextView readSleepStageState;

    @InjectView(R.id.s_health_details_read_steps_state)
    TextView readStepsState;

    private ConnectionErrorListener connectionErrorListener;
    private SHealthEventSubscriber sHealthEventSubscriber;

    @OnClick(R.id.s_health_details_button)
    public void onClickButton() {
        // The spinner stays up until onSHealthConnectionEvent hides it, so it depends on the
        // subscriber being registered.
        showSpinner();
        sharedPreferencesUtils.setSHealthEnabled(false);
        sHealthConnectManager.deactivate();
    }

    @OnClick(R.id.s_health_change_permissions)
    public void onClickChangePermissions() {
        // Does nothing when the manager is not connected; a denied request leaves the labels
        // unchanged.
        if (sHealthConnectManager.isConnected()) {
            sHealthConnectManager.requestPermissions(getActivity(), new SHealthConnectManager.PermissionCallback() {
                @Override
                public void onGranted() {
                    updatePermissionStates();
                }

                @Override
                public void onDenied() {
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_s_health_details;
    }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // Labels are filled each time the view is created.
        updatePermissionStates();

        return view;
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();

        // The subscriber is created once and kept after stop, so each start registers the same
        // object again.
        if (sHealthEventSubscriber == null) {
            sHealthEventSubscriber = new SHealthEventSubscriber();
        }
        mEventBus.register(sHealthEventSubscriber);
    }

    @Override
    public void onStopSafe() {
        super.onStopSafe();
        if (sHealthEventSubscriber != null) {
            mEventBus.unregister(sHealthEventSubscriber);
        }
    }

    public void setConnectionErrorListener(ConnectionErrorListener listener) {
        this.connectionErrorListener = listener;
    }

    private void updatePermissionStates() {
        Map<HealthPermissionManager.PermissionKey, Boolean> permissionsStates = sHealthConnectManager.checkRequiredPermissions();

        // With no map or an empty one, the labels keep whatever text the layout gave them.
        if (permissionsStates == null || permissionsStates.isEmpty()) {
            return;
        }

        // Keys other than the five listed are ignored; for example, an entry for the sleep read
        // key with value false sets readSleepState to the off string.
        for (Map.Entry<HealthPermissionManager.PermissionKey, Boolean> item : permissionsStates.entrySet()) {
            HealthPermissionManager.PermissionKey key = item.getKey();
            if (key.equals(SHealthSleepModule.sleepReadKey)) {
                readSleepState.setText(item.getValue() ? R.string.on : R.string.off);
            } else if (key.equals(SHealthSleepModule.sleepStageReadKey)) {
                readSleepStageState.setText(item.getValue() ? R.string.on : R.string.off);
            } else if (key.equals(SHealthStepModule.stepTrendReadKey)) {
                readStepsState.setText(item.getValue() ? R.string.on : R.string.off);
            } else if (key.equals(SHealthExerciseModule.writePermissionKey)) {
                writeExerciseState.setText(item.getValue() ? R.string.on : R.string.off);
            } else if (key.equals(SHealthExerciseModule.readPermissionKey)) {
                readExerciseState.setText(item.getValue() ? R.string.on : R.string.off);
            }
        }
    }

    /**
     * Implemented by the owner of this fragment to react when a Samsung Health connection event
     * reports failure.
     */
    public interface ConnectionErrorListener {
        public void onFailure();
    }

    private class SHealthEventSubscriber {
        @Subscribe
        public void onSHealthConnectionEvent(SHealthConnectionEvent event) {
            // The spinner is hidden for every event, successful or not.
            hideSpinner();
            if (!event.isSuccessful()) {
                // A failure is reported only when a listener has been set through
                // setConnectionErrorListener.
                if (connectionErrorListener != null) {
                    connectionErrorListener.onFailure();
                }
            }
        }
    }
}
