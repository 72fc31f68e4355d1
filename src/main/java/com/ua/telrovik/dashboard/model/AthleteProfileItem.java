/*
 * Holds a page's profile data on top of the base profile fields: a page reference, name, bio,
 * follow state, follower and following lists with their counts, and associations with their count.
 * It also carries that data through Android parcels. writeToParcel writes the base fields first
 * and then this class's fields in a fixed order, and the Parcel constructor reads them back in
 * exactly that order, so the two must change together.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.association.PageAssociation;
import com.ua.zenvenix.page.follow.PageFollow;

public class AthleteProfileItem extends BaseProfileItem {
    
    
    /** Parcel creator for creating an AthleteProfileItem from a parcel. */
    public static final Parcelable.Creator<AthleteProfileItem> CREATOR = new AthleteProfileItemCreator();
    private EntityRef<Page> pageRef;
    private java.lang.String name;
    private java.lang.String bio;
    private boolean following;
    private EntityListRef<PageFollow> followers;
    private int followCount;
    private EntityListRef<PageFollow> followings;
    private int followerCount;
    private EntityListRef<PageAssociation> associations;
    private int associationCount;
    public EntityRef<Page> getPageRef() {
        return pageRef;
    }
    public void setPageRef(EntityRef<Page> pageRef) {
        this.pageRef = pageRef;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getBio() {
        return bio;
    }
    public void setBio(String bio) {
        this.bio = bio;
    }
    public boolean isFollowing() {
        return following;
    }
    /**
     * Changes followerCount only when the flag actually flips, so repeated calls leave the count
     * alone. With following false and followerCount 10, setFollowing(true) gives 11, a second
     * setFollowing(true) keeps 11, and setFollowing(false) brings it back to 10. followCount is
     * not touched here.
     */
    public void setFollowing(boolean following) {
        if (this.following != following){
            if (following){
                this.followerCount++;
            } else {
                this.followerCount--;
            }
        }
        this.following = following;
    }
    public EntityListRef<PageFollow> getFollowers() {
        return followers;
    }
    public void setFollowers(EntityListRef<PageFollow> followers) {
        this.followers = followers;
    }
    public int getFollowCount() {
        return followCount;
    }
    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
    public EntityListRef<PageFollow> getFollowings() {
        return followings;
    }
    public void setFollowings(EntityListRef<PageFollow> followings) {
        this.followings = followings;
    }
    public int getFollowerCount() {
        return followerCount;
    }
    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }
    public EntityListRef<PageAssociation> getAssociations() {
        return associations;
    }
    public void setAssociations(EntityListRef<PageAssociation> associations) {
        this.associations = associations;
    }
    public int getAssociationCount() {
        return associationCount;
    }
    public void setAssociationCount(int associationCount) {
        this.associationCount = associationCount;
    }

    /**
     * Creates an AthleteProfileItem from a parcel.
     *
     * @param in The parcel to read from
     */
    AthleteProfileItem(final Parcel in) {
        // The base fields come first in the parcel, so super must consume them before this class
        // reads its own.
        super(in);

        // readParcelable needs a class loader to rebuild the EntityRef and EntityListRef values,
        // so this class's loader is used.
        ClassLoader classLoader = getClass().getClassLoader();
        pageRef = in.readParcelable(classLoader);
        name = in.readString();
        bio = in.readString();
        // following was written as 1 or 0, and any positive int reads back as true.
        following = in.readInt() > 0;
        followers = in.readParcelable(classLoader);
        followCount = in.readInt();
        followings = in.readParcelable(classLoader);
        followerCount = in.readInt();
        associations = in.readParcelable(classLoader);
        associationCount = in.readInt();
    }

    
    /**
     * Leaves the refs and strings null, the counts at zero and following false; callers fill it
     * through the setters.
     */
    public AthleteProfileItem() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Must match the Parcel constructor's read order field by field; flags are passed on to
        // the nested parcelables.
        dest.writeParcelable(pageRef, flags);
        dest.writeString(name);
        dest.writeString(bio);
        dest.writeInt((following) ? 1 : 0);
        dest.writeParcelable(followers, flags);
        dest.writeInt(followCount);
        dest.writeParcelable(followings, flags);
        dest.writeInt(followerCount);
        dest.writeParcelable(associations, flags);
        dest.writeInt(associationCount);
    }
}
