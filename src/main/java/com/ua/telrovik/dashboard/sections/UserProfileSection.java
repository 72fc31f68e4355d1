package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.events.FetchFollowingPagesRequest;
import com.ua.telrovik.dashboard.activities.events.FetchFriendshipsRequest;
import com.ua.telrovik.dashboard.adapters.FollowingCarouselAdapter;
import com.ua.telrovik.dashboard.adapters.FriendsCarouselAdapter;
import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.dashboard.adapters.holders.UserProfileViewHolder;
import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;
import com.ua.telrovik.dashboard.model.UserProfileItem;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

/**
 * The section for the user profile that contains details about the user like name and social stats.
 */
public class UserProfileSection extends BaseProfileSection<UserProfileItem, UserProfileViewHolder> {

    /**
     * Created in setupFriendFollowingCarousel from setupHolders. updateView reads getCount() on
     * both adapters, so both must exist before it runs.
     */
    FriendsCarouselAdapter mFriendsCarouselAdapter;
    FollowingCarouselAdapter mFollowingCarouselAdapter;
    /**
     * Holds the last fetched friends page only while it reports another page. It is null once the
     * final page has arrived.
     */
    private EntityList<User> mLatestNextFriendshipEntityList;

    /**
     * Creates an instance of this section.
     *
     * @param activity The parent host.
     * @param item     The default profile item holding the data for the section.
     */
    public UserProfileSection(android.support.v4.app.FragmentActivity activity, UserProfileItem item) {
        super(activity, item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_profile_user;
    }

    @Override
    protected UserProfileViewHolder setupHolders(Context context, View section) {
        // The holder can only be built after the layout is inflated, and these IDs must exist in
        // view_profile_user.
        RelativeLayout container = (RelativeLayout) section.findViewById(R.id.profile_user_container);
        TextView name = (TextView) section.findViewById(R.id.profile_user_name);
        TextView personalStatement = (TextView) section.findViewById(R.id.profile_user_personal_statement);
        TextView location = (TextView) section.findViewById(R.id.profile_user_location);
        LinearLayout socialStatsContainer = (LinearLayout) section.findViewById(R.id.profile_user_social_container);
        ProgressBar progressSpinner = (ProgressBar) section.findViewById(R.id.progress_spinner);

        UserProfileViewHolder viewHolder = new UserProfileViewHolder(container, name, personalStatement, location, socialStatsContainer,
                progressSpinner);
        // Runs before the visibility changes below because it needs the carousels the holder has
        // just looked up.
        setupFriendFollowingCarousel(viewHolder);

        // Hidden by default.
        viewHolder.rightStatsContainer.setVisibility(View.GONE);
        // Don't show the stats.
        viewHolder.socialStatsContainer.setVisibility(View.GONE);

        // Keep the parent from intercepting the carousels' touch events.
        viewHolder.friendsCarousel.requestDisallowInterceptTouchEvent(true);
        viewHolder.followingCarousel.requestDisallowInterceptTouchEvent(true);
        viewHolder.rightCarousel.requestDisallowInterceptTouchEvent(true);

        // On your own page the carousel and indicators are hidden, and only the friends and
        // following stats can be clicked. The right-hand stats stay disabled.
        if (mProfileItem.isSelected()) {
            // Update the current user's profile page.
            View carousel = section.findViewById(R.id.profile_carousel_container);
            viewHolder.friendsIndicator.setVisibility(View.GONE);
            viewHolder.followingIndicator.setVisibility(View.GONE);
            viewHolder.rightIndicator.setVisibility(View.GONE);
            carousel.setVisibility(View.GONE);

            viewHolder.friendsStatsContainer.setEnabled(true);
            viewHolder.followingStatsContainer.setEnabled(true);

            // It's your page, dude
            viewHolder.rightStatsContainer.setEnabled(false);

            // Set the taller height here.
            container.getLayoutParams().height = context.getResources()
                    .getDimensionPixelSize(R.dimen.profile_section_current_user_height);
        }
        return viewHolder;
    }

    @Override
    public void updateView(UserProfileViewHolder holder) {
        // If this is a placeholder, then show the spinner and hide any views containing real data.
        if (mProfileItem.isDone()) {
            holder.progressSpinner.setVisibility(View.VISIBLE);
            holder.locationView.setVisibility(View.INVISIBLE);
            holder.personalStatementView.setVisibility(View.INVISIBLE);
        } else {
            // Show the real data.
            holder.progressSpinner.setVisibility(View.GONE);
            holder.nameView.setText(mProfileItem.getSubtitle());

            holder.personalStatementView.setVisibility(View.VISIBLE);
            String personalStatement = mProfileItem.getProfileStatement();

            // A null or whitespace-only statement hides the view. The text is still set, so a
            // stale statement from an earlier item is replaced.
            if (personalStatement == null || personalStatement.trim().length() == 0) {
                holder.personalStatementView.setVisibility(View.GONE);
            } else {
                holder.personalStatementView.setVisibility(View.VISIBLE);
            }
            holder.personalStatementView.setText(personalStatement);

            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText(mProfileItem.getLocation());
            // Shows the counts from the profile item. onPagesFetched later overwrites the
            // following count with the server total.
            populateSocialStats(mContext, holder);
            setDefaultCarousel();
        }

        // A placeholder keeps the stats INVISIBLE rather than GONE, so the layout keeps its size
        // while loading.
        if (mProfileItem.isSelected()) {
            // It's your page, dude
            // Is this a placeholder?
            if (mProfileItem.isDone()) {
                holder.socialStatsContainer.setVisibility(View.INVISIBLE);
                holder.friendsStatsContainer.setVisibility(View.INVISIBLE);
            } else {
                holder.socialStatsContainer.setVisibility(View.VISIBLE);
                holder.friendsStatsContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Is this a placeholder?
            if (mProfileItem.isDone()) {
                holder.socialStatsContainer.setVisibility(View.INVISIBLE);
                holder.friendsStatsContainer.setVisibility(View.INVISIBLE);
            } else {
                setFriendshipState(holder, mProfileItem.getFriendshipStatus());
            }
        }
        setupSocialStatsClickListener(holder);
        animateListItem(mView, holder.container);

        // Friends are requested only for an active friend or for your own page. Other users never
        // trigger a friends request. The empty-adapter check stops repeated updateView calls from
        // fetching the first page again.
        if (mFriendsCarouselAdapter.getCount() <= 0
                && (mProfileItem.getFriendshipStatus() == FriendshipStatus.ACTIVE
                || mProfileItem.isSelected())) {
            fetchFriendships(mProfileItem.getFollowsRef());
        }

        // Following pages are fetched for every profile, but only while the adapter is still
        // empty.
        if (mFollowingCarouselAdapter.getCount() <= 0) {
            fetchFollowingPages(mProfileItem.getPageFollowsRef());
        }
    }

    /**
     * Sets the default selected carousel position when viewing another user. If friendship is ACTIVE, default
     * position is leftmost, otherwise it's the middle.
     */
    public void setDefaultCarousel() {
        // Your own page is left at the position chosen in setupFriendFollowingCarousel. A friend
        // with zero friends gets LEFT_NO_CONTENT. A non-friend with zero followed pages gets
        // MIDDLE_NO_CONTENT.
        if (!mProfileItem.isSelected()) {
            if (mProfileItem.getFriendshipStatus() == FriendshipStatus.ACTIVE) {
                if (mProfileItem.getFollowerCount() > 0) {
                    switchToCarouselState(mViewHolder, CarouselPosition.LEFT);
                } else {
                    switchToCarouselState(mViewHolder, CarouselPosition.LEFT_NO_CONTENT);
                }
            } else {
                if (mProfileItem.getFollowingCount() > 0) {
                    switchToCarouselState(mViewHolder, CarouselPosition.MIDDLE);
                } else {
                    switchToCarouselState(mViewHolder, CarouselPosition.MIDDLE_NO_CONTENT);
                }
            }
        }
    }

    /**
     * Set the view based on the friendship relationship between the user viewing the user profile page and the user that
     * the page corresponds to.
     *
     * @param viewHolder       The user profile viewholder with references to the views to change.
     * @param newFriendshipState The current friendship relationship between the current user and the user that the page corresponds to.
     */
    private void setFriendshipState(UserProfileViewHolder viewHolder, FriendshipStatus newFriendshipState) {
        // A null status throws NullPointerException here. Statuses other than the three listed
        // leave both containers as they are.
        switch (newFriendshipState) {
            case ACTIVE:
                // Friendship is active, so show the friends stats too.
                viewHolder.socialStatsContainer.setVisibility(View.VISIBLE);
                viewHolder.friendsStatsContainer.setVisibility(View.VISIBLE);
                break;
            case PENDING:
            case NONE:
                viewHolder.socialStatsContainer.setVisibility(View.VISIBLE);
                viewHolder.friendsStatsContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Populate the social stats including friend and following total.
     *
     * @param viewHolder The user profile viewholder with references to the views to change.
     */
    protected void populateSocialStats(Context context, UserProfileViewHolder viewHolder) {
        viewHolder.friendsLabelView.setText(context.getString(R.string.profile_friends));
        // Counts come from the profile item, not from the loaded carousel pages.
        viewHolder.friendsCountView.setText(Integer.toString(mProfileItem.getFollowerCount()));

        viewHolder.followingLabelView.setText(context.getString(R.string.profile_following));
        viewHolder.followingCountView.setText(Integer.toString(mProfileItem.getFollowingCount()));
    }

    /**
     * Sets up the friends and following carousels.
     *
     * @param viewHolder The user profile viewholder with references to the views to change.
     */
    private void setupFriendFollowingCarousel(UserProfileViewHolder viewHolder) {
        mFriendsCarouselAdapter = new FriendsCarouselAdapter(mContext, getFriendshipPaginationListener());
        mFollowingCarouselAdapter = new FollowingCarouselAdapter(mContext, getFollowingPaginationListener());

        // The footers are toggled around setAdapter so both start hidden. fetchFollowingPages
        // shows the middle one again when its request goes out.
        showLoadingFooter(viewHolder, CarouselPosition.LEFT);
        showLoadingFooter(viewHolder, CarouselPosition.MIDDLE);
        viewHolder.friendsCarousel.setAdapter(mFriendsCarouselAdapter);
        viewHolder.followingCarousel.setAdapter(mFollowingCarouselAdapter);
        hideLoadingFooter(viewHolder, CarouselPosition.LEFT);
        hideLoadingFooter(viewHolder, CarouselPosition.MIDDLE);

        // Friends or own page start on the left, otherwise the middle.
        if (mProfileItem.getFriendshipStatus() == FriendshipStatus.ACTIVE || mProfileItem.isSelected()) {
            switchToCarouselState(viewHolder, CarouselPosition.LEFT);
        } else {
            switchToCarouselState(viewHolder, CarouselPosition.MIDDLE);
        }
        viewHolder.friendsCarousel.setOnItemClickListener(getCarouselClickListener());
        viewHolder.followingCarousel.setOnItemClickListener(getCarouselClickListener());
    }

    /**
     * Handles the behavior for when the stats views (number of friends and following) are clicked and pressed.
     *
     * @param viewHolder The user profile viewholder with references to the views to change.
     */
    private void setupSocialStatsClickListener(UserProfileViewHolder viewHolder) {
        viewHolder.friendsStatsContainer.setOnClickListener(new FriendsStatsClickListener(this, viewHolder));
        viewHolder.followingStatsContainer.setOnClickListener(new FollowingStatsClickListener(this, viewHolder));
    }

    /**
     * Attempts to fetch friendships for the viewed user profile page.
     *
     * @param friendListRef Reference to the friends list of the viewed user profile page.
     */
    final void fetchFriendships(EntityListRef<User> friendListRef) {
        // Unlike fetchFollowingPages, this does not show the loading footer first. The footer
        // appears only after a page that reports a next page.
        mEventBus.post(new FetchFriendshipsRequest(friendListRef));
    }

    /**
     * Called when the friendship users for the viewed page have been fetched.
     *
     * @param entityList The list of users returned from the successful friendship request.
     */
    public void onFriendshipUsersFetched(EntityList<User> entityList) {
        mLatestNextFriendshipEntityList = entityList;

        // Empty means nothing in this response and nothing loaded before. An empty later page does
        // not switch to the empty view.
        boolean isEmpty = entityList.getSize() == 0 && mFriendsCarouselAdapter.getCount() == 0;
        // The empty view is used only while the left carousel is selected. Otherwise the empty
        // list goes to the adapter and the footer is updated.
        if (mProfileItem.section == CarouselPosition.LEFT && isEmpty) {
            // If on the left tab, then switch up the carousel state to show the empty view.
            switchToCarouselState(mViewHolder, CarouselPosition.LEFT_NO_CONTENT);
        } else {
            // Show the loading footer if the next list is available.
            if (mLatestNextFriendshipEntityList.hasNext()) {
                showLoadingFooter(mViewHolder, CarouselPosition.LEFT);
            } else {
                // No more pages, so clear the latest entity list.
                mLatestNextFriendshipEntityList = null;
                hideLoadingFooter(mViewHolder, CarouselPosition.LEFT);
            }
            mFriendsCarouselAdapter.addPage(entityList);
        }
    }

    /**
     * Called when the friendship users for the viewed page failed to download.
     */
    public void onFriendshipsFetchFailed() {
        // Only the footer is hidden. Items already loaded stay in the adapter.
        hideLoadingFooter(mViewHolder, CarouselPosition.LEFT);
    }

    /**
     * Attempts to fetch the pages that the user whose profile is being viewed follows using the ref passed in as the
     * parameters.
     *
     * @param following List of pages followed by the user.
     */
    final void fetchFollowingPages(EntityListRef<PageFollow> following) {
        // The footer stays visible until onPagesFetched or onPagesFetchFailed hides it.
        showLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
        mEventBus.post(new FetchFollowingPagesRequest(following, null));
    }

    /**
     * Called when the list of followed pages has successfully downloaded.
     *
     * @param response The response containing the page follows and associated pages.
     */
    public void onPagesFetched(FollowingPagesResponse response) {
        EntityList<PageFollow> pageFollows = response.getPageFollows();
        // Same rule as friendships: the empty view needs an empty response and an empty adapter.
        boolean isEmpty = pageFollows.getSize() == 0 && mFollowingCarouselAdapter.getCount() == 0;

        if (mProfileItem.section == CarouselPosition.MIDDLE && isEmpty) {
            // If on the middle tab, then switch up the carousel state to show the empty view.
            switchToCarouselState(mViewHolder, CarouselPosition.MIDDLE_NO_CONTENT);
            mViewHolder.followingCountView.setText("0");
        } else {
            if (pageFollows.hasNext()) {
                showLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
            } else {
                hideLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
            }
            mViewHolder.followingCountView.setText(Integer.toString(pageFollows.getTotalCount()));
            // Pages and their follow records are passed together so the adapter receives both from
            // the same response.
            mFollowingCarouselAdapter.addPage(response.getPages(), pageFollows);
        }
    }

    /**
     * Called when the attempt to fetch the pages for the viewed user have failed.
     */
    public void onPagesFetchFailed() {
        hideLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
    }

    /**
     * Creates the pagination interface for the friends carousel.
     *
     * @return The friend pagination object.
     */
    private PaginationListener<User> getFriendshipPaginationListener() {
        return new FriendshipPaginationListener(this);
    }

    /**
     * Creates the pagination interface for the following page carousel.
     *
     * @return The following page pagination object.
     */
    private PaginationListener<PageFollow> getFollowingPaginationListener() {
        return new FollowingPaginationListener(this);
    }
}
