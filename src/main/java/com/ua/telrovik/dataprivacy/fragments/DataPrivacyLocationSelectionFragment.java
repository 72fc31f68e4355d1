/*
 * Shows a country spinner for an existing user and leaves loading the locations and saving the
 * choice to DataPrivacyLocationSelectionController. View creation reads the optional starting ISO
 * code from the arguments, logs an analytics event, wires the spinner, next button and progress
 * bar into the controller, and installs callbacks that forward each controller outcome to
 * listener. The location list is refreshed only in onActivityCreated, after those views are set.
 * The host must assign listener before the controller reports, since the callbacks dereference it.
 */
package com.ua.telrovik.dataprivacy.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.telrovik.dataprivacy.controllers.DataPrivacyLocationSelectionController;
import com.ua.telrovik.dataprivacy.controllers.ExistingUserConsentNavigationController;
import com.ua.zenvenix.premium.user.UserManager;

import io.uacf.consentservices.sdk.UacfConsentLocation;

import javax.inject.Inject;

/**
 * Shows a location drop-down for an existing user to indicate their location.
 * The choice is handled by {@link DataPrivacyLocationSelectionController} and reported to the listener.
 */
public class DataPrivacyLocationSelectionFragment extends BaseFragment {
    /**
     * Receives the outcome; it is read only when the controller calls back, not when the view is
     * created.
     */
    public LocationSelectionListener listener;
    /**
     * Arguments key shared by createArguments and onCreateViewSafe.
     */
    private static final String startingLocationKey = "startingLocation";

    @Inject
    UserCreationModelManager userCreationModelManager;
    @Inject
    UserManager userManager;
    @Inject
    ExistingUserConsentNavigationController existingUserConsentNavigationController;
    @Inject
    DataPrivacyLocationSelectionController dataPrivacyLocationSelectionController;
    @Inject
    AnalyticsManager analyticsManager;

    public interface LocationSelectionListener {
        void onLocationSelected(UacfConsentLocation location);
        void onSaveFailed(PrivacyConsentSaveFailureAlertDialogFragment fragment);
        void onCancelled();
    }

    /**
     * Build the fragment's arguments with this so the key matches the one onCreateViewSafe reads;
     * a null startingLocation is stored as null.
     */
    public static Bundle createArguments(String startingLocation) {
        Bundle arguments = new Bundle();
        arguments.putString(DataPrivacyLocationSelectionFragment.startingLocationKey, startingLocation);
        return arguments;
    }


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_gdpr_location_selection, container, false);

        // Stays null when the fragment has no arguments or the key is absent, and that null is
        // passed on to setIsoCode.
        String startingLocation = null;
        if (getArguments() != null) {
            startingLocation = getArguments().getString(startingLocationKey);
        }

        // Logged each time this method runs.
        analyticsManager.trackEvent("gdpr_existing_user_country_selection");

        // The setters are chained, each returning the controller, and must run before
        // refreshLocationList fills the spinner.
        dataPrivacyLocationSelectionController.setIsoCode(startingLocation)
                .setLocationSpinner((Spinner) rootView.findViewById(R.id.location))
                .setSaveButton((Button) rootView.findViewById(R.id.next_button))
                .setProgressBar((ProgressBar) rootView.findViewById(R.id.loading_indicator));

        // Configure listener
        dataPrivacyLocationSelectionController.listener = new DataPrivacyLocationSelectionController.Callbacks() {
            @Override
            public void onNoLocationChosen() {
                listener.onCancelled();
            }

            @Override
            public void onLocationSaved(UacfConsentLocation location) {
                listener.onLocationSelected(location);
            }

            @Override
            public void showSaveFailure(PrivacyConsentSaveFailureAlertDialogFragment dataPrivacyHandler) {
                listener.onSaveFailed(dataPrivacyHandler);
            }
        };

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateViewSafe, so the controller already holds the spinner, button and
        // progress bar.
        dataPrivacyLocationSelectionController.refreshLocationList();
    }
}
