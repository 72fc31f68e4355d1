package com.ua.telrovik.dataprivacy.controllers;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.ua.telrovik.R;
import com.ua.telrovik.config.qualifier.ForActivity;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.telrovik.dataprivacy.fragments.PrivacyConsentSaveFailureAlertDialogFragment;
import com.ua.telrovik.util.ExecutorTask;
import com.ua.telrovik.util.NetworkUtils;
import com.ua.zenvenix.premium.user.UserManager;

import io.uacf.consentservices.sdk.UacfConsentLocation;
import io.uacf.core.api.UacfApiException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user pick a consent location. When a user is signed in, the selected location is saved
 * to the server once the save button is pressed; otherwise the selection is stored on the
 * UserCreationModelManager.
 */
public class DataPrivacyLocationSelectionController {

    /**
     * Defines the callbacks that must be implemented to be notified when location has been saved.
     */
    public interface Callbacks {

        public void onLocationSaved(UacfConsentLocation location);

        public void showSaveFailure(PrivacyConsentSaveFailureAlertDialogFragment dialog);

        public void onNoLocationChosen();
    }

    /**
     * Occurs when a location is selected.
     */
    private class LocationSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The spinner holds only display names, so the chosen location is recovered by
            // matching the shown text back through the consents manager.
            String displayedString = locationSpinner.getAdapter().getItem(position).toString();
            UacfConsentLocation matchingLocation
                = dataPrivacyConsentManager.findLocationByDisplayName(displayedString);

            // With a signed-in user the choice is only held until the save button is pressed;
            // without one it goes straight onto the user creation model and selectedLocation is
            // left unchanged.
            if (userManager.getCurrentUser() != null) {
                selectedLocation = matchingLocation;
            } else {
                userCreationModelManager.setConsentLocation(matchingLocation);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            return;
        }
    }

    /**
     * Handles the click event of the button that procs the selection save task.
     */
    private class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The network check comes first, so with no connection nothing is saved and
            // onNoLocationChosen is not called either.
            if (!NetworkUtils.isConnectedToNetwork(context)) {
                NetworkUtils.showGenericCreationNetworkError(context);
            } else if (selectedLocation != null) {
                // A pending task is reused; onFinally clears the field so the next click creates a
                // new one.
                if (saveTask == null) {
                    saveTask = new SaveLocationTask();
                }
                saveTask.execute();
            } else {
                listener.onNoLocationChosen();
            }
        }
    }

    /**
     * Asynchronously saves the users location selection to the DataPrivacyConsentsManager.
     */
    private class SaveLocationTask extends ExecutorTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // The save button stays hidden while the task runs, so it cannot be pressed again
            // until onFinally shows it.
            saveButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean onExecute(Void[] params) {
            return saveLocation(params);
        }

        protected Boolean saveLocation(Void... params) {
            try {
                // A UacfApiException becomes a false result instead of propagating, so
                // onPostExecute still gets a value.
                dataPrivacyConsentManager.setConsentLocation(selectedLocation);
            } catch (UacfApiException exception) {
                Log.e(getClass().getName(), "Failed to save location to server");
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean saveSuccess) {
            handleSaveResult(saveSuccess);
        }

        protected void handleSaveResult(Boolean saveSuccess) {
            // The listener hears only about success; a failure shows the generic network error
            // instead.
            if (saveSuccess) {
                listener.onLocationSaved(selectedLocation);
            } else {
                NetworkUtils.showGenericCreationNetworkError(context);
            }
        }

        @Override
        protected void onFinally() {
            // null out the task
            saveTask = null;

            // Runs after both success and failure, restoring the button and hiding the progress
            // bar.
            saveButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Inject
    @ForActivity
    Context context;

    @Inject
    DataPrivacyConsentsManager dataPrivacyConsentManager;

    @Inject
    UserCreationModelManager userCreationModelManager;

    @Inject
    UserManager userManager;

    private Spinner locationSpinner;
    private Button saveButton;
    private ProgressBar progressBar;
    private String isoCode;
    private SaveLocationTask saveTask;
    private UacfConsentLocation selectedLocation;

    public Callbacks listener;

    /**
     * Setters return this so they can be chained; set the iso code before refreshLocationList so
     * its match is preferred.
     */
    public DataPrivacyLocationSelectionController setIsoCode(String isoCode) {
        this.isoCode = isoCode;
        return this;
    };

    public DataPrivacyLocationSelectionController setLocationSpinner(Spinner spinner) {
        locationSpinner = spinner;
        // The listener is attached as soon as the spinner is set, so it is in place before the
        // list is populated.
        locationSpinner.setOnItemSelectedListener(new LocationSelectedListener());
        return this;
    }

    public DataPrivacyLocationSelectionController setSaveButton(Button saveButton) {
        this.saveButton = saveButton;
        this.saveButton.setOnClickListener(new SaveClickListener());
        return this;
    }

    public DataPrivacyLocationSelectionController setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    /**
     * Needs the spinner to be set first; each call builds a new adapter from the current consent
     * locations.
     */
    public void refreshLocationList() {
        populateLocationSpinner();
    }

    /**
     * Lists the locations available to the app in the spinner and preselects the matching one.
     */
    private void populateLocationSpinner() {
        // Names are added in the order getConsentLocations returns them, so spinner positions
        // follow that order.
        List<String> strings = new ArrayList<String>();
        ArrayAdapter<String> adapter;

        UacfConsentLocation locationFromIsoCode = null;
        UacfConsentLocation locationFromReportedIsoCode = null;

        // loop over locations and create an array of their names
        for (UacfConsentLocation location : dataPrivacyConsentManager.getConsentLocations()) {
            strings.add(location.getDisplayName());

            // Both checks run on every location, so if several share an iso code the last match
            // wins.
            if (location.getIsoCode().equals(isoCode)) {
                locationFromIsoCode = location;
            }

            if (location.getIsoCode().equals(dataPrivacyConsentManager.getCountryCode())) {
                locationFromReportedIsoCode = location;
            }
        }

        // Create an ArrayAdapter using the string array and the location spinner item layout
        adapter = new ArrayAdapter<String>(
            context,
            R.layout.consent_location_spinner_item,
            strings);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.consent_location_spinner_item);

        // Apply the adapter to the spinner
        locationSpinner.setAdapter(adapter);

        // Prefer the location matching the given iso code over the reported one
        UacfConsentLocation selectedLocation =
            (locationFromIsoCode != null) ? locationFromIsoCode : locationFromReportedIsoCode;

        // if not null, then select it in the list
        if (selectedLocation != null) {
            // This local selectedLocation shadows the field, which only the listener sets.
            // getPosition returns the first entry with equal text, or -1 when none matches,
            // leaving the spinner's current selection.
            int selectedIndex = adapter.getPosition(selectedLocation.getDisplayName());
            if (selectedIndex > -1) {
                locationSpinner.setSelection(selectedIndex);
            }
        }
    }
}
