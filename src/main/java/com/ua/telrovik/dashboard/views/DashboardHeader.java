/*
 * A LinearLayout that stacks the dashboard's profile, action, steps, actigraphy and feed header
 * sections, keeps hidden copies of some of them in a separate sticky container, and reacts to feed
 * scrolling. setupTopSection must run first: it creates the sections and their sticky copies,
 * which the tab, share, collapse and profile-update methods then change in pairs so both copies
 * show the same state. Each onFeedScroll call runs three steps: show or hide the action bar by
 * accumulated scroll distance, update sticky header visibility, and start zoom effects at the top
 * of the list, mostly by posting runnables to the view's queue. Touch interception works with
 * giveTouchToHeader through the shared safeZoneTouch flag, and the actigraphy section collapses or
 * expands with animations that adjust mDashboardHeaderHeight.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.ActivityEvents;
import com.ua.telrovik.dashboard.model.FollowingStatus;
import com.ua.telrovik.dashboard.model.HeaderItem;
import com.ua.telrovik.dashboard.model.ProfileActionsItem;
import com.ua.telrovik.dashboard.model.UserProfileActionsItem;
import com.ua.telrovik.dashboard.sections.ActigraphySection;
import com.ua.telrovik.dashboard.sections.BaseHeaderSection;
import com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection;
import com.ua.telrovik.dashboard.sections.BaseProfileSection;
import com.ua.telrovik.dashboard.sections.DashboardHeaderSection;
import com.ua.telrovik.dashboard.sections.DashboardScrollListener;
import com.ua.telrovik.dashboard.sections.FeedHeaderSection;
import com.ua.telrovik.dashboard.sections.StepsHeaderSection;
import com.ua.telrovik.dashboard.widgets.StickyHeaderHolder;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.ToggleButton;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

import java.util.List;

import javax.inject.Inject;

public class DashboardHeader extends LinearLayout implements DashboardScrollListener {

    /**
     * Filled by the object graph in init, so both are available as soon as any constructor
     * returns.
     */
    @Inject EventBus mEventBus;
    @Inject SharedPreferencesUtils mSharedPreferences;

    /**
     * The overlay passed to setupTopSection; it receives the sticky copies, not the in-layout
     * sections.
     */
    FrameLayout mStickyHeaderContainer;

    /**
     * Holds the sticky copies of the action, steps and feed headers; created on the first
     * setupTopSection call and reused after that.
     */
    StickyHeaderHolder mStickyHeaderHolder;

    BaseProfileSection mProfileSection;
    BaseProfileActionsHeaderSection mProfileActionHeaderSection;
    StepsHeaderSection mStepsHeaderSection;
    ActigraphySection mActigraphySection;
    FeedHeaderSection mFeedHeaderSection;

    protected int mBottomOfRealProfileActionHeader;
    protected int mBottomOfRealStepsHeader;
    public boolean safeZoneTouch = false; // set by giveTouchToHeader so the next intercept check lets the event through

    // for detecting scroll, or when not to intercept
    private GestureDetector mGestureDetector;

    // in pixels
    private int mTotalThresholdCount;
    /**
     * Pixel offsets in this group and the two bottom positions above are declared here but are not
     * read or written anywhere in this class.
     */
    protected int mStepsThreshold;
    public int mProfileActionThreshold;
    /**
     * Scroll distance in pixels that must build up in one direction before the action bar state
     * flips; read from the application's resources while the field initializes.
     */
    private int mMaxThreshold = BaseApplication.getInstance().getApplicationContext()
                                .getResources().getDimensionPixelSize(R.dimen.dashboard_header_hide_threshold);
    /**
     * Top of the first visible feed child at the last scroll callback, used to measure how far it
     * moved since then.
     */
    private int mLastFirstVisibleItemTop;
    /**
     * The list position that mLastFirstVisibleItemTop refers to; when the first visible position
     * changes, the running count starts over.
     */
    private int mThresholdVisibleItem;

    public int mHeaderSectionHeight;
    public int mProfileActionHeaderHeight;
    // whole thing combined
    public int mDashboardHeaderHeight;

    /**
     * Field initializers run after the LinearLayout super constructor, so getContext() already
     * returns the constructor's context here.
     */
    protected Animation mSlideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
    protected Animation mSlideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
    /**
     * Starts at SHOW_ALL, so the first request to show everything does nothing and only a real
     * change posts a runnable.
     */
    protected ActionBarState mActionBarState = ActionBarState.SHOW_ALL;
    /**
     * While true, toggleActigraphySection and both animation starters do nothing, so a second tap
     * cannot start an overlapping animation.
     */
    public boolean mIsSectionAnimating;
    protected Animation.AnimationListener mSlideDownAnimationListener = new SlideDownAnimationListener(this);
    protected Animation.AnimationListener mSlideUpAnimationListener = new SlideUpAnimationListener(this);

    /**
     * One-shot flags for the zoom effects; nothing in this class sets or clears them.
     */
    boolean mProfileZoomOutSent = false;
    boolean mProfileZoomInSent = false;
    boolean mActigraphyZoomOutSent = false;
    boolean mActigraphyZoomInSent = false;

    /**
     * Pointer position at the previous intercepted event, used to add up movement per axis.
     */
    private float lastX;
    private float lastY;

    /**
     * Total absolute movement on each axis since the last ACTION_DOWN, used to tell horizontal
     * from vertical gestures.
     */
    private float xDistance;
    private float yDistance;

    /**
     * When true, toggling actigraphy scrolls to it instead of flipping its collapsed state right
     * away.
     */
    public boolean mShouldStepsHeaderScrollToActigraphy;

    public DashboardHeader(Context context) {
        super(context);
        init(context);
    }

    public DashboardHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DashboardHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor ends here, so injection, the gesture detector and both section heights are
     * ready before any other method is used.
     */
    private void init(Context context) {
        BaseApplication.getInstance().getObjectGraph().inject(this);
        mGestureDetector = new GestureDetector(context, new HeaderGestureListener(this));

        mHeaderSectionHeight = getResources().getDimensionPixelSize(R.dimen.dashboard_section_header_height);
        mProfileActionHeaderHeight = getResources().getDimensionPixelSize(R.dimen.dashboard_section_outer_action_header_height);
    }

    /**
     * Sums toolbar, profile stats, stats top, section header, steps and extra heights, stores the
     * total and returns it. Example: with needsStepsHeader false, steps and extra are both 0, so
     * the total is toolbar + stats + stats top + one section header height.
     */
    public int setHeaderHeight(Context context, boolean isPage, boolean needsStepsHeader, boolean needsStatsHeader, boolean isCurrentUser) {

        final Resources resources = context.getResources();

        int headerActionsHeight = resources.getDimensionPixelSize(R.dimen.action_bar_toolbar_height);
        int headerHeight = resources.getDimensionPixelSize(R.dimen.dashboard_section_header_height);

        int headerStatsHeight;
        int headerStatsTop;
        // A page uses its own stats height and puts the cover photo height above it; a user gets a
        // current-user or other-user stats height with the outer action header height above it.
        if (isPage) {
            headerStatsHeight = resources.getDimensionPixelSize(R.dimen.profile_section_page_height);
            headerStatsTop = resources.getDimensionPixelSize(R.dimen.profile_page_cover_photo_height);
        } else {
            if (isCurrentUser) {
                headerStatsHeight = resources.getDimensionPixelSize(R.dimen.profile_section_current_user_height);
            } else {
                headerStatsHeight = resources.getDimensionPixelSize(R.dimen.profile_section_user_height);
            }

            headerStatsTop = resources.getDimensionPixelSize(R.dimen.dashboard_section_outer_action_header_height);
        }

        int stepsHeight;
        int extraSectionHeight;

        // needsStatsHeader matters only when a steps header is needed; it then picks the
        // connect-devices height over the status bar height as the extra space.
        if (needsStepsHeader) {
            stepsHeight = resources.getDimensionPixelSize(R.dimen.dashboard_section_header_height);
            if (needsStatsHeader) {
                extraSectionHeight = resources.getDimensionPixelSize(R.dimen.connect_devices_height);
            } else {
                extraSectionHeight = DisplayUtils.getStatusBarHeight(context);
            }
        } else {
            stepsHeight = 0;
            extraSectionHeight = 0;
        }

        mDashboardHeaderHeight = headerActionsHeight + headerStatsHeight + headerStatsTop + headerHeight
                + stepsHeight + extraSectionHeight;

        return mDashboardHeaderHeight;
    }

    /**
     * Each call adds or subtracts the actigraphy height once, so expand and collapse calls must
     * alternate to keep mDashboardHeaderHeight matching the layout.
     */
    public void updateHeaderHeight(boolean isExpanding) {
        if (isExpanding) {
            mDashboardHeaderHeight = mDashboardHeaderHeight + getActigraphySection().getActigraphySectionHeight();
        } else {
            mDashboardHeaderHeight = mDashboardHeaderHeight - getActigraphySection().getActigraphySectionHeight();
        }
    }

    public int getHeaderHeight() {
        return mDashboardHeaderHeight;
    }

    /**
     * Builds the in-layout sections once, in list order, and rebuilds the sticky copies on every
     * call; the sticky copies stack downward from the top offset in the order their sections
     * appear in the list.
     */
    public void setupTopSection(List<DashboardHeaderSection> headerSections, FrameLayout stickyHeaderContainer) {
        mStickyHeaderContainer = stickyHeaderContainer;

        // On a repeat call the old sticky views and references are dropped first, so copies from
        // the previous call do not pile up.
        if (mStickyHeaderHolder != null) {
            mStickyHeaderContainer.removeAllViews();
            mStickyHeaderHolder.profileActionHeaderSection = null;
            mStickyHeaderHolder.stepsHeaderSection = null;
            mStickyHeaderHolder.feedHeaderSection = null;
        } else {
            mStickyHeaderHolder = new StickyHeaderHolder();
        }

        int offsetFromTopStatusBar = DisplayUtils.getTopOffset(BaseApplication.getInstance().getApplicationContext());
        int currentOffset = offsetFromTopStatusBar;

        // PROFILE and ACTIGRAPHY add only an in-layout view; ACTION_HEADER adds a sticky copy only
        // if the section asks for one; STEP_HEADER and FEED_HEADER always add one.
        for (DashboardHeaderSection headerSection : headerSections) {
            switch (headerSection.getHeaderSectionType()) {
                case ACTION_HEADER:

                    if (mProfileActionHeaderSection == null) {
                        BaseProfileActionsHeaderSection profileActionHeaderSection = (BaseProfileActionsHeaderSection) headerSection;
                        addView(profileActionHeaderSection.createSection(this));
                        mProfileActionHeaderSection = profileActionHeaderSection;
                    }

                    // Each sticky copy gets the running offset as its top margin, then the offset
                    // grows by that header's height. Example: top offset 24 and action height 56
                    // put the next steps copy at 80.
                    if (mProfileActionHeaderSection.shouldShowStickyHeader()) {
                        mStickyHeaderHolder.profileActionHeaderSection = mProfileActionHeaderSection.createCopy(mStickyHeaderContainer);
                        mStickyHeaderHolder.profileActionHeaderSection.setTopMargin(currentOffset);
                        currentOffset += mProfileActionHeaderHeight;

                        // sticky header always starts out hidden
                        hideStickyHeader(mStickyHeaderHolder.profileActionHeaderSection);

                        mStickyHeaderContainer.addView(mStickyHeaderHolder.profileActionHeaderSection.getView());
                    }

                    break;

                case PROFILE:
                    BaseProfileSection profileSection = (BaseProfileSection) headerSection;
                    if (mProfileSection == null) {
                        addView(profileSection.createSection(this));
                        mProfileSection = profileSection;
                    }
                    break;

                case STEP_HEADER:

                    if (mStepsHeaderSection == null) {
                        StepsHeaderSection stepsHeaderSection = (StepsHeaderSection) headerSection;
                        addView(stepsHeaderSection.createSection(this));
                        mStepsHeaderSection = stepsHeaderSection;
                    }

                    // Unlike the in-layout section, the sticky copy is rebuilt each call from
                    // whichever steps section was kept first.
                    mStickyHeaderHolder.stepsHeaderSection = mStepsHeaderSection.createCopy(mStickyHeaderContainer);

                    mStickyHeaderHolder.stepsHeaderSection.setTopMargin(currentOffset);
                    currentOffset += mHeaderSectionHeight;

                    // sticky header always starts out hidden
                    hideStickyHeader(mStickyHeaderHolder.stepsHeaderSection);

                    mStickyHeaderContainer.addView(mStickyHeaderHolder.stepsHeaderSection.getView());
                    break;
                case ACTIGRAPHY:
                    ActigraphySection actigraphySection = (ActigraphySection) headerSection;
                    if (mActigraphySection == null) {
                        addView(actigraphySection.createSection(this));
                        mActigraphySection = actigraphySection;
                    }
                    break;

                case FEED_HEADER:
                    if (mFeedHeaderSection == null) {
                        FeedHeaderSection feedHeaderSection = (FeedHeaderSection) headerSection;
                        View view = feedHeaderSection.createSection(this);

                        // The check runs while the list is being walked, so a steps section that
                        // comes after the feed header in the list still counts as absent here.
                        if (getStepsHeaderSection() == null) {
                            feedHeaderSection.updateTopMarginWithoutSteps();
                        }
                        addView(view);
                        mFeedHeaderSection = feedHeaderSection;
                    }

                    mStickyHeaderHolder.feedHeaderSection = mFeedHeaderSection.createCopy(mStickyHeaderContainer);

                    mStickyHeaderHolder.feedHeaderSection.setTopMargin(currentOffset);
                    currentOffset += mHeaderSectionHeight;

                    // sticky header always starts out hidden
                    hideStickyHeader(mStickyHeaderHolder.feedHeaderSection);

                    mStickyHeaderContainer.addView(mStickyHeaderHolder.feedHeaderSection.getView());

                    break;
            }
        }
    }

    public BaseProfileSection getProfileSection() {
        return mProfileSection;
    }

    public StepsHeaderSection getStepsHeaderSection() {
        return mStepsHeaderSection;
    }

    public ActigraphySection getActigraphySection() {
        return mActigraphySection;
    }

    public FeedHeaderSection getFeedHeaderSection() {
        return mFeedHeaderSection;
    }

    public BaseProfileActionsHeaderSection getProfileActionHeaderSection() {
        return mProfileActionHeaderSection;
    }

    /**
     * Returns false for gestures that have moved further horizontally than vertically, so child
     * views keep horizontal swipes.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN resets both totals, so each gesture is measured on its own.
                xDistance = yDistance = 0f;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = event.getX();
                final float curY = event.getY();
                // Distances add up path length per axis, not net displacement, so a zigzag counts
                // in full.
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                if (xDistance > yDistance) {
                    return false;
                }
        }

        /*
         * A touch handed over by giveTouchToHeader, or one the gesture detector consumes, is never
         * intercepted; the safe zone flag is reset afterwards. Otherwise intercept outside the band of
         * one section header height above the current translation, or when the parent would.
         */
        if (!safeZoneTouch && !mGestureDetector.onTouchEvent(event)) {
            // The gesture detector still sees each event that reaches this line, even when the
            // result is to intercept.
            return isOutsideDeadZone(event) || super.onInterceptTouchEvent(event);
        } else {
            safeZoneTouch = false;
            return false;
        }
    }

    private boolean isOutsideDeadZone(MotionEvent event) {
        // Translation is zero or negative while the header slides up, so deadZoneTop is the
        // on-screen top edge in this view's coordinates. Example: translation -300 and header
        // height 48 give a band from 252 to 300 that is not intercepted here.
        int deadZoneTop = (int) -getTranslationY();
        int deadZoneBottom = deadZoneTop - getResources().getDimensionPixelSize(R.dimen.dashboard_section_header_height);

        return event.getY() > deadZoneTop || event.getY() < deadZoneBottom;
    }

    /**
     * Dispatches the event to the header without letting the header intercept it.
     *
     * @param headerView
     * @param event
     */
    public static void giveTouchToHeader(DashboardHeader headerView, MotionEvent event) {
        // The flag is set before dispatch so the intercept check for this one event returns false
        // and clears it.
        headerView.safeZoneTouch = true;
        headerView.dispatchTouchEvent(event);
    }

    /**
     * Needs the profile action header section from setupTopSection; the cover photo is moved the
     * opposite way to stay in place while the header slides.
     */
    public void shiftDashboardY(float translateY) {
        setTranslationY(translateY);

        View coverPhoto = mProfileActionHeaderSection.getView().findViewById(R.id.profile_header_cover_photo);
        coverPhoto.setTranslationY(-translateY);

        int coverPhotoHeight = getResources().getDimensionPixelSize(R.dimen.profile_page_cover_photo_height);
        // Alpha falls linearly with distance and reaches 0 at the cover photo height. Example:
        // height 200 and translation -50 give (200 - 50) / 200 = 0.75; any shift of 200 or more
        // gives 0.
        coverPhoto.setAlpha((coverPhotoHeight - Math.min(Math.abs(translateY), coverPhotoHeight)) / coverPhotoHeight);
    }

    /**
     * Tab i gets the same label and one shared listener on the in-layout and sticky feed headers,
     * so both button arrays must have at least as many entries as there are names.
     */
    public void setupFeedTabs(final String[] feedTabNames, final ViewPager viewPager) {
        for (int i = 0; i < feedTabNames.length; i++) {
            setupTab(feedTabNames[i],
                     getFeedHeaderSection().getViewHolder().feedTabButtons[i],
                     mStickyHeaderHolder.feedHeaderSection.getViewHolder().feedTabButtons[i],
                     new FeedTabClickListener(this, i, viewPager));
        }

        // Brings both button sets in line with the pager's current page after the labels are set.
        updateSelectedTabs(viewPager.getCurrentItem());
    }

    protected void setupTab(final String feedTabName,
                            final ToggleButton normalTab,
                            final ToggleButton stickyTab,
                            final OnClickListener feedTabClickListener) {

        normalTab.setTextOn(feedTabName);
        normalTab.setTextOff(feedTabName);
        normalTab.setOnClickListener(feedTabClickListener);
        stickyTab.setTextOn(feedTabName);
        stickyTab.setTextOff(feedTabName);
        stickyTab.setOnClickListener(feedTabClickListener);
    }

    /**
     * Example with three tabs and index 1: button 1 is checked and disabled in both sets, buttons
     * 0 and 2 are unchecked and enabled.
     */
    public void updateSelectedTabs(final int viewPagerIndex) {
        for (int i = 0; i < getFeedHeaderSection().getViewHolder().feedTabButtons.length; i++) {
            boolean isSelected = (viewPagerIndex == i);
            getFeedHeaderSection().getViewHolder().feedTabButtons[i].setChecked(isSelected);
            mStickyHeaderHolder.feedHeaderSection.getViewHolder().feedTabButtons[i].setChecked(isSelected);

            // can't click on the selected ones
            getFeedHeaderSection().getViewHolder().feedTabButtons[i].setEnabled(!isSelected);
            mStickyHeaderHolder.feedHeaderSection.getViewHolder().feedTabButtons[i].setEnabled(!isSelected);
        }
    }

    @Override
    public void onFeedScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
                             int firstVisibleItemTop) {

        // Order matches the visual layers: action bar state, then sticky headers, then the zoom
        // effects that apply only at the top of the list.
        doActionBarAndHeaderAnimation(view, firstVisibleItem);
        doStickyHeaderLogic(firstVisibleItem);
        doProfileAndActigraphyAnimation(firstVisibleItem);

    }

    @Override
    public void onFeedScrollStateChanged(AbsListView view, int scrollState) {

    }

    protected void doStickyHeaderLogic(int firstVisibleItem) {
        // Posting defers the sticky header update until after the current scroll callback has
        // returned.
        post(new StickyHeaderScrollRunnable(this, firstVisibleItem));
    }

    /**
     * The profile action header is pinned to the top using its own top margin; any other header is
     * pinned to the bottom using its bottom margin. A null section is ignored.
     */
    public static void showStickyHeader(BaseHeaderSection headerSection, boolean isProfileActionHeader) {
        if (headerSection != null) {
            View stickyHeader = headerSection.getView();
            stickyHeader.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stickyHeader.getLayoutParams();
            if (isProfileActionHeader) {
                layoutParams.gravity = Gravity.TOP;
                layoutParams.setMargins(layoutParams.leftMargin, headerSection.getTopMargin(),
                                        layoutParams.rightMargin, layoutParams.bottomMargin);
            } else {
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                                        layoutParams.rightMargin, headerSection.getBottomMargin());
            }
            stickyHeader.setLayoutParams(layoutParams);
        }
    }

    public static void hideStickyHeader(BaseHeaderSection headerSection) {
        if (headerSection != null) {
            headerSection.getView().setVisibility(View.GONE);
        }
    }

    /**
     * While the same list position stays first, the upward movement of its top is added to a
     * running count; past mMaxThreshold the action bar hides, below -mMaxThreshold it shows, and
     * either way the count resets.
     */
    protected void doActionBarAndHeaderAnimation(AbsListView view, int firstVisibleItem) {
        if (view != null) {
            if (view.getChildAt(0) != null) {
                if (firstVisibleItem == 0) {
                    setActionBarState(ActionBarState.SHOW_ALL);
                    mTotalThresholdCount = 0;

                } else {
                    // Scrolling the feed down lowers the child's top, so the difference is
                    // positive. Example: top moving from 0 to -30 adds 30 to the count.
                    if (mThresholdVisibleItem == firstVisibleItem) {

                        mTotalThresholdCount += mLastFirstVisibleItemTop - view.getChildAt(0).getTop();
                        mLastFirstVisibleItemTop = view.getChildAt(0).getTop();

                    } else {
                        // A new first position starts a fresh count, so the threshold has to be
                        // crossed within a single item's scroll.
                        mTotalThresholdCount = 0;
                        mThresholdVisibleItem = firstVisibleItem;
                        mLastFirstVisibleItemTop = view.getChildAt(0).getTop();
                    }

                    if (mTotalThresholdCount < -mMaxThreshold) {
                        setActionBarState(ActionBarState.SHOW_ALL);
                        mTotalThresholdCount = 0;

                    } else if (mTotalThresholdCount > mMaxThreshold) {
                        setActionBarState(ActionBarState.SHOW_NONE);
                        mTotalThresholdCount = 0;
                    }
                }
            }
        }
    }

    /**
     * Only a real change posts a runnable; asking for the current state again does nothing.
     */
    public void setActionBarState(ActionBarState actionBarState) {
        if (mActionBarState != actionBarState) {

            mActionBarState = actionBarState;

            switch (mActionBarState) {
                case SHOW_ALL:
                    post(new ShowAllRunnable(this));
                    break;

                case SHOW_NONE:
                    post(new ShowNoneRunnable(this));
                    break;
            }
        }
    }

    /**
     * Zoom runnables are posted only while the list is scrolled to its first item, and each one
     * only if its section exists.
     */
    protected void doProfileAndActigraphyAnimation(int firstVisibleItem) {
        if (firstVisibleItem == 0) {
            if (this.getStepsHeaderSection() != null) {
                post(new ProfileZoomRunnable(this));
            }

            if (this.getActigraphySection() != null) {
                post(new ActigraphyZoomRunnable(this));
            }
        }
    }

    /**
     * Changes the in-layout steps header and its sticky copy together; both must exist.
     */
    public void setShareButtonState(boolean shouldEnableButton, boolean shouldShowShareButton) {
        getStepsHeaderSection().setShareButtonState(shouldEnableButton, shouldShowShareButton);
        mStickyHeaderHolder.stepsHeaderSection.setShareButtonState(shouldEnableButton, shouldShowShareButton);
    }

    public void setCollapseIconState(boolean isCollapsed) {
        getStepsHeaderSection().setActigraphySectionCollapsed(isCollapsed);
        mStickyHeaderHolder.stepsHeaderSection.setActigraphySectionCollapsed(isCollapsed);
    }

    /**
     * This and the three update methods after it write into the section's item, redraw it, and do
     * the same on the sticky copy only when that copy exists; each applies only to the item type
     * it checks for.
     */
    public void updateProfileFriendshipStatus(FriendshipStatus status) {
        HeaderItem headerActionItem = (HeaderItem) getProfileActionHeaderSection().getItem();

        if (headerActionItem instanceof UserProfileActionsItem) {
            ((UserProfileActionsItem) headerActionItem).friendshipStatus = status;
            getProfileActionHeaderSection().refreshSection();

            // also update sticky header
            if (mProfileActionHeaderSection.shouldShowStickyHeader()) {
                ((UserProfileActionsItem) mStickyHeaderHolder.profileActionHeaderSection.getItem()).friendshipStatus = status;
                mStickyHeaderHolder.profileActionHeaderSection.refreshSection();
            }
        }
    }

    public void updateProfilePageRef(EntityRef<Page> pageRef) {
        HeaderItem headerActionItem = (HeaderItem) getProfileActionHeaderSection().getItem();

        if (headerActionItem instanceof ProfileActionsItem) {
            ((ProfileActionsItem) headerActionItem).pageRef = pageRef;
            getProfileActionHeaderSection().refreshSection();

            // also update sticky header
            if (mProfileActionHeaderSection.shouldShowStickyHeader()) {
                ((ProfileActionsItem) mStickyHeaderHolder.profileActionHeaderSection.getItem()).pageRef = pageRef;
                mStickyHeaderHolder.profileActionHeaderSection.refreshSection();
            }
        }
    }

    public void updateProfileUserRef(EntityRef<User> userRef) {
        HeaderItem headerActionItem = (HeaderItem) getProfileActionHeaderSection().getItem();

        if (headerActionItem instanceof UserProfileActionsItem) {
            ((UserProfileActionsItem) headerActionItem).userRef = userRef;
            getProfileActionHeaderSection().refreshSection();

            // also update sticky header
            if (mProfileActionHeaderSection.shouldShowStickyHeader()) {
                ((UserProfileActionsItem) mStickyHeaderHolder.profileActionHeaderSection.getItem()).userRef = userRef;
                mStickyHeaderHolder.profileActionHeaderSection.refreshSection();
            }
        }
    }

    public void updateProfileFollowingStatus(boolean isFollowing) {
        HeaderItem headerActionItem = (HeaderItem) getProfileActionHeaderSection().getItem();

        if (headerActionItem instanceof ProfileActionsItem) {

            // One FollowingStatus value is computed and written to both the in-layout and sticky
            // items so they cannot differ.
            FollowingStatus followingStatus = isFollowing ? FollowingStatus.FOLLOWING : FollowingStatus.NOT_FOLLOWING;

            ((ProfileActionsItem) headerActionItem).setFollowingStatus(followingStatus);
            getProfileActionHeaderSection().refreshSection();

            // also update sticky header
            if (mProfileActionHeaderSection.shouldShowStickyHeader()) {
                ((ProfileActionsItem) mStickyHeaderHolder.profileActionHeaderSection.getItem()).setFollowingStatus(followingStatus);
                mStickyHeaderHolder.profileActionHeaderSection.refreshSection();
            }
        }
    }

    /**
     * Works for any HeaderItem, since aboutEnabled is declared on HeaderItem itself.
     */
    public void setEnableAboutButton(boolean isEnabled) {
        HeaderItem headerActionItem = (HeaderItem) getProfileActionHeaderSection().getItem();
        headerActionItem.aboutEnabled = isEnabled;
        getProfileActionHeaderSection().refreshSection();

        // also update sticky header
        if (mProfileActionHeaderSection.shouldShowStickyHeader()) {
            ((HeaderItem) mStickyHeaderHolder.profileActionHeaderSection.getItem()).aboutEnabled = isEnabled;
            mStickyHeaderHolder.profileActionHeaderSection.refreshSection();
        }
    }

    public void toggleActigraphySection() {

        if (!mIsSectionAnimating) {
            boolean isCollapsing;

            // The new state is the opposite of the item's current collapsed flag.
            isCollapsing = !getActigraphySection().getItem().isCollapsed();

            // In scroll mode nothing is saved or animated here; only expanding also posts an
            // expand runnable after the scroll.
            if (mShouldStepsHeaderScrollToActigraphy) {

                post(new ScrollToActigraphyRunnable(this));

                if (!isCollapsing) {
                    post(new ExpandActigraphyRunnable(this));
                }

            } else {
                // The item, the collapse icon on both steps headers and the saved preference all
                // change before the animation starts.
                getActigraphySection().getItem().setCollapsed(isCollapsing);
                this.setCollapseIconState(isCollapsing);
                mSharedPreferences.setActigraphySectionCollapsed(isCollapsing);

                if (isCollapsing) {
                    collapseAnimation();
                } else {
                    expandAnimation();
                }
            }

        }
    }

    private void collapseAnimation() {
        if (!mIsSectionAnimating) {
            // The flag is set before the animation starts, so a toggle that arrives while it runs
            // does nothing.
            mIsSectionAnimating = true;

            CollapseAnimation collapseAnimation = new CollapseAnimation(this);
            collapseAnimation.setDuration(500);
            collapseAnimation.setInterpolator(new AccelerateInterpolator());
            startAnimation(collapseAnimation);
        }
    }

    /**
     * Collapses the section straight away: updates the items, shrinks the header by the actigraphy
     * height, lays out the new sizes and announces the new height.
     */
    public void collapseActigraphySection() {
        getActigraphySection().getItem().setCollapsed(true);

        updateHeaderHeight(false);
        getStepsHeaderSection().getItem().setCollapsed(true);
        getStepsHeaderSection().refreshSection();

        // The actigraphy view's height is set to 0 in its LinearLayout params, so it stays in the
        // layout while it takes no space.
        LinearLayout.LayoutParams activitySectionLayoutParams = (LinearLayout.LayoutParams) getActigraphySection().getView().getLayoutParams();
        activitySectionLayoutParams.height = 0;
        getActigraphySection().getView().setLayoutParams(activitySectionLayoutParams);

        // Assumes this header sits inside a FrameLayout, since its layout params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams headerSectionLayoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        headerSectionLayoutParams.height = getHeaderHeight();
        this.setLayoutParams(headerSectionLayoutParams);

        // Listeners receive the header height after the subtraction, so they can match the feed's
        // top space to it.
        mEventBus.post(new ActivityEvents.FeedHeaderHeightEvent(getHeaderHeight()));
    }

    final void expandAnimation() {
        if (!mIsSectionAnimating) {
            mIsSectionAnimating = true;

            ExpandAnimation expandAnimation = new ExpandAnimation(this);
            expandAnimation.setDuration(500);
            expandAnimation.setInterpolator(new AccelerateInterpolator());
            startAnimation(expandAnimation);
        }
    }

}
