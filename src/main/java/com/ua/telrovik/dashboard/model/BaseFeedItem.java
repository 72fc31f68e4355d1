package com.ua.telrovik.dashboard.model;

import com.ua.telrovik.dashboard.model.NagFeedItem.NagType;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.activitystory.ActivityStoryToutObject;
import com.ua.zenvenix.activitystory.ActivityStoryVerb;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.activitystory.object.ActivityStoryRepostObjectImpl;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This class serves as a base for all feed items.  
 */
public abstract class BaseFeedItem {

	protected ActivityStory story;
	protected boolean isPublic;
	private boolean hidden;
    private boolean dismissed;

    public static BaseFeedItem fromActivityStory(ActivityStory story, String currentUserId) {
        return createFeedItem(story, currentUserId);
    }

    /**
     * Only the attachment at this index decides which item type a status story becomes.
     */
    private static final int FIRST_ATTACHMENT = 0;
    
    @Inject SharedPreferencesUtils mSharedPrefUtil;
    @Inject UserManager mUserManager;
    
	public BaseFeedItem(ActivityStory story){
	    // Injection happens before subclass constructors run. Subclasses such as
	    // ChallengeEndedFeedItem can therefore use the injected fields inside their own
	    // constructors.
	    BaseApplication.inject(this);
		this.story = story;
	}
	
	/**
     * Creates feed item from activity story object. 
     * 
     * @param story The activity story.
     * @param currentUserId The id of the current user.
     * @returns A feed item of an activity story. Or null if there is no matching feed item. 
     */
    public static BaseFeedItem createFeedItem(ActivityStory story, String currentUserId) {
        // Stays null, and null is returned, for unlisted object types, for status stories whose
        // first attachment is neither photo nor video, and for tout stories of any other subtype.
        BaseFeedItem feedItem = null;

        // Ensure we are dealing with a story
        if (story == null || story.getObject() == null){
            return null;
        }
        
        //create the feed item depending on the object type.
        ActivityStoryObject.Type objectType = story.getObject().getType();
        switch(objectType){
            case REPOST:
                feedItem = new RepostFeedItem(story);
                // Only REPOST, STATUS and WORKOUT items get the public flag. These are exactly the
                // types for which getPrivacyOf returns a privacy; for any other type the privacy
                // would be null when dereferenced.
                setPublicFlag(story, currentUserId, feedItem);
                break;
            case USER:
                feedItem = new FriendingFeedItem(story);
                break;
            case GROUP:
                feedItem = new ChallengeInviteFeedItem(story);
                break;
            case STATUS:
                // Later attachments are ignored when choosing the item type.
                if (story.getAttachmentCount() == 0){
                    feedItem = new StatusFeedItem(story);
                } else {
                    switch(story.getAttachment(FIRST_ATTACHMENT).getType()){
                        case PHOTO:
                            feedItem = new PhotoFeedItem(story);
                            break;
                        case VIDEO:
                            feedItem = new VideoFeedItem(story);
                            break;
                        default:
                            feedItem = null;
                            break;
                    }
                }
                // This guard is needed because the inner default case leaves feedItem null.
                if (feedItem != null) {
                    setPublicFlag(story, currentUserId, feedItem);
                }
                break;
            case GROUP_LEADERBOARD:
                // Any verb other than UPDATE is treated as the challenge having ended.
                if (story.getVerb() == ActivityStoryVerb.UPDATE){
                    feedItem = new ChallengeUpdateFeedItem(story);
                } else {
                    feedItem = new ChallengeEndedFeedItem(story);
                }
                break;
            case TOUT:
                // The cast relies on every TOUT object being an ActivityStoryToutObject.
                ActivityStoryToutObject toutObject = (ActivityStoryToutObject) story.getObject();
                if (toutObject.getSubtype() == ActivityStoryToutObject.Subtype.FIND_FRIENDS) {
                    feedItem = new SuggestedFriendsFeedItem(story);
                }
                break;
            case WORKOUT:
                feedItem = new WorkoutFeedItem(story);
                setPublicFlag(story, currentUserId, feedItem);
                break;
            default:
                break;
        }

        return feedItem; 
    }
	
	public static BaseFeedItem createNagFeedItem(final NagType nagType) {
	    if (nagType == NagType.NAG_CHALLENGE) {
	        return new ChallengeNagFeedItem();
	    } else if (nagType == NagType.NAG_UASHOP) {
	        return new UaShopNagFeedItem();
	    } else {
	        return new NagFeedItem(nagType);
	    }
	}

    /**
     * Sets the isPublic flag for an item: true when the story is public and not posted by the current user.
     * @param story the activity story associated with the new feed item
     * @param currentUserId id of the current user.
     * @param feedItem the item that the flag is to be set.
     */
    private static void setPublicFlag(ActivityStory story, String currentUserId, BaseFeedItem feedItem) {
        // Requires a non-null privacy and actor id. Public only when the level is PUBLIC and the
        // actor is someone other than the current user, so the user's own public posts stay false.
        feedItem.isPublic = feedItem.getPrivacy2().getLevel() == Privacy.Level.PUBLIC
                        && !story.getActor().getId().equals(currentUserId);
    }
	
