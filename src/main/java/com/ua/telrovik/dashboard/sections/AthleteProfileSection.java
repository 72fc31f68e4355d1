/*
 * Profile section for an athlete page: it shows the name, bio, location and counts, plus three
 * paging carousels for teams, followers and following. setupHolders creates one adapter per
 * carousel, each with a pagination listener and a loading footer. updateView fills the text and,
 * for each carousel whose adapter is still empty and whose relation reference is present, posts a
 * fetch event on mEventBus. Responses come back through the fetched callbacks, which may switch to
 * a no-content state, keep or hide the loading footer by the page's hasNext, and append the page
 * to the adapter. The failed callbacks only hide the footer. Which carousel is showing is tracked
 * in mProfileItem.section and changed through switchToCarouselState.
 */
package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.events.FetchAthletesEvent;
import com.ua.telrovik.dashboard.activities.events.FetchFollowersEvent;
import com.ua.telrovik.dashboard.activities.events.FetchFollowingPagesRequest;
import com.ua.telrovik.dashboard.adapters.AthleteCarouselAdapter;
import com.ua.telrovik.dashboard.adapters.FollowersCarouselAdapter;
import com.ua.telrovik.dashboard.adapters.FollowingCarouselAdapter;
import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.dashboard.adapters.holders.AthleteProfileViewHolder;
import com.ua.telrovik.dashboard.loaders.responses.FollowersPagesResponse;
import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;
import com.ua.telrovik.dashboard.model.AthleteProfileItem;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.PageTypeEnum;
import com.ua.zenvenix.page.association.PageAssociation;
import com.ua.zenvenix.page.follow.PageFollow;

public class AthleteProfileSection extends BaseProfileSection<AthleteProfileItem, AthleteProfileViewHolder> {

    /**
     * One adapter per carousel, created in setupCarouselAndAdapters; updateView reads their
     * counts, so they must exist before it runs.
     */
    FollowersCarouselAdapter mFollowersCarouselAdapter;
    FollowingCarouselAdapter mFollowingPagesCarouselAdapter;
    AthleteCarouselAdapter mTeamsCarouselAdapter;

