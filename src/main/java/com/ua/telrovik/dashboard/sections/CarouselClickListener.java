package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.AthleteDashboardModalActivity;
import com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity;
import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.dashboard.adapters.listitems.ProfileFriendListItem;
import com.ua.telrovik.dashboard.adapters.listitems.ProfilePageListItem;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageTypeEnum;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * A tap on a carousel row opens that user's dashboard, or the page's: an athlete's for a public
 * figure, a brand's otherwise.
 */
class CarouselClickListener implements AdapterView.OnItemClickListener {

    private final BaseProfileSection<?, ?> section;

    CarouselClickListener(BaseProfileSection<?, ?> section) {
        this.section = section;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = section.mContext;
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ProfileFriendListItem) {
            UserDashboardModalActivity.start(context, ((ProfileFriendListItem) item).getUser().getRef());
        } else if (item instanceof ProfilePageListItem) {
            Page page = ((ProfilePageListItem) item).getPage();
            if (page.getPageType() == PageTypeEnum.PUBLIC_FIGURE) {
                AthleteDashboardModalActivity.start(context, page);
            } else {
                BrandDashboardModalActivity.start(context, page);
            }
        }
    }
}
