/*
 * Shows the user's device contacts and matches them against suggested friends to invite. A sync,
 * started by the button or on its own when the saved preference is set, loads contacts page by
 * page through a permission check. Each page is deduplicated by key and queued. updateLoadingState
 * feeds queued pages one at a time to the suggested-friends loader, and that loader's callback
 * calls it again, so the queue drains in order. Once the last page is loaded and the queue is
 * empty, the footer is hidden; if the adapter has no rows at that point, the no-friends view is
 * shown.
 */
package com.ua.telrovik.challenges.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.ContactsInviteAdapter;
import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacksBase;
import com.ua.telrovik.challenges.loaders.results.ContactListResult;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendInviteListItem;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.onboarding.events.ContactSyncEvent;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.SuggestedFriendsLoaderListener;
import com.ua.telrovik.onboarding.loader.result.FriendLoadResult;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.permissions.AbstractFragmentPermissionsCallback;
import com.ua.telrovik.util.permissions.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Fragment responsible for managing users add contacts / loading contacts / adding friends from contacts
 */
public class FindFriendsContactFragment extends BaseFindFriendsFragment {
    /**
     * Created on the first load and reused; loadContacts overwrites its stored offset before each
     * call.
     */
    private ReadContactsPermissionCallback contactsPermissionCallback;
    /**
     * Set only when the contact loader reports no more pages; together with an empty queue it
     * marks the end of loading.
     */
    private boolean loadingComplete;
    /**
     * Every contact key seen since the last sync started. A contact repeated on a later page is
     * dropped: pages with keys a,b and then b,c are queued as [a,b] and [c].
     */
    Map<String, ContactItem> contactsByKey = new HashMap<>();
    /**
     * Contact pages waiting to be matched against suggested friends, taken from the front one at a
     * time.
     */
    ArrayList<ArrayList<ContactItem>> pendingContactPages = new ArrayList<>();

    @InjectView(R.id.no_friends_container)
    LinearLayout mNoFriendsContainer;

    @Inject
    ContactLoaderCallbacks contactLoaderCallbacks;

    @Inject
    GetOnboardingSuggestedFriendsLoaderCallbacks mGetOnboardingSuggestedFriendsLoaderCallbacks;

    @Inject
    SharedPreferencesUtils mSharedPrefUtil;

    public static FindFriendsContactFragment newInstance() {
        return new FindFriendsContactFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_contacts_friends;
    }

    @OnClick(R.id.sync_button)
    public void onSyncClicked() {
        BaseApplication.getInstance().trackAction("find_friends_search_contacts_action_key");
        mSyncContainer.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mFragmentContainer.setBackgroundColor(getResources().getColor(R.color.white));
        mEventBus.post(new ContactSyncEvent());
        // Clearing the key map and the completion flag before loading from offset 0 restarts
        // deduplication and end detection for the new pass.
        contactsByKey.clear();
        loadingComplete = false;
        loadContacts(0);
        // Saving the flag makes later view creation start a sync on its own.
        mSharedPrefUtil.setContactSyncEnabled(true);
    }

    @Override
    protected void handleInvite(FriendInviteListItem listItem) {
        adapter.updateItem(listItem);
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // Runs after super.onViewCreatedSafe, by which point onCreateViewSafe has already built
        // the adapter.
        adapter.setInviteSource(ContactsInviteAdapter.InviteSource.EMAIL);
        contactLoaderCallbacks.setListener(createContactLoadListener());
        mGetOnboardingSuggestedFriendsLoaderCallbacks.setListener(createSuggestedFriendsListener());
        // Both listeners are set first, because this call may start loading right away and results
        // go to whichever listener is set.
        if(mSharedPrefUtil.isContactsSyncEnabled()){
            onSyncClicked();
        }
    }

