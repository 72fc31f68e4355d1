/*
 * Helpers that read activity stories for display: actor titles, attachment image URLs, notes,
 * privacy levels and whether a story can be linked, plus a styled title for a feed item.
 * buildStoryTitle either styles the actor's title alone or fills the placeholders of the story's
 * title template. While filling them it records where each highlighted substitution starts, then
 * hands those positions to applyTitleLinks or applyBoldSpans, which lay clickable or bold spans
 * over the same ranges. An instance also keeps a set of story ids already reported, which
 * reportStory consults so it flags a story and starts the report service at most once per id.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.TitleArgument;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.settings.services.ReportAProblemService;
import com.ua.telrovik.ui.ClickableNameSpan;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.Source;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryActor;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitystory.ActivityStoryPageActor;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.activitystory.ActivityStoryTemplate;
import com.ua.zenvenix.activitystory.ActivityStoryUserActor;
import com.ua.zenvenix.activitystory.ActivityStoryUserObject;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.PhotoAttachment;
import com.ua.zenvenix.activitystory.VideoAttachment;
import com.ua.zenvenix.activitystory.object.ActivityStoryRepostObjectImpl;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;
import com.ua.zenvenix.util.Convert;
import com.ua.zenvenix.workout.WorkoutRef;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

public class ActivityStoryUtils {

    /**
     * Holds ids of stories reported through reportStory or added with addFlaggedStoryId;
     * reportStory does nothing for any id already present.
     */
    HashSet<String> flaggedStoryIds = new HashSet<String>();

    /**
     * The id is added before the flag request and service start, so a repeated call for the same
     * story returns without flagging again or sending a second report. The service receives the
     * text from buildReportText and a flagged-content marker.
     */
    public void reportStory(Context context, Ua ua, ActivityStory story, String userId) {
        if (!flaggedStoryIds.contains(story.getId())) {
            flaggedStoryIds.add(story.getId());
            ua.getModerationManager().flagEntity(story.getRef(), new FlagCallback(this));
            Intent serviceIntent = new Intent(context, ReportAProblemService.class);
            serviceIntent.putExtra("REPORT_TEXT", buildReportText(context, story, userId));
            serviceIntent.putExtra("IS_FLAGGED_CONTENT", true);
            context.startService(serviceIntent);
        }
    }

    public void addFlaggedStoryId(String id) {
        flaggedStoryIds.add(id);
    }

    /**
     * Returns the field itself rather than a copy, so callers that change it also change which
     * stories reportStory skips.
     */
    public HashSet<String> getFlaggedStoryIds() {
        return flaggedStoryIds;
    }

    /**
     * Returns null for any actor type other than USER or PAGE.
     */
    public static String getActorTitle(ActivityStory story) {
        String actorTitle = null;
        switch (story.getActor().getType()) {
            case USER:
                actorTitle = ((ActivityStoryUserActor)story.getActor()).getTitle();
                break;

            case PAGE:
                actorTitle = ((ActivityStoryPageActor)story.getActor()).getTitle();
                break;
        }

        return actorTitle;
    }

    /**
     * Precondition: the first attachment is a PhotoAttachment, or the cast throws
     * ClassCastException. When it has no image URL, the attachment's raw URI is returned instead.
     */
    public static String getPhotoUrl(ActivityStory story) {
        ImageUrl url = ((PhotoAttachment)story.getAttachment(0)).getImageUrl();
        return (url != null)
                ? UserUtils.resolveImageUrl(BaseApplication.getInstance().getApplicationContext(), url)
                : story.getAttachment(0).getUri();
    }

    /**
     * Precondition: the first attachment is a VideoAttachment. Unlike getPhotoUrl there is no
     * fallback to the attachment URI.
     */
    public static String getVideoThumbnailUrl(ActivityStory story) {
        ImageUrl url = ((VideoAttachment)story.getAttachment(0)).getThumbnailUrl();
        return UserUtils.resolveImageUrl(BaseApplication.getInstance().getApplicationContext(), url);
    }

    /**
     * First tries the profile photo carried on the actor. When that resolves to null or an empty
     * string, it fetches the current profile photo through the manager, building a user ref from
     * the actor id whatever the actor type.
     */
    public static String getActorProfilePhotoUrl(final ActivityStory story, final UserProfilePhotoManager profilePhotoManager) {
        final ActivityStoryActor actor = story.getActor();
        String url = null;
        switch (actor.getType()) {
            case USER:
                url = UserUtils.resolveImageUrl(BaseApplication.getInstance().getApplicationContext(),
                        ((ActivityStoryUserActor)actor).getProfilePhoto());
                break;

            case PAGE:
                url = UserUtils.resolveImageUrl(BaseApplication.getInstance().getApplicationContext(),
                        ((ActivityStoryPageActor)actor).getProfilePhoto());
                break;

            // Actor types other than USER and PAGE return null straight away and never reach the
            // fetch below.
            default:
                return null;
        }

        // A UaException from the fetch is swallowed, leaving url as it was (null or empty).
        if (url == null || url.length() == 0) {
            try {
                url = profilePhotoManager.fetchCurrentProfilePhoto(EntityRefUtils.createUserRef(actor.getId()))
                        .getLargeImageURL();
            } catch (UaException e) {

            }
        }

        return url;
    }

    /**
     * Returns null when there are no attachments or the first one is neither a photo nor a video.
     * Only attachment 0 is ever examined.
     */
    public static String getAttachmentImageUrl(ActivityStory story) {
        if (story.getAttachmentCount() > 0) {
            Attachment attachment = story.getAttachment(0);
            if (attachment instanceof PhotoAttachment) {
                return ActivityStoryUtils.getPhotoUrl(story);
            } else if (attachment instanceof VideoAttachment) {
                return ActivityStoryUtils.getVideoThumbnailUrl(story);
            }
        }

        return null;
    }

    /**
     * When isLinked is true, substituted names become clickable spans; otherwise the same ranges
     * are made bold. The measurement system from sharedPreferencesUtils only affects the distance
     * placeholder.
     */
    public static SpannableStringBuilder buildStoryTitle(Context context, ActivityStory activityStory,
                                                         boolean isLinked, SharedPreferencesUtils sharedPreferencesUtils, UserManager userManager, PageManager pageManager) {
        SpannableStringBuilder storyTitle;
        ActivityStoryTemplate template = activityStory.getTemplate();
        // Without a template, or when the template lacks the actor placeholder, the title is just
        // the actor's name with one span over all of it.
        if (template == null || template.getTitleTemplate() == null
                || !template.getTitleTemplate().contains("{{actor.title}}")) {
            String plainTitle = getActorTitle(activityStory);
            storyTitle = new SpannableStringBuilder(plainTitle);
            ActivityStoryActor actor = activityStory.getActor();
            if (isLinked) {
                // Wrap the whole thing in a user or page link
                if (actor instanceof ActivityStoryUserActor) {
                    EntityRef<User> linkRef = new LinkEntityRef<User>(actor.getId(), null);
                    ClickableNameSpan userLinkSpan = userLinkSpan(context, linkRef, userManager, pageManager);
                    // The span covers the whole title, from 0 to its length.
                    storyTitle.setSpan(userLinkSpan, 0, plainTitle.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (actor instanceof ActivityStoryPageActor) {
                    EntityRef<Page> linkRef = new LinkEntityRef<Page>(actor.getId(), null);
                    ClickableNameSpan pageLinkSpan = pageLinkSpan(context, linkRef, pageManager);
                    storyTitle.setSpan(pageLinkSpan, 0, plainTitle.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                storyTitle.setSpan(boldSpan, 0, plainTitle.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Substitute the title arguments, remembering where the highlighted ones start
            Map<String, Object> titleArgs = template.getTitleArgs();
            String titleTemplate = template.getTitleTemplate();

            ArrayList<TitleArgument> argumentList = new ArrayList<TitleArgument>();
            // Four keys (actor title, object title, original story's actor title, original story
            // type) are replaced and recorded with their index in the template as it stands at
            // that step. Distance and duration are replaced but not recorded, so they get no span.
            // For example, with "{{actor.title}} ran {{object.distance}}" and actor "Ann", the
            // index is 0, the template becomes "Ann ran {{object.distance}}", and the later span
            // covers 0 to 3.
            for (Map.Entry<String, Object> entry : titleArgs.entrySet()) {
                String key = entry.getKey();
                if (key.equals("{{actor.title}}")) {
                    String sub = entry.getValue().toString();
                    int index = titleTemplate.indexOf("{{actor.title}}");
                    titleTemplate = titleTemplate.replace("{{actor.title}}", sub);
                    TitleArgument.add(argumentList, new TitleArgument(key, sub, index));
                } else if (key.equals("{{object.title}}")) {
                    String sub = entry.getValue().toString();
                    int index = titleTemplate.indexOf("{{object.title}}");
                    titleTemplate = titleTemplate.replace("{{object.title}}", sub);
                    TitleArgument.add(argumentList, new TitleArgument(key, sub, index));
                } else if (key.equals("{{object.distance}}")) {
                    // formatDistance converts the raw metres to miles or kilometres as set in
                    // preferences.
                    titleTemplate = titleTemplate.replace(key, formatDistance(context, entry.getValue(), sharedPreferencesUtils.getMeasurementSystem()));
                } else if (key.equals("{{object.duration}}")) {
                    // The value is parsed as a double; a non-numeric value throws
                    // NumberFormatException, which is not caught here.
                    titleTemplate = titleTemplate.replace(key, UnitConverter.formatDuration(Double.parseDouble(entry.getValue().toString())));
                } else if (key.equals("{{object.story.actor.title}}")) {
                    String sub = entry.getValue().toString();
                    int index = titleTemplate.indexOf("{{object.story.actor.title}}");
                    titleTemplate = titleTemplate.replace("{{object.story.actor.title}}", sub);
                    TitleArgument.add(argumentList, new TitleArgument(key, sub, index));
                } else if (key.equals("{{object.story.type}}")) {
                    String sub = entry.getValue().toString();
                    int index = titleTemplate.indexOf("{{object.story.type}}");
                    titleTemplate = titleTemplate.replace("{{object.story.type}}", sub);
                    TitleArgument.add(argumentList, new TitleArgument(key, sub, index));
                }
            }

            if (isLinked) {
                storyTitle = applyTitleLinks(context, activityStory, titleTemplate, argumentList, userManager, pageManager);
            } else {
                storyTitle = applyBoldSpans(titleTemplate, argumentList);
            }
        }

        return storyTitle;
    }

    /**
     * For each recorded substitution, the key chooses the span: actor title links to the story's
     * user or page; original actor title and original story type link only for REPOST objects.
     * Each span then covers index to index plus value length.
     */
    private static SpannableStringBuilder applyTitleLinks(Context context, ActivityStory story, String titleTemplate, ArrayList<TitleArgument> argumentList, UserManager userManager, PageManager pageManager) {
        SpannableStringBuilder storyTitle = new SpannableStringBuilder(titleTemplate);
        for (TitleArgument substitution : argumentList) {
            // Make this substitution a link by wrapping it in a span and clickable text
            ClickableNameSpan ClickableNameSpan = null;
            if (substitution.key.equals("{{actor.title}}")) {
                if (story.getActor() instanceof ActivityStoryUserActor) {
                    EntityRef<User> linkRef = new LinkEntityRef<User>(story.getActor().getId(), null);
                    ClickableNameSpan = userLinkSpan(context, linkRef, userManager, pageManager);
                } else if (story.getActor() instanceof ActivityStoryPageActor) {
                    EntityRef<Page> linkRef = new LinkEntityRef<Page>(story.getActor().getId(), null);
                    ClickableNameSpan = pageLinkSpan(context, linkRef, pageManager);
                }
            } else if (substitution.key.equals("{{object.story.actor.title}}")) {
                // This is the actor of the original story. It is either a user or a page of some kind
                ActivityStoryObject object = story.getObject();
                // For the original story's actor, a link is made only when the object is a REPOST;
                // then the original story's actor decides between a user and a page link.
                ClickableNameSpan = null;
                if (object.getType() == ActivityStoryObject.Type.REPOST) {
                    ActivityStoryRepostObjectImpl repostObject = (ActivityStoryRepostObjectImpl)object;
                    ActivityStoryActor actor = repostObject.getOriginalStory().getActor();
                    if (actor instanceof ActivityStoryUserActor) {
                        EntityRef<User> topLinkRef = new LinkEntityRef<User>(actor.getId(), null);
                        ClickableNameSpan = userLinkSpan(context, topLinkRef, userManager, pageManager);
                    } else if (actor instanceof ActivityStoryPageActor) {
                        EntityRef<Page> topLinkRef = new LinkEntityRef<Page>(actor.getId(), null);
                        ClickableNameSpan = pageLinkSpan(context, topLinkRef, pageManager);
                    }
                }
            } else if (substitution.key.equals("{{object.title}}")) {
                // Assumes the story object is an ActivityStoryUserObject; any other object type
                // throws ClassCastException here.
                ClickableNameSpan = userLinkSpan(context,
                        ((ActivityStoryUserObject)story.getObject()).getUserRef(), userManager, pageManager);
            } else if (substitution.key.equals("{{object.story.type}}")) {
                // This is the type of the original story - make it link to it.
                ActivityStoryObject object = story.getObject();
                if (object.getType() == ActivityStoryObject.Type.REPOST) {
                    ActivityStoryRepostObjectImpl repostObject = (ActivityStoryRepostObjectImpl)object;
                    ClickableNameSpan = storyLinkSpan(context, repostObject.getOriginalStory().getId());
                }
            }

            // Apply span
            int spanStart = substitution.index;
            // For example, value "Ann" at index 4 gives a span from 4 to 7.
            int spanEnd = substitution.index + substitution.value.length();
            // SPAN_EXCLUSIVE_INCLUSIVE: text inserted right after the span's end would join the
            // span, but text inserted at its start would not.
            storyTitle.setSpan(ClickableNameSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return storyTitle;
    }

    /**
     * Uses the same ranges as applyTitleLinks, with bold style in place of links and no regard to
     * which key produced each range.
     */
    private static SpannableStringBuilder applyBoldSpans(String titleTemplate, ArrayList<TitleArgument> argumentList) {
        SpannableStringBuilder storyTitle = new SpannableStringBuilder(titleTemplate);
        for (TitleArgument substitution : argumentList) {
            // Make this substitution bold
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);

            // Apply span
            int spanStart = substitution.index;
            int spanEnd = substitution.index + substitution.value.length();
            storyTitle.setSpan(boldSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return storyTitle;
    }

    /**
     * The two colours are passed to the span together with the managers and context it needs for
     * the link.
     */
    private static ClickableNameSpan userLinkSpan(Context context, EntityRef<User> linkRef, UserManager userManager, PageManager pageManager) {
        return new UserNameSpan(context.getResources().getColor(R.color.feed_header_name_text),
                context.getResources().getColor(R.color.medium_gray), userManager,
                linkRef, pageManager, context);
    }

    private static ClickableNameSpan pageLinkSpan(Context context, EntityRef<Page> linkRef, PageManager pageManager) {
        return new PageNameSpan(context.getResources().getColor(R.color.feed_header_name_text),
                context.getResources().getColor(R.color.medium_gray),
                pageManager, linkRef, context);
    }

    private static ClickableNameSpan storyLinkSpan(Context context, String storyId) {
        return new StoryNameSpan(context.getResources().getColor(R.color.feed_header_name_text),
                context.getResources().getColor(R.color.medium_gray), context, storyId );
    }

    /**
     * Takes metres either as a Number or as text to parse. Text that does not parse is returned
     * unchanged, with no unit.
     */
    private static String formatDistance(Context context, Object distance, MeasurementSystem measurementSystem) {
        double meters = 0;
        if (distance instanceof Number) {
            meters = ((Number)distance).doubleValue();
        } else {
            try {
                meters = Double.parseDouble(distance.toString());
            } catch(NumberFormatException nfe) {
                return distance.toString();
            }
        }

        String formattedString = "";
        // Shows at most two decimals and drops trailing zeros, for example 2.456 becomes "2.46"
        // and 3.10 becomes "3.1".
        DecimalFormat df = new DecimalFormat("#.##");
        switch (measurementSystem) {
            case IMPERIAL :
                formattedString = df.format(Convert.meterToMile(meters)) + " " + context.getString(R.string.mile);
                break ;

            case HYBRID :
            // HYBRID falls through to METRIC and is shown in kilometres. Any other system leaves
            // the result as the empty string.
            case METRIC :
                formattedString = df.format(Convert.meterToKilometer(meters)) + " " + context.getString(R.string.kilometer);
                break ;
        }

        return formattedString;
    }

    /**
     * Returns null when the story has no object or its type is neither WORKOUT nor STATUS.
     */
    public static String getWorkoutOrStatusText(ActivityStory activityStory) {
        String notes = null;
        if (activityStory.getObject() != null) {
            switch (activityStory.getObject().getType()) {
                case WORKOUT:
                    notes = ((ActivityStoryWorkoutObject)activityStory.getObject()).getNotes();
                    break;

                case STATUS:
                    notes = ((ActivityStoryStatusObject)activityStory.getObject()).getText();
                    break;
            }
        }

        return notes;
    }

    /**
     * Three lines: the reporting user's id, the story actor's id, then the story URL from
     * ActivityShareUtils.
     */
    public static String buildReportText(Context context, ActivityStory story, String userId) {

        StringBuilder text = new StringBuilder();
        text.append("Reporting User ID: ").append(userId).append("\n");
        text.append("Post Actor ID: ").append(story.getActor().getId()).append("\n");
        text.append("URL: ").append(ActivityShareUtils.getStoryUrl(context, story));
        return text.toString();
    }

    /**
     * False for a null story or one without attachments; only the first attachment's type counts.
     */
    public static boolean isPhotoStory(ActivityStory story) {
        return (story != null) && (story.getAttachmentCount() > 0) &&
                (story.getAttachment(0).getType() == Attachment.Type.PHOTO);
    }

    public static boolean isVideoStory(ActivityStory story) {
        return (story != null) && (story.getAttachmentCount() > 0) &&
                (story.getAttachment(0).getType() == Attachment.Type.VIDEO);
    }

    /**
     * Sized by getCustomWidthImageUrl from the screen width, for the first attachment.
     */
    public static String getPhotoCustomUrl(ActivityStory story) {
        return getCustomWidthImageUrl(story, 0);
    }

    /**
     * Precondition: the attachment at index is a photo with an image URL.
     */
    public static String getCustomWidthImageUrl(ActivityStory story, int index) {
        return getCustomWidthImageUrl((PhotoAttachment) story.getAttachment(index));
    }

    public static String getCustomWidthImageUrl(PhotoAttachment photoAttachment) {
        BaseApplication application = BaseApplication.getInstance();
        int screenWidth = DisplayUtils.getScreenWidth(application.getApplicationContext());
        // Requests an image as wide as the screen and three times as tall, e.g. 1080 px wide gives
        // 1080x3240.
        return photoAttachment.getImageUrl().getCustom(screenWidth, screenWidth * 3);
    }

    /**
     * The name of the story object's activity type (its "activity_type" link) as the local
     * activity types give it, or "" when it is unknown.
     */
    public static String determineActivityTypeDisplayName(Context context, ActivityStory story, ILogWorkoutParser parser) {
        // Assumes the object has an "activity_type" link. A non-numeric id makes Integer.parseInt
        // throw NumberFormatException.
        String id = ((ApiTransferObject) story.getObject()).getLink("activity_type").getId();
        WorkoutType type = id == null ? null
                : WorkoutUtils.findWorkoutType(Integer.parseInt(id), parser.getLocalActivityTypes().values());
        return type != null && type.name != null ? type.name : "";
    }

    /**
     * A photo or a video is the first attachment.
     */
    public static boolean hasMediaAttachment(ActivityStory story) {
        return isPhotoStory(story) || isVideoStory(story);
    }

    /**
     * True only for WORKOUT, STATUS or REPOST objects whose source passes isValidSource.
     */
    public static boolean isLinkableStory(ActivityStoryObject.Type postType, Source source) {
        return isSupportedObjectType(postType) && isValidSource(source);
    }

    private static boolean isValidSource(Source source) {
        if(source == null) {
            return false;
        }

        // A source needs a site name, and one whose id is "32" is rejected.
        return source.getSiteName() != null && !(source.getId() != null && source.getId().equals("32"));
    }

    private static boolean isSupportedObjectType(ActivityStoryObject.Type objectType) {
        return objectType == ActivityStoryObject.Type.WORKOUT ||
                objectType == ActivityStoryObject.Type.STATUS ||
                objectType == ActivityStoryObject.Type.REPOST;
    }

    public static View.OnClickListener getWorkoutClickListener(WorkoutRef workoutRef, Context context) {
        return new WorkoutClickListener(workoutRef, context);
    }


    /**
     * Any object that is not a workout is cast to a status object, so other object types throw
     * ClassCastException, unlike getWorkoutOrStatusText which returns null for them.
     */
    public static String getStoryNotes(ActivityStory story) {
        return story.getObject() instanceof ActivityStoryWorkoutObject ?
                ((ActivityStoryWorkoutObject) story.getObject()).getNotes()
                : ((ActivityStoryStatusObject) story.getObject()).getText();
    }

    /**
     * Uses the same workout-or-status cast as getStoryNotes, so it has the same ClassCastException
     * for other object types.
     */
    public static com.ua.zenvenix.privacy.Privacy.Level getStoryPrivacyLevel(ActivityStory story) {
        return story.getObject() instanceof ActivityStoryWorkoutObject ?
                ((ActivityStoryWorkoutObject) story.getObject()).getPrivacy().getLevel()
                : ((ActivityStoryStatusObject) story.getObject()).getPrivacy().getLevel();
    }
}
