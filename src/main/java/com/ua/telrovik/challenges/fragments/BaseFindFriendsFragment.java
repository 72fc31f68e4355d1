/*
 * Shared base for find-friends screens. It sets up the sectioned list with a contacts invite
 * adapter and a loading footer, and keeps the list hidden until a subclass reveals it. While the
 * fragment is started, it listens on the event bus for add-friend clicks. A click starts the
 * invite service for that one user, marks its list item as invited, and passes it to the subclass
 * through handleInvite.
 */
package com.ua.telrovik.challenges.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.ContactsInviteAdapter;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.friendsfollowing.events.AddFriendClickedEvent;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendInviteListItem;
import com.ua.telrovik.onboarding.services.MultiInviteFriendsService;
import com.ua.telrovik.ui.stickyheaderlistview.SectionListView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;

/**
 * Base Fragment that handles most of the common logic for adding contacts.
 */
public abstract class BaseFindFriendsFragment extends BaseFragment {
    @InjectView(R.id.find_friends_add_contacts_grid)
    SectionListView mListView;

    @InjectView(R.id.find_friends_sync_container)
    RelativeLayout mSyncContainer;

    @InjectView(R.id.find_friends_sync_text)
    TextView mSyncText;

    @InjectView(R.id.find_friends_fragment_container)
    RelativeLayout mFragmentContainer;

    protected ContactsInviteAdapter adapter;
    protected AddFriendClickSubscriber addFriendSubscriber;

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views must already exist when super returns, because mListView is used right
        // away; the adapter is built again each time the view is created.
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        adapter = new ContactsInviteAdapter(getActivity());
        mListView.showLoadingFooter();
        mListView.setAdapter(adapter);

        // The list starts hidden with its footer already showing, so a subclass only has to make
        // it visible to show a loading state.
        mListView.setVisibility(View.GONE);
        mListView.getListView().setDividerHeight(0);
        mListView.getListView().setDivider(null);

        return view;
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        // Registered while started and unregistered on stop, so a stopped fragment gets no events.
        if (addFriendSubscriber == null) {
            // The null check keeps a single subscriber registered even if start runs twice without
            // a stop in between.
            addFriendSubscriber = new AddFriendClickSubscriber();
            mEventBus.register(addFriendSubscriber);
        }
    }

    @Override
    public void onStopSafe() {
        super.onStopSafe();
        if (addFriendSubscriber != null) {
            mEventBus.unregister(addFriendSubscriber);
            // Clearing the field lets the next start register a new subscriber.
            addFriendSubscriber = null;
        }
    }

    /**
     * Receives the clicked item after it has been marked invited; the contacts subclass refreshes
     * that row in the adapter.
     */
    protected abstract void handleInvite(FriendInviteListItem listItem);

    /**
     * Subscriber notified when an add friend button is clicked
     */
    private class AddFriendClickSubscriber {
        @Subscribe
        public void onAddFriendClickedEvent(AddFriendClickedEvent event) {
            // The invite service takes a list, so the single clicked user is wrapped in a list of
            // one.
            ArrayList<User> usersToInvite = new ArrayList<>();
            usersToInvite.add(event.getUser());
            MultiInviteFriendsService.startInviteFriends(getActivity(), usersToInvite);
            FriendInviteListItem listItem = event.getListItem();
            // The item is flagged before handleInvite, so the subclass already sees it as invited.
            listItem.setInvited(true);
            handleInvite(listItem);
        }
    }
}
