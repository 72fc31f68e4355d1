package com.ua.zenvenix.page;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.Actigraphy;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.page.association.PageAssociation;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

/**
 * A profile page: a user's own, a public figure's or a brand's, with its feeds, followers and
 * associations to other pages.
 */
public interface Page extends Entity<EntityRef<Page>> {

    String getTitle();

    String getAlias();

    String getDescription();

    PageTypeEnum getPageType();

    ImageUrl getProfilePhoto();

    ImageUrl getCoverPhoto();

    Location getLocation();

    EntityRef<User> getUserRef();

    /** The page's user's actigraphy, on a page that belongs to a tracking user; null otherwise. */
    EntityListRef<Actigraphy> getActigraphyRef();

    EntityListRef<ActivityStory> getActivityFeedRef();

    EntityListRef<ActivityStory> getFeaturedFeedRef();

    EntityListRef<PageFollow> getFollowersRef();

    Integer getFollowerCount();

    /**
     * @return the current user's follow of this page, to delete when unfollowing; null when the
     *         user does not follow it
     */
    EntityRef<PageFollow> getPageUnfollowRef();

    EntityListRef<PageAssociation> getToPageAssociationsRef();

    EntityListRef<PageAssociation> getFromPageAssociationsRef();

    Integer getToPageAssociationCount();

    Integer getFromPageAssociationCount();
}