	/**
	 * Gets the privacy of the supplied activity story
	 * @param story The activity story to get the privacy of.
	 * @return the privacy of the supplied activity story, or null for other story types
	 */
    private static Privacy getPrivacyOf(ActivityStory story) {
        Privacy privacy = null;
        
        switch (story.getObject().getType()) {
            case WORKOUT:
                ActivityStoryWorkoutObject workoutObject = (ActivityStoryWorkoutObject) story.getObject();
                privacy = workoutObject.getPrivacy();
                break;
            case REPOST:
            // REPOST shares the status cast, so repost objects must also be
            // ActivityStoryStatusObject instances.
            case STATUS:
                ActivityStoryStatusObject statusObject = (ActivityStoryStatusObject) story.getObject();
                privacy = statusObject.getPrivacy();
                break;
            default:
                privacy = null;
        }
        
        return privacy;
    }
	
	/**
	 * Gets the activity story associated with this feed item
	 * @return the activity story associated with this feed item
	 */
	public ActivityStory getStory() {
		return story;
	}

	public ActivityStory getActivityStory() {
		return story;
	}
	
    /**
     * Sets the activity story associated with this feed item
     * @param story the activity story to associate with this feed item
     */
    public void setStory(ActivityStory story) {
        this.story = story;
    }

	/**
	 * Gets the description of this feed item.
	 * @return the description of this feed item.
	 */
	public String getDescription() {
		return ActivityStoryUtils.getActorTitle(story);
	}
	
	/**
	 * Gets the time that the story associated with this feed item was published in milliseconds.
	 * @return the time that the story associated with this feed item was published in milliseconds.
	 */
	public Long getPublishedTime() {
		return story.getPublished().getTime();
	}
	
	/**
	 * Indicates whether this feed item is hidden.
	 * @return true iff this feed item is hidden. 
	 */
	public boolean isHidden() {
		return this.hidden;
	}
	
	/**
	 * Sets the hidden flag for this feed item.
	 * @param hidden whether this feed item is hidden
	 */
	public void setHidden(final boolean hidden) {
		this.hidden = hidden;
	}
	
	/**
	 * Gets the list of actions for the data associated with this feed item.
	 * @return the list actions.
	 */
	public ArrayList<ActivityStoryAction> getActions() {
		// Requires a current user reference. The second argument is always null here.
		return ActivityStoryAction.buildActions(story, null, mUserManager.getCurrentUserRef().getId());
	}

    public int getCommentCount() {
        return story.getCommentCount();
    }

    public int getLikeCount() {
        return story.getLikeCount();
    }

	public int getRepostCount() {
        return story.getRepostCount();
	}

	public boolean isLiked() {
        return story.isLikedByCurrentUser();
	}

	public boolean isCommented() {
	    return story.isCommentedByCurrentUser();
	}

	public boolean isReposted() {
	    // After dismiss() the item reports itself as reposted, whatever the story says.
	    return story.isRepostedByCurrentUser() || dismissed;
	}
	
	public abstract BaseFeedListItem createListItem(final Context context);
	
	/**
	 * @return the privacy of the story associated with this feed item.
	 */
	public Privacy getPrivacy2() {
        return getPrivacyOf(story);
	}

	public Privacy getPrivacy() {
        return getPrivacy2();
	}
	
	/**
	 * @return whether the feed item is public.
	 */
	public boolean isPublicFeed() {
		return isPublic;
	}
	
	/**
     * If this is a repost story, get the original story.  
     * @return the original story if repost, otherwise this story.
     */
	public ActivityStory getOriginalStory2() {
	    ActivityStory originalStory;
	    if (story.getObject().getType() == ActivityStoryObject.Type.REPOST) {
	        // Casts to the implementation class, so a repost object of any other class fails here.
	        ActivityStoryRepostObjectImpl repostObject = (ActivityStoryRepostObjectImpl) story.getObject();
	        originalStory = repostObject.getOriginalStory();
        } else {
            originalStory = story;
        }
	    return originalStory;
	}

    public void dismiss() {
        dismissed = true;
    }

    public boolean isWorkout() {
        return this.story.getObject().getType() == ActivityStoryObject.Type.WORKOUT;
    }

    public boolean isFakeWorkout() {
        return this.story.getObject() instanceof FakeActivityStoryWorkoutObject;
    }

    public boolean isGroup() {
        // Both challenge invites and leaderboard stories count as groups.
        return story.getObject().getType() == ActivityStoryObject.Type.GROUP ||
                story.getObject().getType() == ActivityStoryObject.Type.GROUP_LEADERBOARD;
    }

    public boolean isUser() {
        return story.getObject().getType() == ActivityStoryObject.Type.USER;
    }
}
