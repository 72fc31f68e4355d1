package com.ua.zenvenix.activitystory;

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
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.checkin.Checkin;
import com.ua.zenvenix.privacy.Privacy;

import java.util.List;

/**
 * Reads the feeds, and posts, edits, likes, comments on, reposts and deletes stories.
 */
public interface ActivityStoryManager {

    ActivityStory fetchActivityStory(EntityRef<ActivityStory> ref) throws UaException;

    Request fetchActivityStory(EntityRef<ActivityStory> ref, FetchCallback<ActivityStory> callback);

    EntityList<ActivityStory> fetchActivityStoryList(EntityListRef<ActivityStory> ref) throws UaException;

    Request fetchActivityStoryList(EntityListRef<ActivityStory> ref, FetchCallback<EntityList<ActivityStory>> callback);

    ActivityStory createStatus(String text, Privacy.Level privacy, SocialSettings socialSettings, EntityRef<Checkin> checkin,
                               ActivityStoryTarget target, List<Mention> mentions) throws UaException;

    Request createStatus(String text, Privacy.Level privacy, SocialSettings socialSettings, EntityRef<Checkin> checkin,
                         ActivityStoryTarget target, List<Mention> mentions, CreateCallback<ActivityStory> callback);

    /**
     * Posts a status that a photo is to follow; attach it with {@link #attachImageWithStatus}.
     */
    ActivityStory createStatusWithImage(String text, Privacy.Level privacy, SocialSettings socialSettings,
                                        EntityRef<Checkin> checkin, ActivityStoryTarget target, List<Mention> mentions) throws UaException;

    /**
     * Posts a status that a video is to follow; attach it with {@link #attachVideoWithStatus}.
     */
    ActivityStory createStatusWithVideo(String text, Privacy.Level privacy, SocialSettings socialSettings,
                                        EntityRef<Checkin> checkin, ActivityStoryTarget target, List<Mention> mentions) throws UaException;

    Request attachImageWithStatus(ActivityStory story, Uri image, UploadCallback<ActivityStory> callback);

    Request attachVideoWithStatus(ActivityStory story, Uri video, UploadCallback<ActivityStory> callback);

    /**
     * Stops the upload under way, if any.
     */
    void cancelUpload();

    ActivityStory repostStatus(ActivityStory story, String text, Privacy.Level privacy, SocialSettings socialSettings,
                               EntityRef<Checkin> checkin, List<Mention> mentions) throws UaException;

    Request createComment(String text, EntityRef<ActivityStory> storyRef, SocialSettings socialSettings, List<Mention> mentions,
                          CreateCallback<ActivityStory> callback);

    Request createLike(EntityRef<ActivityStory> storyRef, SocialSettings socialSettings, CreateCallback<ActivityStory> callback);

    Request updateStoryStatus(ActivityStory story, String text, List<Mention> mentions, SaveCallback<ActivityStory> callback);

    Request updateStoryPrivacy(ActivityStory story, Privacy.Level privacy, SaveCallback<ActivityStory> callback);

    Request deleteStory(EntityRef<ActivityStory> ref, DeleteCallback<EntityRef<ActivityStory>> callback);
}
