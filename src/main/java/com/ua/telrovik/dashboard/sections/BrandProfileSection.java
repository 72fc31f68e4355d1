/*
 * Renders a brand profile header with a name, a linkified description, athlete and follower
 * counts, and two paged carousels: athletes on the left and followers in the middle. setupHolders
 * builds the holder and both adapters once. updateView either shows the spinner or refills the
 * content and resets to the default carousel, then posts a fetch event for any carousel that is
 * still empty. The result handlers update the loading footers and feed the adapters; the failure
 * handlers only remove the footer.
 */
package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.events.FetchAthletesEvent;
import com.ua.telrovik.dashboard.activities.events.FetchFollowersEvent;
import com.ua.telrovik.dashboard.adapters.AthleteCarouselAdapter;
import com.ua.telrovik.dashboard.adapters.FollowersCarouselAdapter;
import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.dashboard.adapters.viewholders.BrandViewHolder;
import com.ua.telrovik.dashboard.loaders.responses.FollowersPagesResponse;
import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;
import com.ua.telrovik.dashboard.model.BrandProfileItem;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageTypeEnum;
import com.ua.zenvenix.page.association.PageAssociation;
import com.ua.zenvenix.page.follow.PageFollow;

import java.util.List;

public class BrandProfileSection extends BaseProfileSection<BrandProfileItem, BrandViewHolder> {
    /**
     * Both adapters are created in setupHolders, and updateView reads their counts, so the section
     * must be inflated through createSection before any refresh.
     */
    AthleteCarouselAdapter mAthleteCarouselAdapter;
    FollowersCarouselAdapter mFollowersCarouselAdapter;

    /**
     * Holds only the pages of the latest athlete response; each onPagesFetched call replaces it.
     */
    private List<Page> mAthletePages;

