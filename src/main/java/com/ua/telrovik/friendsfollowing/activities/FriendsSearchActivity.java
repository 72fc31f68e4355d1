/*
 * Searches for users by text and shows the matches in a paged list with a loading footer and an
 * empty-state message. onCreate prefills the search box from the launch extra and starts the first
 * search. The editor's search action, a request-2 result and profile refresh events run it again.
 * Each search clears the adapter and asks the injected loader callbacks for results, while the
 * adapter's pagination listener asks for further pages. The searching flag, shared by both paths,
 * lets one request run at a time.
 */
package com.ua.telrovik.friendsfollowing.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.events.ProfileRefreshEvent;
import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.friendsfollowing.adapter.SearchFriendsAdapter;
import com.ua.telrovik.friendsfollowing.events.AddFriendSuccessEvent;
import com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.SearchedFriendsLoader;
import com.ua.telrovik.friendsfollowing.loaders.responses.SearchResult;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

/**
 * Searches for friends and shows the results in a list.
 */
public class FriendsSearchActivity extends BaseAppCompatActivity {

    /**
     * Holds the current query's results; each search clears it and the loader callbacks append to
     * it.
     */
    protected SearchFriendsAdapter adapter;

    private static final String EXTRA_SEARCH_TEXT = "search_friends";
    /**
     * True while a search or page load is in flight; only the loader's result and failure
     * callbacks clear it.
     */
    private boolean searching;

    @InjectView(R.id.search_list_view)
    ListView mSearchListView;

    @InjectView(R.id.search_no_content_view)
    TextView mSearchNoContentView;

    @InjectView(R.id.suggested_friend_search_text)
    EditText mSearchText;

    @InjectView(R.id.suggested_friend_search_holder)
    FrameLayout mSearchHolder;

    private InputMethodManager inputMethodManager;

    private View loadingFooter;

    /**
     * Set on the first edit so the search-input event is tracked once per activity instance; it is
     * never reset.
     */
    private boolean searchInputTracked;

    SearchEventSubscriber eventSubscriber;

    @Inject GetSearchedFriendsLoaderCallbacks mSearchFriendsCallback;

    public static void start(FragmentActivity activity, String searchText) {
        Intent launchSearch = new Intent(activity, FriendsSearchActivity.class);
        launchSearch.putExtra(EXTRA_SEARCH_TEXT, searchText);
        // The caller gets this activity's result back under request code 102; onBackPressed sets
        // that result to RESULT_OK.
        activity.startActivityForResult(launchSearch, 102);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String searchText = getIntent().getStringExtra(EXTRA_SEARCH_TEXT);

        // The adapter must exist before the loader listener is set, since that listener reads and
        // fills it.
        adapter = new SearchFriendsAdapter(this, createEntityListener());
        mSearchFriendsCallback.setListener(createSearchCallbacks());
        // The footer is added before setAdapter, because older ListView releases only accept
        // footers added before the adapter.
        addLoadingFooter(getLayoutInflater());
        showLoading();
        mSearchNoContentView.setText(R.string.general_no_content_available);
        mSearchListView.setAdapter(adapter);
        hideLoading();
        mSearchHolder.setVisibility(View.VISIBLE);

        mSearchText.setOnEditorActionListener(createEditorActionListener());
        mSearchText.setText(searchText);
        mSearchText.setSelection(searchText.length());
        // The watcher is added after the prefilled text is set, so setText does not count as the
        // user's first edit for tracking.
        mSearchText.addTextChangedListener(createTextWatcher());
        // Fetched before the search below, because search hides the keyboard through it.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        search(searchText);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_friends_search;
    }

    @Override
    protected void registerDrawerHandler() {
        super.registerDrawerHandler();
        // The null check keeps a second subscriber from being registered on the bus.
        if (eventSubscriber == null) {
            eventSubscriber = new SearchEventSubscriber();
            eventBus.register(eventSubscriber);
        }
    }

