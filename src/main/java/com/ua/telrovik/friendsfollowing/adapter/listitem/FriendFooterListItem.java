/*
 * Supplies a non-selectable loading footer row for a list, using the onboarding footer layout and
 * view type. createView inflates the layout, and bindViews caches the spinner and container in a
 * holder stored as the view's tag. bindView later reads that tag back and stretches the container
 * to the full screen width, with a height of one fifth of it.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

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
import com.ua.telrovik.util.UiUtils;

public class FriendFooterListItem extends ListItem {

    public FriendFooterListItem() {
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_onboarding_footer, parent, false);
        bindViews(view);
        return view;
    }

    /**
     * Must run before bindView, because bindView finds the holder only through the tag set here.
     */
    public void bindViews(View parent) {
        FooterViewHolder holder = new FooterViewHolder();
        holder.spinner = (ProgressBar) parent.findViewById(R.id.onboarding_footer_spinner);
        holder.container = (RelativeLayout) parent.findViewById(R.id.onboarding_footer_container);
        parent.setTag(holder);
    }

    @Override
    public void bindView(Context context, View parent) {
        // The instanceof check leaves any view whose tag is not a footer holder untouched.
        // Example: a screen 1080 pixels wide gives a 1080 by 216 container.
        if (parent.getTag() instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) parent.getTag();
            ViewGroup.LayoutParams params = holder.container.getLayoutParams();
            params.width = UiUtils.getScreenWidth(context);
            params.height = UiUtils.getScreenWidth(context) / 5;
            holder.container.setLayoutParams(params);
        }
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        return OnboardingListItemTypes.OnboardingItemKind.FOOTER.ordinal();
    }

    public class FooterViewHolder {
        ProgressBar spinner;
        RelativeLayout container;
    }
}
