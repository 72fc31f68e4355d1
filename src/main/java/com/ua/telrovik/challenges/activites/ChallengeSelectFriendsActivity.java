/*
 * Lets the user pick up to 40 friends and contacts to invite to a challenge. The picker uses three
 * tabs in a ViewPager backed by contacts, friends and invited fragments. A search view added to
 * the toolbar filters all three fragments with the same text. Friend pages come from the injected
 * loader callbacks, starting with the current user's friends reference. Later pages are requested
 * from the last entry in friendPages. Next splits the invited items into users and contacts, adds
 * both lists to the extras this activity was started with, and starts ChallengeReviewActivity. The
 * bus listener and the query listener are attached in onStartChecks and detached in onStopCleanup.
 */
package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.fragments.SelectFriendsContactsFragment;
import com.ua.telrovik.challenges.fragments.SelectFriendsFriendsFragment;
import com.ua.telrovik.challenges.fragments.SelectFriendsInvitedFragment;
import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.challenges.listItems.FriendContactListItem;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.friendsfollowing.loaders.FriendshipsLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.ExtendedSearchView;
import com.ua.telrovik.ui.widget.FontHelper;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserImpl;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity for selecting friends and contacts to invite to a challenge
 */
public class ChallengeSelectFriendsActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    /**
     * Cap on selections, used by isFull and by the remaining-spots text.
     */
    private static final int MAX_FRIENDS_SIZE = 40;

    @InjectView(R.id.challenges_select_friends_view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.number_spots_remaining)
    TextView mNumSpotsText;
    @InjectView(R.id.clear_all_button)
    Button mClearAllButton;
    @InjectView(R.id.select_friends_next_button)
    Button mNextButton;
    @Inject
    EventBus mEventBus;
    @Inject
    UserManager mUserManager;
    @Inject
    GetFriendshipsLoaderCallbacks mFriendshipCallbacks;

    /**
     * Created once per activity instance and registered or unregistered on each start and stop.
     */
    ChallengeBusListener busListener = new ChallengeBusListener(this);

    /**
     * Methods such as onQueryTextChange, getSelectedCount and onClearAllClicked call these without
     * a null check, so the fields must be set before those methods run.
     */
    SelectFriendsContactsFragment contactsFragment;
    SelectFriendsFriendsFragment friendsFragment;
    SelectFriendsInvitedFragment invitedFragment;

    private Bundle extras;
    ExtendedSearchView searchView;
    private FriendsPagerAdapter pagerAdapter;
    private MenuItem searchMenuItem;

    /**
     * Pages are read from the end by lastPage, so the newest page must be the last element.
     */
    List<EntityList<User>> friendPages = new ArrayList<>(); //list of friends pages

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to the SearchView's default handling; the submit
        // button is disabled anyway.
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_challenge_select_friends;
    }

    /**
     * Starts this activity from another activity
     * @param context Context this activity is being started from
     */
    public static void start(Context context, Bundle bundle) {
        Intent launch = new Intent(context, ChallengeSelectFriendsActivity.class);
        // This bundle becomes the extras that onNextClicked later extends and passes on to the
        // review screen.
        launch.putExtras(bundle);
        context.startActivity(launch);
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        extras = getIntent().getExtras();

        // Next stays disabled until enableButtons is called.
        mNextButton.setEnabled(false);


        pagerAdapter = new FriendsPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(2); // keep the fragments of all three tabs alive
        // Bind the tabs to the ViewPager
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.challenge_select_friends_tabs);
        // stretch the tabs over the strip's width
        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.btn_red);
        // The size is converted from sp to pixels before it is passed to the strip.
        tabs.setTextSize(DisplayUtils.spToPx(18, this));
        tabs.setTypeface(FontHelper.getTypeface(this, "Urbano-Cond.otf"), Typeface.NORMAL);
        tabs.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tab_indicator_height));
        tabs.setViewPager(mViewPager);
        // Registered on the strip after setViewPager; it receives page changes through the strip.
        tabs.setOnPageChangeListener(new PageChangeListener(this));

        // setup the toolbar
        mClearAllButton.setVisibility(View.GONE);
        // Inflated without a parent, added to the toolbar by hand and kept hidden until search is
        // opened.
        searchView = (ExtendedSearchView) getLayoutInflater().inflate(R.layout.view_filter_search, null);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setIconifiedByDefault(false);
        toolbar.addView(searchView);
        searchView.setVisibility(View.GONE);
        // Clears the title; the menu setup then sets the proper title through closeSearch.
        setTitle("");

        searchView.setCloseClickedListener(new SearchCloseListener(this));

        // setup loaders
        mFriendshipCallbacks.setListener(createFriendshipCallbacks());
        loadCurrentUserFriends();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The close button is shown again on every change, so it stays visible while the user
        // types.
        searchView.showCloseButton();
        contactsFragment.filterFriends(newText);
        friendsFragment.filterFriends(newText);
        invitedFragment.filterFriends(newText);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (searchView.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    void closeSearch() {
        toolbar.setTitle(R.string.title_activity_challenge_choose_friends);
        searchView.setVisibility(View.GONE);
        // Needs onCreateOptionsMenu to have run, because that method assigns searchMenuItem.
        searchMenuItem.setVisible(true);
        // When the text differs, replacing it calls onQueryTextChange while a listener is
        // attached, so the fragments are filtered again with this text.
        searchView.setQuery(" ", true); // reset the query text
    }

    private void openSearch() {
        toolbar.setTitle("");
        searchView.setVisibility(View.VISIBLE);
        searchMenuItem.setVisible(false);
        searchView.showCloseButton();
    }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
        mEventBus.register(busListener);
        // The listener is attached again on each start because onStopCleanup clears it.
        searchView.setOnQueryTextListener(this);
        // Each start shows the text for the current selections, or zero before the tabs exist.
        updateSpotsText(invitedFragment != null ? getSelectedCount() : 0);
    }

    @Override
    protected void onStopCleanup() {
        // Undoes onStartChecks and also destroys the friendships loader through this activity's
        // loader manager.
        mEventBus.unregister(busListener);
        searchView.setOnQueryTextListener(null);
        mFriendshipCallbacks.destroyLoader(getSupportLoaderManager());
        super.onStopCleanup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Retrieve the default menu
        getMenuInflater().inflate(R.menu.menu_challenge_select_friends, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        // A rebuilt menu gets the same search state that was showing before.
        if (searchView.getVisibility() == View.VISIBLE) {
            openSearch();
        } else {
            closeSearch();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving asks for confirmation first; returning true stops the base class from
                // navigating up immediately.
                ConfirmDialog.createDialog(this, new NavigateUpListener(this)).show();
                return true;
            case R.id.action_search:
                // There is no return in this case, so after search opens the call falls through to
                // the base class's handler.
                openSearch();
                searchView.requestFocusFromTouch();
                InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // With these flags the toggle shows the keyboard when it is hidden, so typing can
                // start at once.
                keyboard.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        return super.onOptionsItemSelected(item);
    }

    final int getSelectedCount() {
        // The invited fragment is the only source of the selection count.
        return invitedFragment.getInvitedCount();
    }

    final boolean isFull() {
        // True at 40 selections or more.
        return getSelectedCount() >= MAX_FRIENDS_SIZE;
    }

    @OnClick(R.id.clear_all_button)
    public void onClearAllClicked() {
        // Clearing leaves zero selections, so the text is updated and both buttons are disabled.
        invitedFragment.removeAllInvited();

        //Update UI
        updateSpotsText(getSelectedCount());
        disableButtons();
    }

    @OnClick(R.id.select_friends_next_button)
    public void onNextClicked() {
        // When Next is disabled, a toast asking the user to invite friends is shown instead.
        if (mNextButton.isEnabled()) {
            List<FriendContactListItem> invitedList = invitedFragment.getInvitedItems();
            ArrayList<UserImpl> selectedUsers = new ArrayList<UserImpl>();
            ArrayList<ContactItem> selectedContacts = new ArrayList<ContactItem>();

            for (FriendContactListItem f : invitedList) {
                // Each item that is not a FriendItem is cast to ContactItem, so any other item
                // type would throw ClassCastException.
                if (f.getItem() instanceof com.ua.telrovik.challenges.items.FriendItem) {
                    selectedUsers.add((UserImpl)((com.ua.telrovik.challenges.items.FriendItem) f.getItem()).getUser());
                } else {
                    selectedContacts.add((ContactItem)f.getItem());
                }
            }

            //Populate extras with friends/contacts
            extras.putParcelableArrayList("invited_friends_list_key", selectedUsers);
            extras.putParcelableArrayList("invited_contacts_list_key", selectedContacts);

            //Launch review
            ChallengeReviewActivity.start(this, extras);

        } else {
            showToast(R.string.select_friend_invite_friends);
        }
    }

    final void disableButtons() {
        mClearAllButton.setEnabled(false);
        mNextButton.setEnabled(false);
    }

    final void enableButtons() {
        mClearAllButton.setEnabled(true);
        mNextButton.setEnabled(true);
    }

    private FriendshipsLoader createFriendshipCallbacks() {
        return new FriendshipLoaderImpl(this);
    }

    final void loadNextPage() {
        EntityList<User> lastPage = lastPage();
        // Does nothing until at least one page exists, or when the last page reports no next page.
        if (lastPage != null) {
            if (lastPage.hasNext()) {
                mFriendshipCallbacks.loadFriendships(getSupportLoaderManager(), lastPage.getNextPage());
            }
        }
    }

    private void loadCurrentUserFriends() {
        // The first load starts from the current user's friends reference; later pages come
        // through loadNextPage.
        mFriendshipCallbacks.loadFriendships(getSupportLoaderManager(),
                EntityRefUtils.getFriendsRef(mUserManager.getCurrentUserRef()));
    }

    private EntityList<User> lastPage() {
        if (friendPages.size() > 0) {
            return friendPages.get(friendPages.size() - 1);
        } else {
            return null;
        }
    }

    void updateSpotsText(int numCurrent) {
        // With 12 selected, remaining is 28. The plural form is chosen by 28, and the string is
        // formatted with 12 and 28. Counts above 40 make remaining negative.
        int remaining = MAX_FRIENDS_SIZE - numCurrent;

        mNumSpotsText.setText(getResources().getQuantityString(
                R.plurals.select_friends_spots_remaining_plurals,
                remaining,
                numCurrent,
                remaining));
    }
}
