/*
 * Suggested-friends screen with a search box that swaps the suggestion list for a search result
 * list. Suggestions load through mSuggestedFriendsCallbacks, and searches load through
 * mSearchFriendsCallback. Starting either kind of load destroys the other loader, so only one list
 * is loading at a time. The searchActive flag lets one search start and blocks further ones until
 * showSuggestedList resets it. Back navigation first leaves search mode, and only then finishes
 * with the result code set by the base class.
 */
package com.ua.telrovik.friendsfollowing.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.friendsfollowing.adapter.SearchFriendsAdapter;
import com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.SearchedFriendsLoader;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.util.ActivityShareUtils;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

/**
 * Activity that shows and provides methods for suggested friends population.
 */
public class SuggestedFriendsActivity extends BaseSuggestedFriendsFollowingActivity<SuggestedFriends> {

    boolean pendingSearch;
    /**
     * Set by searchFriends and searchFriendsByRef and cleared only in showSuggestedList; while it
     * is true, both search methods do nothing.
     */
    boolean searchActive;

    @InjectView(R.id.search_list_view) ListView mSearchListView;
    @InjectView(R.id.suggested_friend_search_holder) FrameLayout mSearchHolder;
    @InjectView(R.id.suggested_friend_search_text) EditText mSearchText;
    @InjectView(R.id.search_no_content_view) TextView mSearchNoContentView;

    /**
     * Set by the inject adapter before onActivityCreated runs.
     */
    @Inject GetSearchedFriendsLoaderCallbacks mSearchFriendsCallback;
    @Inject GetSuggestedFriendsLoaderCallbacks mSuggestedFriendsCallbacks;

    private InputMethodManager inputMethodManager;
    private View searchFooter;

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        // The suggestion loader callback is attached before the base setup, so it is ready when
        // onResumeHook calls loadFriends.
        mSuggestedFriendsCallbacks.setCallback(createLoader());
        super.onActivityCreated(savedInstanceState);

        // Forces the first onResumeHook to call loadFriends rather than only refreshing the
        // adapter.
        loading = true;

        searchAdapter = new SearchFriendsAdapter(this, createSearchAdapter());
        mSearchFriendsCallback.setCallback(createSearchLoader());
        // The search footer is added before setAdapter so the list accepts footers, then removed
        // at once so the search list starts without a spinner.
        addSearchLoadingFooter(getLayoutInflater());
        showSearchFooter();
        mSearchNoContentView.setText(R.string.general_no_content_available);
        mSearchListView.setAdapter(searchAdapter);
        hideSearchFooter();

        // The search box becomes visible and gets its action and text listeners only after both
        // lists are set up.
        mSearchHolder.setVisibility(View.VISIBLE);
        mSearchText.setOnEditorActionListener(createEditorActionListener());
        mSearchText.addTextChangedListener(createTextWatcher());
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public String getScreenName() {
        return "Friends_Find";
    }

    /**
     * Each factory receives this activity so its callbacks can act on the lists and footers here.
     */
    private SearchedFriendsLoader createSearchLoader() {
        return new SearchLoaderFactory(this);
    }

    protected void showSearchNoContent() {
        mSearchNoContentView.setVisibility(View.VISIBLE);
    }

    protected void hideSearchNoContent() {
        mSearchNoContentView.setVisibility(View.GONE);
    }

    @Override
    protected PaginationListener<SuggestedFriends> createAdapter() {
        return new SuggestedFriendsAdapterFactory(this);
    }

    private TextView.OnEditorActionListener createEditorActionListener() {
        return new SearchEditorActionListener(this);
    }

    private TextWatcher createTextWatcher() {
        return new SearchTextWatcher(this);
    }

    @Override
    protected void onPauseHook() {
        super.onPauseHook();
        // The suggestion loader is dropped on pause; the next resume reloads if loading is still
        // true or the adapter is empty.
        mSuggestedFriendsCallbacks.destroyLoader(getSupportLoaderManager());
    }

    @Override
    protected void loadFriends() {
        showLoadingFooter();
        // Clearing first means the rows from the new load replace the old ones rather than being
        // added after them.
        friendsList.clear();
        // A null reference starts the load without a page reference; the cast fixes which
        // startLoading signature is called.
        mSuggestedFriendsCallbacks.startLoading(getSupportLoaderManager(), (EntityListRef<SuggestedFriends>) null);
    }

