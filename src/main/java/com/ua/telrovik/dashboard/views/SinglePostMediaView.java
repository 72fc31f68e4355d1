/*
 * Renders the body of one feed post: a workout with its stats or score, a single video thumbnail,
 * one photo, or a strip of several media, plus the caption and activity type. populateBodyView
 * picks the path by item type, resets the layout through clearAllFields, and then loads the media.
 * If any media URL or video id is still empty, a Timer posts a MediaRefreshTask to the main thread
 * every ten seconds. That task re-fetches the activity story in the background and re-runs the
 * matching load method, which stops the poll once the media is ready. The fields feedItem, timer
 * and mediaRefresher are shared by these paths, and stopRepeatingTask runs at the start of each
 * bind so a poll for an earlier item ends.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.events.PostClickedEvent;
import com.ua.telrovik.dashboard.adapters.WorkoutDataLayout;
import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions;
import com.ua.telrovik.dashboard.fragments.PhotoFragmentDialog;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.FakeActivityStoryWorkoutObject;
import com.ua.telrovik.dashboard.model.MediaFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutExtension;
import com.ua.telrovik.dashboard.utils.NagTypeUtils;
import com.ua.telrovik.feed.views.WorkoutScoreView;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.MentionTextView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.PhotoAttachment;
import com.ua.zenvenix.activitystory.VideoAttachment;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.heartrate.HeartRateZonesListRef;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.internal.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.place.Place;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Implements WorkoutDetailListener so that a workout detail fetched in fetchWorkoutDetails comes
 * back through processWorkoutDetail.
 */
public class SinglePostMediaView extends BaseFeedView<MediaFeedItem> implements WorkoutFeedItem.WorkoutDetailListener {

    @InjectView(R.id.feed_media_processing_text)        TextView feedProcessingTextView;
    @InjectView(R.id.feed_media_progress_spinner)        ProgressBar loadingSpinner;
    @InjectView(R.id.feed_video_icon_play)              ImageView playIcon;
    @InjectView(R.id.top_media_caption_textview)        MentionTextView topCaptionTextView;
    @InjectView(R.id.feed_item_workout_data_layout)   WorkoutDataLayout workoutDataLayout;
    @InjectView(R.id.feed_item_workout_secondary_data_layout)   WorkoutDataLayout workoutSecondaryDataLayout;
    @InjectView(R.id.feed_item_workout_data_divider)                         View workoutDataDivider;
    @InjectView(R.id.feed_item_workout_score_container)   WorkoutScoreView workoutScoreView;
    @InjectView(R.id.feed_item_workout_sport_data_layout)  RelativeLayout workoutSportDataLayout;
    @InjectView(R.id.feed_item_workout_sport_stats_container)   LinearLayout workoutStatContainer;
    /**
     * Rebuilt in setWorkoutDetailsInView each time details are shown; it fills
     * workoutStatContainer with stat rows.
     */
    DashboardSpinnerOptions workoutStatAdapter;
    @InjectView(R.id.feed_item_workout_less_more_button)   Button lessMoreButton;
    @InjectView(R.id.feed_media_list_footer)            LinearLayout feedMediaListFooter;
    @InjectView(R.id.feed_activity_type)                FeedActivityTypeView activityTypeView;
    @InjectView(R.id.feed_media_first_image_container)  RelativeLayout feedMediaFirstImageContainer;
    @InjectView(R.id.single_image)                      ImageView singleImage;

    /**
     * Poll period in seconds; callAsynchronousTask multiplies it by 1000 to get the Timer's 10000
     * ms period.
     */
    private static final int NUM_SECONDS_REFRESH_MEDIA_STATUS = 10;
    /**
     * One timer per view, created when polling starts. stopRepeatingTask cancels it and sets it to
     * null, so the next callAsynchronousTask creates a new one. While it exists, further calls
     * schedule nothing more.
     */
    private Timer timer;

    /**
     * Tags on footer children. LOADING_TAG marks a placeholder that populateMultiplePhotos
     * replaces once its URL arrives, and DONE_LOADING_TAG marks a finished thumbnail that is left
     * alone.
     */
    private static final String LOADING_TAG = "loading";
    private static final String DONE_LOADING_TAG = "done_loading";
    /**
     * Latest task started by the timer, kept so stopRepeatingTask can cancel it.
     */
    private MediaRefreshTask mediaRefresher;

    @Inject protected AnalyticsManager analyticsManager;
    @Inject protected UserManager userManager;
    @Inject protected PageManager pageManager;
    @Inject HeartRateZonesManager heartRateZonesManager;
    @Inject ActivityStoryManager activityStoryManager;
    @Inject protected SharedPreferencesUtils sharedPreferencesUtils;

    /**
     * Item currently bound. A finished MediaRefreshTask updates the UI only while its item is
     * still this one, and the caption tap reads it at tap time.
     */
    private MediaFeedItem feedItem;

