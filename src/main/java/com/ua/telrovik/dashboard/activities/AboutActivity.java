/*
 * Android activity that shows an About screen for either a user or a page, chosen by an intent
 * extra that one of the two static launchers sets. On creation it reads the extra, starts the
 * matching loader, builds the AboutFragment for that entity and attaches listeners to the three
 * profile loader callbacks; onStopCleanup later destroys all five loaders. The mode field picks
 * which action bar items prepareMenu shows. onOptionsItemSelected and updateEditMode change mode
 * and invalidate the menu so it is redrawn. Friend and follow actions go through ProfileUtils or a
 * ConfirmDialog, and each listener object is given this activity.
 */
package com.ua.telrovik.dashboard.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.fragments.AboutFragment;
import com.ua.telrovik.dashboard.loaders.DashboardDataListener;
import com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetBrandProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.ProfileLoaderListener;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.telrovik.dashboard.model.AthleteProfileItem;
import com.ua.telrovik.dashboard.model.BrandProfileItem;
import com.ua.telrovik.dashboard.model.UserProfileItem;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class AboutActivity extends BaseDashboardModalActivity {

    /**
     * Filled by the generated inject adapter, which writes to these fields directly, so they must
     * not become private.
     */
    @Inject Ua mUaSdk;
    @Inject UserManager mUserManager;

    /**
     * Loader callback holders; each is given a listener in onActivityCreated and has its loader
     * destroyed in onStopCleanup.
     */
    @Inject GetUserProfileLoaderCallbacks mUserProfileCallbacks;
    @Inject GetBrandProfileLoaderCallbacks mBrandProfileCallbacks;
    @Inject GetAthleteProfileLoaderCallbacks mAthleteProfileCallbacks;
    @Inject GetUserLoaderCallbacks mUserCallbacks;
    @Inject GetDashboardDataLoaderCallbacks mPageLoaderCallbacks;

    /**
     * Read from the intent extras; either may be null, depending on which launcher started the
     * activity.
     */
    EntityRef<User> userRef;
    EntityRef<Page> pageRef;
    /**
     * Set from whichever extra is present; if both are, the page fragment wins because it is
     * assigned second.
     */
    private AboutFragment fragment;
    /**
     * Starts as HIDDEN, so both menu groups stay hidden until mode is changed.
     */
    DashboardEventHandler mode = DashboardEventHandler.HIDDEN;

    /**
     * Launch the AboutActivity activity for a user.
     *
     * @param context Context used to start the activity.
     * @param ref     The user which the activity should show.
     */
    public static void launchForUser(Context context, EntityRef<User> ref) {
        // The "key_user" extra must match the key read back in onActivityCreated.
        Intent i = new Intent(context, AboutActivity.class);
        i.putExtra("key_user", ref);
        context.startActivity(i);
    }

    /**
     * Launch the AboutActivity activity for a {@link Page}.
     *
     * @param context Context used to start the activity.
     * @param ref     The page which the activity should show.
     */
    public static void launchForPage(Context context, EntityRef<Page> ref) {
        // The "key_page" extra must match the key read back in onActivityCreated.
        Intent i = new Intent(context, AboutActivity.class);
        i.putExtra("key_page", ref);
        context.startActivity(i);
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getParcelableExtra returns null when the extra is absent, so this branch is skipped for
        // a page launch.
        userRef = getIntent().getParcelableExtra("key_user");
        if (userRef != null) {
            // The listener is set before the loader starts so that its results have a receiver.
            mUserCallbacks.setListener(createUserLoaderCallbacks());
            mUserCallbacks.startUserLoader(getSupportLoaderManager(), userRef);

            fragment = AboutFragment.newInstanceForUser(userRef);
        }

        pageRef = getIntent().getParcelableExtra("key_page");
        if (pageRef != null) {
            mPageLoaderCallbacks.setListener(createPageLoaderCallbacks());
            mPageLoaderCallbacks.loadForPage(getSupportLoaderManager(), pageRef);

            fragment = AboutFragment.newInstanceForPage(pageRef);
        }

        // These three listeners are attached for both user and page launches; no loader is started
        // for them here.
        mUserProfileCallbacks.setListener(createUserProfileLoaderCallbacks());
        mBrandProfileCallbacks.setListener(createBrandProfileLoaderCallbacks());
        mAthleteProfileCallbacks.setListener(createAthleteProfileLoaderCallbacks());

        // Keeps the fragment reference returned by the base class rather than the one just
        // created.
        fragment = addFragmentIfAbsent(fragment, R.id.dashboard_modal_container);
    }

    @Override
    protected void onStopCleanup() {
        // Loaders are destroyed before the base class cleanup runs.
        mUserProfileCallbacks.destroyLoader(getSupportLoaderManager());
        mBrandProfileCallbacks.destroyLoader(getSupportLoaderManager());
        mAthleteProfileCallbacks.destroyLoader(getSupportLoaderManager());
        mUserCallbacks.destroyLoader(getSupportLoaderManager());
        mPageLoaderCallbacks.destroyLoader(getSupportLoaderManager());
        super.onStopCleanup();

    }

    @Override
    protected ActionBarTarget getActionBarTarget() {
        return ActionBarTarget.PROFILE;
    }


    @Override
    protected ActionBarStyle getActionBarStyle() {
        return null;
    }

    @Override
    protected String getActionBarTitle() {
        return "";
    }

    @Override
    protected void prepareMenu(Menu menu) {

        // Each edit mode (EDIT, CANCEL, SAVE) shows the right-hand group with exactly one of edit,
        // cancel or save. Each relationship mode shows the profile group with exactly one of its
        // five items.
        switch (mode) {
            case HIDDEN:
                menu.setGroupVisible(R.id.action_bar_right_menu_items, false);
                menu.setGroupVisible(R.id.action_bar_profile_action_items, false);
                break;
            case EDIT:
                menu.setGroupVisible(R.id.action_bar_right_menu_items, true);
                menu.setGroupVisible(R.id.action_bar_profile_action_items, false);

                menu.findItem(R.id.action_bar_item_edit).setVisible(true);
                menu.findItem(R.id.action_bar_item_cancel).setVisible(false);
                menu.findItem(R.id.action_bar_item_save).setVisible(false);

                break;
            case CANCEL:
                menu.setGroupVisible(R.id.action_bar_right_menu_items, true);
                menu.setGroupVisible(R.id.action_bar_profile_action_items, false);

                menu.findItem(R.id.action_bar_item_edit).setVisible(false);
                menu.findItem(R.id.action_bar_item_cancel).setVisible(true);
                menu.findItem(R.id.action_bar_item_save).setVisible(false);

                break;
            case SAVE:
                menu.setGroupVisible(R.id.action_bar_right_menu_items, true);
                menu.setGroupVisible(R.id.action_bar_profile_action_items, false);

                menu.findItem(R.id.action_bar_item_edit).setVisible(false);
                menu.findItem(R.id.action_bar_item_cancel).setVisible(false);
                menu.findItem(R.id.action_bar_item_save).setVisible(true);

                break;
            case FRIEND:
                menu.setGroupVisible(R.id.action_bar_right_menu_items, false);
                menu.setGroupVisible(R.id.action_bar_profile_action_items, true);

                menu.findItem(R.id.action_bar_item_friend).setVisible(true);
                menu.findItem(R.id.action_bar_item_add_friend).setVisible(false);
                menu.findItem(R.id.action_bar_item_friend_requested).setVisible(false);
                menu.findItem(R.id.action_bar_item_follow).setVisible(false);
                menu.findItem(R.id.action_bar_item_following).setVisible(false);


                // Items shown as action views handle their own clicks, so a listener is attached
                // to the view itself.
                MenuItem item = menu.findItem(R.id.action_bar_item_friend);
                item.getActionView().setOnClickListener(createActionClickListener(item));
                break;
            case ADD_FRIEND:
                menu.setGroupVisible(R.id.action_bar_right_menu_items, false);
                menu.setGroupVisible(R.id.action_bar_profile_action_items, true);

                menu.findItem(R.id.action_bar_item_friend).setVisible(false);
                menu.findItem(R.id.action_bar_item_add_friend).setVisible(true);
                menu.findItem(R.id.action_bar_item_friend_requested).setVisible(false);
                menu.findItem(R.id.action_bar_item_follow).setVisible(false);
                menu.findItem(R.id.action_bar_item_following).setVisible(false);

                item = menu.findItem(R.id.action_bar_item_add_friend);
                item.getActionView().setOnClickListener(createActionClickListener(item));
                break;
            // Unlike the other relationship modes, no click listener is attached here.
            case FRIEND_REQUESTED:
                menu.setGroupVisible(R.id.action_bar_right_menu_items, false);
                menu.setGroupVisible(R.id.action_bar_profile_action_items, true);

                menu.findItem(R.id.action_bar_item_friend).setVisible(false);
                menu.findItem(R.id.action_bar_item_add_friend).setVisible(false);
                menu.findItem(R.id.action_bar_item_friend_requested).setVisible(true);
                menu.findItem(R.id.action_bar_item_follow).setVisible(false);
                menu.findItem(R.id.action_bar_item_following).setVisible(false);
                break;
            case FOLLOW:
                menu.setGroupVisible(R.id.action_bar_right_menu_items, false);
                menu.setGroupVisible(R.id.action_bar_profile_action_items, true);

                menu.findItem(R.id.action_bar_item_friend).setVisible(false);
                menu.findItem(R.id.action_bar_item_add_friend).setVisible(false);
                menu.findItem(R.id.action_bar_item_friend_requested).setVisible(false);
                menu.findItem(R.id.action_bar_item_follow).setVisible(true);
                menu.findItem(R.id.action_bar_item_following).setVisible(false);

                item = menu.findItem(R.id.action_bar_item_follow);
                item.getActionView().setOnClickListener(createActionClickListener(item));
                break;
            case FOLLOWING:
                menu.setGroupVisible(R.id.action_bar_right_menu_items, false);
                menu.setGroupVisible(R.id.action_bar_profile_action_items, true);

                menu.findItem(R.id.action_bar_item_friend).setVisible(false);
                menu.findItem(R.id.action_bar_item_add_friend).setVisible(false);
                menu.findItem(R.id.action_bar_item_friend_requested).setVisible(false);
                menu.findItem(R.id.action_bar_item_follow).setVisible(false);
                menu.findItem(R.id.action_bar_item_following).setVisible(true);

                item = menu.findItem(R.id.action_bar_item_following);
                item.getActionView().setOnClickListener(createActionClickListener(item));
                break;
        }
    }

    /**
     * Each call builds a new listener bound to this activity and the given item.
     */
    private View.OnClickListener createActionClickListener(MenuItem item) {
        return new ActionItemClickListener(this, item);
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_about;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so that every handled item reports the event as consumed; unknown ids
        // fall through to the base class.
        boolean returnValue = true;
        switch (item.getItemId()) {
            // Edit makes the fragment editable and switches to CANCEL so Cancel replaces Edit.
            // Invalidating the menu makes the action bar redraw for the new mode.
            case R.id.action_bar_item_edit:
                fragment.setEditable(true);
                mode = DashboardEventHandler.CANCEL;
                invalidateOptionsMenu();
                break;
            case R.id.action_bar_item_cancel:
                fragment.setEditable(false);
                mode = DashboardEventHandler.EDIT;
                invalidateOptionsMenu();
                break;
            case R.id.action_bar_item_save:
                // The profile is saved before editing is turned off, and the mode then returns to
                // EDIT.
                fragment.saveProfile();
                fragment.setEditable(false);
                mode = DashboardEventHandler.EDIT;
                invalidateOptionsMenu();
                break;
            case R.id.action_bar_item_friend:
                showRemoveFriendDialog();
                break;
            case R.id.action_bar_item_add_friend:
                sendFriendRequest();
                break;
            case R.id.action_bar_item_follow:
                followPage();
                break;
            case R.id.action_bar_item_following:
                showUnfollowDialog();
                break;
            default: 
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    /**
     * Uses the page reference taken from the intent.
     */
    private void followPage() {
        ProfileUtils.followPage(mUaSdk, pageRef, new FollowPageListener(this));
    }

    private void showUnfollowDialog() {
        ConfirmDialog.createDialog(this, new UnfollowListener(this)).show();
    }

    /**
     * Uses the user reference taken from the intent.
     */
    private void sendFriendRequest() {
        ProfileUtils.addNewFriend(this, mUaSdk, userRef, new FriendRequestListener(this));
    }

    private void showRemoveFriendDialog() {
        ConfirmDialog.createDialog(this, new RemoveFriendListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only in SAVE mode with changed data. In CANCEL mode, or once the
        // data matches again, back closes the screen at once.
        if (mode == DashboardEventHandler.SAVE && fragment.hasDataChanged2()) {
            showDiscardChangesDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void showDiscardChangesDialog() {
        // One listener handles both buttons and is told which one was pressed.
        DiscardChangesListener listener = new DiscardChangesListener(this);
        new AlertDialog.Builder(this)
                .setMessage(R.string.edit_profile_exit_dialog_confirmation_message)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener)
                .show();
    }

    /**
     * Create the {@link UserLoaderCallback} for the user.
     *
     * @return new instance of the listener.
     */
    private UserLoaderCallback createUserLoaderCallbacks() {
        return new ActigraphyListenerImpl(this);
    }


    /**
     * Create the {@link ProfileLoaderListener} for the user profile data.
     *
     * @return new instance of the listener.
     */
    protected ProfileLoaderListener<UserProfileItem> createUserProfileLoaderCallbacks() {
        return new ActigraphySettingsListenerImpl(this);
    }

    /**
     * Create the {@link DashboardDataListener} for the page.
     *
     * @return new instance of the listener.
     */
    protected DashboardDataListener createPageLoaderCallbacks() {
        return new PageDashboardDataListener(this);
    }

    /**
     * Create the {@link ProfileLoaderListener} for the brand data.
     *
     * @return new instance of the listener.
     */
    protected ProfileLoaderListener<BrandProfileItem> createBrandProfileLoaderCallbacks() {
        return new BrandProfileListener(this);
    }

    /**
     * Create the {@link ProfileLoaderListener} for the athlete data.
     *
     * @return new instance of the listener.
     */
    protected ProfileLoaderListener<AthleteProfileItem> createAthleteProfileLoaderCallbacks() {
        return new AthleteProfileListener(this);
    }

    public void updateEditMode() {
        // Only adjusts the mode while editing. For example, an edit that changes the data gives
        // SAVE and shows Save, and undoing it gives CANCEL and shows Cancel. Other modes are left
        // as they are, but the menu is still invalidated.
        if (mode == DashboardEventHandler.SAVE || mode == DashboardEventHandler.CANCEL) {
            if (fragment.hasDataChanged2()) {
                mode = DashboardEventHandler.SAVE;
            } else {
                mode = DashboardEventHandler.CANCEL;
            }
        }
        invalidateOptionsMenu();
    }
}