    private SuggestedFriendsLoaderListener createSuggestedFriendsListener() {
        return new SuggestedFriendsLoaderListener() {
            @Override
            public void onSuggestedFriendsLoaded(FriendLoadResult result) {
                // Each finished match adds its users and then calls updateLoadingState, which
                // sends the next queued page; this is what drains the queue.
                adapter.addItems(result.users);
                mListView.setBackgroundColor(getResources().getColor(R.color.gray));
                updateLoadingState();
            }

            @Override
            public void onSuggestedFriendsLoadFailed(Exception ex, GetOnboardingSuggestedFriendsLoaderCallbacks loader) {
                // A failed match still moves the queue forward, so one failure does not stall the
                // remaining pages.
                updateLoadingState();
            }
        };
    }

    private ContactLoaderCallbacksBase createContactLoadListener() {
        return new ContactLoaderCallbacksBase() {
            @Override
            public void onLoaded(ContactListResult result) {
                List<ContactItem> contactItems = new ArrayList<>();
                for (ContactItem item : result.contacts) {
                    if (!contactsByKey.containsKey(item.getKey())) {
                        contactItems.add(item);
                        contactsByKey.put(item.getKey(), item);
                    }
                }
                // A page is queued even when all its contacts were duplicates, so an empty list
                // can be sent to the suggested-friends loader.
                pendingContactPages.add((ArrayList<ContactItem>) contactItems);
                if (result.hasMore) {
                    // result.offset becomes the next load cursor, so each page is requested only
                    // after the previous one has been handled.
                    loadContacts(result.offset);
                } else {
                    loadingComplete = true;
                }

                updateLoadingState();
            }

            @Override
            public void onLoadFailed(Exception ex, ContactLoaderCallbacks loader) {
                handleNetworkErrors(ex, loader);
                handleAuthenticationErrors(ex);
            }
        };
    }

    private void updateLoadingState() {
        // Example: when the last contact page arrives, loadingComplete is true but that page is
        // still queued, so the footer stays and the page is sent below. When its match returns,
        // this check finds the queue empty and hides the footer.
        if (loadingComplete && pendingContactPages.size() == 0) {
            mListView.hideLoadingFooter();
            if (adapter.getCount() == 0) {
                mSyncContainer.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mNoFriendsContainer.setVisibility(View.VISIBLE);
            }
        }
        // Only one page is matched at a time; while the loader is busy, new pages wait in the
        // queue until its callback calls this method again.
        if (!mGetOnboardingSuggestedFriendsLoaderCallbacks.isLoading() && pendingContactPages.size() > 0) {
            ArrayList<ContactItem> contactItems = pendingContactPages.remove(0);
            mGetOnboardingSuggestedFriendsLoaderCallbacks.startLoading(getLoaderManager(), contactItems);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the shared callback can react to the answer for its request code
        // 1.
        contactsPermissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * loadCursor is the contact offset to load from, 0 for a fresh sync; every page goes through
     * the permission check.
     */
    public void loadContacts(final int loadCursor) {
        if (contactsPermissionCallback == null) {
            contactsPermissionCallback = new ReadContactsPermissionCallback(loadCursor);
        } else {
            // loaderId holds the cursor, so onHasPermission loads from the most recent offset.
            contactsPermissionCallback.loaderId = loadCursor;
        }
        contactsPermissionCallback.call();
    }


    private class ReadContactsPermissionCallback extends AbstractFragmentPermissionsCallback {
        private int loaderId;

        public ReadContactsPermissionCallback(int loaderId) {
            super(FindFriendsContactFragment.this, PermissionUtils.READ_CONTACTS_PERMISSION, 1);
            this.loaderId = loaderId;
        }

        @Override
        public void onHasPermission() {
            // Passes the stored offset to the contact loader as its load argument.
            contactLoaderCallbacks.load(getLoaderManager(), loaderId);
        }

        /**
         * A one-time decline does nothing, and the list stays as onSyncClicked left it.
         */
        @Override
        public void onDeclinedPermission() {
        }

        @Override
        public void onAlwaysDeclinedPermission() {
            PermissionUtils.showUserAlwaysDeclinedContactsPermissionDialog(getActivity());
        }

        @Override
        public void onShowRequestPermissionRationale() {
            ActivityNavigator.showPermissionRationale(getActivity(), null);
        }
    }

}
