package com.ua.telrovik.dashboard.adapters.listitems;

import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.events.DeleteActivityStoryEvent;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The card's story was deleted: the feed drops the card. On failure the view is enabled again and
 * a toast tells of the error.
 */
class DeleteStoryCallback implements DeleteCallback<EntityRef<ActivityStory>> {

    private final BaseFeedListItem<?> listItem;
    private final View view;

    DeleteStoryCallback(BaseFeedListItem<?> listItem, View view) {
        this.listItem = listItem;
        this.view = view;
    }

    @Override
    public void onDeleted(EntityRef<ActivityStory> ref, UaException exception) {
        if (exception == null) {
            listItem.mEventBus.post(new DeleteActivityStoryEvent(listItem.getItem().getStory()));
        } else {
            view.setEnabled(true);
            listItem.mToast.setText(R.string.error);
            listItem.mToast.show();
        }
    }
}
