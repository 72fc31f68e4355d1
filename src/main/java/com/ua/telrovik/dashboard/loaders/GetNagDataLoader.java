/*
 * Gathers the counts and the profile photo URL shown by the nag in one blocking load, run through
 * BaseLoader's loadData, and returns them as a NagDataResponse. The constructor injects mUaSdk and
 * mUserManager from the application object graph, so both are set before any load. loadNagData
 * makes its requests in turn: the current user's followers, suggested pages, the current profile
 * photo with a redirect lookup, and in-progress groups. Each count is the list's total count. A
 * UaException from any of these fetches propagates out of loadData.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.NagDataResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupListRef;
import com.ua.zenvenix.group.GroupViewType;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageListViewEnum;
import com.ua.zenvenix.page.PagesRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhoto;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

/**
 * The {@code Loader} class for retrieving the counts and the profile photo URL shown by the nag.
 */
public class GetNagDataLoader extends BaseLoader {

    @Inject Ua mUaSdk;
    @Inject UserManager mUserManager;

    /**
     * Constructor for {@code GetNagDataLoader}.
     *
     * @param context Context of the calling {@code Activity}/{@code Fragment}.
     */
    public GetNagDataLoader(Context context) {
        super(context);

        // Must follow super(context) and come before loading, since loadNagData dereferences both
        // injected fields at once.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    protected Object loadData() throws UaException {
        return loadNagData();
    }

    protected NagDataResponse loadNagData() throws UaException {
        NagDataResponse nagDataResponse = new NagDataResponse();

        // Get follower count.
        EntityListRef currentUserFollowersRef = EntityRefUtils.getUserListRef(mUserManager.getCurrentUserRef());
        EntityList<User> currentUserFollowerList = mUserManager.fetchUserList(currentUserFollowersRef);
        nagDataResponse.followersCount = currentUserFollowerList.getTotalCount();

        // Get suggested pages count.
        PagesRef pagesRef = PagesRef.getBuilder().setPageListView(PageListViewEnum.SUGGESTED).build();
        EntityList<Page> currentPageFollowList = mUaSdk.getPageManager().fetchPageList(pagesRef);
        nagDataResponse.suggestedPagesCount = currentPageFollowList.getTotalCount();

        // Get the profile photo of the current user.
        UserProfilePhoto profilePhoto = mUaSdk.getUserProfilePhotoManager()
                .fetchCurrentProfilePhoto(EntityRefUtils.getUserRefFromId(mUaSdk.getUserManager().getCurrentUserRef().getId()));

        // Resolve the redirect target of the photo URL without following it; fall back to the original URL.
        URL profileUrl = null;
        URL tempUrl = null;
        HttpURLConnection conn = null;
        try {
            profileUrl = new URL(profilePhoto.getSmallImageURL());
            conn = (HttpURLConnection) profileUrl.openConnection();
            // Set before getHeaderField, which opens the connection implicitly; with redirects
            // followed, the Location header of the redirect response would not be seen.
            conn.setInstanceFollowRedirects(false);
            // When the response carries no Location header, the URL constructor receives null and
            // throws MalformedURLException, which is caught and leaves tempUrl null.
            tempUrl = new URL(conn.getHeaderField("Location"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // conn stays null when the small image URL itself is malformed, because openConnection
            // is never reached.
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Example: a photo URL that answers with a redirect yields the redirect target. One that
        // answers directly yields the small image URL itself. A malformed small image URL leaves
        // profilePhotoUrl null.
        if (tempUrl != null) {
            nagDataResponse.profilePhotoUrl = tempUrl;
        } else {
            nagDataResponse.profilePhotoUrl = profileUrl;
        }

        // Get In Progress Groups.
        GroupListRef groupListRef = GroupListRef.getBuilder().setUser(mUserManager.getCurrentUserRef().getId()).setGroupViewType(GroupViewType.IN_PROGRESS).build();
        EntityList<Group> groupList = mUaSdk.getGroupManager().fetchGroupList(groupListRef);
        nagDataResponse.inProgressGroupsCount = groupList.getTotalCount();

        return nagDataResponse;
    }
}
