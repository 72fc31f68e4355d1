/*
 * Maps a UserProfileResponse from GetBrandProfileLoader onto a BrandProfileItem and delivers it to
 * a listener, which must implement ProfileLoaderListener. Every value comes from the page, which
 * matches the loader: it never assigns the response's user.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.UserProfileResponse;
import com.ua.telrovik.dashboard.model.BrandProfileItem;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;

/**
 * Handles a brand page's profile information.
 */
public class GetBrandProfileLoaderCallbacks extends BaseProfileLoaderCallbacks {
    public GetBrandProfileLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoaderForRef(EntityRef ref) {
        return createBrandProfileLoader(ref);
    }

    protected GetBrandProfileLoader createBrandProfileLoader(EntityRef<Page> pageRef) {
        return new GetBrandProfileLoader(context, pageRef);
    }

    public void onLoadFinished(UserProfileResponse response) {
        BrandProfileItem item = new BrandProfileItem();
        item.setPageRef(response.page.getRef());
        item.setId(response.page.getRef().getId());
        item.setName(response.page.getTitle());
        item.setDescription(response.page.getDescription());
        item.setFollowing(response.following);

        // Associations
        item.setAssociationCount(response.page.getFromPageAssociationCount().intValue());
        item.setAssociations(response.page.getFromPageAssociationsRef());
        
        // Followers
        item.setFollowCount(response.page.getFollowerCount().intValue());
        item.setFollowings(response.page.getFollowersRef());

        item.textOrEmpty(UserUtils.getPhotoUrl(context, response.page.getCoverPhoto()));
        item.setPhotoUrl(UserUtils.getPhotoUrl(BaseApplication.getInstance().getApplicationContext(), response.page.getProfilePhoto()));

        ((ProfileLoaderListener)listener).onProfileLoaded(item);
    }

    @Override
    public void onLoadFinished(Object response) {
        // The cast makes the call resolve to the typed overload that builds the item and notifies
        // the listener.
        onLoadFinished((UserProfileResponse)response);
    }
}
