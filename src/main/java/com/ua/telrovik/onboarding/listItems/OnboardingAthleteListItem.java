/*
 * Represents a grid cell for a suggested athlete. createView inflates the athlete layout and
 * caches its children in a holder on the view's tag. bindView fills in the name, the location, a
 * circle-cropped photo and the add or added icon, then sizes the cell and attaches a click
 * listener. A click flips the athlete's selected flag and swaps the icon; the state lives on
 * OnboardingAthleteItem, so bindView redraws it correctly on recycled views.
 */
package com.ua.telrovik.onboarding.listItems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.onboarding.adapter.OnboardingListItemTypes;
import com.ua.telrovik.onboarding.items.OnboardingAthleteItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.ScreenUtils;

import javax.inject.Inject;

public class OnboardingAthleteListItem extends ListItem {

    @Inject EventBus mEventBus;

    OnboardingAthleteItem athlete;

    public OnboardingAthleteListItem(OnboardingAthleteItem athlete) {
        // Fields are injected from the application graph before the athlete is stored.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.athlete = athlete;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_onboarding_athlete_item, parent, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        AthleteViewHolder holder = new AthleteViewHolder(this);
        holder.image = (ImageView) view.findViewById(R.id.onboarding_athlete_image);
        holder.name = (TextView) view.findViewById(R.id.onboarding_athlete_name);
        holder.location = (TextView) view.findViewById(R.id.onboarding_athlete_location);
        holder.add = (ImageView) view.findViewById(R.id.onboarding_athlete_add);
        holder.container = (RelativeLayout) view.findViewById(R.id.onboarding_athlete_container);

        // bindView reads this tag back as an AthleteViewHolder, so the view must come from this
        // class's createView.
        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {

        // Grab the holder
        final AthleteViewHolder holder = (AthleteViewHolder) view.getTag();

        // The drawables for the add/added states
        Drawable added = BaseApplication.getInstance().getResources().getDrawable(R.drawable.ic_friend_added);
        // Both states are loaded so the ternary below can pick one by the selected flag: an
        // unselected athlete shows add, a selected one shows added.
        Drawable add = BaseApplication.getInstance().getResources().getDrawable(R.drawable.ic_add_friend);

        // Show add if not selected
        holder.add.setImageDrawable(!athlete.getSelected() ? add : added);

        // Set the athlete name and location
        holder.name.setText(athlete.getTitle());
        holder.location.setText(athlete.getLocationText());

        // Set the image
        Picasso.with(context).load(athlete.getPhotoUrl().getSmall()).transform(new CircleTransform()).into(holder.image);

        // Set the layout dimensions
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        // The height is half the screen width; a 1080 px wide screen gives 540 px cells.
        params.height = ScreenUtils.getScreenWidth(context) / 2;
        holder.container.setLayoutParams(params);

        // This replaces any listener left on the same view by an earlier bind.
        view.setOnClickListener(new AthleteClickListener(holder));
    }

    private void toggleSelected(ImageView addIcon) {
        // Uses the same drawables as bindView, so a click and a later rebind show the same icon
        // for the same flag.
        athlete.setSelected(!athlete.getSelected());
        if (athlete.getSelected()) {
            addIcon.setImageDrawable(BaseApplication.getInstance().getResources().getDrawable(R.drawable.ic_friend_added));
        } else {
            addIcon.setImageDrawable(BaseApplication.getInstance().getResources().getDrawable(R.drawable.ic_add_friend));
        }
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        // Returns the PAGE ordinal, which it shares with OnboardingUserListItem, a class that uses
        // the same layout.
        return OnboardingListItemTypes.OnboardingItemKind.PAGE.ordinal();
    }

    private class AthleteClickListener implements View.OnClickListener {

        private AthleteViewHolder mHolder;

        public AthleteClickListener(AthleteViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void onClick(View view) {
            // The holder is captured at each bind, so the click updates the icon inside this view.
            toggleSelected(mHolder.add);
        }
    }

}
