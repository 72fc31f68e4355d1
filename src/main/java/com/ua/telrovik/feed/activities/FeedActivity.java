/*
 * Screen that hosts the feed. onCreate sets the title, highlights the feed entry in the navigation
 * drawer, and places a FeedFragment for the current user in the main container. The options menu
 * adds an entry that opens the friends-and-follows screen. The layout comes from getLayoutId,
 * which the base activity is expected to use.
 */
package com.ua.telrovik.feed.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.feed.fragments.FeedFragment;
import com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity;

public class FeedActivity extends BaseAppCompatActivity {

    private FeedFragment feedFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.feed_header);
        // Marks the feed item as selected in the drawer menu, so the drawer shows which screen is
        // open.
        updateMenuItemSelectedState(navigationView.getMenu().findItem(R.id.menu_feed));

        // The fragment is built from the current user's ref and kept in a field, which onDestroy
        // clears.
        feedFragment = addVisibleFragment(FeedFragment.newInstance(userManager.getCurrentUserRef()), R.id.feed_main_container);
        enableDrawerMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        feedFragment = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed;
    }

    private void openFriendsFollows() {
        FriendsFollowsActivity.start(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feed, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the friends-follows one, still goes on to the superclass, and its
        // return value is the result.
        switch (item.getItemId()) {
            case R.id.menu_friends_follows:
                openFriendsFollows();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
