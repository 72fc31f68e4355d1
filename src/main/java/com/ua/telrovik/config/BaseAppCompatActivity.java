/*
 * Base activity that builds a per-activity Dagger graph, inflates a shared shell (content area,
 * toolbar, navigation drawer) and runs work common to every screen that extends it. onCreate
 * injects fields, inflates the shell plus the subclass layout, and binds views. onStart redraws
 * drawer badges, shows any stored upgrade prompt, may check for upgrades over the network, and
 * subscribes to forced-logout events; onStop undoes this. Loader results for pending friend
 * requests and challenge invites are stored in SharedPreferencesUtils and drawn as drawer badges
 * after a short delay. Loader network failures queue their callbacks in mRetryCallbacks, which a
 * retry dialog replays.
 */
package com.ua.telrovik.config;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.adobe.mobile.Config;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.account.LogoutEnforcer;
import com.ua.telrovik.challenges.activites.ChallengesActivity;
import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacksBase;
import com.ua.telrovik.challenges.loaders.results.ChallengeInviteResult;
import com.ua.telrovik.config.events.ForceLogoutEvent;
import com.ua.telrovik.dash.activities.DashboardActivity;
import com.ua.telrovik.dashboard.activities.events.FriendRequestCountEvent;
import com.ua.telrovik.dashboard.activities.events.ProfilePictureEvent;
import com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.forceupgrade.model.UpgradeLevel;
import com.ua.telrovik.dataprivacy.activities.DeleteAccountWebViewActivity;
import com.ua.telrovik.feed.activities.FeedActivity;
import com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity;
import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.PendingRequestsLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.settings.activities.EditProfileActivity;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.settings.activities.SettingsActivity;
import com.ua.telrovik.shop.activities.ShopWebViewActivity;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.ForceUpgradeUtils;
import com.ua.telrovik.util.NavigationViewUtils;
import com.ua.telrovik.util.NetworkConnectivityMonitoringService;
import com.ua.telrovik.util.OfflineUserUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.group.GroupListRef;
import com.ua.zenvenix.group.GroupViewType;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import dagger.Lazy;
import dagger.ObjectGraph;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements GraphProvider {
    /**
     * Shared by the friend-request refresh and the forced-update check. 60 * 60 * 1000 = 3,600,000
     * ms, so a stored timestamp 3,000,000 ms old does not trigger a check, while one 3,600,001 ms
     * old does.
     */
    public static final long CHECK_PENDING_FRIENDS_THRESHOLD_IN_MILLI = 60 * 60 * 1000; // 1 hour

    private static final String KEY_BACKGROUNDED_FLAG = "key_backgrounded_flag";

    /**
     * Child of the application graph extended with this activity's modules. It is built in
     * onCreate, handed out through getObjectGraph and dropped in onDestroy.
     */
    private ObjectGraph activityGraph;

    private Dialog updateDialog;

    /**
     * Loader callbacks waiting for the user to tap retry. Both network-error handlers fill it, and
     * retryCallbacks or clearRetryCallbacks empty it. Nothing removes duplicates, so callbacks
     * queued twice are retried twice.
     */
    private List<BaseLoaderCallbacks> mRetryCallbacks = new ArrayList<BaseLoaderCallbacks>(5);
    /**
     * Built on the first blocking network error and reused afterwards. It cannot be cancelled, so
     * the user can only leave it through retry.
     */
    private AlertDialog mNetworkDialog;

    private ActionBarDrawerToggle drawerToggle;
    private NavigationView.OnNavigationItemSelectedListener myOnNavigationItemSelectedListener;
    /**
     * Cancelable counterpart of mNetworkDialog. Its dismiss button lets the user continue offline.
     * It shares mRetryCallbacks with mNetworkDialog.
     */
    private AlertDialog networkIgnorableDialog;

    @InjectView(R.id.nav_drawer) @Optional
    DrawerLayout drawerLayout;
    @InjectView(R.id.nav_view)
    @Optional
    protected NavigationView navigationView;
    /**
     * Set in configureLayout from the navigation view's first header. Stays null when the layout
     * has no navigation view. DrawerEventSubscriber later reloads the picture into this view.
     */
    protected ImageView profilePicture;
    protected View headerView;

    @InjectView(R.id.toolbar) @Optional
    protected Toolbar toolbar;

    @InjectView(R.id.appbarlayout)
    @Optional
    AppBarLayout appBarLayout;

    @InjectView(R.id.toolbar_title) @Optional
    protected TextView toolbarTitle;

    @InjectView(R.id.toolbar_title_image) @Optional
    protected ImageView toolbarImageLogo;

    @Inject
    protected UserManager userManager;

    @Inject
    protected EventBus eventBus;

    @Inject
    protected LogoutEnforcer logoutEnforcer;

    /**
     * One injected instance serves every showToast call; each call rewrites this instance's text
     * and shows it again.
     */
    @Inject
    Toast mToast;

    @Inject
    ITwitterSDKManager mTwitterSDKManager;

    @Inject
    protected OfflineUserUtils mOfflineUserUtils;

    @Inject
    protected PetraManager petraManager;

    @Inject
    protected SharedPreferencesUtils sharedPreferences;

    @Inject
    GetPendingFriendRequestsLoaderCallbacks mPendingFriendRequestsCallbacks;

    @Inject
    ChallengeInviteLoaderCallbacks pendingInvitedChallengesCallbacks;

    /**
     * Lazy, so the upgrade callbacks are created only the first time checkForUpdate finds a check
     * due.
     */
    @Inject
    Lazy<ForceUpgradeLoaderCallbacks> forceUpgradeLoaderCallbacks;

    /**
     * Non-null exactly while registered on the event bus. The null checks make registering and
     * unregistering safe to repeat.
     */
    private ForceLogoutSubscriber eventHandler;

    private DrawerEventSubscriber drawerHandler;

    /**
     * Becomes true once onStop has run, or on a restored instance, because onSaveInstanceState
     * always stores true.
     */
    private boolean mHasActivityBeenBackgrounded;
    /**
     * Remembers the first item passed to updateMenuItemSelectedState and is never cleared.
     */
    private MenuItem selectedMenuItem;
    /**
     * Reset in onPause so internalTrackView reports the screen once per resume.
     */
    protected boolean hasTrackedView;
    private View mSpinner;
    private CoordinatorLayout coordinatorLayout;
    /**
     * One-shot guard that lets the layout listener in setupRevealTransition start the circular
     * reveal a single time.
     */
    boolean displayRevealAnimation = true;

    /**
     * Configures the Layout for the activity, should be used by child classes
     * that have an xml layout that is not the standard layout.
     * 1.) First, inflate the standard layout, the one that contains the content area,
     * drawers etc.
     * 2.) Then find this in the code and inflate the custom layout.
     * 3.) Finally find the view and inject it using ButterKnife.
     */
    protected void configureLayout(){
        // The shell layout supplies main_content, so it must be set before the subclass layout and
        // toolbar can be inflated into it.
        setContentView(getContentLayoutId());
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        // A subclass whose getLayoutId returns the shell id gets no second inflation. Any other
        // layout is appended inside the coordinator.
        if (getLayoutId() != getContentLayoutId()) {
            getLayoutInflater().inflate(getLayoutId(), coordinatorLayout);
        }

        // Must run before ButterKnife.inject so the toolbar views exist when they are bound. It is
        // added as the coordinator's last child, so it draws above the content.
        inflateToolbar();

        //inject the views
        ButterKnife.inject(this);

        //not every layout contains a toolbar
        if (toolbar != null) {
            // The built-in title is blanked because titles go to toolbarTitle through the
            // overridden setTitle methods.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            // The up arrow is routed to onBackPressed by onOptionsItemSelected and onNavigateUp.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if(navigationView != null) {
            myOnNavigationItemSelectedListener = getNavigationViewListener();
            navigationView.setNavigationItemSelectedListener(myOnNavigationItemSelectedListener);

            headerView = navigationView.getHeaderView(0);
            // Looked up in header 0 only; a header without this id leaves profilePicture null and
            // skips the photo setup below.
            profilePicture = (ImageView)headerView.findViewById(R.id.drawer_profile_pic);
        }

        // With a signed-in user, this loads the medium profile photo with a circular crop, falling
        // back to the placeholder when the URL is empty, and shows the display name. With no
        // current user the header is left untouched.
        if (profilePicture != null){
            User user = userManager.getCurrentUser();
            if(user != null) {
                String picUrl = user.getUserProfilePhoto().getMedium();
                if (!TextUtils.isEmpty(picUrl)) {
                    Picasso.with(this)
                            .load(picUrl)
                            .transform(new CircleTransform())
                            .into(profilePicture);
                } else {
                    Picasso.with(this)
                            .load(R.drawable.profile_placeholder)
                            .transform(new CircleTransform())
                            .into(profilePicture);
                }
                ((android.widget.TextView)headerView.findViewById(R.id.drawer_profile_name)).setText(user.getDisplayName());
            }
        }
        // Every screen starts with the drawer locked closed and the app bar not draggable. Screens
        // that want the drawer call enableDrawerMenu afterwards. Both calls need drawerLayout and
        // appBarLayout in the layout.
        disableDrawerMenu();
        disableAppBarDragging();
    }


    protected void inflateToolbar() {
        getLayoutInflater().inflate(R.layout.toolbar_layout, coordinatorLayout);
    }


    private void disableAppBarDragging() {
        // Installs a new behavior whose drag callback always refuses, so touches on the app bar
        // cannot drag it. This replaces any behavior declared in the layout, and unscrollToolbar
        // relies on it being an AppBarLayout.Behavior.
        if(appBarLayout.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
            layoutParams.setBehavior(behavior);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The graph is built and the fields are injected before super.onCreate, so injected fields
        // and getObjectGraph are ready when the framework restores fragments during that call.
        ObjectGraphApplication app = (ObjectGraphApplication) getApplication();
        activityGraph = app.getObjectGraph().plus(app.getModuleConfig().getActivityModules(this));
        activityGraph.inject(this);

        super.onCreate(savedInstanceState);

        // Uses the injected userManager to fill the drawer header, so it must follow injection.
        configureLayout();
        // Only a restored instance reads the flag. A fresh launch keeps false until onStop.
        if (savedInstanceState != null) {
            mHasActivityBeenBackgrounded = savedInstanceState.getBoolean(KEY_BACKGROUNDED_FLAG, false);
        }

        // Listeners are wired once per creation. Loads start later from
        // checkUpdatePendingRequestsBadges, updatePendingChallengeRequestBadge or drawer events.
        mPendingFriendRequestsCallbacks.setListener(getPendingFriendRequestsListener());

        pendingInvitedChallengesCallbacks.setListener(getInvitedChallengesListener());

        // The drawer subscriber is registered here only. onStop unregisters it and onStart does
        // not register it again.
        registerDrawerHandler();
    }

    protected void registerDrawerHandler() {
        //register otto listeners
        if (drawerHandler == null) {
            drawerHandler = new DrawerEventSubscriber();
            eventBus.register(drawerHandler);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws badges from stored counts immediately. Fresh counts come from loads started
        // elsewhere.
        updatePendingRequests();

        // checkVersion runs before checkForUpdate. If the stored level opens a dialog,
        // checkForUpdate sees it showing and skips the network check.
        checkVersion();
        checkForUpdate();

        //register otto listener
        if (eventHandler == null) {
            // Registered only while started, so only visible activities react to forced-logout
            // events. onStop removes it.
            eventHandler = new ForceLogoutSubscriber();
            eventBus.register(eventHandler);
        }
    }

    protected void checkVersion() {
        String version = sharedPreferences.getForceUpdateTimestampVersion();

        // The stored upgrade level is used only when it was recorded for the current app version.
        // A null or different version shows nothing and leaves the decision to the network check.
        if (version != null && version.equals(ForceUpgradeUtils.CURRENT_VERSION)){
            switch (sharedPreferences.shouldUpdate()){
                // REQUIRED always shows the update dialog. RECOMMENDED shows it unless the user
                // hid it for this version. Any other level shows nothing.
                case REQUIRED:
                    updateDialog = ActivityNavigator.showUpdateDialog(this, sharedPreferences.getUpdateUrl());
                    updateDialog.show();
                    break;
                case RECOMMENDED:
                    // Check if the update dialog has been hidden and don't show if it is
                    String hideDialogVersion = sharedPreferences.getHideUpdateDialogVersion();
                    if (!hideDialogVersion.equals(ForceUpgradeUtils.CURRENT_VERSION)) {
                        updateDialog = ActivityNavigator.showRecommendedUpdateDialog(this, sharedPreferences);
                        updateDialog.show();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics lifecycle collection and screen tracking are wrapped so a failure there is
        // only logged and never breaks onResume.
        try {
            Config.collectLifecycleData(this);
            internalTrackView(getTrackViewAnalyticKey());
        } catch (Exception e) {
            UaLog.error("Exception in Activity lifecycle.", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasTrackedView = false;
    }

    @Override
    protected void onStop() {
        // Subscribers are removed before super.onStop so no bus event reaches a stopped activity.
        if (eventHandler != null) {
            eventBus.unregister(eventHandler);
            eventHandler = null;
        }

        unregisterDrawerHandler();
        myOnNavigationItemSelectedListener = null;

        // Marks the activity as backgrounded for hasActivityBeenBackgrounded.
        mHasActivityBeenBackgrounded = true;
        // Tears down both pending-count loaders so their results do not arrive while stopped. The
        // listeners set in onCreate stay in place for the next load.
        mPendingFriendRequestsCallbacks.destroy(getSupportLoaderManager());
        pendingInvitedChallengesCallbacks.destroy(getSupportLoaderManager());

        super.onStop();
    }

    protected void unregisterDrawerHandler() {
        if (drawerHandler != null) {
            eventBus.unregister(drawerHandler);
            drawerHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        activityGraph = null;
        super.onDestroy();
    }

    /**
     * Both color arguments are resource ids resolved through ContextCompat. The toolbar and
     * toolbarTitle views must exist.
     */
    protected void setToolbarColors(@ColorRes int background, @ColorRes int text) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, background));
        toolbarTitle.setTextColor(ContextCompat.getColor(this, text));
    }

    protected void showDarkCloseButton() {
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_cancel);
    }

    protected void showLightCloseButton() {
        // Tints the cancel icon white for dark toolbars; showDarkCloseButton uses the same icon
        // untinted.
        Drawable closeDrawable = ContextCompat.getDrawable(this, R.drawable.icon_cancel);
        DrawableCompat.setTint(closeDrawable, ContextCompat.getColor(this, android.R.color.white));
        getSupportActionBar().setHomeAsUpIndicator(closeDrawable);
    }

    protected void updatePendingRequests() {
        // Counts are read now and captured by the runnable, so the badges drawn 500 ms later show
        // these values. Loaders call this method again after saving new counts.
        final int pendingFriendRequests = sharedPreferences.getNumPendingFriendRequests();
        final int pendingChallenges = sharedPreferences.getNumPendingChallenges();

        // update the drawer badges after a half-second delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // update drawer
                updateBadges(BaseApplication.getStringById(R.string.drawer_friends), NavigationViewUtils.getNotificationNumberDrawable(pendingFriendRequests));
                updateBadges(getString(R.string.drawer_challenges), NavigationViewUtils.getNotificationNumberDrawable(pendingChallenges));
            }
        }, 500);
    }

    protected void checkUpdatePendingRequestsBadges() {
        // check last update time
        long now = System.currentTimeMillis();
        // Only the friend-request reload is gated: with the 3,600,000 ms threshold, a stored
        // timestamp 30 minutes old skips it. The timestamp is reset to now only when the reload
        // starts.
        boolean refreshPendingRequests = now - sharedPreferences.getCheckPendingFriendsTimestamp() > CHECK_PENDING_FRIENDS_THRESHOLD_IN_MILLI;
        if (refreshPendingRequests) {
            updatePendingRequestsBadges();
            sharedPreferences.setCheckPendingFriendsTimestamp(now);
        }

        // Challenge invites reload on every call, whatever the timestamp.
        updatePendingChallengeRequestBadge();
    }

    protected void checkForUpdate(){
        // Skips the check while an update dialog is on screen, for example one just opened by
        // checkVersion.
        if (updateDialog != null && updateDialog.isShowing())  return;

        long now = System.currentTimeMillis();
        // Uses the same one-hour threshold against a separate stored timestamp. This method never
        // writes that timestamp itself.
        boolean checkForcedUpdate = now - sharedPreferences.getCheckForceUpdateTimestamp() > CHECK_PENDING_FRIENDS_THRESHOLD_IN_MILLI;
        if (checkForcedUpdate){
            // The listener is replaced on each due check so results reach this activity instance.
            forceUpgradeLoaderCallbacks.get().setListener(new UpgradeDialogListener());
            forceUpgradeLoaderCallbacks.get().load(getSupportLoaderManager(), sharedPreferences);
            UaLog.debug("Checking force upgrade: going to network");
        }
    }

    private void updatePendingRequestsBadges() {
        mPendingFriendRequestsCallbacks.load(getSupportLoaderManager());
    }

    protected void updatePendingChallengeRequestBadge() {
        // Without a signed-in user no challenge load starts, and the badge keeps its stored count.
        if (userManager != null) {
            if (userManager.getCurrentUser() != null) {

                // Asks for the current user's challenge groups of the INVITED view type.
                GroupListRef ref = GroupListRef.getBuilder().setUser(userManager.getCurrentUser().getId())
                                                            .setGroupViewType(GroupViewType.INVITED)
                                                            .build();
                pendingInvitedChallengesCallbacks.load(getSupportLoaderManager(), ref);
            }
        }

    }

    private PendingRequestsLoader getPendingFriendRequestsListener() {
        return new PendingRequestsLoader() {
            @Override
            public void onPendingRequestsLoaded(List<User> users) {
                // Stores the new count, then redraws both badges from the stored values.
                sharedPreferences.setNumFriendRequests(users.size());
                updatePendingRequests();
            }

            @Override
            public void onLoadFailed(Exception e, GetPendingFriendRequestsLoaderCallbacks callbacks) {

                // On failure, a 400 response forces logout, and a timeout or lost connection
                // queues a retry unless the user is offline. The badges are then redrawn from the
                // last stored counts.
                handleAuthenticationErrors(e);
                handleIgnorableNetworkError(e, callbacks);
                updatePendingRequests();
            }
        };
    }

    private ChallengeInviteLoaderCallbacksBase getInvitedChallengesListener() {
        return new ChallengeInviteLoaderCallbacksBase() {
            @Override
            public void onLoaded(ChallengeInviteResult challengeInviteResult) {
                // Stores the number of invites, then redraws the badges.
                sharedPreferences.setNumPendingChallenges(challengeInviteResult.invites.size());
                updatePendingRequests();
            }

            @Override
            public void onLoadFailed(Exception e, ChallengeInviteLoaderCallbacks callbacks) {
                handleAuthenticationErrors(e);
                handleIgnorableNetworkError(e, callbacks);
                updatePendingRequests();
            }
        };
    }

    /**
     * Does nothing on layouts without a navigation view.
     */
    protected void updateBadges(String title, @DrawableRes int idRes) {
        if(navigationView != null) {
            NavigationViewUtils.updateNavigationViewMenuItemBadge(this, navigationView, title, idRes);
        }
    }

    protected void setToolbarElevation(float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, a state animator with an empty state set matches every state. Its
            // zero-duration animator applies the elevation at once and keeps the app bar's own
            // state animator from overriding it.
            StateListAnimator stateListAnimator = new StateListAnimator();
            ObjectAnimator oa = ObjectAnimator.ofFloat(R.id.view, "elevation", elevation).setDuration(0);
            stateListAnimator.addState(new int[]{}, oa);
            appBarLayout.setStateListAnimator(stateListAnimator);
        } else {
            // Before Lollipop there is no view elevation, so a shadow view stands in: zero or
            // negative hides it, any positive value shows it.
            if (elevation <= 0) {
                appBarLayout.findViewById(R.id.toolbar_shadow).setVisibility(View.GONE);
            } else {
                appBarLayout.findViewById(R.id.toolbar_shadow).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Converts a dimension resource to pixels. Any int argument, including a literal 0, selects
     * this overload, so a raw elevation must be passed as a float such as 0f.
     */
    protected void setToolbarElevation(@DimenRes int idRes) {
        setToolbarElevation(getResources().getDimension(idRes));
    }

    protected void unscrollToolbar() {
            // Fakes a nested pre-scroll of -1000 px, which the behavior treats as scrolling
            // content downward and uses to expand the app bar. It needs the AppBarLayout.Behavior
            // installed by disableAppBarDragging.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, null, 0, -1000, new int[]{0, 0});
    }

    protected void updateMenuItemSelectedState(MenuItem item) {
        // The first call checks the item and remembers it. Later calls uncheck the tapped item and
        // re-check the remembered one, so the first selection stays highlighted.
        if(selectedMenuItem != null) {
            navigationView.getMenu().findItem(item.getItemId()).setChecked(false);
            navigationView.getMenu().findItem(selectedMenuItem.getItemId()).setChecked(true);
        } else {
            item.setChecked(true);
            selectedMenuItem = item;
        }
    }

    private void internalTrackView(String analyticKey){
        // A null key is never tracked, and the base getTrackViewAnalyticKey returns null, so only
        // subclasses that supply a key are reported.
        if (!hasTrackedView && analyticKey != null){
            hasTrackedView = true;
            BaseApplication.getAnalytics().trackScreen(analyticKey);
        }
    }

    public void showSpinner() {

        // Built once and laid over the whole window through the decor view. Later calls only
        // toggle its visibility.
        if(mSpinner == null) {

            mSpinner = View.inflate( this, R.layout.view_spinner, null );

            ((ViewGroup) this.getWindow().getDecorView()).addView(mSpinner);
        }

        mSpinner.setVisibility( View.VISIBLE );
    }

    public void hideSpinner() {

        if( mSpinner != null ) {

            mSpinner.setVisibility( View.GONE );
        }
    }

    public View getSpinner() {
        return mSpinner;
    }

    // ---------------------------------------------------------------------------------------------
    // Toast
    // ---------------------------------------------------------------------------------------------

    public void showToast(int messageId) {
        mToast.setText(messageId);
        mToast.show();
    }

    public void showToast(String message) {
        mToast.setText(message);
        mToast.show();
    }

    /**
     * Shows a debug toast only if in debug build
     */
    public void showDebugToast(int messageId){
        // Shows nothing in non-debug builds.
        if (BaseApplication.isDebugBuild()) {
            mToast.setText(messageId);
            mToast.show();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Menu Item Listener
    // ---------------------------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        int id = item.getItemId();

        switch (id) {
            // The home/up button acts as back, so an open drawer closes before the activity
            // finishes.
            case android.R.id.home:
                onBackPressed();
                res = true;
                break;

            default:
                res = super.onOptionsItemSelected(item);
        }

        return res;
    }

    @Override
    public boolean onNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Always stores true, so any instance restored from this state reports having been
        // backgrounded.
        outState.putBoolean(KEY_BACKGROUNDED_FLAG, true);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when no drawer is open does it track the event
        // and leave.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else {
            trackUpButtonTappedEvent();
            super.onBackPressed();
        }
    }

    public String getTrackViewAnalyticKey(){
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Configuration
    // ---------------------------------------------------------------------------------------------

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Get the layout for this activity's content. Ie, the content inside the app for the drawer
     * layout.
     */
    public int getContentLayoutId() {
        // Default shell containing main_content. A subclass returning this same id from
        // getLayoutId gets no second inflation.
        return R.layout.activity_base;
    }

    public void trackUpButtonTappedEvent() {
        //Do nothing here; subclasses may override
    }

    @Override
    public ModuleConfig getModuleConfig() {
        // Reads the module config from the application, whereas getObjectGraph returns this
        // activity's own graph.
        return ((ObjectGraphApplication) getApplication()).getModuleConfig();
    }

    @Override
    public ObjectGraph getObjectGraph() {
        // Null before injection in onCreate and after onDestroy.
        return activityGraph;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only changes the text: after a logo method the title stays hidden. The int overload also
        // restores visibility.
        toolbarTitle.setText(title);
    }

    protected void setRecordLogoTitle(){
        toolbarTitle.setVisibility(View.GONE);
        toolbarImageLogo.setVisibility(View.VISIBLE);
    }

    protected void setRecordLogoTitleAndColor(@ColorRes int color){
        setRecordLogoTitle();
        // Tints the logo with the resolved color.
        toolbarImageLogo.setColorFilter(ContextCompat.getColor(this, color));
    }

    public void setCustomToolbarLogo(@DrawableRes int logoDrawable){
        toolbarImageLogo.setImageResource(logoDrawable);
        toolbarTitle.setVisibility(View.GONE);
        toolbarImageLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        toolbarImageLogo.setVisibility(View.GONE);
        toolbarTitle.setText(titleId);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    public void setToolbarVisibility(boolean b) {
        if(b) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    protected void enableDrawerMenu() {
        //initialize the drawer toggle
        if (drawerToggle == null) {
            // Created once and reused by later calls. Opening the drawer is reported to analytics
            // as a screen view.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    //track the menu as a screen view
                    BaseApplication.getAnalytics().trackScreen("More_Menu");

                }
            };
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerLayout.setDrawerListener(drawerToggle);
        }

        // Unlocks the drawer that configureLayout locked closed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Needs headerView, so this method requires a layout with a navigation view.
        headerView.findViewById(R.id.drawer_profile_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDashboardModalActivity.start((Context) BaseAppCompatActivity.this, userManager.getCurrentUserRef());
            }
        });

        // The first redraw always runs. The second redraw and the network refresh run only once a
        // current user exists.
        updatePendingRequests();
        // Syncs the hamburger indicator with the drawer's current open or closed state.
        drawerToggle.syncState();

        // only update if the user has already been created
        if (userManager.getCurrentUserRef() != null) {
            updatePendingRequests();
            checkUpdatePendingRequestsBadges();
        }
    }

    protected void disableDrawerMenu() {
        // Called from configureLayout for every screen, so drawerLayout must be present in every
        // shell layout.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    protected void closeDrawers() {
        drawerLayout.closeDrawers();
    }

    protected <T extends Fragment> T addVisibleFragment( T fragment, int resId ) {

        final FragmentManager manager = getSupportFragmentManager();
        // Returns the fragment already in the container, for example one restored after
        // recreation, and discards the one passed in. Otherwise the new fragment is added with
        // commitAllowingStateLoss, which avoids an exception after state is saved. The add is
        // asynchronous, so an immediate findFragmentById may not see it yet.
        if( manager.findFragmentById( resId ) != null ) {

            fragment = (T) manager.findFragmentById( resId );
        }
        else {

            manager.beginTransaction().add( resId, fragment ).commitAllowingStateLoss();
        }
        return fragment;
    }

    public boolean handleAuthenticationErrors(Exception e){
        boolean isInvalidGrantError = false;
        if (e instanceof NetworkError) {
            UaLog.error(e+"");
            int responseCode = ((NetworkError) e).getResponseCode();
            // A 400 response is handled as an invalid grant and forces logout, returning true.
            // Other codes and any non-NetworkError return false without acting.
            if (responseCode == 400) {
                UaLog.error("INVALID GRANT ERROR, FORCING LOGOUT");
                logoutEnforcer.logoutFromActivity(this);
                isInvalidGrantError = true;
            }
        }

        return isInvalidGrantError;
    }

    public boolean handleNetworkErrors(Exception e, BaseLoaderCallbacks callbacks) {
        boolean handled = false;

        if (e instanceof UaException) {
            // Only timeouts and lost connections are handled. Every other exception returns false
            // and queues nothing.
            if (((UaException) e).getCode() == UaException.Code.TIMEOUT ||
                    ((UaException) e).getCode() == UaException.Code.NOT_CONNECTED) {
                mRetryCallbacks.add(callbacks);
                handled = true;

                // The retry button replays every queued callback, not only the one from this
                // error.
                if (mNetworkDialog == null){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.error_network));

                    builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            retryCallbacks();
                        }
                    }).setCancelable(false);
                    mNetworkDialog = builder.create();
                }

                // Reuses the visible dialog instead of stacking a second one.
                if (!mNetworkDialog.isShowing()) {
                    mNetworkDialog.show();
                }

            }
        }

        return handled;
    }

    private void retryCallbacks() {

        // The queue is copied and cleared first, so a retry that fails again and re-queues adds to
        // the empty list rather than the one being iterated.
        List<BaseLoaderCallbacks> retryCallbacks = new ArrayList<BaseLoaderCallbacks>(mRetryCallbacks);
        mRetryCallbacks.clear();
        for (BaseLoaderCallbacks callback : retryCallbacks) {
            callback.retry(getSupportLoaderManager());
        }

    }

    public void clearRetryCallbacks() {
        // Clears the queue only while the blocking dialog is showing. It does not touch
        // networkIgnorableDialog.
        if (mNetworkDialog != null && mNetworkDialog.isShowing()) {
            mNetworkDialog.dismiss();
            mRetryCallbacks.clear();
        }
    }

    public void setStatusBarAsOverlay(boolean enable) {
        // Does nothing before Lollipop. Enabling lays content under a translucent black status
        // bar; disabling restores fitting and a black bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (enable) {
                drawerLayout.setFitsSystemWindows(false);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_overlay_black));
            } else {
                drawerLayout.setFitsSystemWindows(true);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                getWindow().setStatusBarColor(getResources().getColor(R.color.black));
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Transitions
    // ---------------------------------------------------------------------------------------------

    /**
     * Set an intent to a new activity and start it on a reveal
     * @param view can be translated to a center X and Y or null and it will assume 0, 0
     */
    @TargetApi(21)
    public void startRevealActivity(View view, Intent intent) {
        // The reveal center is the middle of the view in screen coordinates: a view at (100, 200)
        // sized 50 x 40 gives (125, 220). Before Lollipop, or with a null view, no coordinates are
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            int[] clickedVLoc = new int[2];
            view.getLocationOnScreen(clickedVLoc);
            int revealX = clickedVLoc[0] + view.getWidth() / 2;
            int revealY = clickedVLoc[1] + view.getHeight() / 2;
            intent.putExtra("", revealX);
            intent.putExtra("", revealY);
        }

        // Re-arms the reveal flag on this activity before launching.
        displayRevealAnimation = true;
        startActivity(intent);
    }

    public void startRevealActivityForResult(View view, Intent intent, int requestCode) {
        // Same coordinate handling as startRevealActivity, then launches for a result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            int[] clickedVLoc = new int[2];
            view.getLocationOnScreen(clickedVLoc);
            int revealX = clickedVLoc[0] + view.getWidth() / 2;
            int revealY = clickedVLoc[1] + view.getHeight() / 2;
            intent.putExtra("", revealX);
            intent.putExtra("", revealY);
        }

        displayRevealAnimation = true;
        startActivityForResult(intent, requestCode);
    }

    /**
     * This is the companion method to {@link #startRevealActivity(View, Intent)} and should be called from
     * the activity you've just started.
     */
    @TargetApi(21)
    protected void setupRevealTransition(@ColorRes final int revealColorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Suppresses the window transition so the circular reveal is the only animation.
            overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
            // Colors the window behind the hidden content so that color shows until the reveal
            // uncovers it.
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(revealColorId));

            final int revealX = getIntent().getIntExtra("", 0);
            final int revealY = getIntent().getIntExtra("", 0);

            // Missing extras default to 0, and zero on either axis skips the reveal, leaving the
            // content visible.
            if(revealX != 0 && revealY != 0) {
                // Content stays hidden until the first layout pass, when its size is known.
                coordinatorLayout.setVisibility(View.INVISIBLE);

                final ViewTreeObserver treeObserver = coordinatorLayout.getViewTreeObserver();
                if (treeObserver.isAlive()) {
                    treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Global layout fires on every layout pass and the listener stays
                            // attached. The flag limits the reveal to the first pass.
                            if(displayRevealAnimation) {
                                displayRevealAnimation = false;
                                circularReveal(revealX, revealY);
                            }
                        }
                    });
                }
            }
        }
    }

    @TargetApi(21)
    private void circularReveal(int revealX, int revealY) {
        // The radius is the larger side plus half the height: a 1080 x 1920 layout gives 1920 +
        // 960 = 2880 px, so the circle covers every corner from any start point.
        int finalRadius = Math.max(coordinatorLayout.getWidth(), coordinatorLayout.getHeight()) + coordinatorLayout.getHeight() / 2;
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(coordinatorLayout, revealX, revealY, 0, finalRadius);
        circularReveal.setDuration(500);

        // Made visible just before the animation starts, since setupRevealTransition hid it.
        coordinatorLayout.setVisibility(View.VISIBLE);
        circularReveal.start();
    }

    protected void setBackgroundDrawable(@DrawableRes int idResource) {
        coordinatorLayout.setBackground(ContextCompat.getDrawable(getBaseContext(), idResource));
    }

    protected void addViewBelowToolbar(View view) {
        // Inserts the view right after the toolbar. If the toolbar is not a child of the app bar,
        // the index is -1 and the view goes first.
        int toolbarIndex = appBarLayout.indexOfChild(toolbar);
        appBarLayout.addView(view, toolbarIndex + 1);
    }

    protected MenuItem styledMenuItem(final MenuItem item, int titleId) {
        final int sidePadding = (int) getResources().getDimension(R.dimen.action_bar_right_padding);
        android.widget.TextView textView = new android.widget.TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(sidePadding, 0, sidePadding, 0);
        textView.setText(titleId);
        textView.setSingleLine();
        textView.setBackgroundResource(R.drawable.selector_background);
        textView.setTypeface(FontUtils.createTypeface(this, ""));
        // The color is fixed from the enabled state at creation time; later enable changes do not
        // recolor it.
        int colorId = item.isEnabled() ? R.color.ua_black : R.color.ua_dark_gray;
        textView.setTextColor(ContextCompat.getColor(this, colorId));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toolbar_action_text));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setAllCaps(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a disabled item are ignored. Enabled taps go through
                // onOptionsItemSelected, so subclass handling applies.
                if (item.isEnabled()) {
                    onOptionsItemSelected(item);
                }
            }
        });
        // The text view replaces the item's default rendering in the toolbar.
        item.setActionView(textView);

        return item;
    }

    public boolean handleIgnorableNetworkError(Exception e, final BaseLoaderCallbacks callbacks) {
        boolean handled = false;

        // While the user is marked offline, every error is reported as handled with no dialog and
        // nothing queued.
        if (mOfflineUserUtils.isUserOffline()) {
            return true;
        }

        if (e instanceof UaException) {
            if (((UaException) e).getCode() == UaException.Code.TIMEOUT ||
                    ((UaException) e).getCode() == UaException.Code.NOT_CONNECTED) {
                // Uses the same queue as handleNetworkErrors, so a retry from either dialog
                // replays both kinds.
                mRetryCallbacks.add(callbacks);
                handled = true;

                if (networkIgnorableDialog == null){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.error_network));

                    builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retrying clears the offline mark before replaying the queue.
                            mOfflineUserUtils.setUserOffline(false);
                            retryCallbacks();
                        }
                    }).setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissing marks the user offline, which silences later dialogs, and
                            // starts the connectivity monitoring service.
                            mOfflineUserUtils.setUserOffline(true);
                            startService(new Intent(BaseAppCompatActivity.this, NetworkConnectivityMonitoringService.class));
                        }
                    }).setCancelable(true);
                    networkIgnorableDialog = builder.create();
                }

                if (!networkIgnorableDialog.isShowing()) {
                    networkIgnorableDialog.show();
                }

            }
        }

        return handled;
    }

    public boolean hasActivityBeenBackgrounded() {
        return mHasActivityBeenBackgrounded;
    }

    public void setNavIconTintList(@Nullable ColorStateList colorStateList) {
        // A null list is accepted; a navigation view is required.
        navigationView.setItemIconTintList(colorStateList);
    }

    protected void trackEvent(String eventName) {
        BaseApplication.getAnalytics().trackAction(eventName);
    }

    protected void trackView(String viewName) {
        BaseApplication.getAnalytics().trackScreen(viewName);
    }

    private static class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener{
        /**
         * A weak reference keeps the listener from holding the activity alive. A collected
         * activity makes every selection return false.
         */
        private WeakReference<BaseAppCompatActivity> activityRef;

        protected NavigationItemListener(BaseAppCompatActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            BaseAppCompatActivity activity = activityRef.get();
            if(activity != null) {
                activity.closeDrawers();
                Class newActivity = null;

                // Maps each drawer item to its activity. Unknown ids leave newActivity null and
                // nothing starts.
                switch (menuItem.getItemId()) {
                    case R.id.menu_feed:
                        newActivity = FeedActivity.class;
                        break;
                    case R.id.menu_profile:
                        newActivity = EditProfileActivity.class;
                        break;
                    case R.id.menu_friends:
                        newActivity = FriendsFollowsActivity.class;
                        break;
                    case R.id.menu_challenges:
                        newActivity = ChallengesActivity.class;
                        break;
                    case R.id.menu_settings:
                        newActivity = SettingsActivity.class;
                        break;
                    case R.id.menu_manage_devices:
                        newActivity = ManageAppsDevicesActivity.class;
                        break;
                    case R.id.menu_privacy:
                        newActivity = DeleteAccountWebViewActivity.class;
                        break;
                    case R.id.menu_shop:
                        newActivity = ShopWebViewActivity.class;
                        break;
                    case R.id.menu_new_dash:
                        newActivity = DashboardActivity.class;
                        break;
                    default:
                        break;
                }

                // Choosing the screen already shown only closes the drawer and returns false.
                if (newActivity != null && !activity.getClass().equals(newActivity)) {
                    Intent intent = new Intent(activity, newActivity);
                    // Starts the target with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Subclasses can override this to supply their own drawer handling.
     */
    public NavigationView.OnNavigationItemSelectedListener getNavigationViewListener() {
        return new NavigationItemListener(this);
    }

    private class ForceLogoutSubscriber {

        @Subscribe
        public void forceLogoutEvent(ForceLogoutEvent event) {
            // With a confirmation, logout happens only when the dialog's button is tapped.
            // Otherwise logout is immediate.
            if(event.showConfirmation) {
                ActivityNavigator.showForceLogoutDialog(
                        BaseAppCompatActivity.this,
                        getString(R.string.force_logout),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                logoutEnforcer.logoutFromActivity(BaseAppCompatActivity.this);
                            }
                        }).show();

            } else {
                logoutEnforcer.logoutFromActivity(BaseAppCompatActivity.this);
            }
        }
    }

    private class UpgradeDialogListener implements ForceUpgradeLoaderCallbacks.UpgradeListener {

        @Override
        public void onUpgradeStateChanged(UpgradeLevel upgradeLevel, String updateUrl) {
            // Persists the level and URL so checkVersion can show the prompt on later starts
            // without a network check.
            sharedPreferences.setShouldUpdate(upgradeLevel);
            sharedPreferences.setUpdateUrl(updateUrl);

            // Mirrors checkVersion: REQUIRED always shows the dialog, RECOMMENDED unless hidden
            // for this version, any other level nothing.
            switch (upgradeLevel) {
                case REQUIRED:
                    updateDialog = ActivityNavigator.showUpdateDialog(BaseAppCompatActivity.this, updateUrl);
                    updateDialog.show();
                    break;
                case RECOMMENDED:
                    // Check if the update dialog has been hidden and don't show if it is
                    String hideDialogVersion = sharedPreferences.getHideUpdateDialogVersion();
                    if (!hideDialogVersion.equals(ForceUpgradeUtils.CURRENT_VERSION)) {
                        updateDialog = ActivityNavigator.showRecommendedUpdateDialog(BaseAppCompatActivity.this, sharedPreferences);
                        updateDialog.show();
                    }
                    break;
            }
        }
    }

    class DrawerEventSubscriber {

        @Subscribe
        public void onFriendRequestCountChanged(FriendRequestCountEvent event) {
            // A friend-request count event reloads from the network at once, bypassing the
            // one-hour threshold.
            updatePendingRequestsBadges();
        }

        /**
         * The event bus routes by parameter type, so this same-named method receives challenge
         * invite results rather than friend-request events.
         */
        @Subscribe
        public void onFriendRequestCountChanged(ChallengeInviteResult event) {
            updatePendingChallengeRequestBadge();
        }

        @Subscribe
        public void onProfilePictureUpdated(ProfilePictureEvent profilePictureEvent) {
            Uri profilePictureUri = profilePictureEvent.uri;
            String profilePictureUrl = profilePictureEvent.url;

            // A local URI takes precedence over a remote URL, and the placeholder is used when
            // both are missing.
            if (profilePictureUri != null) {
                Picasso.with(getBaseContext()).load(profilePictureUri).transform(new CircleTransform()).into(profilePicture);
            } else if (!TextUtils.isEmpty(profilePictureUrl)) {
                Picasso.with(getBaseContext()).load(profilePictureUrl).transform(new CircleTransform()).into(profilePicture);
            } else {
                Picasso.with(getBaseContext()).load(R.drawable.profile_placeholder).transform(new CircleTransform()).into(profilePicture);
            }
        }
    }
}
