package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.viewholders.ProfileViewHolder;
import com.ua.telrovik.dashboard.model.BaseProfileItem;
import com.ua.telrovik.dashboard.views.HeaderSectionType;
import com.ua.telrovik.otto.EventBus;

import javax.inject.Inject;

/**
 * Base for profile sections that display up to three carousels (left, middle, right) plus a
 * no-content view. The chosen column is stored in the profile item.
 */
public abstract class BaseProfileSection<PROFILE_ITEM extends BaseProfileItem, VIEW_HOLDER extends ProfileViewHolder>
        extends BaseAnimationSection<VIEW_HOLDER> {

    @Inject EventBus mEventBus;
    @Inject Toast mToast;
    @Inject protected AnalyticsManager mAnalyticsManager;

    protected Context mContext;
    protected PROFILE_ITEM mProfileItem;

    // The carousel views in each profile should have separate loading footers (if they are both
    // loading at the same time).
    protected View mLoadingFooterLeft;
    /**
     * Each carousel needs its own footer instance, because one View can have only one parent at a
     * time.
     */
    protected View mLoadingFooterMiddle;
    protected View mLoadingFooterRight;


    /**
     * Fields are injected before mContext is assigned; mContext stays null inside the super
     * constructor.
     */
    public BaseProfileSection(Context context, PROFILE_ITEM profileItem) {
        super(context);
        BaseApplication getInstance = BaseApplication.getInstance();
        getInstance.getObjectGraph().inject(this);

        mProfileItem = profileItem;
        mContext = context;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container){
        // The footers must exist before super.inflateView, which calls setupHolders; subclass
        // setupHolders (e.g. BrandProfileSection) already shows footers and would otherwise pass
        // null views.
        mLoadingFooterLeft = createLoadingFooter(inflater);
        mLoadingFooterMiddle = createLoadingFooter(inflater);
        mLoadingFooterRight = createLoadingFooter(inflater);

        return super.inflateView(inflater, container);
    }

    /**
     * Little helper method for creating loader views within a Record Carousel.
     * @param inflater  a LayoutInflater to construct the loading view
     * @return          a loader view
     */
    protected View createLoadingFooter(LayoutInflater inflater) {
        // Inflated with a null root, so the root element's layout attributes are not applied.
        // Width comes from spinner_size_small and height is MATCH_PARENT.
        View loader = inflater.inflate(R.layout.view_loading_footer, null);
        int width = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.spinner_size_small);
        loader.setLayoutParams(new it.sephiroth.android.library.widget.AbsHListView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return loader;
    }

    public PROFILE_ITEM getItem() {
        return mProfileItem;
    }

    public void setItem(PROFILE_ITEM profileItem) {
        mProfileItem = profileItem;
    }

    @Override
    public HeaderSectionType getHeaderSectionType() {
        return HeaderSectionType.PROFILE;
    }

    /**
     * Telling the section that it is loading and showing the profile loading spinner.
     */
    public void showProfileSpinner() {
        // isDone() returning true is what makes BrandProfileSection.updateView show the spinner
        // and hide the content, so this call and updateView must stay paired.
        mProfileItem.markDone();
        updateView(mViewHolder);
    }

    /**
     * Telling the section that it is finished loading and hiding profile loading spinner.
     */
    public void hideProfileSpinner() {
        // Changes only the item state. The spinner stays visible until updateView runs again, for
        // example through refreshSection.
        mProfileItem.markUndone();
    }

    /**
     * Method for rendering the carousel components of profile views. It also stores the chosen
     * position in the profile item.
     *
     * @param holder    the ViewHolder for the profile (depending on its type)
     * @param position  the position in the carousel that we wish to render
     */
    protected void switchToCarouselState(ProfileViewHolder holder, CarouselPosition position) {
        // Passing a null position throws NullPointerException. The section field is written before
        // the views change, so fetch handlers can compare against the column the user picked.
        switch (position) {
            case LEFT:
                mProfileItem.section = CarouselPosition.LEFT;
                holder.carouselContainer.setVisibility(View.VISIBLE);
                holder.leftCarousel.setVisibility(View.VISIBLE);
                holder.middleCarousel.setVisibility(View.GONE);
                holder.rightCarousel.setVisibility(View.GONE);
                holder.leftArrow.setImageResource(R.drawable.arrow);
                holder.middleArrow.setImageBitmap(null);
                holder.rightArrow.setImageBitmap(null);
                holder.noContentView.setVisibility(View.GONE);
                break;
            case LEFT_NO_CONTENT:
                mProfileItem.section = CarouselPosition.LEFT_NO_CONTENT;
                // The no-content states hide the container and all three carousels. The arrow
                // still marks the chosen column.
                holder.noContentView.setVisibility(View.VISIBLE);
                holder.carouselContainer.setVisibility(View.GONE);
                holder.leftCarousel.setVisibility(View.GONE);
                holder.middleCarousel.setVisibility(View.GONE);
                holder.rightCarousel.setVisibility(View.GONE);
                holder.leftArrow.setImageResource(R.drawable.arrow);
                holder.middleArrow.setImageBitmap(null);
                holder.rightArrow.setImageBitmap(null);
                break;
            case MIDDLE:
                mProfileItem.section = CarouselPosition.MIDDLE;
                holder.carouselContainer.setVisibility(View.VISIBLE);
                holder.leftCarousel.setVisibility(View.GONE);
                holder.middleCarousel.setVisibility(View.VISIBLE);
                holder.rightCarousel.setVisibility(View.GONE);
                holder.leftArrow.setImageBitmap(null);
                holder.middleArrow.setImageResource(R.drawable.arrow);
                holder.rightArrow.setImageBitmap(null);
                holder.noContentView.setVisibility(View.GONE);
                break;
            case MIDDLE_NO_CONTENT:
                mProfileItem.section = CarouselPosition.MIDDLE_NO_CONTENT;
                holder.carouselContainer.setVisibility(View.GONE);
                holder.noContentView.setVisibility(View.VISIBLE);
                holder.leftCarousel.setVisibility(View.GONE);
                holder.middleCarousel.setVisibility(View.GONE);
                holder.rightCarousel.setVisibility(View.GONE);
                holder.leftArrow.setImageBitmap(null);
                holder.middleArrow.setImageResource(R.drawable.arrow);
                holder.rightArrow.setImageBitmap(null);
                break;
            case RIGHT:
                mProfileItem.section = CarouselPosition.RIGHT;
                holder.carouselContainer.setVisibility(View.VISIBLE);
                holder.leftCarousel.setVisibility(View.GONE);
                holder.middleCarousel.setVisibility(View.GONE);
                holder.rightCarousel.setVisibility(View.VISIBLE);
                holder.leftArrow.setImageBitmap(null);
                holder.middleArrow.setImageBitmap(null);
                holder.rightArrow.setImageResource(R.drawable.arrow);
                holder.noContentView.setVisibility(View.GONE);
                break;
            case RIGHT_NO_CONTENT:
                mProfileItem.section = CarouselPosition.RIGHT_NO_CONTENT;
                holder.carouselContainer.setVisibility(View.GONE);
                holder.noContentView.setVisibility(View.VISIBLE);
                holder.leftCarousel.setVisibility(View.GONE);
                holder.leftArrow.setImageBitmap(null);
                holder.middleArrow.setImageBitmap(null);
                holder.rightArrow.setImageResource(R.drawable.arrow);
                holder.middleCarousel.setVisibility(View.GONE);
                holder.rightCarousel.setVisibility(View.GONE);
                break;
            // Any other position leaves both the views and mProfileItem.section unchanged.
            default:
                // Do nothing.
        }
    }

    /**
     * A convenience method to show the loading footer at the appropriate position in the carousel view.
     * This method doesn't change anything in the actual Profile Item class state; it's a view operation
     * only.
     *
     * @param holder    the ViewHolder we're currently binding
     * @param position  the position indicating which carousel view in the viewholder we want to show
     */
    protected void showLoadingFooter(ProfileViewHolder holder, CarouselPosition position) {
        // Only LEFT, MIDDLE and RIGHT act. The no-content positions fall to default and do
        // nothing.
        switch (position) {
            case LEFT:
                // The footer-count guard stops repeated calls from acting more than once on the
                // same carousel.
                if (holder.leftCarousel.getFooterViewsCount() == 0) {
                    holder.leftCarousel.addFooterView(mLoadingFooterLeft, holder.leftCarousel, false);
                }
                break;
            case MIDDLE:
                if (holder.middleCarousel.getFooterViewsCount() == 0) {
                    holder.middleCarousel.addFooterView(mLoadingFooterMiddle, holder.middleCarousel, false);
                }
                break;
            case RIGHT:
                if (holder.rightCarousel.getFooterViewsCount() == 0) {
                    holder.rightCarousel.addFooterView(mLoadingFooterRight, holder.rightCarousel, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A convenience method to hide the loading footer at the appropriate position in the carousel view.
     * This method doesn't change anything in the actual Profile Item class state; it's a view operation
     * only.
     *
     * @param holder    the ViewHolder we're currently binding
     * @param position  the position indicating which carousel view in the viewholder we want to hide
     */
    protected void hideLoadingFooter(ProfileViewHolder holder, CarouselPosition position) {
        switch (position) {
            case LEFT:
                // The guard checks for any footer at all, not specifically this section's footer.
                if (holder.leftCarousel.getFooterViewsCount() > 0) {
                    holder.leftCarousel.removeFooterView(mLoadingFooterLeft);
                }
                break;
            case MIDDLE:
                if (holder.middleCarousel.getFooterViewsCount() > 0) {
                    holder.middleCarousel.removeFooterView(mLoadingFooterMiddle);
                }
                break;
            case RIGHT:
                if (holder.rightCarousel.getFooterViewsCount() > 0) {
                    holder.rightCarousel.removeFooterView(mLoadingFooterRight);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Convenience method to create the carousel click listener on all of the carousel items.
     *
     * @return  the click listener for the carousel views
     */
    protected it.sephiroth.android.library.widget.AdapterView.OnItemClickListener getCarouselClickListener() {
        // Each call returns a new listener instance.
        return new CarouselClickListener(this);
    }
}
