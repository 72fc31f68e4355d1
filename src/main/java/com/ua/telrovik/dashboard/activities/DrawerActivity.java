/*
 * Hosts each screen's layout inside a navigation drawer and keeps the drawer header in step with
 * the user. setLayout wraps the subclass layout in the drawer container and finds the drawer
 * fragment. onActivityCreated attaches listeners to the injected user and pending-friend-request
 * loader callbacks. onStartChecks shows the stored profile picture, starts the user loader, checks
 * pending friend requests at most once an hour and registers a bus subscriber; onStopCleanup stops
 * both loaders and unregisters it. Subclasses either enable a toolbar toggle with
 * setupDrawerToggle or keep the drawer shut with lockDrawer.
 */
package com.ua.telrovik.dashboard.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.fragments.DrawerFragment;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.PendingRequestsLoader;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.user.User;

import java.util.Date;

import javax.inject.Inject;

public abstract class DrawerActivity extends BaseActivity {

  @Inject
  GetUserLoaderCallbacks mUserCallbacks;
  @Inject
  GetPendingFriendRequestsLoaderCallbacks mPendingFriendRequestsCallbacks;
  @Inject
  SharedPreferencesUtils mSharedPreferencesUtils;

  DrawerLayout drawerLayout;
  ActionBarDrawerToggle drawerToggle;
  DrawerFragment drawerFragment;

  /**
   * Created with the instance, so the object registered at start is the one unregistered at stop.
   */
  private DrawerSubscriber drawerSubscriber = new DrawerSubscriber(this);

  @Override protected void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mUserCallbacks.setListener(createUserCallbacksListener());
    mPendingFriendRequestsCallbacks.setListener(createPendingRequestsListener());
  }

  /**
   * Needs drawerLayout from setLayout. The toggle is built once and reused, so a repeat call only
   * unlocks the drawer again. Without a toolbar, nothing changes.
   */
  protected void setupDrawerToggle() {
    if (toolbar != null) {
      if (drawerToggle == null) {
        drawerToggle = new DrawerToggle(this, this, drawerLayout, toolbar);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);
      }
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
  }

  protected void lockDrawer() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
  }

  /**
   * The subclass layout is inflated with a null parent, so its root layout params from XML are
   * dropped when it is added to the container.
   */
  @Override protected void setLayout() {
    setContentView(R.layout.base_activity_drawer_layout);
    // Add layout_resource to activity
    View view = LayoutInflater.from(this).inflate(getLayoutResId(), null);
    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.drawer_container);
    frameLayout.addView(view);
    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);
  }

  /**
   * Syncing after post-create makes the indicator match the drawer's restored open state. This is
   * skipped when no toggle was set up.
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (drawerToggle != null) {
      drawerToggle.syncState();
    }
  }

  @Override protected void onStartChecks() {
    super.onStartChecks();

    // The stored picture is shown at once; showUser may later refresh it when the user loads.
    final Uri profile = BitmapDecoder.getProfilePictureUri();
    drawerFragment.loadProfilePicFromUri(profile);

    mUserCallbacks.startLoader(getSupportLoaderManager());
    checkPendingFriends();
    mEventBus.register(drawerSubscriber);
  }

  @Override
  protected void onStopCleanup() {
    mUserCallbacks.stopLoader(getSupportLoaderManager());
    mPendingFriendRequestsCallbacks.stopLoader(getSupportLoaderManager());
    mEventBus.unregister(this.drawerSubscriber);
    super.onStopCleanup();
  }

  /**
   * Back closes an open drawer instead of leaving the screen.
   */
  @Override
  public void onBackPressed() { 
    if (drawerLayout.isDrawerOpen(Gravity.START)) {
      closeDrawer();
    } else {
      super.onBackPressed();
    }
  }

  public void closeDrawer() {
    drawerLayout.closeDrawers();
  }

  public void openDrawer() {
    drawerLayout.openDrawer(Gravity.LEFT);
  }

  private PendingRequestsLoader createPendingRequestsListener() {
    return new PendingFriendRequestsListener(this);
  }

  private UserLoaderCallback createUserCallbacksListener() {
    return new UserCallbacksListener(this);
  }

  /**
   * The name and statement come from the user. A stored picture Uri takes priority over the
   * account photo URL, and a null URL leaves the current image.
   */
  protected void showUser(User user) {
    drawerFragment.setProfileText(user.getDisplayName(), user.getProfileStatement());

    final Uri profile = BitmapDecoder.getProfilePictureUri();
    if (profile != null) {
      drawerFragment.loadProfilePicFromUri(profile);
    } else {
      String userProfilePhotoUrl = UserUtils.getProfilePhotoUrl(this, user.getUserProfilePhoto());
      if (userProfilePhotoUrl != null) {
        drawerFragment.loadProfilePicFromUrl(userProfilePhotoUrl);
      }
    }
  }

  private void checkPendingFriends() {
    final long now = new Date().getTime();
    // The threshold is 3,600,000 ms. A last check 30 minutes ago gives a difference of 1,800,000,
    // which is not greater, so nothing loads; a check 61 minutes ago does load. The timestamp
    // moves only when a load starts, so skipped checks do not push the hour back.
    final boolean checkTimePassed = (now - mSharedPreferencesUtils.getCheckPendingFriendsTimestamp()) > (60000 * 60); // one hour
    if (checkTimePassed) {
      loadPendingFriendRequests();
      mSharedPreferencesUtils.setCheckPendingFriendsTimestamp(now);
    }
  }

  private void loadPendingFriendRequests() {
    mPendingFriendRequestsCallbacks.loadPendingRequests(getSupportLoaderManager());
  }

}
