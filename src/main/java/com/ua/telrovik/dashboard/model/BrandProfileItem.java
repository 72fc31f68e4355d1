/*
 * Holds a page's profile data on top of the base profile fields: a page reference, follow state,
 * followings with their count, associations with their count, and a name. It carries that data
 * through Android parcels. After the base fields, both writeToParcel and the Parcel constructor
 * use the order pageRef, followCount, followings, following, associations, associationCount, name.
 * That layout differs from AthleteProfileItem's, so one class's parcel can't be read as the other.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.association.PageAssociation;
import com.ua.zenvenix.page.follow.PageFollow;

public class BrandProfileItem extends BaseProfileItem {

    /** Parcel creator for creating a BrandProfileItem from a parcel. */
    public static final Parcelable.Creator<BrandProfileItem> CREATOR = new BrandProfileItemCreator();
    private EntityRef<Page> pageRef;
    private EntityListRef<PageFollow> followings;
    private int followCount;
    private boolean following;
    private EntityListRef<PageAssociation> associations;
    private int associationCount;
    private String name;
    public EntityRef<Page> getPageRef() {
        return pageRef;
    }
    public void setPageRef(EntityRef<Page> pageRef) {
        this.pageRef = pageRef;
    }
    public int getAssociationCount() {
        return associationCount;
    }
    public void setAssociationCount(int associationCount) {
        this.associationCount = associationCount;
    }
    public EntityListRef<PageAssociation> getAssociations() {
        return associations;
    }
    public void setAssociations(EntityListRef<PageAssociation> associations) {
        this.associations = associations;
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

    public boolean isFollowing() {
        return following;
    }

    /**
     * Moves followCount by one only when the flag flips. With followCount 5 and following false,
     * setFollowing(true) gives 6, repeating it keeps 6, and setFollowing(false) returns it to 5.
     */
    public void setFollowing(boolean following) {
        if (this.following != following){
            if (following){
                this.followCount++;
            } else {
                this.followCount--;
            }
        }
        this.following = following;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public BrandProfileItem() {
    }
    
    BrandProfileItem(Parcel in) {
        super(in);

        // This class's loader lets readParcelable rebuild the EntityRef and EntityListRef values.
        ClassLoader classLoader = getClass().getClassLoader();
        pageRef = in.readParcelable(classLoader);
        followCount = in.readInt();
        followings = in.readParcelable(classLoader);
        // Written as 1 or 0, and any positive value reads as true.
        following = in.readInt() > 0;
        associations = in.readParcelable(classLoader);
        associationCount = in.readInt();
        name = in.readString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Must stay in step with the Parcel constructor's read order after super.
        dest.writeParcelable(pageRef, flags);
        dest.writeInt(followCount);
        dest.writeParcelable(followings, flags);
        dest.writeInt((following) ? 1 : 0);
        dest.writeParcelable(associations, flags);
        dest.writeInt(associationCount);
        dest.writeString(name);
    }
}