    @Override
    protected void onListRefreshed(EntityListRef<SuggestedFriends> ref) {
        showLoadingFooter();
        // Loading from a page reference cancels any search loader, so search results cannot arrive
        // over the suggestions.
        mSuggestedFriendsCallbacks.startLoading(getSupportLoaderManager(), ref);
        mSearchFriendsCallback.destroyLoader(getSupportLoaderManager());
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.friends_follows_no_friends);
    }

    /**
     * The first call hides the keyboard and switches to a cleared search list, then starts the
     * query. A second call, for example on a repeated editor action, is ignored until the
     * suggestion list is shown again.
     */
    void searchFriends(String query) {
        if (!searchActive) {
            searchActive = true;
            hideKeyboard();
            showSearchFooter();
            showSearchResults();
            mSearchFriendsCallback.loadBySearch(getSupportLoaderManager(), query);
            mSuggestedFriendsCallbacks.destroyLoader(getSupportLoaderManager());
        }
    }

    /**
     * Unlike searchFriends, this keeps the current visibility and keyboard state and only loads
     * from the given reference.
     */
    void searchFriendsByRef(EntityListRef<User> ref) {
        if (!searchActive) {
            searchActive = true;
            showSearchFooter();
            mSearchFriendsCallback.loadByCollection(getSupportLoaderManager(), ref);
            mSuggestedFriendsCallbacks.destroyLoader(getSupportLoaderManager());
        }
    }

    protected void addSearchLoadingFooter(LayoutInflater inflater) {
        searchFooter = inflater.inflate(R.layout.view_loading_footer, null);

        int footerHeight = getResources().getDimensionPixelSize(R.dimen.suggested_spinner_footer_height);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, footerHeight);
        searchFooter.setLayoutParams(params);
    }

    protected void showSearchFooter() {
        // The one-argument addFooterView leaves the footer selectable, unlike the main list's
        // footers.
        if (mSearchListView.getFooterViewsCount() == 0) {
            mSearchListView.addFooterView(searchFooter);
        }
    }

    protected void hideSearchFooter() {
        if (mSearchListView.getFooterViewsCount() > 0) {
            mSearchListView.removeFooterView(searchFooter);
        }
    }

    public static void start(FragmentActivity fragment) {
        Intent intent = new Intent(fragment, SuggestedFriendsActivity.class);
        // Uses request code 2; the caller learns through RESULT_OK or RESULT_CANCELED whether the
        // friends list changed.
        fragment.startActivityForResult(intent, 2);
    }

    @Override
    public void onBackPressed() {
        // While search results are visible, back clears the query and returns to suggestions
        // instead of finishing. It reloads only if the suggestion adapter has no rows.
        if (mSearchListView.getVisibility() == View.VISIBLE) {
            mSearchText.setText("");
            showSuggestedList();
            hideSearchNoContent();
            if (friendsAdapter.getCount() == 0) {
                loadFriends();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_suggested_friends, menu);
        // Shows the invite menu item as an action button with the invite label.
        makeActionButton(menu.findItem(R.id.suggested_invite), R.string.suggested_friends_invite);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // The invite item is handled here and reports true; every other item is left to the
        // superclass's result.
        switch (item.getItemId()) {
            case R.id.suggested_invite:
                ActivityShareUtils.shareInvite(this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    public PaginationListener<User> createSearchAdapter() {
        return new SearchResultsAdapterFactory(this);
    }

    private void showSearchResults() {
        // Old search results are cleared before the list is shown, so a new query never shows
        // stale rows.
        refreshAdapters();

        mListView.setVisibility(View.GONE);
        mSearchListView.setVisibility(View.VISIBLE);
    }

    void showSuggestedList() {
        // Resetting the flag here is what allows the next search to start.
        searchActive = false;

        refreshAdapters();

        mSearchListView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the search adapter is cleared; the suggestion adapter keeps its rows.
     */
    private void refreshAdapters() {
        searchAdapter.clearResults();
        searchAdapter.notifyDataSetChanged();
    }

    private void hideKeyboard() {
        // The flags value 0 requests no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
    }
}
