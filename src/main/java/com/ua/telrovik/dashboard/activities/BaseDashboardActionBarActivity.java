/*
 * Builds the dashboard action bar on top of the drawer screen. During creation it lets the
 * subclass set up the bar, then places either a circular profile icon or a title view straight
 * into the window's decor view, applies the subclass's style and locks the drawer closed. The
 * options menu is rebuilt from the subclass's menu resource on each invalidation, and taps on
 * settings or share go through handleAction. An event-bus subscriber is registered from the start
 * checks until stop cleanup. A spring is created with the instance for subclasses to animate with.
 */
package com.ua.telrovik.dashboard.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.events.MenuPosition;
import com.ua.telrovik.dashboard.activities.events.ShareEvent;
import com.ua.telrovik.dashboard.fragments.LikeDialogFragment;
import com.ua.telrovik.dashboard.fragments.RepostDialogFragment;
import com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.settings.activities.SettingsActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.zenvenix.activitystory.ActivityStory;

import javax.inject.Inject;

public abstract class  BaseDashboardActionBarActivity extends DrawerActivity {

  @Inject
  EventBus mEventBus;
  public ImageView profileIcon;
  ViewGroup decorView;
  /**
   * Set in onActivityCreated, so registering it in onStartChecks relies on creation having run
   * first.
   */
  ActionBarSubscriber subscriber;

  protected ActionBarStyle actionBarStyle;

  private SpringSystem springSystem;
  protected Spring spring;

  @Override
  protected void onStartChecks() {
    super.onStartChecks();
    mEventBus.register(this.subscriber);
  }

  @Override
  protected void onStopCleanup() {
    mEventBus.unregister(this.subscriber);
    super.onStopCleanup();
  }

  /**
   * The spring system and its one spring are made at construction, so spring exists before any
   * lifecycle callback runs.
   */
  public BaseDashboardActionBarActivity() {
    springSystem = SpringSystem.create();
    spring = springSystem.createSpring();
  }

  @Override protected void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    subscriber = new ActionBarSubscriber(this, this);

    setupActionBar();

    // Only PROFILE and TITLE add a view; any other target leaves the bar without an overlay.
    switch (getActionBarTarget()) {
      case PROFILE:
        // load profile pic
        addProfileIcon();
        break;
      case TITLE:
        addTitleView(getActionBarTitle());
        break;
    }

