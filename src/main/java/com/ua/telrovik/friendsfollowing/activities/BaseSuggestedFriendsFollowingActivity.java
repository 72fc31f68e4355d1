/*
 * Base screen for a paginated friends list that uses a single footer slot for either a loading
 * spinner or a no-content message. onActivityCreated builds the FriendsAdapter from the subclass's
 * createAdapter. It prepares both footers and attaches the spinner before setting the adapter.
 * Each resume registers an event listener and either refreshes the existing rows or asks the
 * subclass to loadFriends. On back, the result code reports whether dataChanged was set.
 */
package com.ua.telrovik.friendsfollowing.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.DrawerActivity;
import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.friendsfollowing.adapter.FriendsAdapter;
import com.ua.telrovik.friendsfollowing.adapter.SearchFriendsAdapter;
import com.ua.telrovik.friendsfollowing.loaders.callback.SuggestedFriendsCallback;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.EntityListRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that shows a paginated friends list with loading and no-content footers.
 */
public abstract class BaseSuggestedFriendsFollowingActivity<PAGINATION_COLLECTION_TYPE> extends DrawerActivity {

    /**
     * Bound through the view injector by its layout id; every footer method below works on this
     * list.
     */
    @InjectView(R.id.suggested_friends_follow_list_view) ListView mListView;

    /**
     * Keeps track whether data has changed to know whether the caller is informed about friends list
     * changing.
     */
    protected boolean dataChanged;

    /**
     * Created in onActivityCreated from the subclass's createAdapter, so it is null before that
     * call.
     */
    protected FriendsAdapter<PAGINATION_COLLECTION_TYPE> friendsAdapter;
    /**
     * When true, onResumeHook reloads instead of only refreshing the adapter.
     */
    protected boolean loading;

    /**
     * Registered on the event bus in onResumeHook and unregistered in onPauseHook, so events reach
     * it only while the screen is resumed.
     */
    private FriendsEventListener eventListener = new FriendsEventListener(this);
    /**
     * Shared with subclasses, which clear it before a fresh load.
     */
    protected List<SuggestedFriend> friendsList = new ArrayList<SuggestedFriend>();

    /**
     * Subclass hooks: loadFriends starts the first load, onListRefreshed loads from a given page
     * reference, createAdapter supplies pagination, and getEmptyText supplies the no-content
     * footer text.
     */
    abstract protected void loadFriends();
    abstract protected void onListRefreshed(EntityListRef<PAGINATION_COLLECTION_TYPE> ref);
    abstract protected PaginationListener<PAGINATION_COLLECTION_TYPE> createAdapter();
    abstract protected String getEmptyText();

    /**
     * Inflated in onActivityCreated; nothing in this class adds it to the list.
     */
    View headerView;
    protected SearchFriendsAdapter searchAdapter;
    private View loadingFooter;
    private TextView noContentFooter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_suggested_friends_follow;
    }

    @Override
    protected void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // createAdapter is called here, so subclass state it needs must already exist before
        // super.onActivityCreated.
        friendsAdapter = new FriendsAdapter<PAGINATION_COLLECTION_TYPE>(this, createAdapter());
        addLoadingFooter(getLayoutInflater());

        headerView = getLayoutInflater().inflate(R.layout.view_list_header, null);

        addNoContentFooter(getLayoutInflater(), getEmptyText());
        // The spinner footer is added before setAdapter, because older ListView versions accept
        // footers only before an adapter is set.
        showLoadingFooter();

        mListView.setAdapter(friendsAdapter);
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        mEventBus.register(eventListener);
        // Rows are only refreshed when a finished load left some. If a load is pending or the
        // adapter is empty, a new load starts, for example on the first resume with a count of 0.
        if (!loading && friendsAdapter.getCount() != 0) {
            friendsAdapter.notifyDataSetChanged();
        } else {
            loadFriends();
        }
    }

    @Override
    public void onBackPressed() {
        // The result tells the caller whether the friends list changed, so it can decide whether
        // to reload.
        if (dataChanged) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPauseHook() {
        super.onPauseHook();
        mEventBus.unregister(eventListener);
    }

    /**
     * Builds the spinner footer once, full width and with a fixed height from resources, but does
     * not attach it.
     */
    protected void addLoadingFooter(LayoutInflater inflater) {
        loadingFooter = inflater.inflate(R.layout.view_loading_footer, null);

        int footerHeight = getResources().getDimensionPixelSize(R.dimen.suggested_spinner_footer_height);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, footerHeight);
        loadingFooter.setLayoutParams(params);
    }

    protected void showLoadingFooter() {
        // Only one footer is kept at a time, so this adds the spinner only when no footer of
        // either kind is attached.
        if (mListView.getFooterViewsCount() == 0) {
            // Passing false makes the footer not selectable, so taps on it are ignored.
            mListView.addFooterView(loadingFooter, null, false);
        }
    }

    protected void hideLoadingFooter() {
        // Guarding on the count avoids a remove call when no footer is attached.
        if (mListView.getFooterViewsCount() > 0) {
            mListView.removeFooterView(loadingFooter);
        }
    }

    protected SuggestedFriendsCallback<PAGINATION_COLLECTION_TYPE> createLoader() {
        // Default loader callback bound to this activity; subclasses may override it.
        return new SuggestedFriendsCallbackImpl(this);
    }

    /**
     * The empty text comes from getEmptyText at creation time and is not updated afterwards.
     */
    private void addNoContentFooter(LayoutInflater inflater, String text) {
        noContentFooter = (com.ua.telrovik.ui.widget.TextView) inflater.inflate(R.layout.view_no_content_footer, null);
        noContentFooter.setText(text);
    }

    /**
     * Like showLoadingFooter, this adds nothing if the spinner footer is already present.
     */
    void showNoContentFooter() {
        if (mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(noContentFooter, null, false);
        }
    }

    private void hideNoContentFooter() {
        if (mListView.getFooterViewsCount() > 0) {
            mListView.removeFooterView(noContentFooter);
        }
    }
}
