package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Loads the next page of likes when the dialog's list reaches its end.
 */
class LikesAdapterFactory implements PaginationListener<ActivityStory> {

    private final LikeDialogFragment fragment;

    LikesAdapterFactory(LikeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetMoreValues(EntityListRef<ActivityStory> nextPageRef) {
        fragment.hideScrollView();
        fragment.mActivityStoryCallbacks.startLoader(fragment.getLoaderManager(), nextPageRef);
    }

    @Override
    public void onError() {
    }
}
