/*
 * Turns a UserProfileResponse from GetAthleteProfileLoader into an AthleteProfileItem and hands it
 * to a listener, which must implement ProfileLoaderListener. createLoaderForRef, which overrides
 * BaseProfileLoaderCallbacks, builds the loader for a page reference, and onLoadFinished maps the
 * page and its user onto the item.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.UserProfileResponse;
import com.ua.telrovik.dashboard.model.AthleteProfileItem;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;

/**
 * Handles a user profile, this is information about the user for the profile associated for their
 * athlete page.
 */
public class GetAthleteProfileLoaderCallbacks extends BaseProfileLoaderCallbacks {

    public GetAthleteProfileLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoaderForRef(EntityRef ref) {
        // Any EntityRef passed in is treated as a page reference for the new loader.
        return createAthleteProfileLoader(ref);
    }

    protected GetAthleteProfileLoader createAthleteProfileLoader(EntityRef<Page> pageRef) {
        return new GetAthleteProfileLoader(context, pageRef);
    }

    public void onLoadFinished(UserProfileResponse response) {
        AthleteProfileItem item = new AthleteProfileItem();
        // The item's id and reference come from the page, while its introduction, goal, hobbies
        // and bio come from the page's user, so the response must carry both.
        item.setPageRef(response.page.getRef());
        item.setId(response.page.getRef().getId());
        item.setName(response.page.getTitle());
        item.setLocation(UserUtils.formatLocation(response.page.getLocation()));
        item.setDescription(response.page.getDescription());
        item.setIntroduction(response.user.getIntroduction());
        item.setGoalStatement(response.user.getGoalStatement());
        item.setHobbies(response.user.getHobbies());
        item.setPhotoUrl(UserUtils.getPhotoUrl(BaseApplication.getInstance().getApplicationContext(), response.page.getProfilePhoto()));
        item.setBio(response.user.getProfileStatement());
        item.textOrEmpty(UserUtils.getPhotoUrl(context, response.page.getCoverPhoto()));
        item.setFollowing(response.following);

        // Followers
        item.setFollowers(response.user.getFollowingRef());
        // The follow count is the total of pages the user follows, computed by the loader, while
        // the follower count is read from the page itself.
        item.setFollowCount(response.getFollowingCount());
        item.setFollowerCount(response.page.getFollowerCount().intValue());
        item.setFollowings(response.page.getFollowersRef());

        // Associations
        item.setAssociationCount(response.page.getToPageAssociationCount().intValue());
        item.setAssociations(response.page.getToPageAssociationsRef());

        ((ProfileLoaderListener)listener).onProfileLoaded(item);
    }

    @Override
    public void onLoadFinished(Object response) {
        // The cast makes the call resolve to the typed overload that builds and delivers the item.
        onLoadFinished((UserProfileResponse)response);
    }
}
