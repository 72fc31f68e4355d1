/*
 * Shows one activity story in a single ListView, with its header, body, footer, optional
 * attribution row and comments, and lets the user comment, share, edit, change privacy or delete
 * it. The story either arrives parceled in the Intent, in which case it is bound at once, or
 * arrives only as an id, in which case a spinner shows. Either way, onActivityCreated starts the
 * story loader by id, using the listener it installs on the injected loader callbacks. bindStory
 * adds the header views to the list only on the first bind and later repopulates them, and for
 * workout stories it also starts the workout and basketball stats loaders. Deletions and reposts
 * are reported back by putting the story into the launching Intent and passing it to setResult.
 */
package com.ua.telrovik.dashboard.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.FeedCommentsListViewAdapter;
import com.ua.telrovik.dashboard.fragments.LikeDialogFragment;
import com.ua.telrovik.dashboard.fragments.RepostDialogFragment;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.WorkoutLoaderCallbacksFactory;
import com.ua.telrovik.dashboard.model.ActivityStoryAction;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.utils.FeedMenuUtils;
import com.ua.telrovik.dashboard.views.BaseFeedView;
import com.ua.telrovik.dashboard.views.CommentBarView;
import com.ua.telrovik.dashboard.views.FeedAttributionView;
import com.ua.telrovik.dashboard.views.FeedFooterView;
import com.ua.telrovik.dashboard.views.FeedHeaderView;
import com.ua.telrovik.db.sql.loaders.BasketballStatsLoaderCallbacksFactory;
import com.ua.telrovik.db.sql.loaders.GetBasketballStatsLoaderCallbacks;
import com.ua.telrovik.social.activity.EditPostActivity;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ActivityShareUtils;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.FileUtils.FileFromSuffix;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryGroupActor;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitystory.ActivityStoryUserObject;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.object.ActivityStoryRepostObjectImpl;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class SinglePostActivity extends BaseActivity implements Target {

    private static final String ACTIVITY_STORY_ID_KEY = "activity_story_id_key";
    private static final String ACTIVITY_STORY_KEY = "activity_story_key";
    private static final String SHOW_KEYBOARD_KEY = "SHOW_KEYBOARD_KEY";
    private static final String DELETE_STORY_KEY = "delete_story_key";
    /**
     * These two keys label the story returned in the result Intent after a repost or a deletion.
     */
    private static final String REPOSTED_STORY_KEY = "reposted_activity_story_key";
    private static final String DELETED_STORY_KEY = "deleted_activity_story_key";
    /**
     * Shared by startForResult, which launches this screen with it, and onActivityResult, which
     * treats a RESULT_OK result carrying it as a completed repost.
     */
    static final int REPOST_REQUEST_CODE = 1;

    @Inject
    ActivityStoryManager mActivityStoryManager;

    @Inject
    Ua mUaSdk;

    @Inject
    UserManager mUserManager;

    @Inject
    UserProfilePhotoManager mUserProfilePhotoManager;

    @Inject
    ActivityStoryUtils mActivityStoryUtils;

    @Inject
    GetActivityStoryLoaderCallbacks mActivityStoryCallbacks;

    @Inject
    CacheFileLoaderCallbacks mCacheFileCallbacks;

    @Inject
    GetWorkoutLoaderCallbacks mWorkoutCallbacks;

    @Inject
    GetBasketballStatsLoaderCallbacks mBasketballCallbacks;

    @Inject
    FeedMenuUtils mFeedMenuUtils;

    @InjectView(R.id.feed_item_header)
    FeedHeaderView mFeedHeaderView;

    @InjectView(R.id.feed_post_modal_listview)
    ListView mFeedListView;

    @InjectView(R.id.comment_bar_view)
    CommentBarView mCommentBarView;

    /**
     * Registered in onStartChecks and unregistered in onStopCleanup, so it receives events only
     * while the activity is started.
     */
    private CommentEventSubscriber eventSubscriber = new CommentEventSubscriber(this);

    /**
     * Set only when the Intent asks for the delete confirmation at creation time.
     */
    AlertDialog deleteDialog;

    /**
     * Rebuilt on every bindStory call. It is null until the first story binds, and while it is
     * null, onCreateOptionsMenu makes none of the optional items visible.
     */
    BaseFeedItem feedItem;
    /**
     * Created once, on the first bind, and added as a list header; later binds only repopulate its
     * body.
     */
    BaseFeedView feedView;
    FeedCommentsListViewAdapter commentsAdapter;
    private FeedFooterView footerView;
    private FeedAttributionView attributionView;

    private TextView emptyCommentView;

    private LinearLayout readAllCommentsView;
    private TextView readAllCommentsTextView;

    /**
     * Passed to the story loader in initStoryLoader; in populateComments, it hides the
     * read-all-comments row.
     */
    boolean commentsHidden;
    boolean refreshPending;

    /**
     * Sends only an id, so the screen shows a spinner until the loader returns the story.
     */
    public static void startWithStoryId(Context context, String storyId) {
        Intent i = new Intent(context, SinglePostActivity.class);
        i.putExtra(ACTIVITY_STORY_ID_KEY, storyId);
        context.startActivity(i);
    }

    /**
     * When showDialog is true, the delete confirmation opens as soon as the screen is created.
     */
    public static void startWithFlags(Context context, String storyId, boolean showDialog, boolean showKeyboard) {
        Intent i = new Intent(context, SinglePostActivity.class);
        i.putExtra(ACTIVITY_STORY_ID_KEY, storyId);
        i.putExtra(DELETE_STORY_KEY, showDialog);
        i.putExtra(SHOW_KEYBOARD_KEY, showKeyboard);
        context.startActivity(i);
    }

    /**
     * Sends the full story, so it binds without waiting, and starts for a result so the caller
     * receives any deleted or reposted story set through setResult.
     */
    public static void startForResult(FragmentActivity act, ActivityStory story, boolean showKeyboard) {
        Intent i = new Intent(act, SinglePostActivity.class);
        i.putExtra(ACTIVITY_STORY_KEY, story);
        i.putExtra(SHOW_KEYBOARD_KEY, showKeyboard);
        act.startActivityForResult(i, REPOST_REQUEST_CODE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.single_post;
    }

    @Override
    protected void onActivityCreated(Bundle bundle) {
        // Check if the post was opened with the keyboard requested
        Intent intent = getIntent();
        // Null when the screen was opened with only an id.
        ActivityStory thisStory = intent.getParcelableExtra(ACTIVITY_STORY_KEY);

        boolean showKeyboard = intent.getBooleanExtra(SHOW_KEYBOARD_KEY, false);
        if (showKeyboard) {
            // Posted to the comment bar so it runs on a later pass of the UI thread instead of
            // during creation.
            mCommentBarView.post(new ShowKeyboardRunnable(this));
        }

        // Story id, used when the story didn't come across the Intent.
        String id = intent.getStringExtra(ACTIVITY_STORY_ID_KEY);

        // Prepare loaders for story, individual workout, basketball stats and cached file data
        mActivityStoryCallbacks.setListener(createActivityStoryLoaderCallbacks());
        // Set before bindStory below, which may start the workout and stats loaders on these same
        // callback objects.
        mWorkoutCallbacks.setListener(createWorkoutLoaderCallbacks());
        mBasketballCallbacks.setListener(createBasketballLoaderCallbacks());
        mCacheFileCallbacks.setListener(createCacheFileLoaderCallbacks());

        // Show the delete dialog if requested by the intent's extras
        if (intent.getBooleanExtra(DELETE_STORY_KEY, false)) {
            deleteDialog = ConfirmDialog.create(this);
            deleteDialog.show();
        }

        // Despite their names, these two calls inflate the empty-comments footer and the
        // read-all-comments row with its click listener. Both must exist before bindStory and
        // populateComments use them.
        createUpgradeLoaderCallbacks();
        checkForceUpgrade();

        // The adapter, footer and attribution views must exist before bindStory, which adds them
        // to the list on its first run.
        commentsAdapter = new FeedCommentsListViewAdapter(this);
        footerView = new FeedFooterView(this);
        attributionView = new FeedAttributionView(this);

        if (thisStory != null) {
            bindStory(thisStory);
            // Comments are built from the parceled story and the current user's id, so the list
            // fills before any load completes.
            populateComments(ActivityStoryAction.fromStory(thisStory, mUserProfilePhotoManager, mUserManager.getCurrentUserRef().getId()));
            // The parceled story's id replaces any id extra, so the load below refreshes this same
            // story.
            id = thisStory.getRef().getId();
        } else {
            showSpinner();
        }

        // Runs in both cases: with a parceled story it refreshes that story, and without one it is
        // the only source of data.
        loadStoryById(id);

        if (showKeyboard) {
            // Added only when the keyboard was requested at launch.
            mFeedListView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_post_settings, menu);

        // Until bindStory sets feedItem, none of the items below are made visible.
        boolean canUpdateMenu = feedItem != null;

        if (canUpdateMenu) {

            // Determine whether we can show a Share menu option
            boolean shouldShowShareItem = feedItem.getStory() != null &&
                    !(feedItem.getStory().getObject() instanceof ActivityStoryUserObject) &&
                    !(feedItem.getStory().getActor() instanceof ActivityStoryGroupActor);

            // Edit, privacy and delete are made visible only inside this branch, so the post must
            // be shareable as well as authored by the current user.
            if (shouldShowShareItem) {
                menu.findItem(R.id.share_post).setVisible(true);

                // Determine author
                boolean isUserAuthor = mUserManager.getCurrentUserRef().getId() != null &&
                        feedItem.getStory() != null &&
                        mUserManager.getCurrentUserRef().getId().equals(feedItem.getStory().getActor().getId());

                if (isUserAuthor) {
                    MenuItem deleteMenuItem = menu.findItem(R.id.delete_post);
                    MenuItem changePrivacyMenuItem = menu.findItem(R.id.edit_privacy);
                    MenuItem editMenuItem = menu.findItem(R.id.edit_post);
                    deleteMenuItem.setVisible(true);
                    changePrivacyMenuItem.setVisible(true);
                    editMenuItem.setVisible(true);
                }
            }

            // Instagram photo sharing
            boolean shouldShowInstagramOption = false;
            // Requires a public story whose first attachment is a photo. For example, a public
            // story with a video first and a photo second does not qualify.
            if (feedItem.getPrivacy() != null &&
                    feedItem.getPrivacy().getLevel() == Privacy.Level.PUBLIC &&
                    feedItem.getStory() != null &&
                    feedItem.getStory().getAttachmentCount() > 0 &&
                    feedItem.getStory().getAttachment(0).getType() == Attachment.Type.PHOTO) {
                shouldShowInstagramOption = true;
            }

            if (shouldShowInstagramOption && ActivityShareUtils.canShareToInstagram(this)) {
                MenuItem instagramItem = menu.findItem(R.id.instagram);
                instagramItem.setVisible(true);
            }
        }
        // Returns true so the menu is displayed; invalidateOptionsMenu in bindStory rebuilds it
        // once feedItem is set.
        return true;
    }

    @Override
    protected void onStartChecks() {
        mEventBus.register(eventSubscriber);
    }

    @Override
    protected void onStopCleanup() {
        mEventBus.unregister(eventSubscriber);
        mActivityStoryCallbacks.destroyLoader(getSupportLoaderManager());
        mCacheFileCallbacks.destroyLoader(getSupportLoaderManager());
    }

    @Override
    public void onBackPressed() {
        // Tracks a cancelled comment only when the comment bar reports pending text, then leaves
        // as usual.
        if (mCommentBarView.hasUntrimmedText()) {
            BaseApplication.getInstance().trackAction("cancel_comment");
        }
        super.onBackPressed();
    }

    @Override
    public String getScreenName() {
        return "Story_Detail";
    }

    /**
     * Inflates the footer that populateComments shows when the story has neither comments nor
     * likes. With a null parent, the view has no parent until the list adds it.
     */
    private void createUpgradeLoaderCallbacks() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        emptyCommentView = (TextView) inflater.inflate(R.layout.empty_comment_view, null, false);
    }

    /**
     * Inflates the read-all-comments row that bindStory adds as a header, and wires its text view
     * to ReadAllCommentsClickListener through retryPendingLoaders.
     */
    private void checkForceUpgrade() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        readAllCommentsView = (LinearLayout) inflater.inflate(R.layout.feed_view_read_all_comments, null, false);

        readAllCommentsTextView = (TextView) readAllCommentsView.findViewById(R.id.read_all_comments_textview);
        readAllCommentsTextView.setOnClickListener(retryPendingLoaders());
    }

    /**
     * Populates the UI with the ActivityStory object.
     * @param story the ActivityStory object to show
     */
    void bindStory(ActivityStory story) {
        // Enables the comment bar now that a story is present.
        mCommentBarView.setEnabled(true);
        // Create the story VM object
        feedItem = BaseFeedItem.createFeedItem(story, mUserManager.getCurrentUserRef().getId());
        // Headers are added only on the first bind, in this order: feed body, optional
        // attribution, footer, read-all row. setAdapter comes after the addHeaderView calls, as
        // older ListView versions require.
        if (feedView == null) {
            feedView = BaseFeedView.createBaseFeedView(this, feedItem);
            feedView.setIsSinglePost(true);

            mFeedListView.addHeaderView(feedView);

            // Attribution joins the headers only for a linkable object type and source; the same
            // test later decides whether it is bound.
            if (ActivityStoryUtils.isLinkableStory(feedItem.getStory().getObject().getType(), feedItem.getStory().getSource())) {
                mFeedListView.addHeaderView(attributionView);
            }
            mFeedListView.addHeaderView(footerView);
            mFeedListView.addHeaderView(readAllCommentsView);
            mFeedListView.setAdapter(commentsAdapter);
        }

        // General story-only actions
        if (story.getObject().getType() != ActivityStoryObject.Type.GROUP_LEADERBOARD) {
            mFeedHeaderView.bindItem(this, feedItem, true);
        } else {
            mFeedHeaderView.setVisibility(View.GONE);
        }

        feedView.populateBodyView(this, feedItem);
        // The footer gets new click listeners and the current user ref on every bind.
        footerView.bindItem(this, feedItem, createPhotoClickListener(this), createHeaderClickListener(), createFooterClickListener(), false, mUserManager.getCurrentUserRef());

        // Attribution View binding
        if (ActivityStoryUtils.isLinkableStory(feedItem.getStory().getObject().getType(), feedItem.getStory().getSource())) {
            attributionView.bind(feedItem);
        }

        invalidateOptionsMenu();

        // Story Type-specific Actions
        ActivityStory storyFeedItem = feedItem.getStory();

        switch (storyFeedItem.getObject().getType()) {
            case WORKOUT:
                // Uses the media click when a ready attachment exists, and otherwise falls back to
                // the workout click listener.
                if (!setupStoryClick(storyFeedItem)) {
                    ActivityStoryWorkoutObject workoutObj = (ActivityStoryWorkoutObject) storyFeedItem.getObject();
                    feedView.setOnClickListener(ActivityStoryUtils.getWorkoutClickListener(workoutObj.getWorkoutRef(), this));
                }

                // Loads the workout and its stats for every workout story, whichever click
                // listener was chosen.
                loadWorkoutAndStats(feedItem.getStory());
                break;

            case STATUS:
                setupStoryClick(storyFeedItem);
                break;

            case REPOST:
                ActivityStoryRepostObjectImpl repostObject = (ActivityStoryRepostObjectImpl) storyFeedItem.getObject();
                storyFeedItem = repostObject.getOriginalStory();
                setupStoryClick(storyFeedItem);
                break;

            case GROUP_LEADERBOARD:
                feedView.setOnClickListener(new GroupLeaderboardClickListener(this, storyFeedItem));
                break;
        }
    }

    /**
     * Installs StatusClickListener and returns true only when the story has a media attachment and
     * the first attachment is READY. For example, a photo that is not yet READY returns false and
     * leaves any existing listener in place.
     */
    private boolean setupStoryClick(ActivityStory storyFeedItem) {
        boolean storyClickSet = false;
        if (ActivityStoryUtils.hasMediaAttachment(storyFeedItem) &&
                storyFeedItem.getAttachment(0).getStatus() == Attachment.Status.READY) {
            feedView.setOnClickListener(new StatusClickListener(this, storyFeedItem));
            storyClickSet = true;
        }
        return storyClickSet;
    }

    /**
     * Resets the comment bar listener and the adapter data, then decides the read-all row and the
     * empty footer. The row shows only when comments are not hidden and the story counts more than
     * 5 comments: 6 shows it, 5 hides it.
     */
    void populateComments(ArrayList<ActivityStoryAction> comments) {

        mCommentBarView.setPostListener(createCommentBarListener());
        commentsAdapter.setComments(comments);

        if (commentsHidden) {
            readAllCommentsTextView.setVisibility(View.GONE);
        } else {
            if (feedItem.getStory().getCommentCount() <= 5) {
                readAllCommentsTextView.setVisibility(View.GONE);
            } else {
                readAllCommentsTextView.setVisibility(View.VISIBLE);
            }

            // Despite its name, this call only sets the row's label from feedItem's comment count.
            // It runs even when the row is hidden.
            logout();
        }

        // The empty footer appears only when there are neither comments nor likes. The footer
        // count check stops it being added twice, since it is the only footer this class adds.
        if (feedItem.getCommentCount() == 0 && feedItem.getLikeCount() == 0) {
            if (mFeedListView.getFooterViewsCount() == 0) {
                mFeedListView.addFooterView(emptyCommentView, null, false);
            }
        } else {
            if (mFeedListView.getFooterViewsCount() > 0) {
                mFeedListView.removeFooterView(emptyCommentView);
            }
        }
    }

    /**
     * Formats the count into the read_all_comments string; at 5 or fewer, the previous text is
     * kept.
     */
    private void logout() {
        if (feedItem.getCommentCount() > 5) {
            String readAllCommentsString = getResources().getString(R.string.read_all_comments, feedItem.getCommentCount());
            readAllCommentsTextView.setText(readAllCommentsString);
        }
    }

    /**
     * Each call returns a new listener bound to this activity.
     */
    private View.OnClickListener retryPendingLoaders() {
        return new ReadAllCommentsClickListener(this);
    }

    private View.OnClickListener createCommentBarListener() {
        return new CommentBarClickListener(this);
    }

    /**
     * Posted to the list so the scroll runs after the current UI work instead of immediately.
     */
    final void scrollToComments() {
        mFeedListView.post(new ScrollToCommentsRunnable(this));
    }

    private View.OnClickListener createPhotoClickListener(Context context) {
        return new PhotoClickListener(this, context);
    }

    private View.OnClickListener createHeaderClickListener() {
        return new HeaderClickListener(this);
    }

    private View.OnClickListener createFooterClickListener() {
        return new FooterClickListener(this);
    }

    private CreateCallback<ActivityStory> createShareCallback(View progressView) {
        return new ShareCallback(this, progressView);
    }

    private DeleteCallback<EntityRef<ActivityStory>> createDeleteCallback(View progressView) {
        return new ProgressViewDeleteCallback(this, progressView);
    }

    // -------------------------------------------
    // Load Activity Story and Related
    // -------------------------------------------


    void loadStoryById(String storyId) {
        // Wraps the id in a LinkEntityRef with a null link for the loader.
        initStoryLoader(new LinkEntityRef(storyId, null));
    }

    /**
     * Initializes the story loader.
     * @param storyRef EntityRef to Activity Story
     */
    private void initStoryLoader(EntityRef<ActivityStory> storyRef) {
        // commentsHidden is passed along with the ref, so the loader receives the current hidden
        // state.
        mActivityStoryCallbacks.startLoader(getSupportLoaderManager(), storyRef, commentsHidden);
    }

    /**
     * Loads a workout and stats after a story is loaded.
     */
    private void loadWorkoutAndStats(ActivityStory activityStory) {
        // Callers must pass a workout story, since the object is cast without a check; bindStory
        // calls this only in its WORKOUT case.
        ActivityStoryWorkoutObject workoutObject = (ActivityStoryWorkoutObject) activityStory.getObject();
        // Load Workout
        mWorkoutCallbacks.loadWorkout(getSupportLoaderManager(), workoutObject.getWorkoutRef());

        // Prep Stats Loader
        ArrayList<String> workoutIds = new ArrayList<>();
        // The stats loader takes a list, here holding the single workout id.
        workoutIds.add(workoutObject.getWorkoutRef().getId());
        mBasketballCallbacks.startLoading(getSupportLoaderManager(), workoutIds);
    }

    private GetActivityStoryLoaderCallbacks.StoryLoaderListener createActivityStoryLoaderCallbacks() {
        return new ActivityStoryLoaderCallbacks(this);
    }

    private WorkoutLoaderCallbacksFactory createWorkoutLoaderCallbacks() {
        return new WorkoutLoaderCallbacks(this);
    }

    private BasketballStatsLoaderCallbacksFactory createBasketballLoaderCallbacks() {
        return new BasketballLoaderCallbacks(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = true;
        switch (item.getItemId()) {
            case R.id.share_post:
                // A non-public post is not shared directly: the author is offered a dialog to make
                // it public, and anyone else gets a notice that sharing is unavailable.
                if (feedItem.getPrivacy().getLevel() != Privacy.Level.PUBLIC) {
                    if (feedItem.getStory().getActor().getId().equals(mUserManager.getCurrentUserRef().getId())) {
                        mFeedMenuUtils.showMakePostPublicDialog(this, feedItem);
                    } else {
                        mFeedMenuUtils.showShareUnavailableDialog(this);
                    }
                } else {
                    BaseApplication.getInstance().trackAction("share_post");
                    ActivityShareUtils.shareStory(this, feedItem.getStory());
                }
                break;

            case R.id.edit_post:
                EditPostActivity.startEdit(this, feedItem.getStory());
                break;

            case R.id.edit_privacy:
                mFeedMenuUtils.showPrivacyDialog(this, feedItem);
                break;

            case R.id.delete_post:
                // The dialog helper receives whether the item is a workout, along with the
                // callback to run after confirmation.
                mFeedMenuUtils.showDeleteConfirmDialog(this, feedItem.isWorkout(), new DeletePostCallback(this));
                break;

            case R.id.instagram:
                // The spinner blocks touches while Picasso downloads the first attachment into
                // this activity, which serves as the Target; onBitmapLoaded or onBitmapFailed
                // follows.
                this.showSpinner();
                String attachmentUrl = feedItem.getStory().getAttachment(0).getUri();
                Picasso.with(this).load(attachmentUrl).into(this);
                break;

            default:
                // Unhandled items go to the superclass, whose result is returned.
                success = super.onOptionsItemSelected(item);
        }
        return success;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, LoadedFrom loadedFrom) {
        // Writes the downloaded bitmap to a cache file as jpg with the SHARE suffix; the spinner
        // is not hidden here.
        mCacheFileCallbacks.startLoadBitmap(getSupportLoaderManager(), bitmap, FileFromSuffix.SHARE, "jpg", true);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        // A failed download only clears the spinner and the touch block.
        hideSpinner();
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {}

    private CacheFileCallback createCacheFileLoaderCallbacks() {
        return new CacheFileCallbacks(this);
    }

    @Override
    public void showSpinner() {
        // FLAG_NOT_TOUCHABLE stops the window taking touches while the spinner shows. Only
        // hideSpinner clears it, so each show must be paired with a hide.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.showSpinner();
    }

    @Override
    public void hideSpinner() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.hideSpinner();
    }

    /***
     * Kicks off delete process
     */
    final void deletePost() {
        BaseApplication.getInstance().trackAction("delete_post");
        // A workout story is removed by deleting its workout ref, and any other story by deleting
        // the story itself, each with its own callback.
        if (feedItem.isWorkout()) {
            mUaSdk.getWorkoutManager().deleteWorkout(
                    ((ActivityStoryWorkoutObject)feedItem.getStory().getObject()).getWorkoutRef(),
                    new WorkoutDeleteCallback(this));
        } else {
            mActivityStoryManager.deleteStory(feedItem.getStory().getRef(), new StoryDeleteCallback(this));
        }
    }

    /**
     * Deletes the story behind the given reference.
     *
     * @param entityRef Story reference to delete.
     */
    void deleteStoryRef(EntityRef<ActivityStory> entityRef) {
        // Unlike deletePost, this deletes whatever ref it is given and reports through
        // StoryRefDeleteCallback.
        mActivityStoryManager.deleteStory(entityRef, new StoryRefDeleteCallback(this));
    }

    public void showLikeDialog(ActivityStory story) {
        LikeDialogFragment fragment = LikeDialogFragment.newInstance(story);
        fragment.show(getSupportFragmentManager(), LikeDialogFragment.TAG);
    }

    public void showRepostDialog(ActivityStory story) {
        RepostDialogFragment fragment = RepostDialogFragment.newInstance(story);
        fragment.show(getSupportFragmentManager(), RepostDialogFragment.TAG);
    }

    final void finishWithDeletion() {
        // Communicate that the story has been deleted
        if (feedItem != null && feedItem.getStory() != null) {
            // Receivers of this broadcast action get the deleted story's id.
            Intent intent = new Intent("broadcast_cancel_intent");
            intent.putExtra("activity_story_id", feedItem.getStory().getId());
            getApplicationContext().sendBroadcast(intent);

            // The launch Intent is reused as the result, so its original extras, such as the story
            // id, go back together with the deleted story.
            Intent resultIntent = getIntent();
            resultIntent.putExtra(DELETED_STORY_KEY, feedItem.getStory());
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful repost highlights the footer's repost control and returns the current story
        // under the reposted key.
        if (requestCode == REPOST_REQUEST_CODE && resultCode == RESULT_OK) {
            footerView.setRepostHighlighted();
            Intent resultIntent = getIntent();
            resultIntent.putExtra(REPOSTED_STORY_KEY, feedItem.getStory());
            setResult(RESULT_OK, resultIntent);
        }
    }
}
