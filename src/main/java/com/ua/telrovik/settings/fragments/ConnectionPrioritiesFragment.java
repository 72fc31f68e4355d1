/*
 * Fragment letting the user pick which connection type serves fitness tracking and which serves
 * sleep tracking. The injected loader callbacks get a PrioritiesLoaderListenerImpl in onCreateSafe
 * and start loading once the view exists, with a spinner shown in the meantime. When the fragment
 * stops, the two spinner selections are mapped to connection types and sent to
 * SetConnectionPrioritiesService.
 */
package com.ua.telrovik.settings.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoaderCallbacks;
import com.ua.telrovik.settings.loaders.PrioritiesLoaderListener;
import com.ua.telrovik.settings.services.SetConnectionPrioritiesService;
import com.ua.zenvenix.actigraphysettings.ActigraphySettings;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConnectionPrioritiesFragment extends BaseFragment {

    @Inject ConnectionPrioritiesLoaderCallbacks mConnectionPrioritiesCallbacks;

    @InjectView(R.id.device_connect_fitness_tracker_spinner) Spinner mFitnessSpinner;
    /**
     * Index i must match position i in mFitnessSpinner, because onStopSafe maps the selected
     * position straight into this list.
     */
    List<RemoteConnectionType> fitnessConnectionTypes = new ArrayList<RemoteConnectionType>();
    ActigraphySettings actigraphySettings;

    @InjectView(R.id.device_connect_sleep_tracker_spinner) Spinner mSleepSpinner;
    /**
     * Follows the same position-to-index rule as the fitness list, for mSleepSpinner.
     */
    List<RemoteConnectionType> sleepConnectionTypes = new ArrayList<RemoteConnectionType>();
    List<RemoteConnectionType> allConnectionTypes;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage_connections;
    }

    public void setAllConnectionTypes(List<RemoteConnectionType> allConnectionTypes) {
        this.allConnectionTypes = allConnectionTypes;
    }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);

        // Set here so the listener is already in place when onViewCreatedSafe, which runs later,
        // starts the loader.
        mConnectionPrioritiesCallbacks.setListener(createLoaderCallbacks());
    }

    private PrioritiesLoaderListener createLoaderCallbacks() {
        return new PrioritiesLoaderListenerImpl(this);
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        mConnectionPrioritiesCallbacks.initLoader(getLoaderManager());

        showSpinner();
    }

    @Override
    public void onStopSafe() {
        super.onStopSafe();
        hideSpinner();

        RemoteConnectionType sleepType = null;
        // The spinner reports -1 when nothing is selected, which leaves sleepType null and sends a
        // null extra; position 2, for example, picks sleepConnectionTypes.get(2).
        int sleepTypeSelected = mSleepSpinner.getSelectedItemPosition();
        if(sleepTypeSelected >= 0) {
            sleepType = sleepConnectionTypes.get(sleepTypeSelected);
        }

        RemoteConnectionType fitnessType = null;
        int fitnessTypeSelected = mFitnessSpinner.getSelectedItemPosition();
        if(fitnessTypeSelected >= 0) {
            fitnessType = fitnessConnectionTypes.get(fitnessTypeSelected);
        }

        Intent intent = new Intent(getActivity(), SetConnectionPrioritiesService.class);
        intent.putExtra("SleepConnectionReference", sleepType);
        intent.putExtra("FitnessConnectionReference", fitnessType);
        // This runs on every stop, so the priorities are submitted each time the fragment stops,
        // even when the selections have not changed.
        getActivity().startService(intent);
    }

    final void finishActivity() {
        // Requires an attached activity; the runnable, built with this fragment, is queued before
        // finish is called.
        getActivity().runOnUiThread(new FinishPrioritiesRunnable(this));
        getActivity().finish();
    }
}
