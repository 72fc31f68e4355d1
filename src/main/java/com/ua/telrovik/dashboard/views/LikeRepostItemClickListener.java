package com.ua.telrovik.dashboard.views;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.dashboard.adapters.listitems.LikeActorListItem;
import com.ua.telrovik.util.EntityRefUtils;

/**
 * A tap on a person in the likes (or reposts) dialog opens their dashboard.
 */
class LikeRepostItemClickListener implements AdapterView.OnItemClickListener {

    private final LikeRepostBodyView bodyView;
    private final Activity activity;

    LikeRepostItemClickListener(LikeRepostBodyView bodyView, Activity activity) {
        this.bodyView = bodyView;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof LikeActorListItem) {
            UserDashboardModalActivity.start(activity,
                    EntityRefUtils.createUserRef(((LikeActorListItem) item).getActor().getUserId()));
        }
    }
}
