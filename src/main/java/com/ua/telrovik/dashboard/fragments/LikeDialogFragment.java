/*
 * Shows who liked an activity story, building on LikeRepostBaseDialogFragment. The overridden
 * hooks supply the header string resource, a LikesLoaderFactory and a LikesAdapterFactory, each
 * created with this fragment. showScrollView fills the body straight from the story's likes
 * summary when that summary holds five or fewer likes, and otherwise starts a loader for the full
 * list of likers.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.dashboard.loaders.ActivityStoryLikesListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.activitystory.ActivityStory;

public class LikeDialogFragment extends LikeRepostBaseDialogFragment {

    /**
     * Creates a LikeDialogFragment for the specified activity story.
     *
     * @param activityStory Activity story whose likers will be shown.
     */
    public static LikeDialogFragment newInstance(ActivityStory activityStory) {
        LikeDialogFragment likeDialogFragment = new LikeDialogFragment();
        // activityStory is the inherited field showScrollView reads; if it is null, showScrollView
        // shows nothing.
        likeDialogFragment.activityStory = activityStory;

        return likeDialogFragment;
    }

    @Override
    protected int expandSpring() {
        return R.string.like_dialog_header;
    }

    @Override
    protected ActivityStoryLikesListener collapseSpring() {
        return new LikesLoaderFactory(this);
    }

    @Override
    protected PaginationListener<ActivityStory> attachBackKeyListener() {
        return new LikesAdapterFactory(this);
    }

    private void loadLikers(EntityListRef<ActivityStory> likesRef) {
        hideScrollView();
        // The loader runs on this fragment's LoaderManager with the likes reference as its input.
        mActivityStoryCallbacks.startLoader(getLoaderManager(), likesRef);
    }

    @Override
    protected void showScrollView() {
        if(activityStory != null) {
            // Up to five likes are shown from the summary, more are loaded
            if(activityStory.getLikesSummary().getTotalCount() <= 5) {
                // Example: a total of 5 populates from the summary, while 6 makes loadLikers fetch
                // the likers through the story's likes reference.
                getBodyAdapter().populate(activityStory.getLikesSummary(), mUserProfilePhotoManager);
            } else {
                loadLikers(activityStory.getLikesRef());
            }
        }
    }

}
