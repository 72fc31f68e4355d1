/*
 * Email step of the onboarding contacts flow. It keeps the sync prompt up until the user taps the
 * sync button; it then shows the grid, posts FriendsGridShownEvent, marks itself synced and starts
 * the contact loader. onViewCreatedSafe sets the button text and gives both loader callbacks their
 * listeners, so loading should start only after it. Contact batches queued in
 * pendingContactBatches go to the suggested-friends loader one at a time through
 * loadNextSuggestedBatch.
 */
package com.ua.telrovik.onboarding.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacksBase;
import com.ua.telrovik.onboarding.events.FriendsGridShownEvent;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.SuggestedFriendsLoaderListener;
import com.ua.telrovik.ui.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class OnboardingEmailContactsFragment extends BaseOnboardingContactsFragment {

    @Inject
    ContactLoaderCallbacks mContactLoaderCallbacks;

    @Inject
    GetOnboardingSuggestedFriendsLoaderCallbacks mGetOnboardingSuggestedFriendsLoaderCallbacks;

    /**
     * Both collections are created in the constructor, so they are non-null from construction on,
     * before injection or view creation.
     */
    Map<String, ContactItem> contactsByEmail;
    ArrayList<ArrayList<ContactItem>> pendingContactBatches;

    @InjectView(R.id.sync_button)
    Button mSyncButton;

    boolean initialized;

    @OnClick(R.id.sync_button)
    public void onSyncClicked() {
        mSyncContainer.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);
        mOnboardingGridViewBottomBorder.setVisibility(View.VISIBLE);
        mFragmentContainer.setBackgroundColor(getResources().getColor(R.color.white));
        mEventBus.post(new FriendsGridShownEvent());
        synced = true;

        // Starts the contact loader under id 0, using the listener set in onViewCreatedSafe.
        loadContacts(0);
    }

    public static OnboardingEmailContactsFragment newInstance() {
        return new OnboardingEmailContactsFragment();
    }

    protected String getSyncButtonText() {
        return getResources().getString(R.string.onboarding_add_friends_email_sync_button);
    }

    @Override
    protected String getSyncText() {
        return getResources().getString(R.string.onboarding_add_friends_email_sync_text);
    }

    public OnboardingEmailContactsFragment() {
        contactsByEmail = new HashMap<>();
        pendingContactBatches = new ArrayList<>();
    }

    @Override
    public void onViewCreatedSafe(View root, Bundle savedInstanceState) {
        super.onViewCreatedSafe(root, savedInstanceState);
        mSyncButton.setText(getSyncButtonText());
        // Listeners are attached here, after the views exist and before any tap can start a load.
        mContactLoaderCallbacks.setListener(createContactLoaderCallbacks());
        mGetOnboardingSuggestedFriendsLoaderCallbacks.setListener(createSuggestedFriendsLoaderCallbacks());
    }

    /* ================================================================================ */
    /* Loaders */
    /* ================================================================================ */

    private SuggestedFriendsLoaderListener createSuggestedFriendsLoaderCallbacks() {
        return new SuggestedFriendsCallbacks(this);
    }

    private ContactLoaderCallbacksBase createContactLoaderCallbacks() {
        return new ContactsCallbacks(this);
    }

    /* ================================================================================ */
    /* Network Leveraging */
    /* ================================================================================ */

    final void loadNextSuggestedBatch() {

        // If we are currently loading some suggestions, skip everything
        if (mGetOnboardingSuggestedFriendsLoaderCallbacks.isPending()) {
            return;
        }

        // Pass the next batch to the loader callbacks
        if (pendingContactBatches.size() > 0) {
            // Batches leave from the front, in queue order. Example: with [A, B] queued and
            // nothing pending, one call starts A and leaves [B]. A second call while A is pending
            // returns at once, and a call after A finishes starts B. An empty queue does nothing.
            ArrayList<ContactItem> nextBatch = pendingContactBatches.remove(0);
            mGetOnboardingSuggestedFriendsLoaderCallbacks.startLoading(getLoaderManager(), nextBatch);
        }
    }

    public void loadContacts(int loaderId) {
        // Runs the contact loader on the fragment's own loader manager under the given id.
        mContactLoaderCallbacks.load(getLoaderManager(), loaderId);
    }

}