    public AthleteProfileSection(FragmentActivity activity, AthleteProfileItem item) {
        super(activity, item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_profile_athlete;
    }

    @Override
    protected AthleteProfileViewHolder setupHolders(Context context, View parentView) {
        FrameLayout container = (FrameLayout)parentView.findViewById(R.id.profile_athlete_container);
        TextView nameView =  (TextView)parentView.findViewById(R.id.profile_user_name);
        TextView bioView = (TextView)parentView.findViewById(R.id.profile_user_personal_statement);
        TextView locationView = (TextView)parentView.findViewById(R.id.profile_user_location);
        LinearLayout socialContainer = (LinearLayout)parentView.findViewById(R.id.profile_user_social_container);
        ProgressBar spinner = (ProgressBar)parentView.findViewById(R.id.profile_progress_spinner);
        final AthleteProfileViewHolder viewHolder = new AthleteProfileViewHolder(container, nameView, bioView, locationView, socialContainer, spinner);
        setupCarouselAndAdapters(viewHolder);
        return viewHolder;
    }

    @Override
    public void updateView(AthleteProfileViewHolder viewHolder) {
        // When isDone is true, the placeholder is shown and the bio and social stats are made
        // INVISIBLE, which keeps their space in the layout. Name, counts and carousel state are
        // then left as they were.
        if (mProfileItem.isDone()) {
            viewHolder.placeholderView.setVisibility(View.VISIBLE);
            viewHolder.bioView.setVisibility(View.INVISIBLE);
            viewHolder.socialContainer.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.placeholderView.setVisibility(View.GONE);
            viewHolder.socialContainer.setVisibility(View.VISIBLE);
            viewHolder.nameView.setText(mProfileItem.getName());

            String bio_string = mProfileItem.getBio();

            // A null or whitespace-only bio hides the view; the text is still set below either
            // way.
            if (bio_string != null && bio_string.trim().length() != 0) {
                viewHolder.bioView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bioView.setVisibility(View.GONE);
            }

            viewHolder.bioView.setText(bio_string);
            viewHolder.locationView.setText(mProfileItem.getLocation());

            populateSocialStats(mContext, viewHolder);
            // Runs after populateSocialStats, so its choice of LEFT or LEFT_NO_CONTENT replaces
            // the plain LEFT set there; for example, an association count of 0 ends on
            // LEFT_NO_CONTENT.
            setDefaultCarousel();
        }

        // Unlike the actigraphy section, this runs on every update; the base state machine decides
        // whether anything moves.
        animateListItem(mView, viewHolder.container);

        // Fetches are keyed only on an empty adapter, so each updateView before the first page
        // lands posts another request for the same carousel.
        if (mTeamsCarouselAdapter.getCount() == 0
                && mProfileItem.getAssociations() != null) {
            fetchTeams(mProfileItem.getAssociations());
        }

        if (mFollowersCarouselAdapter.getCount() == 0
                && mProfileItem.getFollowings() != null) {
            fetchFollowers(mProfileItem.getFollowings());
        }

        if (mFollowingPagesCarouselAdapter.getCount() == 0
                && mProfileItem.getFollowers() != null) {
            fetchFollowing(mProfileItem.getFollowers());
        }
    }

    protected void populateSocialStats(Context context, AthleteProfileViewHolder holder) {
        holder.teamsLabelView.setText(context.getString(R.string.profile_teams));
        holder.teamsCountView.setText(Integer.toString(mProfileItem.getAssociationCount()));
        holder.followersLabelView.setText(context.getString(R.string.profile_followers));
        holder.followersCountView.setText(Integer.toString(mProfileItem.getFollowerCount()));
        holder.followingLabelView.setText(context.getString(R.string.profile_following));
        holder.followingCountView.setText(Integer.toString(mProfileItem.getFollowCount()));

        setupSocialStatsClickListener(holder);

        switchToCarouselState(holder, CarouselPosition.LEFT);
    }

    /**
     * Each carousel starts with its loading footer shown before any page arrives, and each asks
     * getCarouselClickListener for its item click handler.
     */
    private void setupCarouselAndAdapters(AthleteProfileViewHolder holder) {
        mTeamsCarouselAdapter = new AthleteCarouselAdapter(mContext, getTeamsPaginationListener());
        showLoadingFooter(holder, CarouselPosition.LEFT);
        holder.teamsCarousel.setAdapter(mTeamsCarouselAdapter);
        holder.teamsCarousel.setOnItemClickListener(getCarouselClickListener());

        mFollowersCarouselAdapter = new FollowersCarouselAdapter(mContext, getFollowersPaginationListener());
        showLoadingFooter(holder, CarouselPosition.MIDDLE);
        holder.followersCarousel.setAdapter(mFollowersCarouselAdapter);
        holder.followersCarousel.setOnItemClickListener(getCarouselClickListener());

        mFollowingPagesCarouselAdapter = new FollowingCarouselAdapter(mContext, getFollowingPaginationListener());
        showLoadingFooter(holder, CarouselPosition.RIGHT);
        holder.followingCarousel.setAdapter(mFollowingPagesCarouselAdapter);
        holder.followingCarousel.setOnItemClickListener(getCarouselClickListener());
    }

    private PaginationListener<PageFollow> getFollowersPaginationListener() {
        return new FollowersPaginationListener(this);
    }

    private PaginationListener<PageAssociation> getTeamsPaginationListener() {
        return new TeamsPaginationListener(this);
    }

    private PaginationListener<PageFollow> getFollowingPaginationListener() {
        return new FollowingPaginationListener(this);
    }

    final void fetchTeams(EntityListRef<PageAssociation> rel) {
        // Teams are requested as pages of the public-figure type; unlike the other two fetches, no
        // footer call is made here, so the one shown in setupCarouselAndAdapters is left as is.
        mEventBus.post(new FetchAthletesEvent(rel, PageTypeEnum.PUBLIC_FIGURE));
    }

    public void onTeamPagesFetched(FollowingPagesResponse response) {
        // Switches to the empty state only when the item has no associations and the teams
        // carousel is the one showing; for example, a count of 0 with section MIDDLE leaves the
        // current carousel alone.
        if (mProfileItem.getAssociationCount() == 0
                && mProfileItem.section == CarouselPosition.LEFT) {

            switchToCarouselState(mViewHolder, CarouselPosition.LEFT_NO_CONTENT);
        }

        // A further page keeps the footer, and the last page removes it.
        if (response.getAssociationPagination().hasNext()) {
            showLoadingFooter(mViewHolder, CarouselPosition.LEFT);
        } else {
            hideLoadingFooter(mViewHolder, CarouselPosition.LEFT);
        }

        // The items are appended together with their pagination object, after the footer update.
        mTeamsCarouselAdapter.addPage(response.getItems(), response.getAssociationPagination());
    }

    public void onTeamPagesFetchFailed() {
        // On failure only the footer goes; pages already in the adapter stay.
        hideLoadingFooter(mViewHolder, CarouselPosition.LEFT);
    }

    final void fetchFollowers(EntityListRef<PageFollow> rel) {
        showLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
        mEventBus.post(new FetchFollowersEvent(rel));
    }

    public void onPageFollowUsersFetched(FollowersPagesResponse response) {
        // Same rule as the teams callback, applied to the follower count and the MIDDLE carousel.
        if (mProfileItem.getFollowerCount() == 0
                && mProfileItem.section == CarouselPosition.MIDDLE) {

            switchToCarouselState(mViewHolder, CarouselPosition.MIDDLE_NO_CONTENT);
        }

        // This response exposes its pagination and items as fields rather than getters.
        if (response.pagination.hasNext()) {
            showLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
        } else {
            hideLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
        }

        mFollowersCarouselAdapter.addPage(response.items, response.pagination);
    }

    public void onPageFollowUsersFetchFailed() {
        hideLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
    }

    final void fetchFollowing(EntityListRef<PageFollow> rel) {
        showLoadingFooter(mViewHolder, CarouselPosition.RIGHT);
        // The request also carries the profile's page reference alongside the relation.
        mEventBus.post(new FetchFollowingPagesRequest(rel, mProfileItem.getPageRef()));
    }

    public void onFollowingPagesFetched(FollowingPagesResponse response) {
        // Empty state for the following carousel when the follow count is 0 and RIGHT is showing.
        if (mProfileItem.getFollowCount() == 0
                && mProfileItem.section == CarouselPosition.RIGHT) {

            switchToCarouselState(mViewHolder, CarouselPosition.RIGHT_NO_CONTENT);
        }

        // Keep the loading footer only while more pages remain
        if(response.getFollowingPagination().hasNext()) {
            showLoadingFooter(mViewHolder, CarouselPosition.RIGHT);
        } else {
            hideLoadingFooter(mViewHolder, CarouselPosition.RIGHT);
        }

        mFollowingPagesCarouselAdapter.addPage(response.getItems(), response.getFollowingPagination());
    }

    public void onFollowingPagesFetchFailed() {
        hideLoadingFooter(mViewHolder, CarouselPosition.RIGHT);
    }

    private void setupSocialStatsClickListener(AthleteProfileViewHolder holder) {
        // Each button gets its own listener, built with this section and the holder.
        holder.teamsButton.setOnClickListener(new SocialStatsTeamsClickListener(this, holder));
        holder.followersButton.setOnClickListener(new SocialStatsFollowersClickListener(this, holder));
        holder.followingButton.setOnClickListener(new SocialStatsFollowingClickListener(this, holder));
    }

    public void setDefaultCarousel() {
        // Uses mViewHolder rather than a holder passed in. A positive association count opens the
        // teams carousel, and zero opens its empty state.
        if (mProfileItem.getAssociationCount() > 0) {
            switchToCarouselState(mViewHolder, CarouselPosition.LEFT);
        } else {
            switchToCarouselState(mViewHolder, CarouselPosition.LEFT_NO_CONTENT);
        }
    }
}
