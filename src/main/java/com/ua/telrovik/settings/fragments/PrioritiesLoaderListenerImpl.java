package com.ua.telrovik.settings.fragments;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ua.telrovik.settings.loaders.ConnectionPriorities;
import com.ua.telrovik.settings.loaders.PrioritiesLoaderListener;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the two spinners with the connected services that rank for activity and for sleep, the
 * most preferred selected.
 */
class PrioritiesLoaderListenerImpl implements PrioritiesLoaderListener {

    private final ConnectionPrioritiesFragment fragment;

    PrioritiesLoaderListenerImpl(ConnectionPrioritiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ConnectionPriorities priorities) {
        fragment.hideSpinner();
        if (priorities == null) {
            fragment.finishActivity();
            return;
        }
        fragment.actigraphySettings = priorities.getActigraphySettings();
        fill(fragment.mFitnessSpinner, fragment.fitnessConnectionTypes, priorities.getActivityPriorities());
        fill(fragment.mSleepSpinner, fragment.sleepConnectionTypes, priorities.getSleepPriorities());
    }

    @Override
    public void onError(Exception e) {
        fragment.hideSpinner();
        fragment.finishActivity();
    }

    private void fill(Spinner spinner, List<RemoteConnectionType> types, List<String> ranked) {
        types.clear();
        List<String> names = new ArrayList<>();
        for (String key : ranked) {
            RemoteConnectionType type = find(key);
            if (type != null) {
                types.add(type);
                names.add(type.getName());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(),
                android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (!names.isEmpty()) {
            spinner.setSelection(0);
        }
    }

    private RemoteConnectionType find(String key) {
        if (fragment.allConnectionTypes != null) {
            for (RemoteConnectionType type : fragment.allConnectionTypes) {
                if (type.getType().equalsIgnoreCase(key)) {
                    return type;
                }
            }
        }
        return null;
    }
}