    // Setting the style invalidates the options menu, so onPrepareOptionsMenu rebuilds it after
    // the style is stored.
    applyDefaultStyle();
    // Keeps the drawer shut on these screens; only a later setupDrawerToggle call with a toolbar
    // unlocks it.
    lockDrawer();
  }

  protected abstract void setupActionBar();
  protected abstract void prepareMenu(Menu menu);
  protected abstract ActionBarTarget getActionBarTarget();
  protected abstract String getActionBarTitle();
  protected abstract int getMenuResId();
  protected abstract ActionBarStyle getActionBarStyle();

  /**
   * The icon is inflated unattached and then added to the decor view, centred horizontally, with a
   * top margin of the status bar height plus 27 dp. For example, with a 24 px status bar and
   * dpToPx(27) giving 81 px, the margin is 105 px. The placeholder is shown cropped to a circle
   * until loadProfileImage replaces it.
   */
  protected void addProfileIcon() {
    decorView = (ViewGroup) getWindow().getDecorView();
    profileIcon = (ImageView) getLayoutInflater().inflate(R.layout.view_action_bar_profile_icon, decorView, false);
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getProfileIcon().getLayoutParams();
    int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
    int topMargin = statusBarHeight + DisplayUtils.dpToPx(27, this);
    layoutParams.setMargins(0, topMargin, 0, 0);
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    com.squareup.picasso.Picasso.with(this).load(R.drawable.profile_placeholder).transform(new CircleTransform()).into(profileIcon);
    profileIcon.setOnTouchListener(new ProfileIconTouchListener(this));
    decorView.addView(profileIcon, layoutParams);
  }

  public ImageView getProfileIcon() {
    return this.profileIcon;
  }

  /**
   * A null or empty URL (the photo helpers' "no photo") leaves the current image. This needs
   * profileIcon, which only addProfileIcon sets.
   */
  protected void loadProfileImage(String profileThumbUrl) {
    if (!android.text.TextUtils.isEmpty(profileThumbUrl)) {
      com.squareup.picasso.Picasso.with(this).load(profileThumbUrl).transform(new CircleTransform()).into(profileIcon);
    }
  }

  /**
   * As with the URL overload, a null Uri leaves the current image in place.
   */
  protected void loadProfileImage(Uri profileImageUri) {
    if (profileImageUri != null) {
      com.squareup.picasso.Picasso.with(this).load(profileImageUri).transform(new CircleTransform()).into(profileIcon);
    }
  }

  /**
   * A null title adds nothing. Otherwise the view is full width and
   * action_bar_height_without_offset tall, pushed down by the status bar height.
   */
  public void addTitleView(String title) {
    if (title != null) {
      decorView = (ViewGroup) getWindow().getDecorView();
      FrameLayout titleView = (FrameLayout) getLayoutInflater().inflate(R.layout.view_action_bar_title, null);
      int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.action_bar_height_without_offset);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
      int topMargin = DisplayUtils.getStatusBarHeight(this);
      layoutParams.setMargins(0, topMargin, 0, 0);
      ((TextView) titleView.findViewById(R.id.action_bar_title)).setText(title);
      decorView.addView(titleView, layoutParams);
    }
  }

  private void applyDefaultStyle() {
    setActionBarStyle(getActionBarStyle(), MenuPosition.RIGHT);
  }

  /**
   * Only the RIGHT position stores the style. invalidateOptionsMenu then makes the menu rebuild
   * with it.
   */
  private void setActionBarStyle(ActionBarStyle style, MenuPosition position) {
    switch (position) {
      case RIGHT:
        this.actionBarStyle = style;
        invalidateOptionsMenu();
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed;

    // Settings and share are consumed here. Any other id, such as the home button, falls through
    // to the parent.
    switch (item.getItemId()) {
      case R.id.action_bar_item_settings:
        consumed = true;
        handleAction(ActionBarStyle.SETTINGS);
        break;
      case R.id.menu_share:
        consumed = true;
        handleAction(ActionBarStyle.SHARE);
        break;
      default:
        consumed = super.onOptionsItemSelected(item);
        break;
    }

    return consumed;
  }

  /**
   * SHARE only posts a ShareEvent on the bus, so the actual sharing happens in whichever
   * subscriber handles it. FRIENDS records a tracking action before opening the screen. Any other
   * style does nothing.
   */
  public void handleAction(ActionBarStyle action) {
    switch (action) {
      case SETTINGS:
        SettingsActivity.start(this);
        break;
      case FRIENDS:
        BaseApplication.getInstance().trackAction("tap_friend_and_follow");
        FriendsFollowsActivity.start(this);
        break;
      case SHARE:
        mEventBus.post(new ShareEvent());
        break;
    }
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Clearing first stops items piling up, because this runs on every invalidation. A menu
    // resource id of 0 leaves the menu empty, and returning true still lets it be displayed.
    menu.clear();
    if (getMenuResId() != 0) {
      getMenuInflater().inflate(getMenuResId(), menu);
      prepareMenu(menu);
    }
    return true;
  }

  /**
   * Shown through the support fragment manager under the dialog's own TAG.
   */
  public void showLikeDialog(ActivityStory likeActivityStory) {
    LikeDialogFragment likeDialogFragment = LikeDialogFragment.newInstance(likeActivityStory);
    likeDialogFragment.show(getSupportFragmentManager(), LikeDialogFragment.TAG);
  }

  public void showRepostDialog(ActivityStory story) {
    RepostDialogFragment fragment = RepostDialogFragment.newInstance(story);
    fragment.show(getSupportFragmentManager(), RepostDialogFragment.TAG);
  }

}
