package com.ua.telrovik.dashboard.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.DateFormatter;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryCommentObject;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a story as a row shows it: who wrote it, its text and when. A comment of the
 * current user's is marked as its own; a row is enabled (takes its long-click menu) once the
 * comment exists on the server.
 */
public class ActivityStoryAction {

    public ActivityStory comment;
    public String authorName;
    public String authorPhotoUrl;
    public String text;
    public boolean ownComment;
    public boolean enabled;
    public long publishedTime;
    public String actorId;
    public EntityRef<ActivityStory> ref;
    public ImageUrl profilePhoto;
    public List<Mention> mentions;

    /**
     * A comment that the current user has just written, filled in by the caller before the
     * story reloads.
     */
    public ActivityStoryAction() {
    }

    public ActivityStoryAction(ActivityStory comment, UserProfilePhotoManager photoManager, String currentUserId) {
        this.comment = comment;
        this.authorName = ActivityStoryUtils.getActorTitle(comment);
        this.authorPhotoUrl = photoManager == null ? null : ActivityStoryUtils.getActorProfilePhotoUrl(comment, photoManager);
        this.text = comment.getObject() instanceof ActivityStoryCommentObject
                ? ((ActivityStoryCommentObject) comment.getObject()).getText() : null;
        this.ownComment = comment.getActor() != null && comment.getActor().getId() != null
                && comment.getActor().getId().equals(currentUserId);
        this.enabled = comment.getRef() != null;
    }

    /**
     * The newest comments that the story carries in its comments summary (newest first there),
     * oldest first as rows. They are built on the main thread, so an author's photo is not fetched.
     */
    public static ArrayList<ActivityStoryAction> buildActions(ActivityStory story, UserProfilePhotoManager photoManager,
            String currentUserId) {
        ArrayList<ActivityStoryAction> actions = new ArrayList<ActivityStoryAction>();
        if (story.getCommentsSummary() != null) {
            for (ActivityStory comment : story.getCommentsSummary().getItems()) {
                actions.add(0, new ActivityStoryAction(comment, null, currentUserId));
            }
        }
        return actions;
    }

    public static ArrayList<ActivityStoryAction> createActions(ActivityStory story, UserProfilePhotoManager photoManager,
            String currentUserId) {
        return buildActions(story, photoManager, currentUserId);
    }

    public static ArrayList<ActivityStoryAction> fromStory(ActivityStory story, UserProfilePhotoManager photoManager,
            String currentUserId) {
        return buildActions(story, photoManager, currentUserId);
    }

    /**
     * One row for each comment fetched for the story, oldest first (the list gives them newest first).
     */
    public static ArrayList<ActivityStoryAction> createActionsWithComments(ActivityStory story,
            EntityList<ActivityStory> comments, UserProfilePhotoManager photoManager, String currentUserId) {
        ArrayList<ActivityStoryAction> actions = new ArrayList<ActivityStoryAction>();
        if (comments != null) {
            for (ActivityStory comment : comments.getAll()) {
                actions.add(0, new ActivityStoryAction(comment, photoManager, currentUserId));
            }
        }
        return actions;
    }

    /**
     * Fills a comment slot of a feed card with the comment row's views.
     */
    public static void setupCommentView(RelativeLayout container) {
        View row = LayoutInflater.from(container.getContext()).inflate(R.layout.post_view_comment_item, container, false);
        container.addView(row);
        container.setTag(createViewHolder(row));
    }

    public static CommentViewHolder createViewHolder(View view) {
        CommentViewHolder holder = new CommentViewHolder(view);
        holder.profileImage = (ImageView) view.findViewById(R.id.comment_profile_image);
        holder.name = (TextView) view.findViewById(R.id.comment_name);
        holder.text = (TextView) view.findViewById(R.id.comment_text);
        holder.time = (TextView) view.findViewById(R.id.comment_time);
        view.setTag(holder);
        return holder;
    }

    public static void bindComment(Context context, CommentViewHolder holder, ActivityStoryAction action,
            PageManager pageManager, UserManager userManager) {
        holder.name.setText(action.authorName);
        holder.text.setText(action.text);
        holder.time.setText(action.comment.getPublished() == null ? ""
                : new DateFormatter(action.comment.getPublished()).format(context));
        String photoUrl = action.authorPhotoUrl == null && action.profilePhoto != null
                ? action.profilePhoto.getLarge() : action.authorPhotoUrl;
        Picasso.with(context).load(photoUrl).placeholder(R.drawable.profile_placeholder)
                .transform(new CircleTransform()).into(holder.profileImage);
    }

    public static void bindCommentView(Context context, CommentViewHolder holder, ActivityStoryAction action,
            PageManager pageManager, UserManager userManager) {
        bindComment(context, holder, action, pageManager, userManager);
    }
}
