/*
 * Shared base for fragments that pick friends from a filterable list. onCreateViewSafe builds a
 * FriendListAdapter over the friends list, prepares a loading footer and takes the adapter's
 * filter. busListener is registered on the event bus only between onStartSafe and onStopSafe.
 * showList and showNoContent toggle the list against the empty screen, addFooter and removeFooter
 * show or hide loading, and filterFriends narrows the list through the filter. Subclasses supply
 * the empty text and the selection handling.
 */
package com.ua.telrovik.challenges.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.FriendListAdapter;
import com.ua.telrovik.challenges.items.ChallengeListItem;
import com.ua.telrovik.challenges.listItems.FriendContactListItem;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseSelectFriendsFragment extends BaseFragment {

    @Inject EventBus mEventBus;
    @InjectView(R.id.select_friends_list_view) ListView mListView;
    @InjectView(R.id.no_content_screen)RelativeLayout mNoContentScreen;
    @InjectView(R.id.challenge_select_friends_no_content_header) TextView mNoContentHeader;

    /**
     * Created once with the fragment, so the same object is registered and unregistered on every
     * start and stop.
     */
    FriendsEventListener busListener = new FriendsEventListener(this);


    /**
     * The list handed to the adapter; a new empty list replaces it each time the view is created.
     */
    List<FriendContactListItem> friends;
    FriendListAdapter friendsAdapter;
    Filter filter;

    private View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_friends;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // The footer view must exist before addFooter runs below.
        initFooterView(getLayoutInflater(savedInstanceState));

        updateNoContentHeader();

        friends = new ArrayList<>();
        friendsAdapter = new FriendListAdapter(getContext(), friends);
        // The footer is added before setAdapter and removed right after. ListView wraps the
        // adapter for header and footer support only when one is present at that call, and once
        // the adapter is wrapped, addFooter can show the footer again later.
        addFooter();
        mListView.setAdapter(friendsAdapter);
        removeFooter();
        // The built-in text filter is off, so filtering runs only through filterFriends.
        mListView.setTextFilterEnabled(false);
        mListView.setDivider(null);
        // filterFriends uses this filter, so it must not be called before the view has been
        // created.
        filter = friendsAdapter.getFilter();

        return view;
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        mEventBus.register(busListener);
    }

    @Override
    public void onStopSafe() {
        // Unregistering comes before super, mirroring registration after super in onStartSafe, so
        // events arrive only while the fragment is started.
        mEventBus.unregister(busListener);
        super.onStopSafe();
    }

    protected abstract String getNoContentText();
    protected abstract void onFriendSelected(ChallengeListItem contact);

    protected void initFooterView(LayoutInflater layoutInflater) {
        // Inflating with a null parent applies no layout params from the XML, so the next lines
        // set them explicitly. The footer gets full width and a height equal to a dashboard
        // section header, as the AbsListView params a list child needs.
        footerView = layoutInflater.inflate(R.layout.view_loading_footer, null);
        int cellHeight = getResources().getDimensionPixelSize(R.dimen.dashboard_section_header_height);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellHeight);
        footerView.setLayoutParams(layoutParams);
    }

    protected void addFooter() {
        // These count checks make add and remove repeatable: a second add, or a remove with no
        // footer, does nothing. Any footer counts, so this one is not added if another footer is
        // already present.
        if (mListView.getFooterViewsCount() == 0 ) {
            mListView.addFooterView(footerView, null, false);
        }
    }

    protected void removeFooter() {
        if (mListView.getFooterViewsCount() > 0) {
            mListView.removeFooterView(footerView);
        }
    }

    protected void updateNoContentHeader() {
        mNoContentHeader.setText(getNoContentText());
    }

    protected void showNoContent() {
        // INVISIBLE keeps the hidden view's space in the layout, unlike GONE.
        mListView.setVisibility(View.INVISIBLE);
        mNoContentScreen.setVisibility(View.VISIBLE);
    }

    protected void showList() {
        mListView.setVisibility(View.VISIBLE);
        mNoContentScreen.setVisibility(View.INVISIBLE);
    }

    public boolean filterFriends(String text) {
        // The filter works asynchronously inside the adapter's Filter, and the method returns true
        // regardless of the result.
        filter.filter(text);
        return true;
    }
}
