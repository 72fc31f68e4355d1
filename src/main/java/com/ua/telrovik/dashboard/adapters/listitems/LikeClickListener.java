package com.ua.telrovik.dashboard.adapters.listitems;

import android.view.View;

/**
 * Likes the card's story. The button stays disabled until the like is answered. A story that is
 * already liked keeps its like: the story carries no reference to the like to remove.
 */
class LikeClickListener implements View.OnClickListener {

    private final BaseFeedListItem<?> listItem;

    LikeClickListener(BaseFeedListItem<?> listItem) {
        this.listItem = listItem;
    }

    @Override
    public void onClick(View v) {
        if (listItem.getItem().isLiked()) {
            return;
        }
        v.setEnabled(false);
        listItem.mActivityStoryManager.createLike(listItem.getStoryRef(), null, listItem.createCreateCallback(v));
    }
}
