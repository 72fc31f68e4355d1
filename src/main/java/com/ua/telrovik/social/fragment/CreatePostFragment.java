/*
 * Screen for writing a social post: status text with mentions, an optional photo or video, a
 * reposted activity story or an attached workout, a privacy level, and toggles for sharing to
 * Facebook and Twitter. Injected managers and loader callbacks handle login and account sync for
 * the two services, and listener objects built with this fragment report back to it. Media arrives
 * through onActivityResultSafe, passes through a file-caching loader or the photo filter screen,
 * and ends in photoFile or videoFile. Toggle and attachment changes run updateCharacterCount,
 * which refreshes the submit menu item. submitPost packs everything into an intent for
 * PostStatusToUaService and finishes the activity.
 */
package com.ua.telrovik.social.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.twitter.Validator;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.adapters.HighlightItemView;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.telrovik.logworkout.activities.WorkoutProgressState;
import com.ua.telrovik.logworkout.services.RecordService;
import com.ua.telrovik.social.FacebookLoginListener;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.social.TwitterConstants;
import com.ua.telrovik.social.TwitterLoginListener;
import com.ua.telrovik.social.activity.PhotoFilterActivity;
import com.ua.telrovik.social.activity.TwitterWebViewActivity;
import com.ua.telrovik.social.helper.SocialPostUtils;
import com.ua.telrovik.social.loaders.SocialSyncCallback;
import com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks;
import com.ua.telrovik.social.loaders.SocialSyncType;
import com.ua.telrovik.social.services.PostStatusToUaService;
import com.ua.telrovik.social.storage.TwitterTokenStore;
import com.ua.telrovik.ui.adapters.ColoredArrayAdapter;
import com.ua.telrovik.ui.widget.MentionEditText;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ActivityShareUtils;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.FileUtils;
import com.ua.telrovik.util.FileUtils.FileFromSuffix;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.StringUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.privacy.PrivacyHelper;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class CreatePostFragment extends BaseFragment {

    /**
     * The request code for selecting pictures to share.
     */
    static final int selectPictureCode = StringUtils.getResultCodeFromString("SELECT_PICTURE_ACTION_CODE");

    /**
     * The request code for selecting videos to share.
     */
    static final int selectVideoCode = StringUtils.getResultCodeFromString("SELECT_VIDEO_ACTION_CODE");

    /**
     * Request codes are derived from names by StringUtils.getResultCodeFromString. They must stay distinct
     * from each other and from TwitterWebViewActivity.requestCode, because onActivityResultSafe
     * routes results by request code alone.
     */
    private static final int cameraRequestCode = StringUtils.getResultCodeFromString("CAMERA_REQUEST");

    private static final int videoCameraRequestCode = StringUtils.getResultCodeFromString("VIDEO_CAMERA_REQUEST");

    private static final int pictureFilterRequestCode = StringUtils.getResultCodeFromString("PICTURE_FILTER_ACTION_CODE");

    /**
     * Set by attachWorkout; when it is set and no workoutBuilder is, buildPostIntent sends it as
     * the workout and marks workout progress as ENDED.
     */
    ActivityTypeRef activityTypeRef;

    /**
     * Injected fields must not be private, because the injection adapter in this package assigns
     * them directly.
     */
    @Inject
    public IFacebookSDKManager mFbManager;

    @Inject
    UserProfilePhotoManager mUserProfilePhotoManager;

    @Inject
    UserManager mUserManager;

    @Inject
    PageManager mPageManager;

    @Inject
    SharedPreferencesUtils mSharedPreferences;

    /**
     * Facebook and Twitter each have their own SocialSyncLoaderCallbacks field, and
     * onCreateViewSafe gives each a different listener.
     */
    @Inject
    SocialSyncLoaderCallbacks mFacebookSocialSyncCallbacks;

    @Inject
    CacheFileLoaderCallbacks mCacheFileCallbacks;

    @Inject
    SocialSyncLoaderCallbacks mTwitterSocialSyncCallbacks;

    @Inject
    ITwitterSDKManager mTwitterSDKManager;

    @InjectView(R.id.write_post_edit_text)
    MentionEditText mStatusEditText;

    @InjectView(R.id.write_post_facebook_button)
    ImageButton mEnablePostToFacebookButton;

    @InjectView(R.id.write_post_twitter_button)
    ImageButton mEnablePostToTwitterButton;

    @InjectView(R.id.write_post_thumbnail_view_container)
    FrameLayout mAttachmentContainer;

    @InjectView(R.id.write_post_remove_button)
    TextView mRemoveTextView;

    @InjectView(R.id.write_post_image_view)
    ImageView mCameraImageView;

    @InjectView(R.id.write_post_video_image_view)
    ImageView mVideoThumbnailView;

    @InjectView(R.id.write_post_add_picture_button)
    ImageButton mAddPictureButton;

    @InjectView(R.id.write_post_character_count)
    TextView mCharacterCount;

    @InjectView(R.id.write_post_privacy_level)
    Spinner mPrivacySpinner;

    @InjectView(R.id.write_post_spinner)
    FrameLayout mWritePostSpinner;

    @InjectView(R.id.repost_container)
    RelativeLayout mRepostContainer;

    @InjectView(R.id.repost_image)
    ImageView mRepostImage;

    @InjectView(R.id.repost_title)
    TextView mRepostTitle;

    @InjectView(R.id.repost_description)
    TextView mRepostDescription;

    @InjectView(R.id.create_post_workout_data_layout)
    LinearLayout mWorkoutDataLayout;

    /**
     * Non-null once setWorkoutBuilder is called; its presence switches the hint, allows submit
     * without text, and makes buildPostIntent send the workout.
     */
    private WorkoutBuilder workoutBuilder;



    /**
     * Created during construction with this fragment; onRemoveButtonClicked and onCancelPressed
     * pass them to their confirmation dialogs.
     */
    DialogInterface.OnClickListener discardListener = new RemoveAttachmentDialogListener(this);

    DialogInterface.OnClickListener cancelListener = new CancelPostDialogListener(this);

    /**
     * Saved and restored across recreation under the keys shouldLogInputAnalytic and
     * shouldLogPrivacyAnalytic.
     */
    boolean logInputAnalytic;

    boolean logPrivacyAnalytic;

    /**
     * Whether the post will go to Facebook; forced to false without publish permission, and saved
     * to preferences each time a post intent is built.
     */
    boolean facebookEnabled;

    /**
     * takePhoto and recordVideo clear both files before setting one, and buildPostIntent sends
     * only photoFile when both are set.
     */
    File photoFile = null;

    File videoFile = null;

    /**
     * Set by the first submitPost call, so later taps do not start a second post.
     */
    boolean posting;

    /**
     * Volatile because the Timer thread clears it while click handlers on the UI thread read it.
     */
    volatile boolean actionInProgress = false;

    /**
     * Cancelled in onDestroySafe; a cancelled Timer rejects new tasks, so lockActionsTemporarily
     * must not run after that.
     */
    volatile Timer debounceTimer = new Timer();
    private static final int debounceLocale = 350; //This is the temporary lock length in milliseconds

    /**
     * Used only outside Twitter mode: true once the length reaches 1024, false again below it.
     */
    private boolean characterLimitExceeded = false;

    /**
     * Listener fields are created during construction and hold this fragment; onCreateViewSafe
     * registers them with the managers, and onDestroySafe unregisters the two login listeners.
     */
    private FacebookLoginListener facebookLoginListener = createFacebookLoginListener();

    private SocialSyncCallback facebookSyncListener = createFacebookSyncListener();

    /**
     * One Validator is reused for both tweet-length counting and tweet validity checks.
     */
    private Validator tweetValidator = new Validator();

    /**
     * The submit action, set by setMenuItem; updateSubmitButton does nothing while it is null, but
     * onCancelPressed requires it to be set.
     */
    protected MenuItem menuItem;

    private SocialSyncCallback twitterSyncListener = createTwitterSyncListener();

    /**
     * Share-to-Twitter toggle; while true, the counter and submit checks follow tweet rules and a
     * 140 limit.
     */
    boolean twitterEnabled;

    /**
     * While true, syncTwitter does not start the Twitter sync loader.
     */
    boolean twitterSynced;

    private ActivityStory activityStory;

    /**
     * Passed through to the post service unchanged, and put into every post intent even when null.
     */
    private Parcelable basketballBuilder;

    /**
     * Taken from the application during construction; used for the submit text colours.
     */
    protected final Resources resources = BaseApplication.getInstance().getResources();

    private TwitterLoginListener twitterLoginListener = new CreatePostTwitterLoginListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_post;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // Initialize our SDK managers and callbacks
        mFbManager.onCreate(getActivity(), savedInstanceState);
        mFbManager.addListener(facebookLoginListener);
        // Facebook sharing stays on only if publish permission is held and the saved preference is
        // on; without permission the toggle is turned off and that off value is saved, so later
        // sessions start off too.
        if (mFbManager.hasPublishPermissions()) {
            facebookEnabled = mSharedPreferences.isPostToFacebookEnabled();
        } else {
            facebookEnabled = false;
            mSharedPreferences.setPostToFacebookEnabled(facebookEnabled);
        }

        mFacebookSocialSyncCallbacks.setListener(facebookSyncListener);

        mTwitterSDKManager.addListener(twitterLoginListener);

        // Twitter is initialised only when a token was stored by an earlier login; otherwise login
        // waits until the Twitter button is pressed.
        if (TwitterTokenStore.contains(getActivity(), "twitterToken")) {
            mTwitterSDKManager.initalizeTwitter(getActivity());
        }

        mTwitterSocialSyncCallbacks.setListener(twitterSyncListener);

        setupStatusEditText();
        // Results of the cache loader started by onMediaUriSelected come back through this
        // listener.
        mCacheFileCallbacks.setListener(createCacheFileCallbacks());


        mCameraImageView.setOnClickListener(new PhotoPreviewClickListener(this));

        // Set up for video thumbnail
        mVideoThumbnailView.setOnClickListener(new VideoPreviewClickListener(this));

        // Spinner for privacy settings
        mPrivacySpinner.setAdapter(ColoredArrayAdapter.create(getContext(), R.array.privacy_types));
        // Selects the row by the saved privacy enum's ordinal, so the order of
        // R.array.privacy_types must match that enum's declaration order.
        mPrivacySpinner.setSelection(mSharedPreferences.getPostPrivacySettings().ordinal());
        mPrivacySpinner.setOnItemSelectedListener(new PrivacyLevelSelectedListener(this));


        return ret;
    }

    protected void setupStatusEditText() {
        // With a workout already attached the hint asks about the workout; setWorkoutBuilder sets
        // the same hint for workouts attached later.
        if (workoutBuilder == null) {
            mStatusEditText.setHint(R.string.write_post_hint_text);
        } else {
            mStatusEditText.setHint(R.string.write_post_hint_workout_text);
        }
        mStatusEditText.setOnFocusChangeListener(new StatusFocusChangeListener(this));
        mStatusEditText.addTextChangedListener(new StatusTextWatcher(this));
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        // Restores what onSaveInstanceStateSafe saved; the photo is restored before the video, and
        // showVideoAttachment hides the photo preview, so if both were saved the video preview is
        // what ends up visible.
        if (savedInstanceState != null) {
            logInputAnalytic = savedInstanceState.getBoolean("shouldLogInputAnalytic");
            logPrivacyAnalytic = savedInstanceState.getBoolean("shouldLogPrivacyAnalytic");

            if (savedInstanceState.getSerializable("mPhotoFile") != null) {
                photoFile = (File) savedInstanceState.getSerializable("mPhotoFile");
                showPhotoAttachment(photoFile);
            }
            if (savedInstanceState.getSerializable("mVideoFile") != null) {
                videoFile = (File) savedInstanceState.getSerializable("mVideoFile");
                showVideoAttachment(videoFile);
            }
        }

        // Sync runs after restoring; syncFacebook does nothing unless Facebook sharing is on, and
        // syncTwitter runs only when logged in and not yet synced.
        syncFacebook();
        syncTwitter();
    }

    @Override
    public void onDestroySafe() {
        // Cancels pending debounce tasks and unregisters both login listeners, so the managers
        // stop calling back into this fragment.
        debounceTimer.cancel();
        mFbManager.onDestroy();
        mTwitterSDKManager.removeListener(twitterLoginListener);
        mFbManager.removeListener(facebookLoginListener);
    }

    @Override
    public void onResumeSafe() {
        // Re-reads both toggles into button opacity and recounts characters on each resume.
        mFbManager.onResume();

        updateFacebookButton();
        updateTwitterButton();
    }

    @Override
    public void onPauseSafe() {
        mFbManager.onPause();

        // Destroys the Twitter sync loader and the cache-file loader on pause.
        mTwitterSocialSyncCallbacks.destroyLoader(getLoaderManager());
        mCacheFileCallbacks.destroyLoader(getLoaderManager());
    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        super.onSaveInstanceStateSafe(outState);

        // Files are saved only when set, so a missing key on restore means no attachment; keeping
        // the file a camera was told to write lets its later result find that file after
        // recreation.
        mFbManager.onSaveInstanceState(outState);
        outState.putBoolean("shouldLogInputAnalytic", logInputAnalytic);
        outState.putBoolean("shouldLogPrivacyAnalytic", logPrivacyAnalytic);

        if (photoFile != null) {
            outState.putSerializable("mPhotoFile", photoFile);
        }
        if (videoFile != null) {
            outState.putSerializable("mVideoFile", videoFile);
        }
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook manager first, whatever its request code, so its own
        // login and permission flows get their results; the request code then picks exactly one
        // handler below.
        mFbManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TwitterWebViewActivity.requestCode) {
            handleTwitterOauthResult(data);

        } else if (requestCode == selectPictureCode && resultCode == Activity.RESULT_OK) {
            handlePhotoPickResult(data);

        } else if (requestCode == selectVideoCode && resultCode == Activity.RESULT_OK) {
            handleVideoPickResult(data);

        } else if (requestCode == cameraRequestCode) {
            // Camera results reach their handlers for any result code, so a cancel can discard the
            // prepared file; gallery picks above are handled only on RESULT_OK.
            handlePhotoCameraResult(resultCode);

        } else if (requestCode == videoCameraRequestCode) {
            handleVideoCameraResult(resultCode);

        } else if (requestCode == pictureFilterRequestCode) {
            // With result 5, key_redo_source (set by startPhotoFilter, defaulting to 1) chooses
            // the camera for 1 or the gallery for 2; result 6 goes straight to the gallery. Result
            // 5 and RESULT_OK both read extras from data.
            if (resultCode == 5) {
                int redoFlowRequestCode = data.getIntExtra("key_redo_source", 1);
                if (redoFlowRequestCode == 1) {
                    takePhoto();
                } else if (redoFlowRequestCode == 2) {
                    ActivityShareUtils.pickPhotoFromGallery(getActivity(), selectPictureCode);
                }
            } else if (resultCode == 6) {
                ActivityShareUtils.pickPhotoFromGallery(getActivity(), selectPictureCode);
            } else if (resultCode == Activity.RESULT_OK) {
                // The filter screen returns a path to the filtered image, which replaces
                // photoFile.
                String filteredPath = data.getStringExtra("key_filtered_photo_file");
                photoFile = new File(filteredPath);
                showPhotoAttachment(photoFile);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // On cancel the unfiltered photoFile is shown again.
                showPhotoAttachment(photoFile);
            }
        } else {
            UaLog.warn("Got unhandled activity result with request code: " + requestCode + " and result code: " + resultCode);
        }
    }

    /**
     * Forgets both files without touching the views; callers hide or replace the previews
     * themselves.
     */
    private void clearAttachments() {
        videoFile = null;
        photoFile = null;
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Create_Post";
    }

    /*
     * Facebook button and logic
     */

    @OnClick(R.id.write_post_facebook_button)
    public void onFacebookButtonPressed() {
        // Taps within 350 ms of the last handled tap on either share button are dropped, because
        // both buttons share actionInProgress.
        if (!actionInProgress) {
            lockActionsTemporarily();
            // Three cases: logged in with publish permission toggles sharing and syncs; logged in
            // without it asks for permission; logged out shows a confirmation dialog first.
            if (mFbManager.isLoggedIn()) {
                if (mFbManager.hasPublishPermissions()) {
                    facebookEnabled = !facebookEnabled;
                    updateFacebookButton();

                    BaseApplication.getInstance().trackAction(facebookEnabled ? "toggle_share_on" : "toggle_share_off");

                    syncFacebook();
                } else {
                    mFbManager.requestPublishPermissions(getActivity());
                }
            } else {
                new FacebookLoginConfirmationDialog().show(getActivity().getSupportFragmentManager(),
                        "dialog_facebook_login_confirmation");
            }
        }
    }

    final void syncFacebook() {
        // Starts the Facebook sync loader only while sharing is on; turning sharing off starts
        // nothing.
        if (facebookEnabled) {
            mFacebookSocialSyncCallbacks.initLoader(getLoaderManager(), SocialSyncType.FACEBOOK);
        }
    }

    private FacebookLoginListener createFacebookLoginListener() {
        return new CreatePostFacebookLoginListener(this);
    }

    private SocialSyncCallback createFacebookSyncListener() {
        return new FacebookSyncListener(this);
    }

    final void onFacebookLogout() {
        facebookEnabled = false;
        updateFacebookButton();
        // Sharing is disabled and the button dimmed at once; the remaining logout work is posted
        // to the main looper's queue, so it runs after the current callback returns.
        new Handler(Looper.getMainLooper()).post(new FacebookLogoutRunnable(this));
    }

    /*
     * Twitter button and logic
     */

    @OnClick(R.id.write_post_twitter_button)
    public void onTwitterButtonPressed() {
        if (!actionInProgress) {
            lockActionsTemporarily();
            // A logged-in Twitter user needs no extra permission, so the tap toggles directly; the
            // toggle is saved to preferences only when a post intent is built.
            if (mTwitterSDKManager.isLoggedIntoTwitter()) {
                twitterEnabled = !twitterEnabled;
                updateTwitterButton();
                syncTwitter();
                BaseApplication.getInstance().trackAction(twitterEnabled ? "toggle_share_on" : "toggle_share_off");
            } else {
                new TwitterLoginConfirmationDialog().show(getActivity().getSupportFragmentManager(), "dialog_twitter_login_confirmation");
            }
        }
    }

    private void handleTwitterOauthResult(Intent data) {
        try {
            // Only a callback URL with the expected prefix is accepted; if the extra is absent,
            // startsWith throws, and the catch below logs that like any other login failure.
            // Success saves Twitter posting as enabled in preferences without changing
            // twitterEnabled here.
            if (data != null && data.getStringExtra(TwitterWebViewActivity.callbackParam).startsWith(TwitterConstants.CALLBACK_URL)) {
                Uri uri = Uri.parse(data.getStringExtra(TwitterWebViewActivity.callbackParam));
                mTwitterSDKManager.handleTwitterUri(uri, getActivity());
                mSharedPreferences.setPostToTwitterEnabled(true);
                BaseApplication.getInstance().trackAction("toggle_share_on");
            }
        } catch (Exception e) {
            UaLog.error("Twitter Login Failure: ", e);
        }
    }

    final void syncTwitter() {
        // Runs only when logged in and not yet synced, so repeated calls after a sync start no new
        // loader.
        if (mTwitterSDKManager.isLoggedIntoTwitter() && !twitterSynced) {
            mTwitterSocialSyncCallbacks.initLoader(getLoaderManager(), SocialSyncType.TWITTER);
        }
    }

    private SocialSyncCallback createTwitterSyncListener() {
        return new TwitterSyncListener(this);
    }

    final void onTwitterLogout() {
        twitterEnabled = false;
        updateTwitterButton();
        // Unlike Facebook logout, the Twitter session is ended here before the rest is posted to
        // the main looper.
        mTwitterSDKManager.twitterLogout(getContext());
        new Handler(Looper.getMainLooper()).post(new TwitterLogoutRunnable(this));
    }

    public void submitPost() {
        // posting is set before anything else so repeated taps cannot start a second post; the
        // spinner shows while the post is handed off.
        if (!posting) {
            posting = true;
            showSpinner();
            BaseApplication.getInstance().trackAction("submit_post");

            // Mentions on a post whose privacy id is 0 (spinner row 2) get a confirmation dialog
            // first; example: row 2 with one mention opens the dialog, row 0 with one mention
            // posts at once.
            if (!mStatusEditText.getMentions().isEmpty() && getPrivacyLevelId(mPrivacySpinner.getSelectedItemPosition()) == 0) {
                new AlertDialog.Builder(getActivity())
                    .setMessage(getString(R.string.share_private_post_with_mentions))
                    .setPositiveButton(R.string.yes, new PrivateMentionsConfirmListener(this))
                    .setNegativeButton(R.string.no, new PrivateMentionsCancelListener(this))
                    .setCancelable(false)
                    .create()
                    .show();
            } else {
                // The service does the sending, so the screen can finish right after starting it.
                getActivity().startService(buildPostIntent());
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * Collects text, privacy, share toggles, mentions and at most one attachment into a
     * PostStatusToUaService intent, and saves both share toggles to preferences along the way.
     */
    final Intent buildPostIntent() {
        Intent serviceIntent = new Intent(getActivity(), PostStatusToUaService.class);
        serviceIntent.putExtra("privacyLevelKey", PrivacyHelper.getPrivacyFromId(getPrivacyLevelId(mPrivacySpinner.getSelectedItemPosition())));
        serviceIntent.putExtra("statusTextKey", mStatusEditText.getText().toString());
        serviceIntent.putExtra("facebookEnabled", facebookEnabled);
        serviceIntent.putExtra("twitterEnabled", twitterEnabled);
        // putParcelableArrayListExtra needs an ArrayList, so any other List of mentions is first
        // copied into one.
        if (mStatusEditText.getMentions() instanceof ArrayList) {
            serviceIntent.putParcelableArrayListExtra("mention_key", (ArrayList) mStatusEditText.getMentions());
        } else {
            ArrayList copy = new ArrayList<>(mStatusEditText.getMentions().size());
            copy.addAll(mStatusEditText.getMentions());
            serviceIntent.putParcelableArrayListExtra("mention_key", copy);
        }

        mSharedPreferences.setPostToFacebookEnabled(facebookEnabled);
        mSharedPreferences.setPostToTwitterEnabled(twitterEnabled);

        // A workout builder takes priority over a bare activityTypeRef; only the activityTypeRef
        // path marks workout progress as ENDED.
        if (workoutBuilder != null) {
            // build() is called only to read the name; a workout named Basketball gets activity
            // type id 259 before it is sent.
            if (workoutBuilder.build().getName().equals("Basketball")) {
                ActivityTypeRef basketTypeRef = ActivityTypeRef.getBuilder()
                        .setActivityTypeId(String.valueOf(259))
                        .build();
                workoutBuilder.setActivityType(basketTypeRef);
            }

            BaseApplication.getInstance().trackAction("log_workout");
            workoutBuilder.setNotes(mStatusEditText.getText().toString());
            workoutBuilder.setMentions(mStatusEditText.getMentions());
            // Privacy is read from the spinner again here, so a change made after
            // setWorkoutBuilder still applies.
            workoutBuilder.setPrivacy(PrivacyHelper.getLevelFromId(getPrivacyLevelId(mPrivacySpinner.getSelectedItemPosition())));
            serviceIntent.putExtra("hasWorkoutKey", true);
            serviceIntent.putExtra("workoutAttachmentKey", workoutBuilder);

        } else if (activityTypeRef != null) {
            serviceIntent.putExtra("hasWorkoutKey", true);
            serviceIntent.putExtra("activity_type_ref", activityTypeRef);
            mSharedPreferences.setTrackWorkoutProgressState(WorkoutProgressState.ENDED);
        }

        // Attachment precedence is photo, then video, then the reposted story; example: with
        // photoFile and activityStory both set, only the photo is sent.
        if (photoFile != null) {
            serviceIntent.putExtra("photoAttachmentKey", photoFile);
        } else if (videoFile != null) {
            serviceIntent.putExtra("videoAttachmentKey", videoFile);
        } else if (activityStory != null) {
            serviceIntent.putExtra("activityStoryAttachmentKey", activityStory);
        }

        // Added every time, so the service receives a null extra when no basketball builder was
        // set.
        serviceIntent.putExtra("basketballBuilder", basketballBuilder);
        return serviceIntent;
    }

    @OnClick(R.id.write_post_add_picture_button)
    public void getPicture() {
        BaseApplication.getInstance().trackAction("tap_attach_picture");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.write_post_choose_photo_location);
        // Devices below API level 19 get a different options array than later ones.
        builder.setItems(Build.VERSION.SDK_INT < 19 ? R.array.write_post_attachment_options : R.array.write_post_attachment_options_kit_kat, new AttachmentOptionClickListener(this));

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @OnClick(R.id.write_post_remove_button)
    public void onRemoveButtonClicked() {
        SocialPostUtils.showRemoveAttachmentDialog(getActivity(), discardListener);
    }

    /**
     * Hides all previews and forgets the files; updateTwitterButton is called for its recount and
     * submit refresh.
     */
    public void resetPost() {
        hideAttachmentContainer();
        hideVideoThumbnail();
        hideCameraImage();
        clearAttachments();
        updateTwitterButton();
    }

    public void onCancelPressed() {
        // A disabled submit means there is nothing to keep, so the screen closes without asking;
        // otherwise a discard dialog is shown, the workout version when a workout or activity type
        // is attached.
        if (!menuItem.isEnabled()) {
            BaseApplication.getInstance().trackAction("cancel_post");
            getActivity().finish();
        } else if (workoutBuilder == null && activityTypeRef == null) {
            SocialPostUtils.showDiscardPostDialog(getActivity(), cancelListener);
        } else {
            SocialPostUtils.showDiscardWorkoutDialog(getActivity(), cancelListener);
        }
    }

    /**
     * Maps spinner rows to privacy ids: row 0 gives 3, row 1 gives 1, row 2 gives 0, and any other
     * value, including the -1 Spinner returns with nothing selected, gives -1.
     */
    protected int getPrivacyLevelId(int position) {
        switch (position) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Synchronized so two callers cannot interleave setting the flag and scheduling; the task
     * clears the flag 350 ms later on the timer's own thread.
     */
    private synchronized void lockActionsTemporarily() {
        actionInProgress = true;
        debounceTimer.schedule(new TimerTask() {
            public void run() {
                actionInProgress = false;
            }
        }, debounceLocale);
    }

    final void takePhoto() {
        // launchPhotoCamera returns the file the camera will write to; it is stored before the
        // result arrives so handlePhotoCameraResult can send it to the filter.
        clearAttachments();
        photoFile = ActivityShareUtils.launchPhotoCamera(getActivity(), cameraRequestCode);
    }

    final void recordVideo() {
        clearAttachments();
        videoFile = ActivityShareUtils.launchVideoCamera(getActivity(), videoCameraRequestCode);
    }

    private void showPhotoAttachment(File photoFile) {
        // A null file only shows a debug toast and leaves the current attachment; otherwise the
        // image view is cleared first so an earlier bitmap is not left showing while the new one
        // loads.
        if (photoFile == null) {
            showDebugToast(R.string.write_post_could_not_attach_media);
        } else {
            this.photoFile = photoFile;
            showAttachmentContainer();
            hideVideoThumbnail();
            showCameraImage();
            mCameraImageView.setImageBitmap(null);
            SocialPostUtils.loadPhoto(this, this.photoFile, mCameraImageView);
            updateCharacterCount();
        }
    }

    private void showVideoAttachment(File videoFile) {
        // Files that do not exist are rejected as well as null ones; videoFile is set only after
        // the check, so a failed attach keeps whatever value it had.
        if (videoFile == null || !videoFile.exists()) {
            showToast(R.string.write_post_could_not_attach_media);
        } else {
            showAttachmentContainer();
            hideCameraImage();
            showVideoThumbnail();
            this.videoFile = videoFile;
            mVideoThumbnailView.setImageBitmap(null);
            // A null thumbnail leaves the preview empty while the video stays attached.
            Bitmap thumbnail = BitmapDecoder.createVideoThumbnail(this.videoFile);
            if (thumbnail != null) {
                SocialPostUtils.loadThumbnail(this, thumbnail, mVideoThumbnailView);
            }
            updateCharacterCount();
        }
    }

    protected void showCameraImage() {
        mCameraImageView.setVisibility(View.VISIBLE);
    }

    protected void hideCameraImage() {
        mCameraImageView.setVisibility(View.GONE);
    }

    protected void showVideoThumbnail() {
        mVideoThumbnailView.setVisibility(View.VISIBLE);
    }

    protected void hideVideoThumbnail() {
        mVideoThumbnailView.setVisibility(View.GONE);
    }

    protected void showAttachmentContainer() {
        mAttachmentContainer.setVisibility(View.VISIBLE);
    }

    protected void hideAttachmentContainer() {
        mAttachmentContainer.setVisibility(View.GONE);
    }

    final void updateFacebookButton() {
        // Disabled toggles are drawn at 40% opacity; the count is refreshed because the Twitter
        // toggle changes which limit applies.
        mEnablePostToFacebookButton.setAlpha(facebookEnabled ? 1f : 0.4f);
        updateCharacterCount();
    }

    final void updateTwitterButton() {
        mEnablePostToTwitterButton.setAlpha(twitterEnabled ? 1f : 0.4f);
        updateCharacterCount();
    }

    /**
     * With Twitter on, length is counted by Validator.getTweetLength against a limit of 140.
     * Otherwise it is plain String length against 1024. Example: 1024 characters shows "1024/1024"
     * in white; 1025 shows it in red.
     */
    protected void updateCharacterCount() {
        String text = mStatusEditText.getText().toString();
        int characterLimit;
        int characterCount;
        if (twitterEnabled) {
            characterLimit = 140;
            characterCount = tweetValidator.getTweetLength(text);
        } else {
            characterLimit = 1024;
            characterCount = text.length();
        }

        if (twitterEnabled) {
            if (characterCount > characterLimit) {
                mCharacterCount.setTextColor(0xffff0000);
            } else {
                mCharacterCount.setTextColor(0xffffffff);
            }
        } else {
            // Exactly 1024 characters stays white but already sets characterLimitExceeded; Twitter
            // mode leaves the flag untouched.
            if (characterCount < characterLimit) {
                characterLimitExceeded = false;
                mCharacterCount.setTextColor(0xffffffff);
            } else if (characterCount == characterLimit) {
                characterLimitExceeded = true;
                mCharacterCount.setTextColor(0xffffffff);
            } else if (characterLimitExceeded || characterCount > characterLimit) {
                mCharacterCount.setTextColor(0xffff0000);
                characterLimitExceeded = true;
            }
        }

        mCharacterCount.setText(characterCount + "/" + characterLimit);
        // Each recount also re-evaluates whether the post can be submitted.
        updateSubmitButton();
    }

    protected void updateSubmitButton() {
        boolean buttonEnabled = true;
        // Without a menu item nothing is checked, and setMenuItem calls this again once one
        // exists. Text counts only if something remains after all whitespace is removed; example:
        // three spaces and a newline leave an empty string, so submit stays off unless a photo,
        // video, story, workout or activity type is attached.
        if (menuItem != null) {
            //Check content > white spaces
            buttonEnabled = mStatusEditText.getText().toString().replaceAll("\\s+", "").length() > 0 || photoFile != null ||
                    videoFile != null || activityStory != null || workoutBuilder != null || activityTypeRef !=null;

            // In Twitter mode the text must also pass the tweet validity check, which includes the
            // 140 limit.
            if (twitterEnabled) {
                buttonEnabled &= tweetValidator.isValidTweet(mStatusEditText.getText().toString());
                if (buttonEnabled) {
                    // Text that starts with m or d plus a space, in any case, is refused in
                    // Twitter mode with a toast; example: D hello lowercases to d hello and is
                    // blocked. The toast is shown on every call while that holds.
                    buttonEnabled = !(mStatusEditText.getText().toString().toLowerCase().startsWith("m ") ||
                            mStatusEditText.getText().toString().toLowerCase().startsWith("d "));
                    if (!buttonEnabled) {
                        showToast(R.string.write_post_twitter_messaging_not_supported);
                    }
                }
            } else {
                // Outside Twitter mode the raw length must be at most 1024, the same limit the
                // counter shows.
                buttonEnabled = buttonEnabled && mStatusEditText.getText().toString().length() <= 1024;
            }

            // The action view must be a TextView; its colour follows the enabled state.
            menuItem.setEnabled(buttonEnabled);
            ((android.widget.TextView) menuItem.getActionView())
                    .setTextColor(buttonEnabled ? resources.getColor(R.color.white) : resources.getColor(R.color.darker_light_gray_text));

        }
    }

    public void setMenuItem(MenuItem item) {
        menuItem = item;
        updateSubmitButton();
    }

    private void handlePhotoPickResult(Intent data) {
        // A missing result intent clears both file fields and shows a toast.
        if (data == null) {
            showToast(R.string.write_post_could_not_attach_media);
            clearAttachments();
        } else {
            Uri selectedImage = data.getData();
            onMediaUriSelected(selectedImage);
        }
    }

    /**
     * A null uri is ignored; otherwise the spinner is shown and the cache loader is started,
     * reporting to the listener set in onCreateViewSafe.
     */
    public void onMediaUriSelected(Uri uri) {
        if (uri != null) {
            mWritePostSpinner.setVisibility(View.VISIBLE);
            mCacheFileCallbacks.startLoad(getLoaderManager(), uri, FileFromSuffix.POST);
        }
    }

    private void handleVideoPickResult(Intent data) {
        if (data == null) {
            showToast(R.string.write_post_could_not_attach_media);
            clearAttachments();
        } else {
            Uri selectedVideo = data.getData();
            onMediaUriSelected(selectedVideo);
        }
    }

    private void handlePhotoCameraResult(int resultCode) {
        // On success the new photo goes to the filter screen with redo source 1 (camera); any
        // other result discards the prepared file and hides all previews.
        if (resultCode == Activity.RESULT_OK) {
            startPhotoFilter(Uri.fromFile(photoFile), 1);
        } else {
            photoFile = null;
            hideAttachmentContainer();
            hideVideoThumbnail();
            hideCameraImage();
        }
    }

    /**
     * Opens the photo filter screen for the given photo.
     * @param photoFile the photo to filter
     * @param repickSource where a redo picks the photo again from: 1 camera, 2 gallery
     */
    private void startPhotoFilter(Uri photoFile, int repickSource) {
        Intent intent = new Intent(getActivity(), PhotoFilterActivity.class);
        intent.putExtra("key_photo_uri", photoFile);
        intent.putExtra("key_redo_source", repickSource);

        getActivity().startActivityForResult(intent, pictureFilterRequestCode);
    }

    private void handleVideoCameraResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            showVideoAttachment(videoFile);
        } else {
            videoFile = null;
            hideAttachmentContainer();
            hideVideoThumbnail();
            hideCameraImage();
        }
    }

    private void showErrorDialog(int resId) {
        new AlertDialog.Builder(getActivity())
        .setMessage(resId)
        .setPositiveButton(R.string.ok, null)
        .create()
        .show();
    }

    private CacheFileCallback createCacheFileCallbacks() {
        return new PostCacheFileListener(this);
    }

    /**
     * Starts the filter with redo source 2 (gallery) and shows the unfiltered photo at once; the
     * filter result later replaces or keeps it. A uri that resolves to no file shows an error
     * dialog instead.
     */
    public void onPhotoPicked(Uri uri) {
        File resultFile = FileUtils.getFile(getContext(), uri);
        if (resultFile != null) {
            startPhotoFilter(Uri.fromFile(resultFile), 2);
            showPhotoAttachment(resultFile);
        } else {
            showErrorDialog(R.string.general_no_content_available);
        }
    }

    public void onVideoPicked(Uri uri) {
        File resultFile = FileUtils.getFile(getContext(), uri);
        if (resultFile != null) {
            showVideoAttachment(resultFile);
        } else {
            showErrorDialog(R.string.general_no_content_available);
        }
    }

    public void setStatusText(String text) {
        mStatusEditText.setText(text);
    }

    public WorkoutBuilder getWorkoutBuilder() {
        return workoutBuilder;
    }

    /**
     * Needs the views bound, since it sets the hint and reads the privacy spinner; the creation
     * time and the default time zone are stamped when the workout is attached, not when it is
     * submitted.
     */
    public void setWorkoutBuilder(WorkoutBuilder workoutBuilder) {
        this.workoutBuilder = workoutBuilder;
        mStatusEditText.setHint(R.string.write_post_hint_workout_text);
        final Date time = Calendar.getInstance().getTime();
        this.workoutBuilder.setCreateTime(time)
                .setTimeZone(TimeZone.getDefault());

        workoutBuilder.setPrivacy(PrivacyHelper.getLevelFromId(getPrivacyLevelId(mPrivacySpinner.getSelectedItemPosition())));

        // build() here only produces a snapshot for the summary; the builder itself is what
        // buildPostIntent sends.
        showWorkoutSummary(workoutBuilder.build());
    }

    public Parcelable getBasketballBuilder() {
        return basketballBuilder;
    }

    public void setBasketballBuilder(Parcelable basketballBuilder) {
        this.basketballBuilder = basketballBuilder;
    }

    /**
     * Unlike setWorkoutBuilder, only the activity type is kept; the workout is used for the
     * summary and is not sent.
     */
    public void attachWorkout(Workout workout, ActivityTypeRef activityTypeRef) {
        this.activityTypeRef = activityTypeRef;
        showWorkoutSummary(workout);
    }

    private void showWorkoutSummary(Workout workout) {
        mWorkoutDataLayout.setVisibility(View.VISIBLE);
        //a third of the screen height
        RelativeLayout.LayoutParams workoutParams = (RelativeLayout.LayoutParams) mWorkoutDataLayout.getLayoutParams();
        // Casting to RelativeLayout.LayoutParams requires the parent of this layout to be a
        // RelativeLayout; example: a screen height of 1920 gives 640 by integer division.
        workoutParams.height = DisplayUtils.getScreenHeight(getContext())/3;
        mWorkoutDataLayout.setLayoutParams(workoutParams);

        // Old highlights are removed first so repeated calls replace views rather than stack them;
        // duration is always shown.
        mWorkoutDataLayout.removeAllViews();
        HighlightItemView workoutDurationView = new HighlightItemView(getContext());
        workoutDurationView.populateView(getContext(), new WorkoutHighlightItem("duration", workout.getAggregates().getActiveTimeTotal().doubleValue()));
        mWorkoutDataLayout.addView(workoutDurationView);


        //for strength and activities that don't have distance, don't create a view
        if (workout.getAggregates().getDistanceTotal() != null && workout.getAggregates().getDistanceTotal() > 0) {
            HighlightItemView distanceHighlight = new HighlightItemView(getContext());
            distanceHighlight.populateView(getContext(), new WorkoutHighlightItem("distance", workout.getAggregates().getDistanceTotal().doubleValue()));
            mWorkoutDataLayout.addView(distanceHighlight);
        }

        // Energy, like distance, is shown only for a non-null total above zero.
        if (workout.getAggregates().getMetabolicEnergyTotal() != null && workout.getAggregates().getMetabolicEnergyTotal() > 0) {
            HighlightItemView energyHighlight = new HighlightItemView(getContext());
            energyHighlight.populateView(getContext(), new WorkoutHighlightItem("energy_burned", workout.getAggregates().getMetabolicEnergyTotal().doubleValue()));
            mWorkoutDataLayout.addView(energyHighlight);
        }
    }

    /**
     * Hides the media container and the add-picture button, so no photo or video can be added to a
     * repost through that button.
     */
    public void attachActivityStory(ActivityStory activityStory) {
        this.activityStory = activityStory;
        hideAttachmentContainer();
        mAddPictureButton.setVisibility(View.GONE);
        showRepostContainer();

        String postImageURL = ActivityStoryUtils.getAttachmentImageUrl(activityStory);
        // Image fallback order: the story's attachment image, else the actor's profile photo
        // cropped to a circle, else a placeholder cropped the same way.
        if (postImageURL != null) {
            Picasso.with(getContext()).load(postImageURL).into(mRepostImage);
        } else {
            String authorImageURL = ActivityStoryUtils.getActorProfilePhotoUrl(activityStory, mUserProfilePhotoManager);
            if (authorImageURL != null && authorImageURL.length() > 0) {
                Picasso.with(getContext()).load(authorImageURL).transform(new CircleTransform()).into(mRepostImage);
            } else {
                Picasso.with(getContext()).load(R.drawable.profile_placeholder).transform(new CircleTransform()).into(mRepostImage);
            }
        }

        mRepostDescription.setText(ActivityStoryUtils.getWorkoutOrStatusText(activityStory));
        mRepostTitle.setText(ActivityStoryUtils
                .buildStoryTitle(getContext(), activityStory, false, mSharedPreferences, mUserManager, mPageManager));
    }

    private void showRepostContainer() {
        mRepostContainer.setVisibility(View.VISIBLE);
    }

    final void stopWorkoutService() {
        UaLog.debug("PostStatusToUaService stopping workout");
        // Tells RecordService to stop through the STOP action; endWorkoutService sends END the
        // same way.
        Intent recordServiceIntent = new Intent(getActivity(), RecordService.class);
        recordServiceIntent.setAction("com.ua.telrovik.logworkout.STOP");
        getActivity().startService(recordServiceIntent);
    }

    final void endWorkoutService() {
        UaLog.debug("PostStatusToUaService end workout");
        Intent recordServiceIntent = new Intent(getActivity(), RecordService.class);
        recordServiceIntent.setAction("com.ua.telrovik.logworkout.END");
        getActivity().startService(recordServiceIntent);
    }

}
