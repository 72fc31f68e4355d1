/*
 * Collects the current profile photos of one group's members, leaving out the owner.
 * loadUserImages fetches the group user list named by groupUserListRef. For each member it builds
 * a user ref from the member's id and fetches that user's current photo. setGroupUserListRef has
 * to be called before loading, while setOwnerRef can be left unset.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.group.user.GroupUserListRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.profilephoto.UserProfilePhoto;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChallengeUserImagesLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    private GroupUserListRef groupUserListRef;
    /**
     * This may be null or carry a null id; in either case no member is skipped.
     */
    private EntityRef<User> ownerRef;

    public ChallengeUserImagesLoader(Context context) {
        super(context);
    }

    @Override
    protected Object loadData() throws UaException {
        return loadUserImages();
    }

    /**
     * Loads the current profile photo of every group user except the owner.
     */
    protected List<UserProfilePhoto> loadUserImages() throws UaException {
        List<UserProfilePhoto> images = new ArrayList<UserProfilePhoto>();

        // Only the list from this one fetch is read; no further pages are requested.
        for (GroupUser user : mUaSdk.getGroupUserManager().fetchGroupUserList(groupUserListRef).getAll()) {
            String userId = user.getUserRef().getId();

            if (ownerRef != null && ownerRef.getId() != null
                    && userId.equals(ownerRef.getId())) {
                // The owner's photo is not added to the list.
                continue;
            } else {
                // Photos are fetched one at a time, so n members other than the owner cost n
                // calls, and a single UaException stops the whole load.
                UserProfilePhoto photo = mUaSdk.getUserProfilePhotoManager()
                        .fetchCurrentProfilePhoto(EntityRefUtils.createUserRef(userId));
                images.add(photo);
            }
        }

        return images;
    }

    /**
     * Sets the ref of the group user list to load.
     */
    public void setGroupUserListRef(GroupUserListRef ref) {
        this.groupUserListRef = ref;
    }

    public void setOwnerRef(EntityRef<User> ownerRef) {
        this.ownerRef = ownerRef;
    }
}
