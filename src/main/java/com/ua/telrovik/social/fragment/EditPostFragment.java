/*
 * Reuses the post-composing screen to edit an existing activity story. bindStory fills the
 * inherited views from the story: workout highlights or a reposted original, mentions, notes text,
 * privacy selection and the first attachment. It also hides the sharing and picture controls.
 * updateSubmitButton enables sending only when the text or privacy differs from what was loaded.
 * submitPost passes the edited text, privacy, mentions and story to EditPostToUaService and closes
 * the activity.
 */
package com.ua.telrovik.social.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.HighlightItemView;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.telrovik.social.privacy.PostPrivacyLevel;
import com.ua.telrovik.social.services.EditPostToUaService;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryHighlight;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.activitystory.VideoAttachment;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;

import java.util.ArrayList;
import java.util.List;

public class EditPostFragment extends CreatePostFragment {

    private ActivityStory story;
    /**
     * Set for workout and repost stories and whenever an attachment is loaded; it lets hasText
     * pass even when the text is blank.
     */
    private boolean hasEdits;
    private List<Mention> mentions;
    /**
     * Notes text as loaded from the story, the baseline that isTextChanged compares against.
     */
    private String lastText;



    /**
     * Uses inherited views directly, so the fragment's view must exist first. Mentions are
     * captured in the switch before bindPrivacy, which passes them to setMentionText; for other
     * story types mentions keep their previous value, which is null on a first call.
     */
    public void bindStory(ActivityStory story) {
        this.story = story;
        switch (story.getObject().getType()) {
            case WORKOUT: {
                hasEdits = true;
                mWorkoutDataLayout.setVisibility(View.VISIBLE);
                ActivityStoryWorkoutObject object = (ActivityStoryWorkoutObject) story.getObject();
                // Adds one HighlightItemView per highlight to the workout data layout, in the
                // order getHighlights returns them.
                for (ActivityStoryHighlight ash : object.getHighlights()) {
                    HighlightItemView highlight = new HighlightItemView(getContext());
                    highlight.populateView(getContext(), new WorkoutHighlightItem(object, ash));
                    mWorkoutDataLayout.addView(highlight);
                }
                mentions = object.getMentions();
                break;
            }
            case REPOST: {
                hasEdits = true;
                // The repost's original story comes from a feed item built for the current user
                // and is attached for display.
                BaseFeedItem item = BaseFeedItem.createFeedItem(story, mUserManager.getCurrentUserRef().getId());
                attachActivityStory(item.getOriginalStory2());
                mentions = ((ActivityStoryStatusObject) story.getObject()).getMentions();
                break;
            }
            case STATUS: {
                mentions = ((ActivityStoryStatusObject) story.getObject()).getMentions();
                break;
            }
            default:
                break;
        }
        bindPrivacy(story);
        bindAttachment(story);

        // An edit cannot reshare to Facebook or Twitter or add a picture, so these controls are
        // hidden.
        mEnablePostToFacebookButton.setVisibility(View.GONE);
        mEnablePostToTwitterButton.setVisibility(View.GONE);
        mAddPictureButton.setVisibility(View.GONE);
    }

    private void bindAttachment(ActivityStory story) {

        // Only the first attachment is shown, a photo by its URI and a video by its small
        // thumbnail URL; other stories show no attachment.
        if (ActivityStoryUtils.isPhotoStory(story)) {
            loadImage(Uri.parse(story.getAttachment(0).getUri()));
        } else if (ActivityStoryUtils.isVideoStory(story)) {
            loadVideoThumbnail(Uri.parse(((VideoAttachment) story.getAttachment(0)).getThumbnailUrl().getSmall()));
        }

        // don't allow editing image
        mCameraImageView.setEnabled(false);
        mVideoThumbnailView.setEnabled(false);

        // can't remove image
        mRemoveTextView.setVisibility(View.GONE);
    }

