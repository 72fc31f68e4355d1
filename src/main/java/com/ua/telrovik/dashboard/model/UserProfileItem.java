/*
 * Holds per-user profile display state, mostly behind plain getters and setters, and can be
 * parceled so it passes between Android components. writeToParcel and the private Parcel
 * constructor must handle fields in the same order, with the base class's fields first through
 * super. CREATOR rebuilds an item by calling that constructor.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserListRef;

public class UserProfileItem extends BaseProfileItem implements Parcelable {

    private EntityRef<User> userRef;
    private boolean selected;
    private String subtitle;
    private int followerCount;
    private int followingCount;
    /**
     * Defaults to NONE, so writeToParcel, which calls toString on it, has a value even if the
     * setter is never called. Setting it to null makes writing throw.
     */
    private FriendshipStatus friendshipStatus = FriendshipStatus.NONE;
    private UserListRef followsRef;
    private EntityListRef<PageFollow> pageFollowsRef;

    public UserProfileItem(EntityRef<User> userRef) {
        this.userRef = userRef;
    }

    public EntityRef<User> getUserRef() {
        return userRef;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public FriendshipStatus getFriendshipStatus() {
        return friendshipStatus;
    }

    public void setFriendshipStatus(FriendshipStatus friendshipStatus) {
        this.friendshipStatus = friendshipStatus;
    }

    public void setFollowsRef(UserListRef followsRef) {
        this.followsRef = followsRef;
    }

    public UserListRef getFollowsRef() {
        return followsRef;
    }

    public EntityListRef<PageFollow> getPageFollowsRef() {
        return pageFollowsRef;
    }

    public void setPageFollowsRef(EntityListRef<PageFollow> pageFollowsRef) {
        this.pageFollowsRef = pageFollowsRef;
    }

    /***************************************************************************
     * Parcelable
     **************************************************************************/
    public static final Parcelable.Creator<UserProfileItem> CREATOR = new UserProfileCreator();

    /**
     * Android looks up the public static CREATOR field to rebuild items from a parcel. This
     * creator delegates to the private Parcel constructor and makes arrays of the requested size.
     */
    static class UserProfileCreator implements Parcelable.Creator<UserProfileItem> {

        @Override
        public UserProfileItem createFromParcel(Parcel in) {
            return new UserProfileItem(in);
        }

        @Override
        public UserProfileItem[] newArray(int size) {
            return new UserProfileItem[size];
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields, user ref, selected, subtitle,
     * the two counts, friendship status, then the two list refs. Any change to one method needs
     * the same change in the other, or later fields are read from the wrong bytes.
     */
    private UserProfileItem(Parcel in) {
        super(in);
        // The class's own loader is passed so the nested Parcelable refs can be found when they
        // are read.
        ClassLoader classLoader = getClass().getClassLoader();
        userRef = in.readParcelable(classLoader);
        selected = in.readInt() != 0;
        subtitle = in.readString();
        followerCount = in.readInt();
        followingCount = in.readInt();
        // valueOf rebuilds the status from the string that toString wrote, which round-trips as
        // long as toString returns the constant's name.
        friendshipStatus = FriendshipStatus.valueOf(in.readString());
        followsRef = in.readParcelable(classLoader);
        pageFollowsRef = in.readParcelable(classLoader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(userRef, flags);
        // selected is written as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(subtitle);
        dest.writeInt(followerCount);
        dest.writeInt(followingCount);
        dest.writeString(friendshipStatus.toString());
        dest.writeParcelable(followsRef, flags);
        dest.writeParcelable(pageFollowsRef, flags);
    }

}
