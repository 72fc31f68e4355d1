/*
 * Drives ChallengeUserImagesLoader from a LoaderManager. load builds a GroupUserListRef of type
 * GROUP from the group's id and stores it in a Bundle together with the owner ref. newLoader reads
 * both back into a new loader, and the photo list or the error goes to mListener. Callers pass a
 * group ref, and the list ref is derived here.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.user.GroupUserListRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.profilephoto.UserProfilePhoto;

import java.util.List;

/**
 * Callbacks to load the user images of the users of a challenge, without the owner.
 */
public class ChallengeUserImagesLoaderCallbacks extends BaseLoaderCallbacks<BaseLoader, List, ChallengeUserImagesLoaderCallbacksBase> {

    private static final String GROUP_USER_LIST_REF = "group_user_list_ref";
    private static final String GROUP_OWNER_REF = "group_owner_ref";

    public ChallengeUserImagesLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoader(Bundle args) {
        return newLoader(args);
    }

    protected ChallengeUserImagesLoader newLoader(Bundle args) {
        ChallengeUserImagesLoader loader = new ChallengeUserImagesLoader(mContext);
        loader.setGroupUserListRef((GroupUserListRef)args.getParcelable(GROUP_USER_LIST_REF));
        // If load stored a null owner ref, it comes back as null here, and then the loader skips
        // no member.
        loader.setOwnerRef((EntityRef<User>)args.getParcelable(GROUP_OWNER_REF));
        return loader;
    }

    @Override
    public void deliverResult(List data) {
        deliverUserImages(data);
    }

    public void deliverUserImages(List<UserProfilePhoto> data) {
        mListener.onLoaded(data);
    }

    @Override
    public void deliverError(Exception e) {
        mListener.onLoadFailed(e, this);
    }

    public void load(LoaderManager manager, EntityRef<Group> groupRef, EntityRef<User> ownerRef) {
        Bundle args = new Bundle();

        // The list ref is built from the group's id alone. groupRef has to be non-null, or getId
        // throws NullPointerException.
        GroupUserListRef.Builder builder = new GroupUserListRef.Builder();
        builder.setId(groupRef.getId());
        builder.setType(GroupUserListRef.Type.GROUP);

        args.putParcelable(GROUP_USER_LIST_REF, builder.build());
        args.putParcelable(GROUP_OWNER_REF, ownerRef);
        super.startLoader(manager, args);
    }
}
