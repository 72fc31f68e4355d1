/*
 * Renders the body of a dashboard feed entry for photo, video and workout posts: an image with a
 * processing state, a mention-aware caption, filtered workout highlights, asynchronously fetched
 * intensity, heart-rate and willpower highlights, and a basketball score header with an expandable
 * stat list. init injects the managers, inflates the layout and injects the view fields, so it
 * must run before any bind touches a view. populateBodyView hands every item to bindMediaItem,
 * which picks the photo, video or workout branch by item type and then sets the caption. The same
 * child views are reused from bind to bind, so each branch resets the visibility of the spinner,
 * the processing text, the play icon and the image itself. setWorkoutDetails and
 * setBasketBallDetails are separate entry points that fill the secondary highlights and the
 * basketball section.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.BasketballStatAdapter;
import com.ua.telrovik.dashboard.adapters.HighlightItemView;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.MediaFeedItem;
import com.ua.telrovik.dashboard.model.PhotoFeedItem;
import com.ua.telrovik.dashboard.model.VideoFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.telrovik.db.sql.models.BaseBasketballStatEntry;
import com.ua.telrovik.db.sql.models.OfficialBasketballStatEntry;
import com.ua.telrovik.db.sql.models.PickupBasketballStatEntry;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.MentionTextView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.text.MentionTextUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.heartrate.HeartRateZonesListRef;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class FeedMediaView extends BaseFeedView {

    // Views ///////////////////////////////////////////////////////////////////////////////////////

    @InjectView(R.id.feed_video_processing_text)
    TextView mFeedProcessingTextView;

    @InjectView(R.id.feed_media_progress_spinner)
    ProgressBar mLoadingSpinner;

    @InjectView(R.id.feed_media_imageview)
    ImageView mImageView;

    @InjectView(R.id.feed_video_icon_play)
    ImageView mPlayIcon;

    @InjectView(R.id.top_media_caption_textview)
    MentionTextView mTopCaptionTextView;

    @InjectView(R.id.feed_item_workout_data_layout)
    LinearLayout mWorkoutDataLayout;

    @InjectView(R.id.feed_item_workout_secondary_data_layout)
    LinearLayout mWorkoutSecondaryDataLayout;

    @InjectView(R.id.feed_item_workout_basketball_data_layout)
    LinearLayout mWorkoutBasketballDataLayout;

    @InjectView(R.id.feed_item_workout_basketball_stats_container)
    LinearLayout mBasketballStatContainer;

    @InjectView(R.id.feed_item_workout_basketball_first_team_score)
    LinearLayout mBasketBallFirstScoreContainer;

    @InjectView(R.id.feed_item_workout_basketball_second_team_score)
    LinearLayout mBasketballSecondScoreContainer;

    @InjectView(R.id.feed_item_workout_basketball_score_container)
    LinearLayout mBasketballScoreContainer;

    @InjectView(R.id.feed_item_workout_basketball_less_more_button)
    Button mBasketballLessMoreButton;

    /**
     * Replaced on every setBasketBallDetails call; it is the adapter that last filled
     * mBasketballStatContainer.
     */
    BasketballStatAdapter basketballStatAdapter;

    // Caches the highlight views so they can be reused.
    // Separate caches for workouts with media and workouts without media.
    private ArrayList<HighlightItemView> primaryHighlightViews = new ArrayList<HighlightItemView>();
    /**
     * Views from both caches are only ever added to mWorkoutDataLayout. Each cache grows to the
     * largest filtered highlight count it has seen and never shrinks.
     */
    private ArrayList<HighlightItemView> secondaryHighlightViews = new ArrayList<HighlightItemView>();

    /**
     * Read only by bindWorkoutItem, and used there only for video workouts outside single-post
     * mode; while it is null, that case makes the workout data row non-clickable.
     */
    private OnClickListener parentOnClickListener = null;

    /**
     * The workout last passed to setWorkoutDetails. Fetch results for any other workout are ignored.
     */
    private Workout mDetailsWorkout = null;

    // Inject ///////////////////////////////////////////////////////////////////////////////////////

    @Inject protected AnalyticsManager mAnalyticsManager;

    @Inject UserManager mUserManager;

    /**
     * Used only by fetchHeartRateZones; it stays null until injection in init has run.
     */
    @Inject HeartRateZonesManager mHeartRateZonesManager;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public FeedMediaView(Context context) {
        super(context);
    }

    public FeedMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////
    // OVERRIDES
    /////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void populateBodyView(Context context, BaseFeedItem baseFeedItem) {
        // The cast throws ClassCastException for anything that is not a MediaFeedItem. A
        // MediaFeedItem that is none of the three handled subclasses only gets its caption
        // background set.
        bindMediaItem(context, (MediaFeedItem) baseFeedItem);
    }

    /**
     * Overriden from {@link BaseFeedView}
     * @param context The context used to inflate, init, and instantiate misc.
     */
    @Override
    protected void init(Context context) {
        // Injection comes first so that the manager fields are filled before anything can use
        // them.
        BaseApplication.inject(this);
        LayoutInflater inflater
            = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attachToRoot true puts the layout's children directly under this view;
        // ButterKnife.inject has to follow, because it looks up the ids among those children and
        // throws on any that are missing.
        inflater.inflate(R.layout.feed_view_media_body, this, true);
        ButterKnife.inject(this);

    }


    /////////////////////////////////////////////////////////////////////////////////////////////////
    // PUBLIC
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Binds any of the types of possible items that the MediaView needs to display
     * @param item The MediaFeedItem (base class) containing the 'post'
     */
    public void bindMediaItem(Context context, MediaFeedItem item) {
        // This only sets the caption background. The caption's text and visibility are set by
        // setUIPost after the branch.
        setCaptionLayout(item);
        ActivityStoryStatusObject postObject = null;
        if (item instanceof WorkoutFeedItem) {
            WorkoutFeedItem workoutItem = (WorkoutFeedItem) item;
            ActivityStoryWorkoutObject workoutObject;
            // The cast assumes a workout item's story object is a workout object; its notes become
            // the caption.
            workoutObject = (ActivityStoryWorkoutObject) item.getStory().getObject();
            bindWorkoutItem(context, workoutItem, workoutObject.getWorkoutRef());
            setUIPost(workoutObject);
        } else if (item instanceof PhotoFeedItem) {
            PhotoFeedItem photoItem = (PhotoFeedItem) item;
            bindPhotoItem(context, photoItem);
            // Photo and video stories carry a status object, and its text becomes the caption.
            postObject = (ActivityStoryStatusObject) item.getStory().getObject();
            setUIPost(postObject);
        } else if (item instanceof VideoFeedItem) {
            VideoFeedItem videoItem = (VideoFeedItem) item;
            bindVideoItem(context, videoItem);
            postObject = (ActivityStoryStatusObject) item.getStory().getObject();
            setUIPost(postObject);
        }
    }

    /**
     * Sets up the layout for a photo item.
     */
    public void bindPhotoItem(Context context, PhotoFeedItem photoItem) {
        // Resets the views that a previous bind may have shown, since this view is reused; the
        // workout highlights row is hidden for plain photos.
        mWorkoutDataLayout.setVisibility(View.GONE);
        mLoadingSpinner.setVisibility(View.GONE);
        mPlayIcon.setVisibility(View.GONE);
        mFeedProcessingTextView.setVisibility(View.GONE);
        mImageView.setVisibility(View.VISIBLE);

        setImageLayout(context);

        Attachment.Status status = photoItem.getPhotoStatus();
        // A null status is handled like READY, so the photo URL is loaded directly.
        if (status == null) {
            loadPhotoImage(context, photoItem.getPhotoUrl());
        }
        else {
            switch (status) {
                case READY:
                    loadPhotoImage(context, photoItem.getPhotoUrl());
                    break;
                case PROCESSING:
                case PENDING:
                case UNKNOWN:
                    // PROCESSING, PENDING and UNKNOWN all show the processing placeholder. The
                    // message is set first because setPostPending only makes it visible.
                    mFeedProcessingTextView.setText(context.getString(R.string.processing_photo));
                    setPostPending(context);
                    break;
            }
        }
    }

    /**
     * Sets up the layout for a video item.
     */
    public void bindVideoItem(Context context, VideoFeedItem videoItem) {
        mWorkoutDataLayout.setVisibility(View.GONE);
        mLoadingSpinner.setVisibility(View.GONE);
        mPlayIcon.setVisibility(View.GONE);
        mFeedProcessingTextView.setVisibility(View.GONE);
        mImageView.setVisibility(View.VISIBLE);

        setImageLayout(context);

        Attachment.Status status = videoItem.getVideoStatus();
        if (status == null) {
            // Only the first video id, index 0, is handed to the click listener.
            loadActivityImage(context, videoItem.getThumbnail(), videoItem.getVideoId(0), videoItem.getStory());
        }
        else {
            switch (status) {
                case READY:
                    loadActivityImage(context, videoItem.getThumbnail(), videoItem.getVideoId(0), videoItem.getStory());
                    break;
                case PROCESSING:
                case PENDING:
                case UNKNOWN:
                    mFeedProcessingTextView.setText(context.getString(R.string.processing_video));
                    setPostPending(context);
                    break;

            }
        }
    }

    /**
     * Makes the proper layout changes for showing a workout, with or without attached media, on
     * the dashboard.
     */
    public void bindWorkoutItem(Context context, WorkoutFeedItem workoutItem,
            WorkoutRef workoutRef) {

        // Unlike the photo and video binds, the image's visibility here depends on whether the
        // workout carries a photo or a video.
        mFeedProcessingTextView.setVisibility(View.GONE);
        mLoadingSpinner.setVisibility(View.GONE);
        mPlayIcon.setVisibility(View.GONE);

        if (workoutItem.isPhoto() || workoutItem.isVideo()) {
            mImageView.setVisibility(View.VISIBLE);

            setImageLayout(context);
            Attachment.Status status = workoutItem.getAttachmentStatus();
            if (status == null) {
                loadWorkoutImage(context, workoutItem);
            }
            else {
                switch (status) {
                    case READY:
                        loadWorkoutImage(context, workoutItem);
                        break;
                    case PROCESSING:
                    case PENDING:
                    case UNKNOWN:
                        // Picks the photo or the video processing message from the attachment type
                        // before the placeholder is shown.
                        setWorkoutProcessingText(context, workoutItem);
                        setPostPending(context);
                        break;
                }
            }
        } else {
            mImageView.setVisibility(View.GONE);
        }

        // The click target is chosen in priority order. In single-post view, a workout with
        // attachments opens the workout. In the feed, a video workout forwards clicks to the
        // parent listener if one was set. Otherwise the row is made non-clickable; for example, a
        // photo workout in the feed always falls to that last branch.
        if (workoutItem.hasAttachments() && getIsSinglePost()) {
            mWorkoutDataLayout.setOnClickListener(ActivityStoryUtils.getWorkoutClickListener(workoutRef, context));
        } else if (workoutItem.isVideo() && !getIsSinglePost() && parentOnClickListener != null){
            mWorkoutDataLayout.setOnClickListener(parentOnClickListener);
        } else {
            mWorkoutDataLayout.setClickable(false);
        }

        // hasMedia selects which highlight view cache is used, and fake workouts get their
        // highlight views disabled.
        populateHighlights(context, workoutItem.getHighlights(),
                workoutItem.isPhoto() || workoutItem.isVideo(), workoutItem.isFakeWorkout());

    }

    public void setParentOnClickListener(OnClickListener parentOnClickListener) {
        // Must be set before bindWorkoutItem for it to take effect on that bind.
        this.parentOnClickListener = parentOnClickListener;
    }

    private void setWorkoutProcessingText(Context context, WorkoutFeedItem workoutItem) {
        // Any workout that is not a photo gets the video message here.
        if (workoutItem.isPhoto()) {
            mFeedProcessingTextView.setText(context.getString(R.string.processing_photo));
        }
        else {
            mFeedProcessingTextView.setText(context.getString(R.string.processing_video));
        }
    }

    private void populateHighlights(Context context,
            ArrayList<WorkoutHighlightItem> highlights, boolean hasMedia, boolean isFakeWorkout) {


        // Visibility is judged on the list as it is passed in, before the filtering below.
        if (highlights == null || highlights.size() == 0) {
            mWorkoutDataLayout.setVisibility(View.GONE);
        } else {
            mWorkoutDataLayout.setVisibility(View.VISIBLE);
        }

        // Clearing first detaches every cached view. This step is needed because Android throws
        // when a view that still has a parent is added again.
        mWorkoutDataLayout.removeAllViews();
        if (highlights == null) {
            return;
        }

        // get rid of any highlights which aren't in the approved list
        Iterator<WorkoutHighlightItem> highlightIterator = highlights.iterator();
        // Removal goes through the iterator of the list that was passed in, so the caller's list
        // loses those entries too. For example, the keys distance, cadence and steps leave
        // distance and steps.
        while (highlightIterator.hasNext()) {
            String key = highlightIterator.next().getKey();
            if (!key.equals("distance")
                    && !key.equals("avg_pace")
                    && !key.equals("avg_speed")
                    && !key.equals("energy_burned")
                    && !key.equals("duration")
                    && !key.equals("steps")) {
                highlightIterator.remove();
            }
        }

        // grab the right highlight view cache to work with
        ArrayList<HighlightItemView> highlightViews;
        // Workouts with media and without media keep separate caches, so switching between the two
        // kinds does not reuse views across them.
        if (hasMedia) {
            highlightViews = primaryHighlightViews;
        } else {
            highlightViews = secondaryHighlightViews;
        }


        // fill out the highlight view cache with new views to work with if we have to
        if (highlightViews.size() < highlights.size()) {
            // For example, 5 highlights and 3 cached views create 2 new views, bringing the cache
            // to exactly 5. Surplus views from a longer earlier list stay cached but unattached.
            int numViewsToCreate = highlights.size() - highlightViews.size();
            for (int i = 0; i < numViewsToCreate; i++) {
                if (hasMedia) {
                    highlightViews.add(new HighlightItemView(context));
                } else {
                    highlightViews.add(new HighlightItemView(context));
                }
            }
        }

        // update the layout for each workout highlight.
        for (int i = 0; i < highlights.size(); i++) {
            // Index i is in range because the cache now holds at least highlights.size() views.
            HighlightItemView highlightView = highlightViews.get(i);
            // This is set again on every bind, because cached views keep the enabled state from
            // their previous use.
            highlightView.highlightView.setEnabled(!isFakeWorkout);
            highlightView.populateView(context, highlights.get(i));
            mWorkoutDataLayout.addView(highlightView);
        }

    }

    /**
     * The highlights arrive asynchronously. A successful fetch for the workout last passed to
     * setWorkoutDetails replaces the contents of mWorkoutSecondaryDataLayout. Results for any other
     * workout are ignored. An exception thrown while starting the fetch clears it.
     */
    private void fetchHeartRateZones(final Workout workout) {
        try {
            // The zones request is built for the workout's owner, and the callback is matched back
            // to this exact workout by reference.
            EntityRef<User> user = workout.getUserRef();
            HeartRateZonesListRef heartRateZonesListRef = HeartRateZonesListRef.getBuilder().setUser(user).build();

            mHeartRateZonesManager.fetchHeartRateZonesList(heartRateZonesListRef, new FetchCallback<EntityList<HeartRateZones>>() {

                @Override
                public void onFetched(EntityList<HeartRateZones> heartRateZones, UaException exception) {
                    //add Aggregated Data
                    if (exception == null && mWorkoutSecondaryDataLayout != null && workout == mDetailsWorkout) {
                        // Clearing again here stops a second successful callback for the same
                        // workout from appending duplicate highlights.
                        mWorkoutSecondaryDataLayout.removeAllViews();
                        if (workout.getUserRef() != null) {
                            // The order of the adds sets the on-screen order: intensity, then
                            // heart rate, then willpower.
                            addIntensityHighlight(heartRateZones, workout);
                        }
                        addHeartRateHighlight(workout);
                        addWillPowerHighlight(workout);
                    }
                }
            });
        }
        catch (Exception e) {
            mWorkoutSecondaryDataLayout.removeAllViews();
            e.printStackTrace();
        }
    }

    /**
     * Adds one highlight under the avg_heart_rate key from the aggregates' heart-rate max,
     * truncated to an int, and adds nothing when that value is null. getAggregates() is
     * dereferenced without a check, so the workout must carry aggregates.
     */
    final void addHeartRateHighlight(Workout workout){
        if (workout.getAggregates().getHeartRateMax() != null) {
            HighlightItemView highlightView = new HighlightItemView(getContext());
            WorkoutHighlightItem heartRateHighlight = new WorkoutHighlightItem("avg_heart_rate", workout.getAggregates().getHeartRateMax().intValue());
            highlightView.populateView(getContext(), heartRateHighlight);
            mWorkoutSecondaryDataLayout.addView(highlightView);
        }
    }

    /**
     * Uses only the first zones entry. An empty list, or a null average for that zone, adds
     * nothing; getIntensityAvg is called once to test the value and once to read it.
     */
    private void addIntensityHighlight(EntityList<HeartRateZones> heartRateZones, Workout workout) {
        // only show intensity if we hve a HR zone to use
        if (!heartRateZones.isEmpty() && workout.getAggregates().getIntensityAvg(heartRateZones.get(0)) != null) {
            HighlightItemView highlightView = new HighlightItemView(getContext());
            WorkoutHighlightItem intensity = new WorkoutHighlightItem("intensity", workout.getAggregates().getIntensityAvg(heartRateZones.get(0)).doubleValue());
            highlightView.populateView(getContext(), intensity);
            mWorkoutSecondaryDataLayout.addView(highlightView);
        }
    }

    /**
     * Willpower is shown only for non-null values of zero or more, so a negative value such as -1
     * adds nothing.
     */
    final void addWillPowerHighlight(Workout workout) {
        if (workout.getAggregates().getWillPower() != null && workout.getAggregates().getWillPower() >= 0.0d) {
            HighlightItemView highlightView = new HighlightItemView(getContext());
            WorkoutHighlightItem willPower = new WorkoutHighlightItem("willpower", workout.getAggregates().getWillPower().doubleValue());
            highlightView.populateView(getContext(), willPower);
            mWorkoutSecondaryDataLayout.addView(highlightView);
        }
    }

    /**
     * Sets the background color of the caption layout.
     * @param item - The MediaFeedItem generated from the user feed
     */
    private void setCaptionLayout(MediaFeedItem item) {
        // Hidden items get the lighter background and all other items get the normal feed
        // background.
        if (!item.isHidden()) {
            mTopCaptionTextView.setBackgroundColor(
                    getResources().getColor(R.color.feed_background));
        }
        else {
            mTopCaptionTextView.setBackgroundColor(
                    getResources().getColor(R.color.feed_light_background));
        }
    }

    /**
     * Resize the imageview dynamically, matching the display window of the device while taking
     * padding into account.
     */
    private void setImageLayout(Context context) {
        // Feed mode sizes the image as a square spanning the screen width minus both side margins.
        // For example, 1080 px with a 16 px margin gives 1080 - 32 = 1048 px per side. Single-post
        // mode keeps the size from the layout.
        if (!getIsSinglePost()) {
            int scale = DisplayUtils.getScreenWidth(context)
                    - (2 * context.getResources().getDimensionPixelSize(R.dimen.feed_body_margin));

            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            params.height = scale;
            params.width = scale;
            mImageView.setLayoutParams(params);
        }
    }

    private void loadWorkoutImage(Context context, WorkoutFeedItem workout) {
        // Workouts that are not photos load as video thumbnails with their first video id.
        if (workout.isPhoto()) {
            loadPhotoImage(context, workout.getPhotoUrl());
        }
        else {
            loadActivityImage(context, workout.getThumbnail(), workout.getVideoId(0), workout.getStory());
        }
    }

    /**
     * Loads a video thumbnail into the image view and makes the image open the video when clicked.
     */
    private void loadActivityImage(Context context, String url, String videoId,
                                   ActivityStory story) {
        // In feed mode url is ignored: the thumbnail comes from the story and is center-cropped to
        // the square set by setImageLayout. Single-post mode loads url at its natural size. Both
        // modes attach a click listener carrying videoId and report load completion to
        // ImageLoadedCallback.
        mLoadingSpinner.setVisibility(View.GONE);
        mFeedProcessingTextView.setVisibility(View.GONE);

        if (!getIsSinglePost()) {
            Picasso.with(context).load(ActivityStoryUtils.getVideoThumbnailUrl(story))
                    .placeholder(R.drawable.loading_photo)
                    .centerCrop().fit().into(mImageView, getImageLoadedCallback());
            mImageView.setOnClickListener(createImageClickListener(context, videoId));
        }
        else {
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.loading_photo)
                    .into(mImageView, getImageLoadedCallback());
            mImageView.setOnClickListener(createImageClickListener(context, videoId));
        }
    }

    /**
     * Loads a photo from the given url into the image view.
     */
    private void loadPhotoImage(Context context, String url) {
        mLoadingSpinner.setVisibility(View.GONE);
        mFeedProcessingTextView.setVisibility(View.GONE);
        // Photos are made non-clickable in both modes. fit() is used only in feed mode, where
        // setImageLayout has fixed the view's size.
        if (!getIsSinglePost()) {
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.loading_photo)
                    .centerCrop().fit().into(mImageView);
            mImageView.setClickable(false);
        }
        else {
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.loading_photo)
                    .into(mImageView);
            mImageView.setClickable(false);
        }
    }


    private Callback getImageLoadedCallback() {
        // A new callback is created for each load, and each one is bound to this view.
        return new ImageLoadedCallback(this);
    }

    private OnClickListener createImageClickListener(Context context, String url) {
        // The parameter named url receives the video id passed by loadActivityImage.
        return new ImageClickListener(this, context, url);
    }

    /**
     * Updates the workout UI to reflect that the post is being processed on the server.
     */
    private void setPostPending(Context context) {
        // Shows a local placeholder drawable together with the spinner and the processing text;
        // callers must set the message before calling this.
        Picasso.with(context).load(R.drawable.media_feed_processing).into(mImageView);
        mLoadingSpinner.setVisibility(View.VISIBLE);
        mFeedProcessingTextView.setVisibility(View.VISIBLE);
    }

    private void setUIPost(ActivityStoryStatusObject objectText) {
        // A null object, null text or whitespace-only text hides the caption; anything else is
        // shown through setCaptionText.
        if ((objectText == null) || (objectText.getText() == null)
                || objectText.getText().trim().isEmpty()) {
            mTopCaptionTextView.setVisibility(View.GONE);
        }
        else {
            setCaptionText(objectText.getText(), objectText.getMentions());
        }
    }

    private void setUIPost(ActivityStoryWorkoutObject objectText) {
        // Applies the same rule as the status overload, but to the workout's notes.
        if ((objectText == null) || (objectText.getNotes() == null)
                || objectText.getNotes().trim().isEmpty()) {
            mTopCaptionTextView.setVisibility(View.GONE);
        }
        else {
            setCaptionText(objectText.getNotes(), objectText.getMentions());
        }
    }

    private void setCaptionText(String captionText, List<Mention> mentions) {
        mTopCaptionTextView.setVisibility(View.VISIBLE);
        // Linkify.addLinks on a TextView installs a link movement method when it finds URLs.
        // Clearing the movement method first keeps one from an earlier bind when this text has no
        // links, and Linkify runs last so its URL spans are added on top of the mention text.
        mTopCaptionTextView.setMovementMethod(null);
        mTopCaptionTextView.setTextWithMentions(MentionTextUtils.formatText(context, captionText), mentions);
        Linkify.addLinks(mTopCaptionTextView, Linkify.WEB_URLS);
    }

    public void setWorkoutDetails(Workout workout) {
        // The workout is recorded before the fetch starts so the callback's reference check
        // matches this call. The row is cleared at once so the previous workout's highlights do
        // not show while the fetch runs.
        mDetailsWorkout = workout;
        mWorkoutSecondaryDataLayout.removeAllViews();
        fetchHeartRateZones(workout);
    }

    @OnClick(R.id.feed_item_workout_basketball_less_more_button)
    public void toggleBasketballStats() {
        int nextVisibility;
        // Flips between VISIBLE and GONE; a container that is INVISIBLE counts as hidden and
        // becomes VISIBLE.
        if (mBasketballStatContainer.getVisibility() == View.VISIBLE) {
            nextVisibility = View.GONE;
        } else {
            nextVisibility =  View.VISIBLE;
        }
        mBasketballStatContainer.setVisibility(nextVisibility);

        int textId;
        // The label is read from the new state, so it offers less detail while the stats are
        // showing.
        if (mBasketballStatContainer.getVisibility() == View.VISIBLE) {
            textId = R.string.basketball_workout_details_less_detail;
        } else {
            textId = R.string.basketball_workout_details_more_detail;
        }
        mBasketballLessMoreButton.setText(BaseApplication.getStringResource(textId));
    }

    public void setBasketBallDetails(BaseBasketballStatEntry statEntry) {
        // Shows the basketball section and rebuilds the stat list from scratch. removeAllViews
        // keeps repeated calls from stacking stats, and the container's own visibility stays as
        // toggleBasketballStats last left it.
        mWorkoutBasketballDataLayout.setVisibility(View.VISIBLE);

        basketballStatAdapter = new BasketballStatAdapter(getContext(), statEntry);
        mBasketballStatContainer.removeAllViews();
        basketballStatAdapter.addToContainer(mBasketballStatContainer);

        setScoreHeaderContent(statEntry);
    }

    private void setScoreHeaderContent(BaseBasketballStatEntry baseBasketballStatEntry) {
        String firstTeamName = null;
        String firstTeamPoints = null;
        String secondTeamName = null;
        String secondTeamPoints = null;

        // Across all types, -1 marks a missing score, win count or loss count.
        switch(baseBasketballStatEntry.getType()) {
            case OFFICIAL:
                OfficialBasketballStatEntry officialBasketballStatEntry = (OfficialBasketballStatEntry) baseBasketballStatEntry;
                // Official games hide the header only when both names are empty and both scores
                // are -1. Otherwise one missing score shows as "0", so 12 and -1 give "12" and
                // "0". Two missing scores with a team name show "- -" on both sides.
                if (officialBasketballStatEntry.getTeamName().isEmpty() && officialBasketballStatEntry.getOpponentTeamName().isEmpty()
                    && (officialBasketballStatEntry.getScore() == -1) && (officialBasketballStatEntry.getOpponentScore() == -1)) {
                    mBasketballScoreContainer.setVisibility(View.GONE);
                } else {
                    mBasketballScoreContainer.setVisibility(View.VISIBLE);
                    firstTeamName = officialBasketballStatEntry.getTeamName();
                    firstTeamPoints = officialBasketballStatEntry.getScore() == -1 ? "0" : String.valueOf(officialBasketballStatEntry.getScore());
                    secondTeamName = officialBasketballStatEntry.getOpponentTeamName();
                    secondTeamPoints = officialBasketballStatEntry.getOpponentScore() == -1 ? "0" : String.valueOf(officialBasketballStatEntry.getOpponentScore());
                    if ((officialBasketballStatEntry.getScore() == -1) && (officialBasketballStatEntry.getOpponentScore() == -1)) {
                        firstTeamPoints = "- -";
                        secondTeamPoints = "- -";
                    }
                }
                break;
            case PICKUP:
                PickupBasketballStatEntry pickupBasketballStatEntry = (PickupBasketballStatEntry) baseBasketballStatEntry;
                // Pickup games show win and loss counts under fixed titles and hide only when both
                // are -1. For example, 3 wins with -1 losses gives "3" and "0".
                if ((pickupBasketballStatEntry.getWins() == -1) && (pickupBasketballStatEntry.getLosses() == -1)) {
                    mBasketballScoreContainer.setVisibility(View.GONE);
                } else {
                    mBasketballScoreContainer.setVisibility(View.VISIBLE);
                    firstTeamName = this.context.getString(R.string.basketball_stat_title_wins);
                    firstTeamPoints = pickupBasketballStatEntry.getWins() == -1 ? "0" : String.valueOf(pickupBasketballStatEntry.getWins());
                    secondTeamName = this.context.getString(R.string.basketball_stat_title_losses);
                    secondTeamPoints = pickupBasketballStatEntry.getLosses() == -1 ? "0" : String.valueOf(pickupBasketballStatEntry.getLosses());
                }
                break;
            case PRACTICE:
                // Practice sessions never show a score header.
                mBasketballScoreContainer.setVisibility(View.GONE);
                break;
        }

        // Labels are written only when the header is visible. Each team container is searched for
        // the same child ids.
        if (mBasketballScoreContainer.getVisibility() == View.VISIBLE) {
            ((TextView) mBasketBallFirstScoreContainer.findViewById(R.id.feed_item_workout_basketball_score_team_name)).setText(firstTeamName);
            ((TextView) mBasketBallFirstScoreContainer.findViewById(R.id.feed_item_workout_basketball_score_value)).setText(firstTeamPoints);

            ((TextView) mBasketballSecondScoreContainer.findViewById(R.id.feed_item_workout_basketball_score_team_name)).setText(secondTeamName);
            ((TextView) mBasketballSecondScoreContainer.findViewById(R.id.feed_item_workout_basketball_score_value)).setText(secondTeamPoints);
        }
    }

}
