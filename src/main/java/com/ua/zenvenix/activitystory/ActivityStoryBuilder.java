package com.ua.zenvenix.activitystory;

import android.net.Uri;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UploadCallback;
import com.ua.zenvenix.activitystory.actor.ActivityStoryUserActorImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryRepostObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryStatusObjectImpl;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.checkin.Checkin;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder to create an {@link ActivityStoryImpl}.
 */
public class ActivityStoryBuilder {

    //Minimum setting needed for ActivityStory

    /**
     * StoryActor
     */
    private ActivityStoryActor actor;

    //Object
    protected ActivityStoryObject object;

    //Verb
    private ActivityStoryVerb verb;

    //Optional

    // Share settings
    protected SocialSettings socialSettings;

    // Target
    private ActivityStoryTarget storyTarget;

    //Attachments

    /**
     * Image uris
     */
    private List<Uri> images;

    /**
     * Video uris
     */
    private List<Uri> videos;

    /**
     * Callback for status including attachments. This callback will be progressed through
     * the stages ({@link com.ua.zenvenix.UploadCallback.UploadStage}) of the upload. Finally
     * once the entire multipart upload has succeeded either onSuccess or onError will be
     * called.
     */
    private UploadCallback<ActivityStory> mediaUploadCallback;

    //Checkin
    private EntityRef<Checkin> checkin;

    //Mentions
    private List<Mention> mentions;

    /**
     * Set the actor
     * @param userRef {@link com.ua.zenvenix.EntityRef} to the user to be the actor
     */
    public ActivityStoryBuilder setActor(EntityRef<User> userRef) {
        // Only the id of the reference is kept. A null userRef throws NullPointerException here.
        actor = new ActivityStoryUserActorImpl(userRef.getId());
        return this;
    }

    /**
     * Set the actor. Generic interface to support User actor and group actor.
     * @param actor the {@link ActivityStoryActor}
     */
    public ActivityStoryBuilder setActor(ActivityStoryActor actor) {
        this.actor = actor;
        return this;
    }

    /**
     * Set status.
     * @param text the status as text
     * @param privacy the privacy settings for the story
     * @param socialSettings the list of social settings
     */
    public ActivityStoryBuilder setStatus(String text, Privacy.Level privacy, SocialSettings socialSettings) {
        // Each setStatus overload replaces any earlier object, verb and social settings, so the
        // last call wins. This overload leaves any target set earlier in place.
        this.object = new ActivityStoryStatusObjectImpl(text, PrivacyHelper.getPrivacy(privacy));
        verb = ActivityStoryVerb.POST;
        this.socialSettings = socialSettings;
        return this;
    }

    /**
     * create a repost.
     */
    public ActivityStoryBuilder setStatus(ActivityStory story, String text, Privacy.Level privacy, SocialSettings socialSettings) {
        // A null story does not fail. It falls back to a plain POST status built from the same
        // text, privacy and social settings.
        if(story != null) {
            this.object = new ActivityStoryRepostObjectImpl(story.getId(), text, PrivacyHelper.getPrivacy(privacy));
            verb = ActivityStoryVerb.REPOST;
            this.socialSettings = socialSettings;
            return this;
        } else {
            return setStatus(text, privacy, socialSettings);
        }
    }

    /**
     * Set status.
     * @param target the {@link ActivityStoryTarget}
     * @param text the status as text
     * @param privacy the privacy settings for the story
     * @param socialSettings the list of social settings
     */
    public ActivityStoryBuilder setStatus(ActivityStoryTarget target, String text, Privacy.Level privacy, SocialSettings socialSettings) {
        // This is the only overload that sets the target. The others leave a previously set target
        // unchanged.
        this.object = new ActivityStoryStatusObjectImpl(text, PrivacyHelper.getPrivacy(privacy));
        verb = ActivityStoryVerb.POST;
        this.socialSettings = socialSettings;
        this.storyTarget = target;
        return this;
    }

    /**
     * Add an image attachment.
     * @param localUri URI (url / path) of the image to attach
     */
    public ActivityStoryBuilder addImageAttachment(Uri localUri) {
        // A null URI is rejected before the list exists. Because of this, the list is only created
        // together with its first element and is never empty.
        Precondition.isNotNull(localUri, "Image URI");
        if(this.images == null) {
            this.images = new ArrayList<Uri>(1);
        }
        this.images.add(localUri);
        return this;
    }

    /**
     * Add a video attachment.
     */
    public ActivityStoryBuilder addVideoAttachment(Uri videoUri) {
        Precondition.isNotNull(videoUri, "Video URI");
        if(this.videos == null) {
            this.videos = new ArrayList<Uri>(1);
        }
        this.videos.add(videoUri);
        return this;
    }

