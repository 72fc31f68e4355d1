package com.ua.telrovik.dashboard.adapters.listitems;

import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.events.UpdateLikeEvent;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * A like was created: the feed fetches the story again and enables the button. On failure the
 * button is enabled at once and a toast tells of the error.
 */
class CreateStoryCallback implements CreateCallback<ActivityStory> {

    private final BaseFeedListItem<?> listItem;
    private final View button;

    CreateStoryCallback(BaseFeedListItem<?> listItem, View button) {
        this.listItem = listItem;
        this.button = button;
    }

    @Override
    public void onCreated(ActivityStory entity, UaException exception) {
        if (exception == null) {
            listItem.mEventBus.post(new UpdateLikeEvent(listItem, button));
        } else {
            button.setEnabled(true);
            listItem.mToast.setText(R.string.error);
            listItem.mToast.show();
        }
    }
}
