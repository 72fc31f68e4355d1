/*
 * Dialog that lists the reposts of an activity story, filling the hooks of
 * LikeRepostBaseDialogFragment. showScrollView uses the story's embedded repost summary when the
 * count is at most 5. Otherwise it shows the loading footer and starts the likes loader on the
 * story's reposts reference. The pagination listener loads further pages through the same loader.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.dashboard.loaders.ActivityStoryLikesListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.activitystory.ActivityStory;

public class RepostDialogFragment extends LikeRepostBaseDialogFragment {

    /**
     * The story is set directly on the instance, with no arguments bundle.
     */
    public static RepostDialogFragment newInstance(ActivityStory activityStory) {
        RepostDialogFragment dialog = new RepostDialogFragment();
        dialog.activityStory = activityStory;
        return dialog;
    }
    
    @Override
    protected int expandSpring() {
        // Passed to the body view setup as the dialog's header text.
        return R.string.repost_dialog_header;
    }

    @Override
    protected ActivityStoryLikesListener collapseSpring() {
        // Receives the loader results once onViewCreatedSafe wires it to the callbacks.
        return new LikesLoaderFactory(this);
    }

    @Override
    protected PaginationListener<ActivityStory> attachBackKeyListener() {
        return new PaginationListener<ActivityStory>() {
            @Override
            public void onGetMoreValues(EntityListRef<ActivityStory> loadMoreRef) {
                // Loads the next page from the reference given by the body view, without showing
                // the loading footer first.
                mActivityStoryCallbacks.startLoader(getLoaderManager(), loadMoreRef);
            }

            @Override
            public void onError() {
            }
        };
    }

    private void loadReposts(EntityListRef<ActivityStory> loadMoreRef) {
        // The footer is shown before the load starts so the list shows progress while it waits.
        hideScrollView();
        mActivityStoryCallbacks.startLoader(getLoaderManager(), loadMoreRef);
    }

    @Override
    protected void showScrollView() {
        // A null story leaves the list empty and starts no load.
        if (activityStory != null) {
            // With 3 reposts, the summary is shown with no network load; with 12, the full list is
            // fetched.
            if (activityStory.getRepostCount() <= 5) {
                getBodyAdapter().setSummary(activityStory.getRepostSummary(), mUserProfilePhotoManager);
            } else {
                loadReposts(activityStory.getRepostsRef());
            }
        }
    }
}
