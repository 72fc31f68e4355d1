/*
 * Shows the onboarding screen that suggests Facebook friends. While the user is logged out it
 * shows a sync button; once logged in it hides that container, reveals the friends grid and starts
 * loading suggestions. The constructor builds three listener objects that each hold this fragment.
 * onViewCreatedSafe attaches the two loader listeners and then either shows the grid at once or
 * sets up the login button. The lifecycle callbacks forward to the injected Facebook manager, and
 * onPauseSafe stops both loaders.
 */
package com.ua.telrovik.onboarding.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.ua.telrovik.R;
import com.ua.telrovik.onboarding.events.OnboardingFriendsSyncedEvent;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.FacebookFriendsLoaderListener;
import com.ua.telrovik.social.FacebookLoginListener;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.social.loaders.SocialSyncCallback;
import com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

public class OnboardingFacebookFriendsFragment extends BaseOnboardingContactsFragment {

    @Inject public IFacebookSDKManager mFbManager;
    @Inject SocialSyncLoaderCallbacks mFacebookSocialSyncCallbacks;
    @Inject GetOnboardingSuggestedFacebookFriendsLoaderCallbacks mOnboardingSuggestedFacebookFriendsLoaderCallbacks;

    @InjectView(R.id.sync_button) LoginButton mSyncButton;

    private FacebookLoginListener loginListener;
    private FacebookFriendsLoaderListener suggestedFriendsLoaderCallbacks;
    private SocialSyncCallback socialSyncLoaderCallbacks;

    /**
     * The listeners are made once per fragment instance, so addListener and removeListener receive
     * the same loginListener object.
     */
    public OnboardingFacebookFriendsFragment() {
        loginListener = new FacebookLoginAdapter(this);
        suggestedFriendsLoaderCallbacks = new SuggestedFriendsLoaderCallbacksImpl(this);
        socialSyncLoaderCallbacks = new SocialSyncLoaderCallbacksImpl(this);
    }

    public static OnboardingFacebookFriendsFragment newInstance() {
        return new OnboardingFacebookFriendsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_onboarding_suggested_facebook_friends;
    }

    @Override
    protected String getSyncText() {
        return getResources().getString(R.string.onboarding_add_friends_facebook_sync_text);
    }

    /**
     * Sync button
     */
    @OnClick(R.id.sync_button)
    public void onSyncClicked() {
        // When logged out, the login listener is registered and a spinner shows until onResumeSafe
        // hides it. When logged in, the grid is shown straight away.
        if (!mFbManager.isLoggedIn()) {
            mFbManager.addListener(loginListener);
            showSpinner();
        } else {
            showFriendsGrid();
        }
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        // This runs before the isLoggedIn check below, so the check runs against a manager that
        // has already been given the activity and the saved state.
        mFbManager.onCreate(getActivity(), savedInstanceState);
        // The listeners are set before any loading starts, since showFriendsGrid may start the
        // suggestions loader later in this same method.
        mOnboardingSuggestedFacebookFriendsLoaderCallbacks.setListener(suggestedFriendsLoaderCallbacks);
        mFacebookSocialSyncCallbacks.setListener(socialSyncLoaderCallbacks);

        // check if already logged in or not
        if (mFbManager.isLoggedIn()) {
            UaLog.debug("fb is logged in");
            showFriendsGrid();
        } else {
            UaLog.debug("FB is NOT logged in");
            // The button is set up only when logged out; a logged-in user never sees the sync
            // container, because showFriendsGrid hides it.
            mFbManager.setupFacebookButton(mSyncButton, this, true, false);
        }
    }

    /**
     * Show all the friends that you can follow
     */
    final void showFriendsGrid() {
        // Each call hides the sync prompt, posts a synced event, sets synced and starts the
        // loader. Calling it a second time posts the event again and starts loading again.
        mSyncContainer.setVisibility(View.GONE);
        mOnboardingGridViewBottomBorder.setVisibility(View.VISIBLE);
        mGridView.setVisibility(View.VISIBLE);
        mFragmentContainer.setBackgroundColor(getResources().getColor(R.color.white));
        mEventBus.post(new OnboardingFriendsSyncedEvent());
        synced = true;
        mOnboardingSuggestedFacebookFriendsLoaderCallbacks.startLoading(getLoaderManager());
    }

    @Override
    public void onDestroySafe() {
        // Also unregisters loginListener, which onSyncClicked may have added.
        mFbManager.onDestroy();
        mFbManager.removeListener(loginListener);
    }

    @Override
    public void onResumeSafe() {
        this.hideSpinner();
        mFbManager.onResume();
    }

    @Override
    public void onPauseSafe() {
        mFbManager.onPause();
        // Both loaders stop on pause, and onResumeSafe does not restart them. Suggestions load
        // again only when showFriendsGrid runs again.
        mOnboardingSuggestedFacebookFriendsLoaderCallbacks.stopLoader(getLoaderManager());
        mFacebookSocialSyncCallbacks.stopLoader(getLoaderManager());
    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        super.onSaveInstanceStateSafe(outState);
        mFbManager.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        mFbManager.onActivityResult(requestCode, resultCode, data);
    }
}
