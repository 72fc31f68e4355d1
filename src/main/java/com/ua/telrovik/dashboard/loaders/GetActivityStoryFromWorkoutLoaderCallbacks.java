/*
 * Starts a GetActivityStoryFromWorkoutLoader and passes its outcome to a listener. loadStory packs
 * the workout and the comment flag into a Bundle for the base class's load, and getLoader later
 * unpacks that Bundle into a new loader. Results and failures are forwarded to mListener cast as
 * GetActivityStoryLoaderCallbacks.StoryLoaderListener.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.data.StoryLoadResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.workout.Workout;

public class GetActivityStoryFromWorkoutLoaderCallbacks extends BaseLoaderCallbacks {

	
	/**
	 * Bundle keys written by loadStory and read back by createLoader; both sides use the same
	 * constants.
	 */
	private static final String KEY_WORKOUT = "key_workout";
	private static final String KEY_COLLECTION_REF_COMMENTS = "key_collection_ref_comments";

	public GetActivityStoryFromWorkoutLoaderCallbacks(Context context) {
		super(context);
	}
	
	public void loadStory(LoaderManager loaderManager, Workout workout, boolean fetchComments) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_WORKOUT, workout);
		bundle.putBoolean(KEY_COLLECTION_REF_COMMENTS, fetchComments);
		super.load(loaderManager, bundle);
	}
	
	@Override
	protected BaseLoader getLoader(Bundle args) {
		return createLoader(args);
	}
	
	protected GetActivityStoryFromWorkoutLoader createLoader(Bundle bundle) {
		Workout workout = bundle.getParcelable(KEY_WORKOUT);
		// getBoolean returns false when the key is absent, so such a bundle loads the story
		// without paging its comments.
		boolean fetchComments = bundle.getBoolean(KEY_COLLECTION_REF_COMMENTS);
		return new GetActivityStoryFromWorkoutLoader(mContext, workout, fetchComments);
	}

	/**
	 * mListener must implement GetActivityStoryLoaderCallbacks.StoryLoaderListener; otherwise these casts
	 * throw ClassCastException.
	 */
	@Override
	public void onFailure(Exception exception) {
		((GetActivityStoryLoaderCallbacks.StoryLoaderListener) mListener).onStoryLoadFailed(exception, this);
	}

	@Override
	public void onSuccess(Object results) {
		// The result is always the StoryLoadResult returned by the loader's fetchStory.
		deliverStory((StoryLoadResult) results);
	}
	
	/**
	 * Being public, it can also hand a result straight to the listener without running a loader.
	 */
	public void deliverStory(StoryLoadResult wrapper) {
		((GetActivityStoryLoaderCallbacks.StoryLoaderListener) mListener).onStoryLoaded(wrapper);
	}
}
