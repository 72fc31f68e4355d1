/*
 * Loads one page of an activity-story feed in the background. The callbacks configure it with
 * advanceToNextPage, setUserRef, setPageRef and setFeedType before it runs. fetchFeed then uses a
 * list reference if one was set. Otherwise it derives one from the user reference, the current
 * user or the page. It fetches that list and wraps it in a FeedResponse with the feed type and the
 * current user's id.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryType;
import com.ua.zenvenix.activitystory.ActivityStoryView;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.CurrentUserRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class GetFeedLoader extends BaseLoader {

    @Inject
    ActivityStoryManager mActivityStoryManager;

    @Inject
    UserManager mUserManager;

    @Inject
    Ua mUaSdk;

    /**
     * The next list to fetch; when it is set, fetchFeed skips resolving userRef or pageRef and
     * loads this list directly.
     */
    private EntityListRef<ActivityStory> collectionRef;

    private EntityRef<User> userRef;
    private EntityRef<Page> pageRef;

    /**
     * Which stories a feed load fetches: the user's feed, only the user's own posts, or the
     * public feed.
     */
    public enum FeedType {
        FEEDS, MY_POSTS, PUBLIC
    }

    /**
     * Stays null unless setFeedType is called; buildCollectionRef then treats a null type like
     * FEEDS.
     */
    private FeedType feedType;

    public GetFeedLoader(Context context) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    protected Object loadData() throws UaException {
        return fetchFeed();
    }

    /**
     * Advances the list reference to the next page, if there's one available;
     * a null list clears the reference.
     * @param list the list to advance past
     */
    public void advanceToNextPage(EntityList<ActivityStory> list) {
        // A list with no next page leaves collectionRef as it was; on a freshly built loader that
        // is null, so fetchFeed starts again from the user or page feed.
        if(list != null) {
            if(list.hasNext()) {
                this.collectionRef = list.getNextPage();
            }
        } else {
            collectionRef = null;
        }
    }

    public void setUserRef(EntityRef<User> ref) {
        this.userRef = ref;
    }

    public void setPageRef(EntityRef<Page> pageRef) {
        this.pageRef = pageRef;
    }

    public void setFeedType(FeedType feedType) {
        this.feedType = feedType;
    }

    protected FeedResponse fetchFeed() throws UaException {
        if(collectionRef == null) {
            if(userRef != null) {
                // A CurrentUserRef is swapped for the current user's own ref, fetched from the
                // user manager, so the built list reference carries a concrete id.
                if(userRef instanceof CurrentUserRef) {
                    userRef = mUaSdk.getUserManager().getCurrentUser().getRef();
                }
                collectionRef = buildCollectionRef(userRef);
            } else {
                // With neither a user nor a page reference, the feed is built for the current
                // user.
                if(pageRef == null) {
                    collectionRef = buildCollectionRef(resolveCurrentUserRef());
                } else {
                    Page page = mUaSdk.getPageManager().fetchPage(pageRef);
                    collectionRef = page.getActivityFeedRef();
                }
            }
        }
        EntityList<ActivityStory> entityList = mActivityStoryManager.fetchActivityStoryList(collectionRef);
        boolean hasReachedEnd = collectionRef == null;
        // The current user's id goes into every response and is read from the injected
        // UserManager, not from mUaSdk.
        return new FeedResponse(entityList, feedType, hasReachedEnd, mUserManager.getCurrentUserRef().getId());
    }

    private EntityListRef<ActivityStory> buildCollectionRef(EntityRef<User> ref) {
        // Worked cases: PUBLIC ignores ref and lists PUBLIC stories; MY_POSTS lists USER stories
        // for ref's id with the USER_ME view; FEEDS, or a null type, lists USER stories for ref's
        // id with no view set.
        return feedType == FeedType.PUBLIC
                ? ActivityStoryListRef.getBuilder()
                    .setActivityStoryType(ActivityStoryType.PUBLIC).build()
                : feedType == FeedType.MY_POSTS
                ? ActivityStoryListRef.getBuilder()
                    .setId(ref.getId()).setActivityStoryType(ActivityStoryType.USER)
                    .setActivityStoryView(ActivityStoryView.USER_ME).build()
                : ActivityStoryListRef.getBuilder()
                    .setId(ref.getId()).setActivityStoryType(ActivityStoryType.USER)
                    .build();
    }

    private EntityRef<User> resolveCurrentUserRef() {
        EntityRef<User> userRef = mUaSdk.getUserManager().getCurrentUserRef();
        //always get a fetchable ref instead of a CurrentUserRef
        if (userRef instanceof CurrentUserRef) {
            userRef = mUaSdk.getUserManager().getCurrentUser().getRef();
        }
        return userRef;
    }

}
