/*
 * Base for dashboards that show one page. It puts the page's photo into the profile icon and
 * offers a follow or unfollow menu depending on the following flag. Follow is sent at once through
 * ProfileUtils, while unfollow waits behind a confirmation dialog. Subclasses must set page before
 * calling onActivityCreated.
 */
package com.ua.telrovik.dashboard.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ua.telrovik.R;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;

import javax.inject.Inject;

public abstract class PageDashboardModalActivity extends BaseDashboardModalActivity {
  @Inject Ua mUaSdk;

  protected Page page;

  protected boolean followStateChanged;
  /**
   * Starts false, so the follow menu is shown until the flag changes and the menu is rebuilt.
   */
  boolean following = false;

  private PageSubscriber pageSubscriber = new PageSubscriber(this);

  @Override
  protected void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after super, because the PROFILE target makes the parent create profileIcon first. An
    // empty photo URL keeps the placeholder.
    loadProfileImage(UserUtils.getProfilePhotoUrl(
      this,
      page.getProfilePhoto()
    ));
  }

  @Override
  protected void onStartChecks() {
    super.onStartChecks();
    mEventBus.register(this.pageSubscriber);
  }

  @Override
  protected void onStopCleanup() {
    super.onStopCleanup();
    mEventBus.unregister(this.pageSubscriber);
  }

  @Override
  protected ActionBarTarget getActionBarTarget() {
    return ActionBarTarget.PROFILE;
  }

  @Override
  protected String getActionBarTitle() {
    return null;
  }

  @Override
  protected void prepareMenu(Menu menu) {}

  @Override
  protected int getMenuResId() {
    // Read on every menu rebuild, so the menu follows the current state of following.
    return this.following ? R.menu.menu_dashboard_unfollow : R.menu.menu_dashboard_follow;
  }

  @Override
  protected ActionBarStyle getActionBarStyle() {
    return ActionBarStyle.CUSTOM;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed;
    switch (item.getItemId()) {
      case R.id.menu_follow:
        consumed = true;
        FollowListener followListener = new FollowListener(this);
        // Follow is sent straight away with the page reference; the listener handles the outcome.
        ProfileUtils.followPage(mUaSdk, page.getRef(), followListener);
        break;
      case R.id.menu_unfollow:
        consumed = true;
        UnfollowListener unfollowListener = new UnfollowListener(this);
        // Unfollow is not sent here; the dialog's listener receives the user's choice.
        com.ua.telrovik.ui.ConfirmDialog.createDialog(this, unfollowListener).show();
        break;
      default:
        consumed = super.onOptionsItemSelected(item);
        break;
    }
    return consumed;
  }

}
