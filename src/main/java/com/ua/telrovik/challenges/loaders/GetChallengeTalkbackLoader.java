/*
 * Loads one page of a group's activity-story feed and wraps it as a public FeedResponse. The
 * constructor injects the story and user managers from the application object graph. Callers then
 * set the group ref and, optionally, the previous page before loadData runs. With no page ref set,
 * loadFeed builds the first page's ref from the group id; otherwise it fetches the next page taken
 * from the previous list.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.GetFeedLoader.FeedType;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryType;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class GetChallengeTalkbackLoader extends BaseLoader {

    @Inject ActivityStoryManager mActivityStoryManager;
    @Inject UserManager mUserManager;

    private EntityRef<Group>           groupRef;
    private EntityListRef<ActivityStory> storyListRef;

    @Override
    protected Object loadData() {
        return loadFeed();
    }

    public GetChallengeTalkbackLoader(Context context) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    public void setGroupRef(EntityRef<Group> ref) {
        groupRef = ref;
    }

    /**
     * A null list resets to the first page, and a list with a next page advances to it. On a
     * freshly built loader the ref starts null, so a list with no next page also leads to the
     * first page being fetched.
     */
    public void setListPage(EntityList<ActivityStory> feedList) {
        if (feedList != null) {
            // Without a next page the current list ref is left as it is
            if (feedList.hasNext()) {
                this.storyListRef = feedList.getNextPage();
            }
        } else {
            this.storyListRef = null;
        }
    }

    protected FeedResponse loadFeed() {
        // First-page case: groupRef must be set by now, because buildStoryListRef reads its id
        // without a null check.
        if (storyListRef == null) {
            storyListRef = buildStoryListRef(groupRef);
        }
        EntityList<ActivityStory> stories = mActivityStoryManager.fetchActivityStoryList(storyListRef);
        // Tags the page as a PUBLIC feed and attaches the current user's id alongside the fetched
        // stories.
        return new FeedResponse(stories, FeedType.PUBLIC, storyListRef == null, mUserManager.getCurrentUserRef().getId());
    }

    private EntityListRef<ActivityStory> buildStoryListRef(EntityRef<Group> groupRef) {
        return ActivityStoryListRef.getBuilder()
                .setId(groupRef.getId())
                .setActivityStoryType(ActivityStoryType.GROUP)
                .build();
    }

}