    public BrandProfileSection(FragmentActivity fragmentActivity, BrandProfileItem brandProfileItem) {
        super(fragmentActivity, brandProfileItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_profile_brand;
    }

    @Override
    protected BrandViewHolder setupHolders(Context context, View view) {
        // Runs from inflateView after BaseProfileSection has created the three loading footers, so
        // setupCarouselAndAdapters attaches real footer views.
        BrandViewHolder viewHolder = null;

        LinearLayout brandContainer = (LinearLayout) view.findViewById(R.id.profile_brand_container);
        TextView userName = (TextView) view.findViewById(R.id.profile_user_name);
        TextView brandStatement = (TextView) view.findViewById(R.id.profile_user_personal_statement);
        LinearLayout socialContainers = (LinearLayout) view.findViewById(R.id.profile_user_social_container);
        TextView location = (TextView) view.findViewById(R.id.profile_user_location);
        ProgressBar progressIndicator = (ProgressBar) view.findViewById(R.id.profile_progress_spinner);

        viewHolder = new BrandViewHolder(brandContainer, userName, brandStatement, socialContainers, progressIndicator);

        // Remove views specific to the User Profile
        location.setVisibility(View.GONE);
        // Hidden because only the left and middle stats, athletes and followers, are filled in for
        // a brand.
        View rightStatsLayout = socialContainers.findViewById(R.id.social_stats_right_container);
        rightStatsLayout.setVisibility(View.GONE);

        setupCarouselAndAdapters(viewHolder);
        return viewHolder;
    }

    @Override
    public void updateView(BrandViewHolder viewHolder) {
        // A set done flag, which showProfileSpinner sets, shows the spinner and makes the content
        // INVISIBLE, so it keeps its layout space; otherwise the spinner is GONE and every field
        // is refilled.
        if (mProfileItem.isDone()) {
            viewHolder.progressSpinner.setVisibility(View.VISIBLE);
            viewHolder.contentContainer.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.progressSpinner.setVisibility(View.GONE);
            viewHolder.contentContainer.setVisibility(View.VISIBLE);

            viewHolder.nameView.setText(mProfileItem.getName());
            setupBrandStatement(mContext, viewHolder);
            setupSocialStatsClickListener(viewHolder);
            populateSocialStats(mContext, viewHolder);
            // Runs on every content refresh, so any carousel chosen earlier is replaced by the
            // athletes carousel or its no-content view.
            setDefaultCarousel();

            animateListItem(mView, viewHolder.container);
        }

        // Check whether we still need to fetch either carousel.
        if (mAthleteCarouselAdapter.getCount() == 0 && mProfileItem.getAssociations() != null) {
            fetchAthletes(mProfileItem.getAssociations());
        }

        if (mFollowersCarouselAdapter.getCount() == 0 && mProfileItem.getFollowings() != null) {
            fetchFollowers(mProfileItem.getFollowings());
        }
    }

    private void setupBrandStatement(Context context, BrandViewHolder viewHolder) {
        viewHolder.statementView.setText(mProfileItem.getDescription());
        // Linkify runs after setText because it scans the text already in the view and turns web
        // URLs into clickable spans, which then take the brand link colour.
        Linkify.addLinks(viewHolder.statementView, Linkify.WEB_URLS);
        viewHolder.statementView.setLinkTextColor(context.getResources().getColor(R.color.profile_brand_url));
    }

    protected void populateSocialStats(Context context, BrandViewHolder viewHolder) {
        viewHolder.leftStatsLabel.setText(context.getString(R.string.profile_athletes));
        viewHolder.leftStatsCount.setText(Integer.toString(mProfileItem.getAssociationCount()));

        viewHolder.middleStatsLabel.setText(context.getString(R.string.profile_followers));
        viewHolder.middleStatsCount.setText(Integer.toString(mProfileItem.getFollowCount()));
    }

    private void setupCarouselAndAdapters(BrandViewHolder viewHolder) {
        mAthleteCarouselAdapter = new AthleteCarouselAdapter(mContext, getAthletePaginationListener());
        mFollowersCarouselAdapter = new FollowersCarouselAdapter(mContext, getFollowersPaginationListener());

        // Show the loaders and set the adapter for the left columns.
        showLoadingFooter(viewHolder, CarouselPosition.LEFT);
        // The footer goes on before the adapter, so each carousel shows a loader until its first
        // page arrives.
        viewHolder.leftCarousel.setAdapter(mAthleteCarouselAdapter);

        // Show the loaders and set the adapter for the middle columns.
        showLoadingFooter(viewHolder, CarouselPosition.MIDDLE);
        viewHolder.middleCarousel.setAdapter(mFollowersCarouselAdapter);

        // click listeners for switching state on the carousel
        viewHolder.leftCarousel.setOnItemClickListener(getCarouselClickListener());
        viewHolder.middleCarousel.setOnItemClickListener(getCarouselClickListener());
    }

    private void setupSocialStatsClickListener(BrandViewHolder viewHolder) {
        viewHolder.leftStatsContainer.setOnClickListener(new AthleteStatsClickListener(this, viewHolder));
        viewHolder.middleStatsContainer.setOnClickListener(new FollowersStatsClickListener(this, viewHolder));
    }

    /**
     * The pagination listeners for each carousel in BrandProfileSection.
     */
    private PaginationListener<PageFollow> getFollowersPaginationListener(){
        return new FollowersPaginationListener(this);
    }

    private PaginationListener<PageAssociation> getAthletePaginationListener() {
        return new AthletePaginationListener(this);
    }

    /**
     * Shows the athletes footer and posts a request for public-entity pages of these associations;
     * this class's matching handlers are onPagesFetched and onPagesFetchFailed.
     */
    final void fetchAthletes(EntityListRef<PageAssociation> associations){
        showLoadingFooter(mViewHolder, CarouselPosition.LEFT);
        mEventBus.post(new FetchAthletesEvent(associations, PageTypeEnum.PUBLIC_ENTITY));
    }

    /**
     * Accepts the response containing both the pages and the page list.
     */
    public void onPagesFetched(FollowingPagesResponse response){
        // Switches to the no-content view only when the brand has no associations and the athlete
        // carousel is selected; a middle selection is left as it is.
        if (mProfileItem.getAssociationCount() == 0 && mProfileItem.section == CarouselPosition.LEFT) {
            switchToCarouselState(mViewHolder, CarouselPosition.LEFT_NO_CONTENT);
        }

        // Show loading footer if more content is available.
        if (response.getEntityList().hasNext()) {
            showLoadingFooter(mViewHolder, CarouselPosition.LEFT);
        } else {
            hideLoadingFooter(mViewHolder, CarouselPosition.LEFT);
        }

        // Set our state to the new fetched pages.
        mAthletePages = response.getPages();

        mAthleteCarouselAdapter.addPage(mAthletePages, response.getEntityList());
    }

    public void onPagesFetchFailed(){
        // Removing the footer stops the loader after a failed fetch; pages already in the adapter
        // remain.
        hideLoadingFooter(mViewHolder, CarouselPosition.LEFT);
    }

    /**
     * Similar method to above, except this method calls the Followers fetching code
     */
    final void fetchFollowers(EntityListRef<PageFollow> followers) {
        showLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
        mEventBus.post(new FetchFollowersEvent(followers));
    }

    public void onPageFollowUsersFetched(FollowersPagesResponse response){
        // Mirrors the athlete handler for the middle carousel: a follow count of 0 while the
        // middle is selected gives the no-content view, and pagination.hasNext decides whether the
        // loader stays.
        if (mProfileItem.getFollowCount() == 0 && mProfileItem.section == CarouselPosition.MIDDLE) {
            switchToCarouselState(mViewHolder, CarouselPosition.MIDDLE_NO_CONTENT);
        }

        // Show loading footer if more content is available.
        if (response.pagination.hasNext()) {
            showLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
        } else {
            hideLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
        }

        // Set our state to the new fetched pages.
        mFollowersCarouselAdapter.addPage(response.items, response.pagination);
    }

    public void onPageFollowUsersFetchFailed(){
        hideLoadingFooter(mViewHolder, CarouselPosition.MIDDLE);
    }

    public void setDefaultCarousel() {
        // For example, 3 associations select LEFT, while 0 select LEFT_NO_CONTENT and show the
        // no-content view instead of a carousel.
        if (mProfileItem.getAssociationCount() > 0) {
            switchToCarouselState(mViewHolder, CarouselPosition.LEFT);
        } else {
            switchToCarouselState(mViewHolder, CarouselPosition.LEFT_NO_CONTENT);
        }
    }
}
