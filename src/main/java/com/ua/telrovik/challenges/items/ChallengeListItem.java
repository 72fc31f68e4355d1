package com.ua.telrovik.challenges.items;

import java.io.File;

/**
 * A person who can be invited to a challenge (a friend or a phone contact); the key is its id and
 * the selected flag marks it invited.
 */
public abstract class ChallengeListItem extends FriendContactItem {

    ChallengeListItem(String id, String name, String profilePhotoUrl, File profilePhotoFile) {
        super(id, name, profilePhotoUrl, profilePhotoFile);
    }

    public String getId() {
        return getKey();
    }

    public String getProfilePhotoUrl() {
        return getPictureUrl();
    }

    public File getProfilePhotoFile() {
        return getAvatarFile();
    }

    public boolean isInvited() {
        return isSelected();
    }

    public void setInvited(boolean invited) {
        setSelected(invited);
    }
}