    public SinglePostMediaView(Context context) {
        super(context);
    }

    public SinglePostMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SinglePostMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_post_media_body;
    }

    @Override
    public void populateBodyView(Context context, MediaFeedItem item) {
        // Stored first so that refresh tasks and the caption listener compare against the new
        // item.
        this.feedItem = item;
        // A poll started for an earlier item stops here, before anything for the new item is
        // loaded.
        stopRepeatingTask();
        Place place  = item.getActivityStory().getPlace();
        // Workout posts take this branch; every other item is handled as plain media.
        if (item instanceof WorkoutFeedItem) {

            // A fake workout object may already carry workout detail. Its game stats are copied
            // onto the item first, so that fetchWorkoutDetails can show the score without
            // fetching.
            if (item.getActivityStory().getObject() instanceof FakeActivityStoryWorkoutObject) {

                FakeActivityStoryWorkoutObject fakeActivityStoryWorkoutObject = (FakeActivityStoryWorkoutObject) item.getActivityStory().getObject();
                WorkoutFeedItem workoutFeedItem = (WorkoutFeedItem)item;
                if (fakeActivityStoryWorkoutObject.getWorkoutDetail() != null) {
                    WorkoutBaseGameStats stats = fakeActivityStoryWorkoutObject.getWorkoutDetail().getGameStats();
                    if (stats != null) {
                        workoutFeedItem.setGameStats(stats);
                        workoutFeedItem.setHasGameStats(true);
                    }
                }
                // The workout overload needs the WorkoutRef, both for click-through on the data
                // rows and for polling.
                populateBodyView(context, (WorkoutFeedItem) item, fakeActivityStoryWorkoutObject.getWorkoutRef());
                // For workouts the caption comes from the workout notes.
                setUIPost(fakeActivityStoryWorkoutObject, place);

            } else {

                // Any non-fake workout object is cast directly to ActivityStoryWorkoutObject.
                ActivityStoryWorkoutObject workoutObject = (ActivityStoryWorkoutObject) item.getActivityStory().getObject();
                populateBodyView(context, (WorkoutFeedItem) item, workoutObject.getWorkoutRef());
                setUIPost(workoutObject, place);

            }

        } else if (item instanceof MediaFeedItem) {

            // A single video is loaded from its thumbnail, other media as a list of images
            if (item.isSingleVideo()) {
                populateBodyViewForSingleVideo(context, item.getActivityStory(), item);
                // Status posts take the caption from the status text; a null object hides the
                // caption.
                setUIPost((ActivityStoryStatusObject) item.getActivityStory().getObject(), place);
            } else {
                populateBodyView(item.getActivityStory(), item);
                setUIPost((ActivityStoryStatusObject) item.getActivityStory().getObject(), place);
            }

        }

        // Runs on every path, after the body has been built.
        activityTypeView.setActivityType(item.getActivityStory());
    }

    /**
     * Media path for photos or mixed media: reset the layout for the item's media count, then show
     * the images or start polling.
     */
    public void populateBodyView(ActivityStory activityStory, MediaFeedItem item) {
        clearAllFields(item.getMediaCount());
        loadImagesForMediaFeedItem(item, activityStory);
    }

    /**
     * Same reset as the other paths; this path then works from the first video id and thumbnail
     * instead of the media URL list.
     */
    public void populateBodyViewForSingleVideo(Context context, ActivityStory activityStory, MediaFeedItem item) {
        clearAllFields(item.getMediaCount());
        loadImageForVideoFeedItem(context, item, activityStory);
    }

    /**
     * Workout path. Media is loaded first, the data rows are made clickable only when the post has
     * media, and finally the stats or score are filled in, possibly after an asynchronous fetch.
     */
    public void populateBodyView(Context context, WorkoutFeedItem item, final WorkoutRef workoutRef) {
        clearAllFields(item.getMediaCount());
        loadImage(item, workoutRef);
        if (item.hasMedia()) {
            workoutDataLayout.setOnClickListener(ActivityStoryUtils.getWorkoutClickListener(workoutRef, context));
            workoutSecondaryDataLayout.setOnClickListener(ActivityStoryUtils.getWorkoutClickListener(workoutRef, context));
        } else {
            // setClickable(false) disables clicks even if a listener was set on these rows
            // earlier.
            workoutDataLayout.setClickable(false);
            workoutSecondaryDataLayout.setClickable(false);
        }
        fetchWorkoutDetails(item);
    }

    /**
     * Hides every optional section and empties the footer strip, so nothing from a previous bind
     * stays visible. Only the container that fits the media count is then shown.
     */
    private void clearAllFields(int media) {
        workoutDataLayout.setVisibility(GONE);
        workoutDataDivider.setVisibility(GONE);
        workoutSecondaryDataLayout.setVisibility(GONE);
        workoutScoreView.setVisibility(GONE);
        workoutSportDataLayout.setVisibility(GONE);
        playIcon.setVisibility(GONE);
        feedMediaListFooter.removeAllViews();
        hideSingleOrFeedContainer();
        toggleMultiImageContainerVisibility(media);
    }

    /**
     * Example: 3 media show the footer strip and hide the single-image container; 1 shows only the
     * single-image container; 0 or less shows neither.
     */
    private void toggleMultiImageContainerVisibility(int media) {
        if (media > 1) {
            feedMediaListFooter.setVisibility(View.VISIBLE);
            feedMediaFirstImageContainer.setVisibility(View.GONE);
        } else if (media == 1) {
            feedMediaListFooter.setVisibility(View.GONE);
            feedMediaFirstImageContainer.setVisibility(View.VISIBLE);
        } else {
            feedMediaListFooter.setVisibility(View.GONE);
            feedMediaFirstImageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first video is used. An empty id means the video is still processing, so polling
     * starts. Once an id exists, polling stops and the thumbnail is shown.
     */
    private void loadImageForVideoFeedItem(Context context, MediaFeedItem item, ActivityStory activityStory) {
        String videoId = item.getVideoId(0);

        if (!TextUtils.isEmpty(videoId)) {
            stopRepeatingTask();
            setPostReady(context, item.getVideoThumbnailUrl(0), videoId, item.getActivityStory());
        } else {
            callAsynchronousTask(item, activityStory);
        }
    }

    protected void loadImagesForMediaFeedItem(MediaFeedItem item, ActivityStory activityStory) {
        List<String> imageUrls = item.getMediaUrls();
        // While polling, the media already available are shown at once, with loading placeholders
        // for the rest.
        if (needToRefetch(imageUrls)) {
            setMediaPostReady(imageUrls, item.getActivityStory());
            callAsynchronousTask(item, activityStory);
        } else {
            stopRepeatingTask();
            // A second pass through populateMultiplePhotos, via setMediaPostReady, finds each
            // index already present and replaces only views still tagged as loading.
            populateMultiplePhotos(imageUrls, item.getActivityStory());
            setMediaPostReady(imageUrls, item.getActivityStory());
        }
    }

    /**
     * Returns true as soon as any URL is null or empty. An empty list returns false, so no poll
     * starts for it.
     */
    private boolean needToRefetch(List<String> imageUrls) {

        for (String imageUrl : imageUrls) {
            if (TextUtils.isEmpty(imageUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the workout has no media. Otherwise it shows what is present and polls
     * with the WorkoutRef overload while any URL is empty.
     */
    private void loadImage(WorkoutFeedItem item, WorkoutRef workoutRef) {
        List<String> imageUrl = item.getMediaUrls();
        if (item.hasMedia()) {
            if (needToRefetch(imageUrl)) {
                setMediaPostReady(imageUrl, item.getActivityStory());
                callAsynchronousTask(item, workoutRef);
            } else {
                stopRepeatingTask();
                setMediaPostReady(imageUrl, item.getActivityStory());
            }
        }
    }

    /**
     * The null checks let this run before any poll has started. cancel(true) also lets the task's
     * isCancelled checks skip its writes and UI update.
     */
    public void stopRepeatingTask() {
        if (mediaRefresher != null) {
            mediaRefresher.cancel(true);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Three outcomes. A fake object whose game stats were copied in populateBodyView shows the
     * score at once. An object with no session template href shows highlights, or the score when
     * the workout extension asks for it. Otherwise the detail is fetched and processWorkoutDetail
     * finishes through the listener.
     */
    private void fetchWorkoutDetails(final WorkoutFeedItem item) {
        ActivityStoryWorkoutObject object = (ActivityStoryWorkoutObject) item.getActivityStory().getObject();
        if (object instanceof FakeActivityStoryWorkoutObject && item.hasGameStats()) {
            displayScoreHeaderForWorkout(item);
        } else if (object == null || object.getSessionTemplateRef() == null || object.getSessionTemplateRef().getHref() == null) {
             populateWorkoutDataLayout(item, (item == null) || (item.getWorkoutExtension() == null) ? false : item.getWorkoutExtension().shouldDisplayScore());
        }
        else {
            item.setWorkoutDetailListener(this);
            item.fetchWorkoutDetail();
        }
    }

    /**
     * Receives the detail requested in fetchWorkoutDetails and shows the score header the same way
     * the fake-object path does.
     */
    @Override
    public void processWorkoutDetail(WorkoutFeedItem item) {
        displayScoreHeaderForWorkout(item);
    }

    /**
     * With a workout extension, the highlight row or the score is shown and the expandable sport
     * stats are filled. Without one, only the highlight row is shown, never the score.
     */
    private void displayScoreHeaderForWorkout(WorkoutFeedItem item) {
        if (item.getWorkoutExtension() != null) {
            populateWorkoutDataLayout(item, item.getWorkoutExtension().shouldDisplayScore());
            setWorkoutDetailsInView(item.getWorkoutExtension(), item.hasMedia(), item);
        } else {
            populateWorkoutDataLayout(item, false);
        }
    }

    /**
     * Shows the expandable sport section and rebuilds its stat rows from scratch, so repeated
     * calls do not stack rows.
     */
    public void setWorkoutDetailsInView(WorkoutExtension workoutData, boolean showMediaOverlay, WorkoutFeedItem item) {

        workoutSportDataLayout.setVisibility(VISIBLE);
        workoutStatAdapter = new DashboardSpinnerOptions(getContext(),workoutData, item);
        workoutStatContainer.removeAllViews();
        workoutStatAdapter.populate(workoutStatContainer);        workoutScoreView.setMediaOverlayBackground(showMediaOverlay, true);
        workoutScoreView.populateWorkoutScoreView(workoutData);

    }

    private void populateWorkoutDataLayout(WorkoutFeedItem item, boolean shouldDisplayScoreForWorkout) {
        boolean showMediaOverlay = item.hasMedia();
        boolean isDashboard = item.isDashboard();

        // The score and the highlight row exclude each other: each setup method hides the other
        // view.
        if (shouldDisplayScoreForWorkout) {
            setUpWorkoutScore(showMediaOverlay, item.getWorkoutExtension());
        } else {
            List<WorkoutHighlightItem> workoutDisplayData = item.getWorkoutHighlights();
            // A null or empty highlight list leaves the data row hidden, as clearAllFields set it.
            if (workoutDisplayData != null && workoutDisplayData.size() > 0) {
                // Only the primary stats are shown here
                Iterator<WorkoutHighlightItem> iterator = workoutDisplayData.iterator();
                while (iterator.hasNext()) {
                    String statName = iterator.next().getKey();
                    // Example: keys distance, max_speed and duration leave only distance and
                    // duration. Removal goes through the iterator so the list can be changed while
                    // it is being walked.
                    if (!statName.equals("distance")
                            && !statName.equals("avg_pace")
                            && !statName.equals("avg_speed")
                            && !statName.equals("energy_burned")
                            && !statName.equals("duration")
                            && !statName.equals("steps")) {
                        iterator.remove();
                    }
                }
                setUpWorkoutData(showMediaOverlay, workoutDisplayData, isDashboard);
            }
        }
    }

    /**
     * removeAllViews before adding keeps a second call from duplicating the row's items.
     */
    private void setUpWorkoutData(boolean showMediaOverlay, List<WorkoutHighlightItem> workoutDisplayData, boolean isDashboard) {
        workoutScoreView.setVisibility(GONE);
        workoutDataLayout.setVisibility(VISIBLE);
        workoutDataLayout.removeAllViews();
        populateWorkoutDataIntoView(workoutDataLayout, showMediaOverlay, workoutDisplayData, isDashboard);
    }

    private void setUpWorkoutScore(boolean showMediaOverlay, WorkoutBaseGameStats workoutBaseGameStats) {
        workoutScoreView.setVisibility(VISIBLE);
        workoutDataLayout.setVisibility(GONE);
        workoutScoreView.setMediaOverlayBackground(showMediaOverlay, true);
        workoutScoreView.populateWorkoutScoreView(workoutBaseGameStats);
    }

    private void populateWorkoutDataIntoView(WorkoutDataLayout workoutDataLayout, boolean showMediaOverlay,
                                             List<WorkoutHighlightItem> workoutDisplayData, boolean isDashboard) {
        // The overlay background depends on whether the post has media; items are then added in
        // list order.
        workoutDataLayout.setMediaOverlayBackground(showMediaOverlay, true);
        for (WorkoutHighlightItem workoutHighlightItem : workoutDisplayData) {
            workoutDataLayout.addWorkoutDataItem(workoutHighlightItem);
        }
    }
    /**
     * Heart-rate zones for the workout's user are needed for the intensity figure.
     */
    private void fetchSecondaryWorkoutData(final Workout workout) {
        HeartRateZonesListRef heartRateZonesListRef = HeartRateZonesListRef.getBuilder()
                .setUser(workout.getUserRef())
                .build();

        heartRateZonesManager.fetchHeartRateZonesList(heartRateZonesListRef, new FetchCallback<EntityList<HeartRateZones>>() {
            @Override
            public synchronized void onFetched(EntityList<HeartRateZones> heartRateZones, UaException e) {
                // The secondary row is filled even when the fetch reports an error; a null list
                // then only skips intensity.
                populateSecondaryWorkoutData(heartRateZones, workout);
            }
        });
    }

    /**
     * Rebuilds the secondary row in a fixed order: heart rate, intensity, willpower. Each value is
     * added only when present and positive. showIfContainsAnyData sets the row's visibility, and
     * the divider copies it so the divider never shows alone.
     */
    private void populateSecondaryWorkoutData(EntityList<HeartRateZones> heartRateZones, Workout workout) {
        workoutSecondaryDataLayout.removeAllViews();
        workoutSecondaryDataLayout.setMediaOverlayBackground(false, true);

        populateHeartRateData(workout);
        populateIntensityData(heartRateZones, workout);
        populateWillpowerData(workout);

        workoutSecondaryDataLayout.showIfContainsAnyData();
        workoutDataDivider.setVisibility(workoutSecondaryDataLayout.getVisibility());
    }

    private void populateHeartRateData(Workout workout) {
        // Example: an average of 0 and a maximum of 172 add only max_heart_rate, as 172.0. The
        // intValue() > 0 test also drops values between 0 and 1.
        if (workout.getAggregates().getHeartRateAvg() != null && workout.getAggregates().getHeartRateAvg().intValue() > 0) {
            workoutSecondaryDataLayout.addWorkoutDataItem("avg_heart_rate", workout.getAggregates().getHeartRateAvg().doubleValue());
        }
        if (workout.getAggregates().getHeartRateMax() != null && workout.getAggregates().getHeartRateMax().intValue() > 0) {
            workoutSecondaryDataLayout.addWorkoutDataItem("max_heart_rate", workout.getAggregates().getHeartRateMax().doubleValue());
        }
    }

    private void populateIntensityData(EntityList<HeartRateZones> heartRateZones, Workout workout) {
        // Only the first zones set in the list is used, and the average intensity against it is
        // requested up to three times.
        if (heartRateZones != null && !heartRateZones.isEmpty() &&
                workout.getAggregates().getIntensityAvg(heartRateZones.get(0)) != null &&
                workout.getAggregates().getIntensityAvg(heartRateZones.get(0)) > 0) {
            workoutSecondaryDataLayout.addWorkoutDataItem("intensity", workout.getAggregates().getIntensityAvg(heartRateZones.get(0)));
        }
     }

    private void populateWillpowerData(Workout workout) {
        if (workout.getAggregates().getWillPower() != null && workout.getAggregates().getWillPower() > 0) {
            workoutSecondaryDataLayout.addWorkoutDataItem("willpower", workout.getAggregates().getWillPower());
        }
    }

    /**
     * Single-video display. An empty thumbnail URL means the video is not ready, so the processing
     * overlay shows. Otherwise Picasso loads the thumbnail over a video placeholder and taps are
     * tracked.
     */
    private void setPostReady(Context context, String thumbnailUrl, String videoId, final ActivityStory activityStory) {
        hideSingleOrFeedContainer();
        feedMediaFirstImageContainer.setVisibility(View.VISIBLE);
        singleImage.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(thumbnailUrl)) {
            Picasso.with(context).load(thumbnailUrl).placeholder(R.drawable.loading_video).into(singleImage, getImageLoadedCallback());
            singleImage.setOnClickListener(getVideoOnClickListener(context, videoId));
            hideLoadingBackgroundForSingleMedia();
        } else {
            showLoadingBackgroundForSingleMedia(false);
        }
    }

    /**
     * isPhoto picks both the placeholder drawable and the processing message, so a waiting photo
     * and a waiting video show different text.
     */
    private void showLoadingBackgroundForSingleMedia(boolean isPhoto) {
        singleImage.setImageResource(isPhoto ? R.drawable.loading_photo : R.drawable.loading_video);
        feedProcessingTextView.setText(BaseApplication.getResourceString(isPhoto ? R.string.processing_photo : R.string.processing_video));
        feedProcessingTextView.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    private void hideLoadingBackgroundForSingleMedia() {
        feedProcessingTextView.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
    }

    private void setMediaPostReady(List<String> imageUrls, final ActivityStory activityStory) {
        loadMedia(imageUrls, activityStory);
    }

    /**
     * Uses only the first URL and the first attachment. Example: a video with an empty URL shows
     * the processing-video overlay; once the URL arrives, the image loads and taps are tracked if
     * the provider id is set.
     */
    private void loadSingleImage(List<String> mediaUrls, final ActivityStory activityStory) {
        hideSingleOrFeedContainer();

        feedMediaFirstImageContainer.setVisibility(View.VISIBLE);
        singleImage.setVisibility(View.VISIBLE);

        Attachment attachment = activityStory.getAttachment(0);
        // Any attachment type other than PHOTO takes the video branch below and is cast to
        // VideoAttachment.
        boolean isPhoto = attachment.getType() == Attachment.Type.PHOTO ? true : false;

        if (TextUtils.isEmpty(mediaUrls.get(0))) {
            showLoadingBackgroundForSingleMedia(isPhoto);
        } else {
            if (!isPhoto) {
                String videoId = ((VideoAttachment) attachment).getProviderId();
                if (!TextUtils.isEmpty(videoId)) {
                    singleImage.setOnClickListener(getVideoOnClickListener(context, videoId));
                }
            }

            // A photo opens a full-size dialog on tap, using the custom-width URL rather than the
            // URL in mediaUrls.
            if (attachment instanceof PhotoAttachment) {
                PhotoAttachment photoAttachment = (PhotoAttachment) attachment;
                String highResImageUrl = ActivityStoryUtils.getCustomWidthImageUrl(photoAttachment);
                singleImage.setOnClickListener(getImageOnClickListener(highResImageUrl));
            }

            // fit() needs the target's measured size, so Picasso waits until singleImage has been
            // laid out before loading.
            Picasso.with(context).load(mediaUrls.get(0)).placeholder(isPhoto ? R.drawable.loading_photo : R.drawable.loading_video).fit().centerCrop().into(singleImage);
            hideLoadingBackgroundForSingleMedia();
        }

    }

    /**
     * index selects which attachment's custom-width URL the dialog opens.
     */
    private void setPhotoClickListeners(ImageView feedImage, int index, ActivityStory activityStory) {
        feedImage.setOnClickListener(
                getImageOnClickListener(ActivityStoryUtils.getCustomWidthImageUrl(activityStory, index)));
    }

    private View.OnClickListener getImageOnClickListener(final String highResImageUrl) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's context must be a FragmentActivity, or this cast fails on tap.
                FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
                PhotoFragmentDialog pfd = PhotoFragmentDialog.newInstance(highResImageUrl);
                pfd.show(fm, "PFDialog");
            }
        };
    }

    /**
     * Also disables clicks on singleImage, so a listener from a previous bind cannot fire until a
     * new one is set.
     */
    private void hideSingleOrFeedContainer() {
        feedMediaFirstImageContainer.setVisibility(View.GONE);
        singleImage.setVisibility(View.GONE);
        singleImage.setClickable(false);
    }

    /**
     * Exactly one URL uses the large single-image view. Zero or several go through the footer
     * strip, where zero adds nothing.
     */
    private void loadMedia(List<String> mediaUrls, final ActivityStory activityStory) {
        if (mediaUrls.size() == 1) {
            loadSingleImage(mediaUrls, activityStory);
        } else {
            populateMultiplePhotos(mediaUrls, activityStory);
        }
    }

    // Adds a view per attachment, or swaps in the loaded image for a view still marked as loading
    private void populateMultiplePhotos(List<String> mediaUrls, final ActivityStory activityStory) {
        // Each child's view id is its attachment index, which is how a later poll finds the view
        // for that index.
        for (int count = 0; count < mediaUrls.size(); count++) {
            String url = mediaUrls.get(count);

            // No view with this id yet: this is the first pass for the index, so add a placeholder
            // or a finished view.
            if (feedMediaListFooter.findViewById(count) == null) {

                if (activityStory.getAttachment(count) instanceof PhotoAttachment) {

                    if (TextUtils.isEmpty(url)) {
                        // Empty URL: inflate a loading layout tagged LOADING_TAG so that a later
                        // poll can swap it out.
                        RelativeLayout container = (RelativeLayout) View.inflate(context, R.layout.photo_loading_layout, null);
                        container.setId(count);
                        feedMediaListFooter.addView(container);
                        container.setTag(LOADING_TAG);
                    } else {
                        ImageView feedImage = getImageViewForPhotoAttachment(activityStory, url, mediaUrls.indexOf(url), count);
                        feedMediaListFooter.addView(feedImage);
                    }
                } else if (activityStory.getAttachment(count) instanceof VideoAttachment) {

                    if (TextUtils.isEmpty(url)) {
                        RelativeLayout container = (RelativeLayout) View.inflate(context, R.layout.video_loading_layout, null);
                        container.setId(count);
                        feedMediaListFooter.addView(container);
                        container.setTag(LOADING_TAG);
                    } else {
                        RelativeLayout videoContainer = getImageViewForVideoAttachment(url, ((VideoAttachment) activityStory.getAttachment(count)).getProviderId(), count);
                        feedMediaListFooter.addView(videoContainer);
                    }
                }

                // A 15-pixel spacer follows every item except the last. addView runs first so the
                // spacer has LayoutParams to edit, and spacers keep the default id, so
                // findViewById(count) never matches them.
                if (count < mediaUrls.size() - 1) {
                    View spacer = new View(context);
                    feedMediaListFooter.addView(spacer);
                    ViewGroup.LayoutParams params = spacer.getLayoutParams();
                    params.height = 15;
                    spacer.setLayoutParams(params);
                }
            } else {
                // Existing view: replace it only if it is still a loading placeholder and its URL
                // has now arrived. Finished thumbnails are kept as they are.
                View oldContainer = feedMediaListFooter.findViewById(count);
                if (oldContainer instanceof RelativeLayout) {
                    RelativeLayout oldLayout = (RelativeLayout) oldContainer;
                    if (oldLayout != null && !TextUtils.isEmpty(url) && oldLayout.getTag() != null && oldLayout.getTag().equals(LOADING_TAG)) {

                        // The replacement goes in at the same child index, which keeps the order
                        // and the spacers in place.
                        int childIndex = feedMediaListFooter.indexOfChild(oldLayout);
                        feedMediaListFooter.removeViewAt(childIndex);

                        if (activityStory.getAttachment(count) instanceof PhotoAttachment) {
                            ImageView feedImage = getImageViewForPhotoAttachment(activityStory, url, mediaUrls.indexOf(url), count);
                            feedMediaListFooter.addView(feedImage, childIndex);
                        } else if (activityStory.getAttachment(count) instanceof VideoAttachment){
                            RelativeLayout videoContainer = getImageViewForVideoAttachment(url, ((VideoAttachment) activityStory.getAttachment(count)).getProviderId(), count);
                            feedMediaListFooter.addView(videoContainer, childIndex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates a video thumbnail tagged DONE_LOADING_TAG, with the attachment index as its id;
     * videoUrl holds the provider id and is passed to the click listener.
     */
    private RelativeLayout getImageViewForVideoAttachment(String imageUrl, String videoUrl, int index) {
        RelativeLayout videoContainer = (RelativeLayout) View.inflate(context, R.layout.video_thumbnail_layout, null);
        videoContainer.setId(index);
        videoContainer.setTag(DONE_LOADING_TAG);
        ImageView feedImage = (ImageView) videoContainer.findViewById(R.id.feed_video_image);
        Picasso.with(context).load(imageUrl).placeholder(R.drawable.loading_video).fit().centerCrop().into(feedImage);
        videoContainer.setOnClickListener(getVideoOnClickListener(context, videoUrl));
        UiUtils.setSelectableBackgroundForView(videoContainer);
        return videoContainer;
    }

    /**
     * url is the thumbnail to load, index picks the high-resolution URL for the dialog, and id
     * becomes the view id used for lookup.
     */
    private ImageView getImageViewForPhotoAttachment(ActivityStory activityStory, String url, int index, int id) {
        ImageView feedImage = new ImageView(context);
        feedImage.setId(id);
        Picasso.with(context).load(url).placeholder(R.drawable.loading_photo).fit().centerCrop().into(feedImage);
        feedImage.setTag(DONE_LOADING_TAG);
        setPhotoClickListeners(feedImage, index, activityStory);
        UiUtils.setSelectableBackgroundForView(feedImage);
        return feedImage;
    }
    private Callback getImageLoadedCallback() {
        return new Callback() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        };
    }
     
    /**
     * A tap only records the tap_video analytics event.
     */
    private View.OnClickListener getVideoOnClickListener(final Context context, final String videoId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsManager.trackEvent("tap_video");
            }
        };
    }
      
    /**
     * A null status object hides the caption instead of showing stale text.
     */
    private void setUIPost(ActivityStoryStatusObject activityStory, Place place) {
        if (activityStory != null) {
            populateCaptionView(activityStory.getText(), activityStory.getMentions(), place);
        } else {
            topCaptionTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Workout posts use their notes as the caption; a null object hides it.
     */
    private void setUIPost(ActivityStoryWorkoutObject activityStory, Place place) {
        if (activityStory != null) {
            populateCaptionView(activityStory.getNotes(), activityStory.getMentions(), place);
        } else {
            topCaptionTextView.setVisibility(View.GONE);
        }

    }

    /**
     * buildCaption also receives the place, and an empty result hides the caption even though the
     * text was not empty. A tap posts PostClickedEvent on eventBus only when the bound feedItem is
     * clickable, checked at tap time.
     */
    private void populateCaptionView(String text, List<Mention> mentions, Place place) {
        if (!TextUtils.isEmpty(text)) {
            SpannableString workoutText = NagTypeUtils.buildCaption(context, text, place);
            if (workoutText.toString().isEmpty()) {
                topCaptionTextView.setVisibility(View.GONE);
            } else {
                topCaptionTextView.setVisibility(View.VISIBLE);
                topCaptionTextView.setText(workoutText, mentions);
                topCaptionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean shouldOpenDynamicView = feedItem != null && feedItem.isPostClickable() ;
                         if (shouldOpenDynamicView) {
                            eventBus.post(new PostClickedEvent(feedItem.getActivityStory()));
                        }
                     }
                });
            }
        } else {
            topCaptionTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for a fetched Workout; without aggregates the secondary row is left as it is.
     */
    public void setWorkoutDetails(Workout workout) {
        if (workout != null && workout.getAggregates() != null) {
            fetchSecondaryWorkoutData(workout);
        }
    }

    private String getStatDisplayValueForLong(Long statValue) {
        return statValue != null ? String.valueOf(statValue.intValue()) : getResources().getString(R.string.dash);
    }

    /**
     * Toggles the stats container, then sets the label and arrow from the new state: visible gives
     * the less-detail text with an up arrow, hidden gives the more-detail text with a down arrow.
     */
    @OnClick({R.id.feed_item_workout_sport_data_layout, R.id.feed_item_workout_less_more_button})
    public void onLessMoreClicked(){
         workoutStatContainer.setVisibility(workoutStatContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
        lessMoreButton.setText(BaseApplication.getResourceString(workoutStatContainer.getVisibility() == VISIBLE ? R.string.sport_workout_details_less_detail : R.string.sport_workout_details_more_detail));
        lessMoreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, workoutStatContainer.getVisibility() == VISIBLE ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_dwn, 0);
    }

    // Re-fetches the activity story periodically until its media is available
    public void callAsynchronousTask(final BaseFeedItem item, final WorkoutRef workoutRef) {
        // Handler() binds to the calling thread's looper, so this must be called on the main
        // thread. Each timer tick hops from the Timer thread to it, because AsyncTask.execute must
        // be started on the UI thread.
        final Handler handler = new Handler();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each tick replaces mediaRefresher, so stopRepeatingTask cancels only
                            // the most recent task.
                            mediaRefresher = new MediaRefreshTask(item, workoutRef);
                            mediaRefresher.execute();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // Only one poll runs at a time. Once stopRepeatingTask has run, a new timer is created.
        if(timer == null) {
            timer = new Timer();
            // A delay of 0 posts the first fetch at once; later fetches follow every 10000 ms.
            timer.schedule(doAsynchronousTask, 0, NUM_SECONDS_REFRESH_MEDIA_STATUS * 1000);
        }
    }

    /**
     * Same poll as the WorkoutRef overload, but the task refreshes a media item's story.
     */
    public void callAsynchronousTask(final BaseFeedItem item, final ActivityStory activityStory) {
        final Handler handler = new Handler();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mediaRefresher = new MediaRefreshTask(item, activityStory);
                            mediaRefresher.execute();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        if(timer == null) {
            timer = new Timer();
            timer.schedule(doAsynchronousTask, 0, NUM_SECONDS_REFRESH_MEDIA_STATUS * 1000);
        }
    }

    /**
     * doInBackground re-fetches the story on a worker thread and stores it on the item.
     * onPostExecute then re-runs the matching load method on the main thread, which either shows
     * the ready media and stops the poll or leaves it running.
     */
    private class MediaRefreshTask extends AsyncTask {

        WorkoutFeedItem workoutItem = null;
        MediaFeedItem mediaItem = null;
        WorkoutRef workoutRef;
        ActivityStory story;

        /**
         * mediaItem stays null for any other item type, and then neither fetch branch runs.
         */
        public MediaRefreshTask(BaseFeedItem item, ActivityStory activityStory) {
            if (item instanceof MediaFeedItem) {
                mediaItem = (MediaFeedItem) item;
            }
            this.story = activityStory;
        }
        /**
         * This overload casts to WorkoutFeedItem, so only workout items may be passed here.
         */
        public MediaRefreshTask(BaseFeedItem item, WorkoutRef workoutRef) {
            workoutItem= (WorkoutFeedItem) item;
            this.workoutRef = workoutRef;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            ActivityStory activityStory = null;
            // fetchActivityStory returns the story directly, so the call blocks this background
            // thread until it completes.
            if (!isCancelled()) {
                try {
                    if (workoutItem != null) {
                        // Workout items refetch by their own story ref; media items by the ref of
                        // the story captured when polling began.
                        activityStory = activityStoryManager.fetchActivityStory(workoutItem.getActivityStory().getRef());
                    } else if (mediaItem != null){
                        activityStory = activityStoryManager.fetchActivityStory(story.getRef());                    }
                    } catch (Exception e) {
                    UaLog.error("Error fetching activity story", e);
                }
            }

            // Cancellation is checked again after the fetch, so a task cancelled in the meantime
            // does not write a story into the item.
            if (activityStory != null && !isCancelled()) {
                if (workoutItem != null) {
                    workoutItem.setActivityStory(activityStory);
                } else if (mediaItem != null) {
                    mediaItem.setActivityStory(activityStory);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Skips the UI update when the view has been bound to a different item object since
            // the task started.
            if (!isCancelled() && (workoutItem == feedItem || mediaItem == feedItem)) {
                if (workoutItem != null) {
                    loadImage(workoutItem,workoutRef);
                } else if (mediaItem != null) {
                    if (mediaItem.isSingleVideo()) {
                        // Passes the story captured at the start; the load methods read URLs and
                        // the current story from the item itself.
                        loadImageForVideoFeedItem(context, mediaItem, story);
                     } else {
                        loadImagesForMediaFeedItem(mediaItem, story);
                    }
                }
            }
        }
    }
}