    /**
     * Add checkin reference.
     */
    public ActivityStoryBuilder setCheckin(EntityRef<Checkin> checkin) {
        this.checkin = checkin;
        return this;
    }

    /**
     * Add a callback for upload progression. This callback will be progressed through
     * the stages ({@link com.ua.zenvenix.UploadCallback.UploadStage}) of the upload. Finally
     * once the entire multipart upload has succeeded either onSuccess or onError will be
     * called.
     */
    public ActivityStoryBuilder setMediaUploadCallback(UploadCallback<ActivityStory> callback) {
        this.mediaUploadCallback = callback;
        return this;
    }

    /**
     * Adds a single mention to the post.
     * @return ActivityStoryBuilder
     */
    public ActivityStoryBuilder addMention(final Mention mention) {
        // Mentions accumulate across addMention and addAllMentions calls. Duplicates are kept.
        Precondition.isNotNull(mention, "Mention");

        if (mentions == null) {
            mentions = new ArrayList<Mention>(1);
        }

        mentions.add(mention);
        return this;
    }

    /**
     * Add the contents of a list mentions to the post.
     */
    public ActivityStoryBuilder addAllMentions(final List<Mention> mentionList) {
        // A null list is ignored and the builder is returned unchanged.
        if (mentionList != null) {
            if (mentions == null) {
                mentions = new ArrayList<Mention>(mentionList.size());
            }
            mentions.addAll(mentionList);
        }

        return this;
    }

    /**
     * Check if the story will have image attachments.
     */
    public boolean hasImages() {
        return (this.images != null && !this.images.isEmpty());
    }

    /**
     * Check if the story will have video attachments.
     */
    public boolean hasVideos() {
        return (this.videos != null && !this.videos.isEmpty());
    }

    /**
     * @return an unmodifiable list of images.
     */
    public List<Uri> getImages() {
        // The result is a read-only view of the builder's list, not a copy. Images added later
        // therefore show through it.
        return (this.images == null) ? Collections.<Uri>emptyList()
                : Collections.unmodifiableList(this.images);
    }

    /**
     * @return an unmodifiable list of videos.
     */
    public List<Uri> getVideos() {
        return (this.videos == null) ? Collections.<Uri>emptyList()
                : Collections.unmodifiableList(this.videos);
    }

    /**
     * @return UploadCallback or null if one is not set.
     */
    public UploadCallback<ActivityStory> getMediaUploadCallback() {
        return mediaUploadCallback;
    }

    /**
     * Build an {@link ActivityStoryImpl} with set parameters.
     */
    public ActivityStoryImpl build() {
        // The actor is checked first, so a missing actor fails through Precondition before the
        // verb and object check runs.
        Precondition.isNotNull(actor, "actor");
        //Throw an exception if the common required attributes are null.
        if(verb == null || object == null) {
            throw new IllegalArgumentException("Status (text, privacy, social settings) or (text, privacy, social settings, entity ref) must be set to build ActivityStoryStatus!");
        }

        ActivityStoryImpl story = new ActivityStoryImpl();

        // The actor, object and target instances are shared, not copied, so building twice yields
        // stories that reference the same objects.
        story.mActor = actor;
        story.mObject = object;
        ((ActivityStoryStatusObjectImpl)story.mObject).setMentions(mentions);
        story.mVerb = verb;
        story.mSharingSettngs = socialSettings;
        story.mTarget = storyTarget;
        // Only the href of the check-in reference is stored on the story.
        if(checkin != null) {
            story.checkin = checkin.getHref();
        }

        //Add image attachments
        if(images != null) {
            // An Attachments container is created only when at least one image or video was added.
            // Images are always added before videos.
            if(story.mAttachments == null) {
                story.mAttachments = new Attachments();
            }
            for(int i=0; i<images.size(); i++) {
                PhotoAttachmentImpl media = new PhotoAttachmentImpl(Attachment.Type.PHOTO);
                media.setLocalUri(images.get(i));
                story.mAttachments.addAttachment(media);
            }
        }

        //Add video attachments
        if(videos != null) {
            // This null check is needed because the image block above may already have created the
            // container.
            if(story.mAttachments == null) {
                story.mAttachments = new Attachments();
            }
            for(int i=0; i<videos.size(); i++) {
                VideoAttachmentImpl media = new VideoAttachmentImpl(Attachment.Type.VIDEO);
                media.setLocalUri(videos.get(i));
                story.mAttachments.addAttachment(media);
            }
        }

        return story;
    }

}
