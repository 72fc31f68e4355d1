package com.ua.zenvenix.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.Actigraphy;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.ImageUrlImpl;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.location.LocationImpl;
import com.ua.zenvenix.page.association.PageAssociation;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

/**
 * The page transfer object; links: self, user, actigraphy, activity_feed, featured_feed, followers,
 * page_follow (the current user's), to_page_associations, from_page_associations.
 */
public class PageImpl extends ApiTransferObject implements Page {

    public static final Parcelable.Creator<PageImpl> CREATOR = GsonParcels.creator(PageImpl.class);

    @SerializedName("title")
    String title;
    @SerializedName("alias")
    String alias;
    @SerializedName("description")
    String description;
    @SerializedName("page_type")
    String pageType;
    @SerializedName("profile_photo")
    ImageUrlImpl profilePhoto;
    @SerializedName("cover_photo")
    ImageUrlImpl coverPhoto;
    @SerializedName("location")
    LocationImpl location;
    @SerializedName("follower_count")
    Integer followerCount;
    @SerializedName("to_page_association_count")
    Integer toPageAssociationCount;
    @SerializedName("from_page_association_count")
    Integer fromPageAssociationCount;

    private <T> EntityRef<T> linkRef(String key) {
        Link link = getLink(key);
        return link == null ? null : new LinkEntityRef<T>(link.getId(), link.getHref());
    }

    private <T> EntityListRef<T> listRef(String key) {
        Link link = getLink(key);
        return link == null ? null : new LinkListRef<T>(link.getHref());
    }

    @Override
    public EntityRef<Page> getRef() {
        return linkRef("self");
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public PageTypeEnum getPageType() {
        return pageType == null ? null : PageTypeEnum.valueOf(pageType.toUpperCase(java.util.Locale.US));
    }

    @Override
    public ImageUrl getProfilePhoto() {
        return profilePhoto;
    }

    @Override
    public ImageUrl getCoverPhoto() {
        return coverPhoto;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public EntityRef<User> getUserRef() {
        return linkRef("user");
    }

    @Override
    public EntityListRef<Actigraphy> getActigraphyRef() {
        return listRef("actigraphy");
    }

    @Override
    public EntityListRef<ActivityStory> getActivityFeedRef() {
        Link link = getLink("activity_feed");
        return link == null ? null : new ActivityStoryListRef(link.getHref());
    }

    @Override
    public EntityListRef<ActivityStory> getFeaturedFeedRef() {
        Link link = getLink("featured_feed");
        return link == null ? null : new ActivityStoryListRef(link.getHref());
    }

    @Override
    public EntityListRef<PageFollow> getFollowersRef() {
        return listRef("followers");
    }

    @Override
    public Integer getFollowerCount() {
        return followerCount;
    }

    @Override
    public EntityRef<PageFollow> getPageUnfollowRef() {
        return linkRef("page_follow");
    }

    @Override
    public EntityListRef<PageAssociation> getToPageAssociationsRef() {
        return listRef("to_page_associations");
    }

    @Override
    public EntityListRef<PageAssociation> getFromPageAssociationsRef() {
        return listRef("from_page_associations");
    }

    @Override
    public Integer getToPageAssociationCount() {
        return toPageAssociationCount;
    }

    @Override
    public Integer getFromPageAssociationCount() {
        return fromPageAssociationCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
