/*
 * Shows a user's suggested Facebook friends so they can be invited. On each resume, a current
 * access token sends the fragment to the permission check; without one, it waits for a login from
 * the sync button. A successful login starts a social sync whose result also leads to the
 * permission check. Once "user_friends" is granted, the list is cleared and the suggested-friends
 * loader fills it; otherwise an add-permission button is shown. Loaders are destroyed on pause and
 * their listeners set again on resume.
 */
package com.ua.telrovik.challenges.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.ContactsInviteAdapter;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendInviteListItem;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.onboarding.events.ContactSyncEvent;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.FacebookFriendsLoaderListener;
import com.ua.telrovik.onboarding.loader.result.FriendLoadResult;
import com.ua.telrovik.social.FacebookSDKManager;
import com.ua.telrovik.social.loaders.SocialSyncCallback;
import com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks;
import com.ua.telrovik.social.loaders.SocialSyncResult;
import com.ua.telrovik.social.loaders.SocialSyncType;
import com.ua.telrovik.ui.stickyheaderlistview.SectionListView;
import com.ua.telrovik.ui.widget.Button;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class FindFriendsFacebookFragment extends BaseFindFriendsFragment {

    /**
     * Loads the suggested friends; its listener is set on each resume.
     */
    @Inject
    GetOnboardingSuggestedFacebookFriendsLoaderCallbacks mOnboardingSuggestedFacebookFriendsLoaderCallbacks;

    /**
     * Started after a successful Facebook login; its result leads to checkFriendsPermission.
     */
    @Inject
    SocialSyncLoaderCallbacks mFacebookSocialSyncCallbacks;

    @InjectView(R.id.sync_button)
    LoginButton syncButton;

    @InjectView(R.id.add_permission_button)
    Button mAddPermissionButton;

    @InjectView(R.id.no_friends_container)
    LinearLayout mNoFriendsContainer;

    /**
     * Created in onViewCreatedSafe; it receives Facebook login results forwarded from
     * onActivityResultSafe.
     */
    private CallbackManager callbackManager;
    /**
     * Next-page reference used by the scroll listener; loadSuggestedFriends loads only when it is
     * non-null.
     */
    protected EntityListRef<User> friendsListRef;

    /**
     * Receives the suggested Facebook friends, which are appended to the adapter.
     */
    private FacebookFriendsLoaderListener suggestedFriendsCallbacks = new FacebookFriendsLoaderListener() {

        @Override
        public void onFacebookFriendsLoaded(FriendLoadResult result) {
            // Items are appended, so showSuggestedFriends resets the adapter before starting a
            // fresh load.
            adapter.addItems(result.users);
            mListView.setBackgroundColor(getResources().getColor(R.color.gray));

            // The loader hands over every friend in one result, so there is no next page for the
            // scroll listener to load.
            friendsListRef = null;
            if (friendsListRef == null) {
                mListView.hideLoadingFooter();
                // An empty result hides both the sync prompt and the list and shows the no-friends
                // message.
                if (adapter.getCount() == 0) {
                    mSyncContainer.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    mNoFriendsContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFacebookFriendsLoadFailed(Exception e, GetOnboardingSuggestedFacebookFriendsLoaderCallbacks loaderCallbacks) {
            // A failure only stops the loading footer; items already shown stay.
            mListView.hideLoadingFooter();
        }
    };

    private SocialSyncCallback socialSyncCallbacks = new SocialSyncCallback() {

        @Override
        public void onResult(SocialSyncResult result) {
            // After a sync, the granted permissions decide between the list and the add-permission
            // button.
            checkFriendsPermission();
        }

        @Override
        public void onError(Exception e, SocialSyncLoaderCallbacks loaderCallbacks) {
            hideSpinner();
            // Network handling runs only when the base class did not treat the error as an
            // authentication error.
            if (!handleAuthenticationErrors(e)) {
                handleNetworkErrors(e, loaderCallbacks);
            }
        }
    };

    public static FindFriendsFacebookFragment newInstance() {
        return new FindFriendsFacebookFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_facebook_friends;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // Set after the base class has built the view, because it needs mListView.
        mListView.setSectionListViewScrollListener(createScrollListener());
        return view;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // Stays hidden until checkFriendsPermission finds "user_friends" missing.
        mAddPermissionButton.setVisibility(View.GONE);

        callbackManager = CallbackManager.Factory.create();
        syncButton.setReadPermissions(FacebookSDKManager.READ_PERMISSIONS);
        // Sends the login activity's result to this fragment, whose onActivityResultSafe passes it
        // to callbackManager.
        syncButton.setFragment(this);

        syncButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            private void handleLoginResult(LoginResult loginResult) {
                // Login success does not show friends directly; it starts a sync, and
                // socialSyncCallbacks then checks permissions.
                mFacebookSocialSyncCallbacks.initLoader(getLoaderManager(), SocialSyncType.FACEBOOK);
            }

            @Override
            public void onCancel() {
                UaLog.info("The user canceled the facebook login");
                // Cancel and error both remove the spinner shown by onSyncClicked and bring back
                // the sync prompt.
                hideSpinner();
                showSyncContainer();
            }

            @Override
            public void onError(FacebookException e) {
                UaLog.error("Error logging in to facebook", e);
                hideSpinner();
                showSyncContainer();
            }
        });

        adapter.setInviteSource(ContactsInviteAdapter.InviteSource.FACEBOOK);
    }

    @OnClick (R.id.sync_button)
    public void onSyncClicked () {
        if (AccessToken.getCurrentAccessToken() == null) {
            BaseApplication.getInstance().trackAction("find_friends_connect_facebook_action_key");
            showSpinner();
        } else {
            showSuggestedFriends();
        }
    }

    @OnClick (R.id.add_permission_button)
    public void onAddPermissionButton() {
        BaseApplication.getInstance().trackAction("find_friends_connect_facebook_action_key");

        // Asks again for the read permissions; the result comes back through onActivityResultSafe.
        LoginManager.getInstance().logInWithReadPermissions(this, FacebookSDKManager.READ_PERMISSIONS);
    }

    private void showSuggestedFriends() {
        mAddPermissionButton.setVisibility(View.GONE);
        mSyncContainer.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mFragmentContainer.setBackgroundColor(getResources().getColor(R.color.white));
        mEventBus.post(new ContactSyncEvent());
        // Clearing the adapter and the page reference makes this load replace the list instead of
        // adding to it.
        adapter.reset();
        friendsListRef = null;
        mOnboardingSuggestedFacebookFriendsLoaderCallbacks.startLoading(getLoaderManager());
    }

    private void showSyncContainer() {
        mSyncContainer.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    private SectionListView.ScrollListener createScrollListener() {
        return new SectionListView.ScrollListener() {
            @Override
            public void onLoadMore() {
                FindFriendsFacebookFragment.this.loadSuggestedFriends(FindFriendsFacebookFragment.this.friendsListRef);
            }
        };
    }

    /**
     * The reference is cleared before loading, so repeated scroll events start no second load
     * before a result arrives.
     */
    protected void loadSuggestedFriends(EntityListRef<User> nextUserListRef) {
        if (nextUserListRef != null) {
            friendsListRef = null;
            mOnboardingSuggestedFacebookFriendsLoaderCallbacks.startLoading(getLoaderManager());
        }
    }

    @Override
    protected void handleInvite(FriendInviteListItem friend) {
        adapter.updateItem(friend);
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();
        hideSpinner();
        // Set again on each resume because onPauseSafe destroys the loaders.
        mOnboardingSuggestedFacebookFriendsLoaderCallbacks.setListener(suggestedFriendsCallbacks);

        if (AccessToken.getCurrentAccessToken() != null) {
            checkFriendsPermission();
        } else {
            // Without a token, only the sync listener is set; the permission check waits for a
            // login and sync.
            mFacebookSocialSyncCallbacks.setListener(socialSyncCallbacks);
        }
    }

    /**
     * Needs a current access token: onResumeSafe checks for one first, and the sync result follows
     * a successful login.
     */
    private void checkFriendsPermission() {
        if (AccessToken.getCurrentAccessToken().getPermissions().contains("user_friends")) {
            showSuggestedFriends();
        } else {
            // Set the "Add Permission button.
            mAddPermissionButton.setVisibility(View.VISIBLE);
            mSyncText.setText(R.string.onboarding_add_friends_facebook_permission_text);
            // Hides the login button so that only the add-permission button offers a way forward.
            syncButton.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPauseSafe() {
        // Destroyed before super.onPauseSafe; onResumeSafe sets the listeners again.
        mOnboardingSuggestedFacebookFriendsLoaderCallbacks.destroy(getLoaderManager());
        mFacebookSocialSyncCallbacks.destroy(getLoaderManager());
        super.onPauseSafe();
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        super.onActivityResultSafe(requestCode, resultCode, data);
        // Guards against a result arriving before onViewCreatedSafe has created the manager.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

}
