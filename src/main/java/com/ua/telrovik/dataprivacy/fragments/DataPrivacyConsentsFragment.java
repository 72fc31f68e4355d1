/*
 * Hosts the consent screen: it inflates the layout and wires the injected
 * DataPrivacyConsentViewController to its views. From its arguments it decides whether to fetch
 * consents, show a supplied list or finish at once. It turns the controller's callbacks into
 * accepted or declined results for a ConsentsFragmentListener. interruptMode and the listener are
 * set through newInstance, and interruptMode is also written to saved state.
 */
package com.ua.telrovik.dataprivacy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.telrovik.ui.widget.TextView;

import io.uacf.consentservices.sdk.UacfConsent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DataPrivacyConsentsFragment extends BaseFragment implements DataPrivacyConsentViewController.ConsentViewListener {

    @Inject AnalyticsManager analyticsManager;

    @Inject DataPrivacyConsentViewController dataPrivacyConsentViewController;
    @Inject UserCreationModelManager userCreationModelManager;
    @Inject ExistingUserTosController existingUserTosController;

    public static final String savedConsentsKey = "test";
    private boolean interruptMode;

    public static final String unacceptedConsentsKey = "unaccepted_consents_list";
    private static final String interruptModeKey = "interrupt_mode";
    private ConsentsFragmentListener listener;
    private Button acceptButton;

    /**
     * No arguments are set here; onActivityCreated reads the consent list from whatever arguments
     * the caller attaches.
     */
    public static DataPrivacyConsentsFragment newInstance(boolean interruptMode, ConsentsFragmentListener interruptListener) {
        DataPrivacyConsentsFragment fragment = new DataPrivacyConsentsFragment();
        fragment.listener = interruptListener;
        fragment.interruptMode = interruptMode;
        return fragment;
    }

    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the value set by newInstance when the key is absent.
            interruptMode = savedInstanceState.getBoolean(interruptModeKey, interruptMode);
        }
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_gdpr_consents, container, false);

        setHasOptionsMenu(true);

        acceptButton = (Button) view.findViewById(R.id.acceptButton);

        Bundle args = getArguments();

        // The chain hands over every view the controller touches before onActivityCreated starts
        // any consent load; setListener returns void, so it must stay last.
        dataPrivacyConsentViewController
                .setConsentsContainer((LinearLayout) view.findViewById(R.id.consents_list))
                .setAcceptButton((Button) view.findViewById(R.id.acceptButton))
                .setProgressBar((ProgressBar) view.findViewById(R.id.loading_indicator))
                .setWhoWeAreLink((TextView) view.findViewById(R.id.about_ua))
                .setInterruptMode(interruptMode)
                .setLayoutInflater(getLayoutInflater(args))
                .bindAddressField((TextView) view.findViewById(R.id.address_field))
                .setTermsLink((TextView) view.findViewById(R.id.terms_of_use))
                .setPrivacyLink((TextView) view.findViewById(R.id.privacy_policy))
                .setListener(this);

        if (interruptMode) {
            analyticsManager.trackScreen("gdpr_consent_interrupt");
        } else {
            analyticsManager.trackScreen("gdpr_registration_consents");
        }

        return view;
    }

    @Override
    public void onAcceptEnabledChanged(boolean enabled) {
        acceptButton.setEnabled(enabled);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gdpr_consents;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null list means nothing was supplied, so the controller fetches. An empty list means
        // nothing is left to accept, so the fragment finishes at once. Otherwise the supplied
        // consents are rendered without a fetch.
        List<UacfConsent> data = null;
        if (getArguments() != null) {
            data = getArguments().getParcelableArrayList(DataPrivacyConsentsFragment.unacceptedConsentsKey);
        }

        if (data == null) {
            dataPrivacyConsentViewController.refresh();
        } else if (data.isEmpty()) {
            //There are no more consents needed
            listener.onConsentsAccepted();
        } else {
            dataPrivacyConsentViewController.onConsentsLoaded(data);
        }

        // Runs after the rows above were loaded or a fetch was started, and replaces the
        // controller's row list with the saved one.
        if (savedInstanceState != null && savedInstanceState.getSerializable(DataPrivacyConsentsFragment.savedConsentsKey) != null) {
            dataPrivacyConsentViewController.setConsentRows((List<DataPrivacyConsentViewController.DataPrivacyConsentRowData>) savedInstanceState.getSerializable(DataPrivacyConsentsFragment.savedConsentsKey));
        }
    }

    @Override
    public void onCreateOptionsMenuSafe(Menu menu, MenuInflater inflater) {
        // The help menu appears only in interrupt mode; its item opens help through
        // ExistingUserTosController.
        if (interruptMode) {
            inflater.inflate(R.menu.gdpr_help_menu, menu);
        }
        super.onCreateOptionsMenuSafe(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelectedSafe(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_help) {
            existingUserTosController.openHelp();
        }
        return super.onOptionsItemSelectedSafe(item);
    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        super.onSaveInstanceStateSafe(outState);
        outState.putBoolean(interruptModeKey, interruptMode);

        // Stores the controller's row list as an ArrayList under savedConsentsKey, the key
        // onActivityCreated reads back.
        outState.putSerializable(savedConsentsKey, (ArrayList) dataPrivacyConsentViewController.getConsentRows());
    }

    @Override
    public void onConsentsSaved(String consentMatrixVersion) {
         // The matrix version is recorded on the user being created only when one exists; the listener
         // is told of acceptance either way.
         if (userCreationModelManager.getUser() != null) {
            userCreationModelManager.getUser().setConsentMatrixVersion(consentMatrixVersion);
        }
        listener.onConsentsAccepted();
    }

    @Override
    public void onRequestFailed() {
        // A blocked accept or a failed save is reported to the host as declined.
        listener.onConsentsDeclined();
    }

    public interface ConsentsFragmentListener {
        void onConsentsAccepted();
        void onConsentsDeclined();
    }
}
