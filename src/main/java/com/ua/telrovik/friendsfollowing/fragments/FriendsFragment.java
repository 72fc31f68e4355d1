package com.ua.telrovik.friendsfollowing.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.telrovik.friendsfollowing.loaders.FriendshipsLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetPageLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.PageLoader;
import com.ua.telrovik.friendsfollowing.loaders.PendingRequestsLoader;
import com.ua.telrovik.friendsfollowing.model.FriendItem;
import com.ua.telrovik.ui.stickyheaderlistview.SectionListViewScrollListener;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.friendship.FriendshipRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists pending friend requests and friends of the current user, and wires the find-more area to
 * FindMoreClickListener.
 */
public class FriendsFragment extends BaseFriendsFollowsFragment {

    // Views
    @InjectView(R.id.friends_followers_find_more) Button mFindMore;

    // The object we register on the otto bus while the fragment is started.
    FriendsBusSubscriber friendSubscriber;

    @Inject GetPendingFriendRequestsLoaderCallbacks mPendingFriendRequestsCallbacks;
    @Inject GetFriendshipsLoaderCallbacks mFriendshipCallbacks;
    @Inject GetPageLoaderCallbacks mPageCallbacks;
    @Inject UserManager mUserManager;

    EntityList<User> friendsList;
    List<User> friends;
    List<FriendItem> friendItems;
    EntityRef<User> currentUserRef;

    /**
     * Created together with the fragment, so it exists before onCreateViewSafe attaches it.
     */
    View.OnClickListener findMoreClickListener = new FindMoreClickListener(this);

    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends_follows;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View returnedView = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // A footer is attached before the adapter is set, as ListView before API 19 only allows
        // later footer changes in that case. The loading footer call has no effect because one
        // footer is already present.
        showNoContentFooter();
        showLoadingFooter();

        adapter = new FriendsFollowsAdapter(getActivity());
        mListView.setAdapter(adapter);

        // Leaves the list without a footer.
        hideNoContentFooter();
        mListView.setSectionListViewScrollListener(createScrollListener());

        // Setup the loader callbacks.
        mPageCallbacks.setListener(createPageCallbacks());
        // All listeners are in place before onStartSafe starts any load.
        mPendingFriendRequestsCallbacks.setListener(createPendingRequestsCallbacks());
        mFriendshipCallbacks.setListener(createFriendshipsCallbacks());

        // The listener goes on the container, so the whole area responds, while the text is set on
        // the button inside it.
        mFindMoreContainer.setOnClickListener(findMoreClickListener);
        mFindMore.setText(R.string.find_friends);

        return returnedView;
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();

        if (friendSubscriber == null) {
            friendSubscriber = new FriendsBusSubscriber(this);
        }
        // Paired with the unregister and reset in onStopSafe.
        mEventBus.register(friendSubscriber);

        // If we have been re-created then get the page data again.
        if (hasActivityBeenBackgrounded() == false || adapter.getPendingRequestCount() == 0) {
            // Each list reloads on its own condition: on a fresh start, or after a return from
            // background when that list is empty.
            loadPendingRequests();
        }

        // If we have been re-created then get the page data again.
        if (hasActivityBeenBackgrounded() == false || adapter.getFriendCount() == 0) {
            loadFriendships();
        }
    }

    @Override
    protected String getNoContentMessage() {
        return getString(R.string.friends_follows_no_friends);
    }

    @Override
    public void onStopSafe() {

        // Unsubscribes before the loaders are destroyed; super runs last.
        if (friendSubscriber != null) {
            mEventBus.unregister(friendSubscriber);
            friendSubscriber = null;
        }

        mPendingFriendRequestsCallbacks.destroyLoader(getLoaderManager());
        mFriendshipCallbacks.destroyLoader(getLoaderManager());

        super.onStopSafe();
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Only this exact request and result pair clears pending requests and friends; onStartSafe
        // later reloads each list whose count is zero.
        if (requestCode == 2 && resultCode == 99999) {
            // Clear the adapter's data and refresh the list.
            adapter.clearPendingRequests();
            adapter.clearFriends();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Make a request to get the pending friend requests of the currently logged in user.
     */
    final void loadPendingRequests() {
        // Goes through the overridden showSpinner, so nothing is shown while the spinner is
        // disabled.
        showSpinner();
        mPendingFriendRequestsCallbacks.loadPendingRequests(getLoaderManager());
    }

    /**
     * Create the callback needed to handle returning the pending friend requests.
     *
     * @return An instance of our PendingRequestsLoader callbacks.
     */
    private PendingRequestsLoader createPendingRequestsCallbacks() {
        return new PendingRequestsHandler(this);
    }

    /**
     * Make a request to get all the friends of the currently logged in user.
     */
    final void loadFriendships() {
        showSpinner();
        // Loads from the current user's friendships ref. loadFriendshipsFromRef loads from a given
        // ref instead and does not show the spinner.
        mFriendshipCallbacks.loadFriendships(getLoaderManager(), EntityRefUtils.getFriendshipsRef(mUserManager.getCurrentUserRef()));
    }

    /**
     * Create the callback needed to handle returning the friends.
     *
     * @return An instance of our FriendshipsLoader callbacks.
     */
    private FriendshipsLoader createFriendshipsCallbacks() {
        return new FriendshipsHandler(this);
    }

    /**
     * Make a request to get all the friends from a given reference.
     *
     * @param friendsRef Reference that points to the friends we want to get.
     */
    void loadFriendshipsFromRef(EntityListRef<User> friendsRef) {
        // Does not show the spinner, unlike loadFriendships.
        mFriendshipCallbacks.loadFriendships(getLoaderManager(), friendsRef);
    }

    /**
     * Create the callback needed to handle scroll changes within the listview.
     *
     * @return An instance of our SectionListViewScrollListener callback.
     */
    protected SectionListViewScrollListener createScrollListener() {
        return new FriendsScrollListener(this);
    }

    /**
     * Request to approve a pending friend request.
     *
     * @param sectionIndex Index handed on to the result callback.
     * @param friendshipRef The friendship that we are working with.
     */
    final void approveRequest(int sectionIndex, FriendshipRef friendshipRef) {
        // The section index is not used here; it is only handed to ApproveRequestCallback along
        // with the fragment.
        mUaSdk.getFriendshipManager().approvePendingFriendRequest(friendshipRef,
                new ApproveRequestCallback(this, sectionIndex));
    }

    /**
     * Request to deny a pending friend request.
     *
     * @param sectionIndex Index handed on to the result callback.
     * @param friendshipRef The friendship that we are working with.
     */
    final void denyRequest(int sectionIndex, FriendshipRef friendshipRef) {
        // The index is handed on to DenyRequestCallback; deleteOrDenyFriendship is the call used
        // to deny.
        mUaSdk.getFriendshipManager().deleteOrDenyFriendship(friendshipRef,
                new DenyRequestCallback(this, sectionIndex));
    }

    /**
     * Create the callback needed to handle returning pages.
     *
     * @return An instance of our PageLoader callbacks.
     */
    private PageLoader createPageCallbacks() {
        return new PageHandler(this);
    }

    /**
     * Show the spinner. Only show it if it has not been disabled.
     */
    @Override
    public void showSpinner() {
        // spinnerEnabled is toggled by enableSpinner and disableSpinner in the base class.
        if (spinnerEnabled) {
            super.showSpinner();
        }
    }

}
