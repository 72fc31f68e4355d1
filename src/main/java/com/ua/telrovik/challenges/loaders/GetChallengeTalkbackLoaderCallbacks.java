/*
 * Drives a GetChallengeTalkbackLoader through the base loader-callback flow. startLoading packs
 * the group ref and the previous page into a Bundle, and onCreateLoader builds the loader from
 * those same keys. Results and errors are forwarded to the listener, which must be a
 * ChallengeTalkbackListener or the casts fail.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.group.Group;

public class GetChallengeTalkbackLoaderCallbacks extends BaseLoaderCallbacks {

    public GetChallengeTalkbackLoaderCallbacks(Context context) {
        super(context);
    }

    protected GetChallengeTalkbackLoader buildLoader(Bundle args) {
        GetChallengeTalkbackLoader loader = new GetChallengeTalkbackLoader(mContext);
        // These keys must match the ones written in startLoading. A missing or null page comes
        // back as null, which makes the loader start from the first page.
        loader.setListPage((EntityList<ActivityStory>) args.getParcelable("key_collection_ref"));
        loader.setGroupRef((EntityRef<Group>) args.getParcelable("key_group_ref"));
        return loader;
    }

    @Override
    public void onSuccess(Object data) {
        // data is the FeedResponse that the loader's loadFeed returned.
        deliverFeed((FeedResponse) data);
    }

    public void deliverFeed(FeedResponse response) {
        ((ChallengeTalkbackListener) mListener).onTalkbackLoaded(response);
    }

    @Override
    public void onError(Exception e) {
        ((ChallengeTalkbackListener) mListener).onTalkbackLoadFailed(e, this);
    }

    @Override
    protected BaseLoader onCreateLoader(Bundle args) {
        return buildLoader(args);
    }

    public void startLoading(LoaderManager manager, EntityRef<Group> groupRef, EntityList<ActivityStory> listPage) {
        Bundle bundle = new Bundle();
        // A null listPage is accepted and means the first page is loaded.
        bundle.putParcelable("key_collection_ref", listPage);
        bundle.putParcelable("key_group_ref", groupRef);
        super.startLoader(manager, bundle);
    }

}
