package com.ua.zenvenix.internal.activitystory;

import android.net.Uri;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UploadCallback;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryBuilder;
import com.ua.zenvenix.activitystory.ActivityStoryImpl;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitystory.ActivityStoryTarget;
import com.ua.zenvenix.activitystory.ActivityStoryVerb;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.SocialSettings;
import com.ua.zenvenix.activitystory.object.ActivityStoryCommentObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryLikeObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryStatusObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryWorkoutObjectImpl;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.checkin.Checkin;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.MediaService;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;
import com.ua.zenvenix.user.UserManager;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Stories over the network; the current user is the actor of the stories posted. Stories made on
 * the device and not yet posted are kept in the story database.
 */
public class ActivityStoryManagerImpl extends AbstractManager<ActivityStory> implements ActivityStoryManager {

    private final UserManager userManager;
    private final ActivityStoryDatabase database;
    private final MediaService<ActivityStory> mediaService;

    public ActivityStoryManagerImpl(UserManager userManager, CacheSettings cacheSettings, Cache memCache,
                                    ActivityStoryDatabase database, EntityService<ActivityStory> service,
                                    ExecutorService executorService, MediaService<ActivityStory> mediaService) {
        super(cacheSettings, memCache, null, service, executorService);
        this.userManager = userManager;
        this.database = database;
        this.mediaService = mediaService;
    }

    @Override
    public ActivityStory fetchActivityStory(EntityRef<ActivityStory> ref) throws UaException {
        return fetch(ref);
    }

    @Override
    public Request fetchActivityStory(EntityRef<ActivityStory> ref, FetchCallback<ActivityStory> callback) {
        return fetch(ref, callback);
    }

    @Override
    public EntityList<ActivityStory> fetchActivityStoryList(EntityListRef<ActivityStory> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchActivityStoryList(EntityListRef<ActivityStory> ref, FetchCallback<EntityList<ActivityStory>> callback) {
        return fetchPage(ref, callback);
    }

    private ActivityStoryImpl newStatus(String text, Privacy.Level privacy, SocialSettings socialSettings,
                                        EntityRef<Checkin> checkin, ActivityStoryTarget target, List<Mention> mentions) {
        return new ActivityStoryBuilder()
                .setActor(userManager.getCurrentUserRef())
                .setStatus(target, text, privacy, socialSettings)
                .setCheckin(checkin)
                .addAllMentions(mentions)
                .build();
    }

    @Override
    public ActivityStory createStatus(String text, Privacy.Level privacy, SocialSettings socialSettings, EntityRef<Checkin> checkin,
                                      ActivityStoryTarget target, List<Mention> mentions) throws UaException {
        return create(newStatus(text, privacy, socialSettings, checkin, target, mentions));
    }

    @Override
    public Request createStatus(String text, Privacy.Level privacy, SocialSettings socialSettings, EntityRef<Checkin> checkin,
                                ActivityStoryTarget target, List<Mention> mentions, CreateCallback<ActivityStory> callback) {
        return create(newStatus(text, privacy, socialSettings, checkin, target, mentions), callback);
    }

    @Override
    public ActivityStory createStatusWithImage(String text, Privacy.Level privacy, SocialSettings socialSettings,
                                               EntityRef<Checkin> checkin, ActivityStoryTarget target, List<Mention> mentions) throws UaException {
        ActivityStoryImpl story = newStatus(text, privacy, socialSettings, checkin, target, mentions);
        story.addPendingAttachment(Attachment.Type.PHOTO);
        return create(story);
    }

    @Override
    public ActivityStory createStatusWithVideo(String text, Privacy.Level privacy, SocialSettings socialSettings,
                                               EntityRef<Checkin> checkin, ActivityStoryTarget target, List<Mention> mentions) throws UaException {
        ActivityStoryImpl story = newStatus(text, privacy, socialSettings, checkin, target, mentions);
        story.addPendingAttachment(Attachment.Type.VIDEO);
        return create(story);
    }

    @Override
    public Request attachImageWithStatus(ActivityStory story, Uri image, UploadCallback<ActivityStory> callback) {
        return upload(mediaService, story, image, callback);
    }

    @Override
    public Request attachVideoWithStatus(ActivityStory story, Uri video, UploadCallback<ActivityStory> callback) {
        return upload(mediaService, story, video, callback);
    }

    @Override
    public ActivityStory repostStatus(ActivityStory story, String text, Privacy.Level privacy, SocialSettings socialSettings,
                                      EntityRef<Checkin> checkin, List<Mention> mentions) throws UaException {
        return create(new ActivityStoryBuilder()
                .setActor(userManager.getCurrentUserRef())
                .setStatus(story, text, privacy, socialSettings)
                .setCheckin(checkin)
                .addAllMentions(mentions)
                .build());
    }

    @Override
    public Request createComment(String text, EntityRef<ActivityStory> storyRef, SocialSettings socialSettings,
                                 List<Mention> mentions, CreateCallback<ActivityStory> callback) {
        return create(ActivityStoryImpl.newReply(ActivityStoryVerb.COMMENT, new ActivityStoryCommentObjectImpl(text, mentions),
                storyRef, socialSettings), callback);
    }

    @Override
    public Request createLike(EntityRef<ActivityStory> storyRef, SocialSettings socialSettings, CreateCallback<ActivityStory> callback) {
        return create(ActivityStoryImpl.newReply(ActivityStoryVerb.LIKE, new ActivityStoryLikeObjectImpl(), storyRef, socialSettings),
                callback);
    }

    @Override
    public Request updateStoryStatus(ActivityStory story, String text, List<Mention> mentions, SaveCallback<ActivityStory> callback) {
        ActivityStoryObject object = story.getObject();
        if (object instanceof ActivityStoryStatusObjectImpl) {
            ((ActivityStoryStatusObjectImpl) object).setText(text);
            ((ActivityStoryStatusObjectImpl) object).setMentions(mentions);
        }
        return update(story, callback);
    }

    @Override
    public Request updateStoryPrivacy(ActivityStory story, Privacy.Level privacy, SaveCallback<ActivityStory> callback) {
        ActivityStoryObject object = story.getObject();
        if (object instanceof ActivityStoryStatusObjectImpl) {
            ((ActivityStoryStatusObjectImpl) object).setPrivacy(PrivacyHelper.getPrivacy(privacy));
        } else if (object instanceof ActivityStoryWorkoutObjectImpl) {
            ((ActivityStoryWorkoutObjectImpl) object).setPrivacy(PrivacyHelper.getPrivacy(privacy));
        }
        return update(story, callback);
    }

    @Override
    public Request deleteStory(EntityRef<ActivityStory> ref, DeleteCallback<EntityRef<ActivityStory>> callback) {
        return delete(ref, callback);
    }

    /**
     * @return the stories made on the device and not yet posted
     */
    public List<ActivityStory> fetchUnsyncedCreatedActivityStories() {
        return database.fetchAll();
    }

    /**
     * Stores a story to be posted later, or updates its stored copy.
     */
    public void cacheActivityStory(ActivityStory story) {
        database.save((ActivityStoryImpl) story);
    }

    public void deleteActivityStoryFromCache(ActivityStory story) {
        database.delete(((ActivityStoryImpl) story).getLocalId());
    }
}
