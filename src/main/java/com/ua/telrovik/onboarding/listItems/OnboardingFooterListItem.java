/*
 * Represents a full-width footer row that holds a progress spinner. createView inflates the row
 * and stores a holder on the view's tag. bindView stretches the container to the full screen width
 * and one fifth of that width in height. It reports the FOOTER view type.
 */
package com.ua.telrovik.onboarding.listItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.onboarding.adapter.OnboardingListItemTypes;
import com.ua.telrovik.util.ScreenUtils;

public class OnboardingFooterListItem extends ListItem {
    public OnboardingFooterListItem() {
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_onboarding_footer, parent, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        FooterViewHolder holder = new FooterViewHolder(this);
        holder.spinner = (ProgressBar) view.findViewById(R.id.onboarding_footer_spinner);
        holder.container = (RelativeLayout) view.findViewById(R.id.onboarding_footer_container);

        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        final FooterViewHolder holder = (FooterViewHolder) view.getTag();

        // Set the layout dimensions
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        // The width is set to the full screen here, whereas the cell items set only their height,
        // so the footer spans a whole row.
        params.width = ScreenUtils.getScreenWidth(context);
        // The height is one fifth of the width; for example, a 1080 px screen gives 216 px.
        params.height = ScreenUtils.getScreenWidth(context) / 5;
        holder.container.setLayoutParams(params);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        return OnboardingListItemTypes.OnboardingItemKind.FOOTER.ordinal();
    }
}
