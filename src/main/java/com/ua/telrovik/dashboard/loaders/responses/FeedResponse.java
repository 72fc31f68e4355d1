/*
 * Converts a page of activity stories into feed items when constructed and keeps the source list
 * and a more-pages flag beside them. The constructor walks the stories once. It drops stories with
 * no object and touts on the MY_POSTS feed, and asks BaseFeedItem.createFeedItem for an item for
 * each remaining story, logging any story it returns null for. The two nested classes implement
 * ActivityStory with hard-coded, empty or null values; the second differs only in its object type.
 */
package com.ua.telrovik.dashboard.loaders.responses;

import android.os.Parcel;

import com.ua.telrovik.dashboard.loaders.GetFeedLoader.FeedType;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.FakeActivityStoryUserActor;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.Source;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryActor;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitystory.ActivityStoryReplySummary;
import com.ua.zenvenix.activitystory.ActivityStoryRepostSummary;
import com.ua.zenvenix.activitystory.ActivityStoryTemplate;
import com.ua.zenvenix.activitystory.ActivityStoryVerb;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.SocialSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FeedResponse {

    private EntityList<ActivityStory> activities;
    /**
     * Items follow story order but can be fewer than the stories, because of the filters in the
     * constructor.
     */
    private ArrayList<BaseFeedItem> items;
    private boolean hasMore;

    public FeedResponse(EntityList<ActivityStory> activities, FeedType feedType, boolean hasMore, String profileID) {
        this.items = new ArrayList<BaseFeedItem>();
        this.activities = activities;
        this.hasMore = hasMore;

        // activities must be non-null; an empty list yields no items.
        for (ActivityStory activity : this.activities.getAll()) {
            final ActivityStoryObject activityStoryObject = activity.getObject();
            if(activityStoryObject != null) {
                // For stories TOUT, no object, POST: on MY_POSTS only the POST story reaches
                // createFeedItem; on other feed types the TOUT story does too.
                if(feedType == FeedType.MY_POSTS && activityStoryObject.getType() == ActivityStoryObject.Type.TOUT) {
                    // Skip touts in the user's own posts
                    continue;
                }
                // profileID is passed unchanged to every item built from this page.
                final BaseFeedItem item = BaseFeedItem.createFeedItem(activity, profileID);
                if (item != null) {
                    items.add(item);
                } else {
                    // Stories with no matching item type are only logged at debug level and left
                    // out of items.
                    UaLog.debug("Feed activity not handled: " + activity.getObject().getType().toString());
                }
            }
        }
    }

    public EntityList<ActivityStory> getActivities() {
        return activities;
    }

    public ArrayList<BaseFeedItem> getItems() {
        return items;
    }

    /**
     * hasMore is kept as the caller gave it and is not derived from the activities.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * A stand-alone story: every reference, summary and attachment is null, every count is zero
     * and every current-user flag is false.
     */
    public static class TempChallengeActivityStory implements ActivityStory{

        @Override
        public String getId() {
            // Every instance returns the same id.
            return "1337";
        }

        @Override
        public ActivityStoryActor getActor() {
            // Builds a new actor on each call, so two calls do not return the same object.
            return new FakeActivityStoryUserActor();
        }

        @Override
        public ActivityStoryObject getObject() {
            // A new object on each call, always of type AD; writeToParcel writes nothing.
            return new ActivityStoryObject() {
                @Override
                public ActivityStoryObject.Type getType() {
                    return Type.AD;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };
        }

        @Override
        public ActivityStoryVerb getVerb() {
            return ActivityStoryVerb.POST;
        }

        @Override
        public ActivityStoryTemplate getTemplate() {
            return new ActivityStoryTemplate() {
                @Override
                public ImageUrl getIconUrl() {
                    return null;
                }

                @Override
                public String getTitle(MeasurementSystem system) {
                    // getTitle returns the text without the actor, while getTitleTemplate holds
                    // the actor placeholder that getTitleArgs fills.
                    return "invited you to a challenge";
                }

                @Override
                public String getTitleTemplate() {
                    return "{{actor.title}} invited you to a challenge";
                }

                @Override
                public Map<String, Object> getTitleArgs() {
                    // Double-brace initialisation makes an anonymous HashMap subclass on each
                    // call, filling the actor.title key used by the title template.
                    return new HashMap<String, Object>(){{
                        put("actor.title","SampleUser");
                    }};
                }

                @Override
                public String getSubtitle(MeasurementSystem system) {
                    return "";
                }

                @Override
                public String getSubtitleTemplate() {
                    return "";
                }

                @Override
                public Map<String, Object> getSubtitleArgs() {
                    // Subtitle and message args are null while their strings are empty, so code
                    // reading these args must handle null.
                    return null;
                }

                @Override
                public String getMessage(MeasurementSystem system) {
                    return "";
                }

                @Override
                public String getMessageTemplate() {
                    return "";
                }

                @Override
                public Map<String, Object> getMessageArgs() {
                    return null;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };
        }

        @Override
        public Date getPublished() {
            // A fresh Date on each call, so two calls on the same story can return different
            // times.
            return new Date();
        }

        @Override
        public EntityRef<ActivityStory> getTargetRef() {
            return null;
        }

        @Override
        public ActivityStoryReplySummary getCommentsSummary() {
            return null;
        }

        @Override
        public ActivityStoryReplySummary getLikesSummary() {
            return null;
        }

        @Override
        public ActivityStoryRepostSummary getRepostSummary() {
            return null;
        }

        @Override
        public ActivityStoryListRef getCommmentsRef() {
            return null;
        }

        @Override
        public ActivityStoryListRef getLikesRef() {
            return null;
        }

        @Override
        public ActivityStoryListRef getRepostsRef() {
            return null;
        }

        @Override
        public boolean isLikedByCurrentUser() {
            return false;
        }

        @Override
        public boolean isCommentedByCurrentUser() {
            return false;
        }

        @Override
        public boolean isRepostedByCurrentUser() {
            return false;
        }

        @Override
        public int getLikeCount() {
            return 0;
        }

        @Override
        public int getCommentCount() {
            return 0;
        }

        @Override
        public int getRepostCount() {
            return 0;
        }

        @Override
        public int getAttachmentCount() {
            // Zero attachments, matching getAttachment returning null for any index.
            return 0;
        }

        @Override
        public Attachment getAttachment(int i) {
            return null;
        }

        @Override
        public SocialSettings getSocialSettings() {
            return null;
        }

        @Override
        public Source getSource() {
            return null;
        }

        @Override
        public EntityRef<ActivityStory> getRef() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    /**
     * Package-private; inherits all values from the parent and only replaces the object with one
     * of type ROUTE, built anew on each call.
     */
    static class TempChallengeUpdate extends TempChallengeActivityStory {

        @Override
        public ActivityStoryObject getObject() {
            return new ActivityStoryObject() {
                @Override
                public Type getType() {
                    return Type.ROUTE;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };
        }
    }

}
