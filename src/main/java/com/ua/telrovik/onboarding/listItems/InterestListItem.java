/*
 * Represents one selectable interest tile in an onboarding list. createView inflates the layout
 * and caches its child views in a holder stored on the view's tag. bindView reads that holder back
 * to size the tile, set its title and image, and attach a click listener that flips the interest's
 * selected flag and updates the icon. The selected state lives on the InterestItem, and bindView
 * redraws the icon from it each time, so a recycled view shows the right state.
 */
package com.ua.telrovik.onboarding.listItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.onboarding.model.InterestItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ScreenUtils;

import javax.inject.Inject;

public class InterestListItem extends ListItem {
    @Inject EventBus mEventBus;

    InterestItem interest;

    public InterestListItem(InterestItem interest) {
        // Injection runs in the constructor, so mEventBus is set as soon as the item exists.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.interest = interest;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_onboarding_interest_item, parent, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        InterestViewHolder holder = new InterestViewHolder(this);
        holder.title = (TextView) view.findViewById(R.id.onboarding_interest_item_title);
        holder.selectedIcon = (ImageView) view.findViewById(R.id.onboarding_interest_item_selected_icon);
        holder.background = (ImageView) view.findViewById(R.id.onboarding_interest_item_background);
        holder.container = (RelativeLayout) view.findViewById(R.id.onboarding_interest_container);

        // bindView casts this tag back to InterestViewHolder, so a view must come from this
        // class's createView before it is bound.
        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        final InterestViewHolder holder = (InterestViewHolder) view.getTag();
        updateSelectedIcon(holder.selectedIcon);
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        // Three tiles share the screen width minus the padding on both sides. For example, a 1080
        // px screen with 30 px padding gives (1080 - 60) / 3 = 340 px of height.
        params.height = (ScreenUtils.getScreenWidth(context) - (2 * BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.onboarding_interests_outer_padding))) / 3;
        holder.container.setLayoutParams(params);

        holder.title.setText(interest.getTitle());

        // An image resource id of 0 means there is no image, so the placeholder is drawn instead.
        if (interest.getImageResId() != 0) {
            Picasso.with(context).load(interest.getImageResId()).fit().centerCrop().into(holder.background);
        } else {
            Picasso.with(context).load(R.drawable.placeholder_feed).fit().centerCrop().into(holder.background);
        }

        // A new listener is attached on every bind, replacing the one left on a recycled view.
        view.setOnClickListener(new InterestClickListener(holder));
    }

    private void toggleSelected(ImageView addIcon) {
        interest.setSelected(!interest.isSelected());
        updateSelectedIcon(addIcon);
    }

    private void updateSelectedIcon(ImageView selectedIcon) {
        if (interest.isSelected()) {
            selectedIcon.setImageResource(R.drawable.ic_checked_small);
        } else {
            selectedIcon.setImageResource(R.drawable.ic_plus_small);
        }
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    private class InterestClickListener implements View.OnClickListener {

        private InterestViewHolder mHolder;

        public InterestClickListener(InterestViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void onClick(View view) {
            toggleSelected(mHolder.selectedIcon);
        }
    }

    @Override
    public int getViewType() {
        // Returns the fixed value 0 rather than an OnboardingItemKind ordinal.
        return 0;
    }
}
