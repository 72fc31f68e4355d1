/*
 * Represents an empty spacer cell that reuses the athlete layout but binds only its container.
 * bindView sizes the container to half the screen width, the same height as athlete and user
 * cells. It reports the BLANK view type and is not selectable.
 */
package com.ua.telrovik.onboarding.listItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.onboarding.adapter.OnboardingListItemTypes;
import com.ua.telrovik.util.ScreenUtils;

public class OnboardingBlankListItem extends ListItem {

    public OnboardingBlankListItem() {
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_onboarding_athlete_item, parent, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        BlankViewHolder holder = new BlankViewHolder(this);
        holder.container = (RelativeLayout) view.findViewById(R.id.onboarding_athlete_container);

        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        // The container is the only child looked up, so the layout's image and text views stay as
        // they were inflated.
        final BlankViewHolder holder = (BlankViewHolder) view.getTag();

        // Set the layout dimensions
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        // Uses the same half-width rule as the athlete cell; for example, a 1080 px screen gives
        // 540 px.
        params.height = ScreenUtils.getScreenWidth(context) / 2;
        holder.container.setLayoutParams(params);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        return OnboardingListItemTypes.OnboardingItemKind.BLANK.ordinal();
    }
}