    @Override
    protected void unregisterDrawerHandler() {
        if (eventSubscriber != null) {
            eventBus.unregister(eventSubscriber);
            // Cleared so a later registerDrawerHandler creates and registers a fresh subscriber.
            eventSubscriber = null;
        }
        super.unregisterDrawerHandler();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Repeats the current search when request 2 comes back with an OK or 99999 result.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK || resultCode == 99999)
                && requestCode == 2) {
            // Both fields are set in onCreate, so the search repeats only after setup; a load
            // already in flight makes it a no-op.
            if (adapter != null && inputMethodManager != null) {
                String query = mSearchText.getText().toString();
                search(query);
            }
        }
    }

    /**
     * Create the listener the adapter uses to request the next page of users.
     */
    public PaginationListener<User> createEntityListener() {
        return new PaginationListener<User>() {
            @Override
            public void onGetMoreValues(EntityListRef<User> userEntityListRef) {
                loadFriends(userEntityListRef);
            }

            @Override
            public void onError() {
            }
        };
    }

    /**
     * Load more friends from the next page reference.
     *
     * @param nextPageRef The ref of the next page to load.
     */
    private void loadFriends(EntityListRef<User> nextPageRef) {
        // A page request that arrives while another load runs is dropped, not queued.
        if (!searching) {
            searching = true;
            showLoading();
            mSearchFriendsCallback.loadByCollection(getSupportLoaderManager(), nextPageRef);
        }
    }

    /**
     * Adds a loading footer at the bottom of the list for when we are loading more friends.
     *
     * @param inflater The inflater used to get the view.
     */
    protected void addLoadingFooter(LayoutInflater inflater) {
        // Inflated without a parent, so the layout params are set by hand: full width, with the
        // height taken from the footer-height dimension.
        loadingFooter = inflater.inflate(R.layout.view_loading_footer, null);
        int height = getResources().getDimensionPixelSize(R.dimen.suggested_spinner_footer_height);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        loadingFooter.setLayoutParams(layoutParams);
        mSearchListView.addFooterView(loadingFooter);
    }

    /**
     * This method shows the loading view at the bottom of the screen.
     */
    protected void showLoading() {
        // Loading hides the empty-state view; the callbacks hide the footer before they may show
        // the empty view again.
        hideNoContent();
        loadingFooter.setVisibility(View.VISIBLE);
    }

    /**
     * This method hides the loading view at the bottom of the screen.
     */
    protected void hideLoading() {
        loadingFooter.setVisibility(View.GONE);
    }

    private SearchedFriendsLoader createSearchCallbacks() {
        return new SearchedFriendsLoader() {
            @Override public void onSearchResultsLoaded(SearchResult result) {
                // Clearing the flag first lets the next search or page request start.
                searching = false;
                hideLoading();
                // If the list is empty and nothing was found, show the no content view.
                if (adapter.getCount() == 0 && result.models.size() == 0) {
                    showNoContent();
                } else {
                    adapter.addFriends(result.models, result.users);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override public void onLoadFailed(Exception e, GetSearchedFriendsLoaderCallbacks loader) {
                searching = false;
                hideLoading();
                // Results already listed stay; the empty view appears only if there were none, and
                // the toast shows in either case.
                if (adapter.getCount() == 0) {
                    showNoContent();
                }
                showToast(getString(R.string.error_searching_friends));
            }
        };
    }

    private TextView.OnEditorActionListener createEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other editor actions return false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mSearchText.getText().toString());
                    handled = true;
                }
                return handled;
            }
        };
    }

    protected void showNoContent() {
        mSearchNoContentView.setVisibility(View.VISIBLE);
    }

    protected void hideNoContent() {
        mSearchNoContentView.setVisibility(View.GONE);
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!searchInputTracked) {
                    searchInputTracked = true;
                    BaseApplication.getTracker().trackEvent("select_search_input");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private void search(String text) {
        // A search requested while another load is running is dropped, and its text is not kept.
        if (!searching) {
            searching = true;
            hideKeyboard();
            showLoading();
            // The adapter is cleared before the load starts, so the loaded results are appended to
            // an empty list rather than to the previous query's.
            showSearchResults();
            mSearchFriendsCallback.loadBySearch(getSupportLoaderManager(), text);
        }
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
    }

    private void showSearchResults() {
        clearAdapter();
        mSearchListView.setVisibility(View.VISIBLE);
    }

    private void clearAdapter() {
        adapter.clearResults();
        adapter.notifyDataSetChanged();
    }

    /**
     * Registered and unregistered by the drawer handler hooks, so its handlers run only while it
     * is on the bus.
     */
    private class SearchEventSubscriber {

        @Subscribe
        public void onRefreshProfileItem(ProfileRefreshEvent event) {
            // Reruns the current query so profile changes show in the results; the event is
            // ignored before onCreate has set these fields.
            if (adapter != null && inputMethodManager != null) {
                String query = mSearchText.getText().toString();
                search(query);
            }
        }

        @Subscribe
        public void onAddFriendSuccess(AddFriendSuccessEvent event) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