    private void bindPrivacy(ActivityStory story) {
        String storyNotes = ActivityStoryUtils.getStoryNotes(story);
        Privacy.Level privacyLevel = ActivityStoryUtils.getStoryPrivacyLevel(story);
        lastText = storyNotes;
        mStatusEditText.setMentionText(storyNotes, mentions);
        int position = 0;
        // The spinner position is the ordinal of the PostPrivacyLevel that matches the story's
        // level; any other level leaves position 0.
        switch (privacyLevel) {
            case PRIVATE:
                position = PostPrivacyLevel.PRIVATE.ordinal();
                break;
            case FRIENDS:
                position = PostPrivacyLevel.FRIENDS.ordinal();
                break;
            case PUBLIC:
                position = PostPrivacyLevel.PUBLIC.ordinal();
                break;
            default:
                break;
        }
        mPrivacySpinner.setSelection(position);
    }

    /**
     * Marks the post as edited, switches the attachment area to the image view, loads the URI with
     * Picasso and then refreshes the character count.
     */
    protected void loadImage(Uri uri) {
        hasEdits = true;
        showAttachmentContainer();
        hideVideoThumbnail();
        showCameraImage();
        Picasso.with(mAppContext)
                .load(uri)
                .into(mCameraImageView);
        updateCharacterCount();
    }

    /**
     * Same flow as loadImage, but it shows the video thumbnail view instead of the camera image.
     */
    protected void loadVideoThumbnail(Uri uri) {
        hasEdits = true;
        showAttachmentContainer();
        hideCameraImage();
        showVideoThumbnail();
        Picasso.with(mAppContext)
                .load(uri)
                .into(mVideoThumbnailView);
        updateCharacterCount();
    }

    @Override
    public void submitPost() {
        // Start Edit Post upload service
        Intent i = new Intent(getActivity(), EditPostToUaService.class);

        i.putExtra("status_text_key", mStatusEditText.getText().toString());
        // The spinner position is turned into a privacy id and then into a Privacy object for the
        // service.
        i.putExtra("privacy_level_key", PrivacyHelper.getPrivacyFromId(getPrivacyLevelId(mPrivacySpinner.getSelectedItemPosition())));
        i.putExtra("activity_story_key", story);
        // putParcelableArrayListExtra needs an ArrayList, so any other List from the edit text is
        // first copied into one; an empty list is sent as an empty ArrayList.
        if (mStatusEditText.getMentions() instanceof  ArrayList) {
            i.putParcelableArrayListExtra("mentions_key", (ArrayList)mStatusEditText.getMentions());
        } else {
            ArrayList<Mention> mentions = new ArrayList<Mention>(mStatusEditText.getMentions().size());
            mentions.addAll(mStatusEditText.getMentions());
            i.putParcelableArrayListExtra("mentions_key", mentions);
        }

        // The edit carries on in the service after this screen closes.
        getActivity().startService(i);
        getActivity().finish();
    }

    @Override
    protected void updateSubmitButton() {
        // menuItem can be null before the menu exists, and then nothing changes.
        if (menuItem != null) {
            String text = mStatusEditText.getText().toString();
            // Example: loaded text "Run" left unchanged with privacy unchanged gives false, and
            // editing it to "Run!" gives true; whitespace-only text passes only when hasEdits is
            // set and something changed.
            boolean enableSend = hasText(text) && (isTextChanged(text) || isPrivacyChanged());
            menuItem.setEnabled(enableSend);
            ((TextView)menuItem.getActionView()).setTextColor(enableSend ? getResources().getColor(R.color.white) : getResources().getColor(R.color.darker_light_gray_text));
        }
    }

    private boolean hasText(String text) {
        // Strips all whitespace before measuring, so "  \n" counts as empty.
        return text.replaceAll("\\s+", "").length() > 0 || hasEdits;
    }

    private boolean isTextChanged(String text) {
        return !text.equals(lastText);
    }

    private boolean isPrivacyChanged() {
        // Compares the selected level with the story's level as loaded, so switching back to the
        // original level disables sending again unless the text changed.
        return PrivacyHelper.getPrivacyFromId(getPrivacyLevelId(mPrivacySpinner.getSelectedItemPosition())).getLevel()
                != ActivityStoryUtils.getStoryPrivacyLevel(story);
    }

}
