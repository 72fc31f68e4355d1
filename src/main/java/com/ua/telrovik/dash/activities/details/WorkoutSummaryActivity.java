/*
 * Shows one workout's summary with its activity story, footer and comment thread, and lets the
 * user post comments. The launch helpers put a WorkoutRef and a hide-post-button flag into the
 * intent. onCreate reads them and fetches the workout on an IO thread through Rx. A fetched
 * workout starts the story-from-workout loader, and each loader reports to a listener from
 * storyLoaderCallbacks, which fills the module, comment list and footer and rebuilds the menu. A
 * posted comment is appended locally and then triggers a reload of the story by its ref. onPause
 * cancels a pending workout fetch and onResume restarts it.
 */
package com.ua.telrovik.dash.activities.details;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.FeedCommentsAdapter;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryFromWorkoutLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.data.StoryLoadResult;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.ActivityStoryAction;
import com.ua.telrovik.dashboard.views.CommentBarView;
import com.ua.telrovik.dashboard.views.FeedFooterView;
import com.ua.telrovik.data.FetchDataRetryCallback;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.activities.EditWorkoutActivity;
import com.ua.telrovik.logworkout.views.WorkoutSummaryModule;
import com.ua.telrovik.rx.workout.WorkoutTimeSeriesOnSubscribe;
import com.ua.telrovik.ui.widget.MentionEditText;
import com.ua.telrovik.util.RefBuilder;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryCommentObject;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryUserActor;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutManager;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.ArrayList;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class WorkoutSummaryActivity extends BaseAppCompatActivity {

    /**
     * Extra keys written by launch and read back in onCreate.
     */
    public static final String WORKOUT_REF_KEY = "workout_ref_key";
    public static final String HIDE_SHOW_POST_BUTTON_KEY = "hide_show_post_button_key";

    /**
     * Filled by WorkoutSummaryActivity$$InjectAdapter.injectMembers.
     */
    @Inject
    GetActivityStoryLoaderCallbacks activityStoryCallbacks;
    @Inject
    GetActivityStoryFromWorkoutLoaderCallbacks activityStoryFromWorkoutCallbacks;

    @Inject
    ActivityStoryManager activityStoryManager;
    @Inject
    WorkoutManager workoutManager;
    @Inject
    UserProfilePhotoManager userProfilePhotoManager;

    /**
     * Bound by WorkoutSummaryActivity$$ViewInjector.inject and set back to null by its reset.
     */
    @InjectView(R.id.workout_summary__module)
    WorkoutSummaryModule workoutSummaryModule;
    @InjectView(R.id.workout_summary_feed_item_footer)
    FeedFooterView footerView;
    @InjectView(R.id.workout_summary_comment_bar_view)
    CommentBarView commentBarView;
    @InjectView(R.id.workout_summary_comments_view)
    RecyclerView commentsListView;

    private MenuItem editMenuItem;

    private FeedCommentsAdapter commentsAdapter;
    /**
     * Stays null until a loader returns a story. The menu and the failure handler both test it to
     * decide what to show.
     */
    private ActivityStory activityStory;
    /**
     * Rebuilt in bindStory, which runs in the same callback that installs the post listener, so a
     * comment click always finds it set.
     */
    private BaseFeedItem feedItem;
    private WorkoutRef workoutRef;
    /**
     * Set only from a non-null fetch result. The story listener uses it for updateData and the
     * created date, and the menu uses it for the owner check.
     */
    private Workout workout;

    /**
     * True while a reload started after a comment is pending. Either listener callback clears it,
     * so at most one such reload is queued at a time.
     */
    private boolean isStoryRefreshing = false;
    /**
     * Blocks a second tap while one is being handled. It is released at the end of submitComment,
     * without waiting for the server reply, or when the user declines the dialog.
     */
    private boolean isSubmittingComment;
    private boolean hidePostButton;

    /**
     * Holds the subscription of the latest loadWorkout call.
     */
    private Subscription storySubscription;
    /**
     * Set only when onPause cut a fetch short. onResume uses it to fetch again exactly once.
     */
    private boolean workoutFetchCancelled;

    /**
     * @param workoutRef The workout ref of the workout that is the subject of this activity
     */
    public static void start(Context context, WorkoutRef workoutRef) {
        // Shows the post button. The flag eventually reaches hideViewPostButton once a story
        // loads.
        launch(context, workoutRef, false);
    }

    public static void startWithHiddenPostButton(Context context, WorkoutRef workoutRef) {
        launch(context, workoutRef, true);
    }

    private static void launch(Context context, WorkoutRef workoutRef, boolean hidePostButton) {
        final Bundle extras = new Bundle();
        extras.putParcelable(WORKOUT_REF_KEY, workoutRef);
        extras.putBoolean(HIDE_SHOW_POST_BUTTON_KEY, hidePostButton);

        final Intent intent = new Intent(context, WorkoutSummaryActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();

        // Without extras nothing is fetched and neither loader gets a listener, so the screen
        // keeps its empty views.
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            workoutRef = args.getParcelable(WORKOUT_REF_KEY);
            hidePostButton = args.getBoolean(HIDE_SHOW_POST_BUTTON_KEY);
            loadWorkout(workoutRef);

            // Setting the listeners after loadWorkout still works: the fetch result is delivered
            // on the main thread after onCreate returns, and only then can a story load start.
            activityStoryFromWorkoutCallbacks.setListener(storyLoaderCallbacks());
            activityStoryCallbacks.setListener(storyLoaderCallbacks());
        }

        if (workoutRef != null) {
            setUpViews();
            loadWorkout(workoutRef);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a workout fetch still in flight so its result does not arrive after pause;
        // onResume starts it again. The story loaders are left running.
        if (storySubscription != null && !storySubscription.isUnsubscribed()) {
            storySubscription.unsubscribe();
            workoutFetchCancelled = true;
        }
        if (workoutSummaryModule != null) {
            workoutSummaryModule.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: pausing mid-fetch sets the flag, and resuming clears it and fetches the same
        // workoutRef again.
        if (workoutFetchCancelled) {
            workoutFetchCancelled = false;
            loadWorkout(workoutRef);
        }
    }

    private void setUpViews() {
        setTitle(getString(R.string.workout_summary_title));
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid));
        footerView.setSocialIconsVisibility(false);

        // A vertical linear list keeps the newest comment at the last adapter position, which
        // scrollToLatestComment relies on.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        commentsListView.setLayoutManager(layoutManager);
        commentsListView.setItemAnimator(new DefaultItemAnimator());

        // A single adapter for the activity's lifetime; each story load replaces its items.
        commentsAdapter = new FeedCommentsAdapter(this);
        commentsListView.setAdapter(commentsAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workout_summary;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workout_summary, menu);
        // Edit is offered once a story has loaded, and only when the workout owner's id equals
        // the current user's id.
        editMenuItem = menu.findItem(R.id.menu_edit_workout);
        editMenuItem.setVisible(activityStory != null && workout.getUserRef().getId()
                .equals(userManager.getCurrentUserRef().getId()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Only the edit item is handled here, and super still runs for every item, including
            // edit.
            case R.id.menu_edit_workout:
                openEditWorkout();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void openEditWorkout() {
        BaseApplication.getTracker().trackEvent("edit_workout");
        // The story is non-null here because the edit item is only made visible after a story has
        // loaded.
        startActivity(EditWorkoutActivity.createIntent(this, activityStory));
    }

    private void bindStory(ActivityStory story) {
        // Recomputed for every loaded story, using the current user's id.
        feedItem = BaseFeedItem.fromActivityStory(story, userManager.getCurrentUserRef().getId());
        footerView.bindItem(this, feedItem, null, null, null, false, userManager.getCurrentUserRef());
    }

    private void loadStoryFromWorkout(final Workout workout) {
        // First load, keyed by the fetched workout. Later refreshes go through loadStory by the
        // story's ref.
        activityStoryFromWorkoutCallbacks.loadStory(getSupportLoaderManager(), workout, true);
    }

    private void loadStory(EntityRef<ActivityStory> storyRef) {
        activityStoryCallbacks.startLoader(getSupportLoaderManager(), storyRef, true);
    }

    /**
     * Each call returns a new listener, but all of them read and write the same activity fields.
     */
    private GetActivityStoryLoaderCallbacks.StoryLoaderListener storyLoaderCallbacks() {
        return new GetActivityStoryLoaderCallbacks.StoryLoaderListener() {
            @Override
            public void onStoryLoaded(StoryLoadResult result) {
                // Cleared on every result so that the next posted comment can start a new reload.
                isStoryRefreshing = false;
                activityStory = result.getActivityStory();
                if (activityStory != null) {
                    // The date passed in is the calendar date of the workout's created time in the
                    // default time zone.
                    workoutSummaryModule.updateData(workout, null, activityStory, new LocalDate(workout.getCreatedTime()));

                    final ArrayList<ActivityStoryAction> comments = result.getComments();
                    commentBarView.setPostListener(createCommentClickListener());
                    // Replaces the whole list, including any comments that were appended locally
                    // after a post.
                    commentsAdapter.setItems(comments);
                    bindStory(activityStory);
                    scrollToLatestComment();

                    workoutSummaryModule.hideViewPostButton(hidePostButton);

                    // The menu is rebuilt with the story, whether or not it exists yet.
                    supportInvalidateOptionsMenu();
                } else {
                    // A load that returns no story shows the error state. Its retry restarts from
                    // the workout fetch.
                    workoutSummaryModule.showErrorEmptyState(new WorkoutRetryCallback());
                }
            }

            @Override
            public void onStoryLoadFailed(Exception exception, BaseLoaderCallbacks loader) {
                isStoryRefreshing = false;
                hideSpinner();

                UaLog.error("Activity story fetch failed, Error: " + exception);
                // When a refresh fails after a story is already shown, the old content stays and
                // no error state appears.
                if (activityStory == null) {
                    workoutSummaryModule.showErrorEmptyState(new WorkoutRetryCallback());
                }
            }
        };
    }

    /**
     * Retry repeats the whole chain, starting with the workout fetch and then the story load.
     */
    public class WorkoutRetryCallback implements FetchDataRetryCallback {

        @Override
        public void onRetry() {
            loadWorkout(workoutRef);
        }

    }

    private View.OnClickListener createCommentClickListener() {
        return new View.OnClickListener() {
            // Found again on each accepted click and then read by submitComment.
            private MentionEditText commentEditText;

            @Override
            public void onClick(View v) {

                if (!isSubmittingComment) {
                    commentEditText = (MentionEditText) commentBarView.findViewById(R.id.comment_edit_text);
                    isSubmittingComment = true;
                    // Example: a private post whose comment has one mention asks for confirmation
                    // first. A public post, a null privacy or a comment without mentions is posted
                    // at once.
                    if (!commentEditText.getMentions().isEmpty() && feedItem.getPrivacy() != null && feedItem.getPrivacy().getLevel() == Privacy.Level.PRIVATE) {
                        new AlertDialog.Builder(WorkoutSummaryActivity.this)
                                .setMessage(getString(R.string.share_private_post_with_mentions))
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        submitComment();
                                    }
                                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Declining keeps the typed text and frees the guard for the next
                                // tap.
                                hideSpinner();
                                isSubmittingComment = false;
                            }
                        }).setCancelable(false).create().show();
                    } else {
                        submitComment();
                    }
                    // Runs right away, even while the dialog is still waiting for an answer.
                    scrollToLatestComment();
                }
            }

            /**
             * Submits the comment to the sdk and adds it to the feed once it is created.
             */
            private void submitComment() {
                BaseApplication.getTracker().trackEvent("submit_comment");
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
                // The text and mentions are read before the field is cleared below, so clearing it
                // does not change what is sent.
                final String commentText = commentEditText.getText().toString();

                activityStoryManager.createComment(commentText, feedItem.getActivityStory().getRef(), null, commentEditText.getMentions(), new CreateCallback() {
                    @Override
                    public void onCreated(Resource resource, UaException error) {
                        onCommentCreated((ActivityStory) resource, error);
                    }

                    public void onCommentCreated(ActivityStory story, UaException e) {
                        if (e != null) {
                            showToast(R.string.error_create_comment);
                            UaLog.error(getString(R.string.error_create_comment), e);
                        } else {
                            final ActivityStoryAction comment = new ActivityStoryAction();
                            // The new comment is built from the returned story so it appears
                            // before the reload arrives.
                            comment.text = ((ActivityStoryCommentObject) story.getObject()).getText();
                            comment.publishedTime = story.getPublished().getTime();
                            comment.actorId = story.getActor().getId();
                            comment.comment = story;
                            comment.ref = new LinkEntityRef<>(story.getId(), null);
                            comment.ownComment = true;
                            comment.authorName = ((ActivityStoryUserActor) story.getActor()).getTitle();
                            comment.profilePhoto = ((ActivityStoryUserActor) story.getActor()).getProfilePhoto();
                            // The current photo URL is fetched only when the actor carries no
                            // photo. If that fetch fails, the comment is still added without a
                            // URL.
                            if (comment.profilePhoto == null) {
                                try {
                                    comment.authorPhotoUrl = userProfilePhotoManager.fetchCurrentProfilePhoto(RefBuilder.getUserProfilePhotoRef(story.getActor().getId())).getLargeImageURL();
                                } catch (UaException uaException) {
                                    UaLog.error("Could not fetch current profile photo.", uaException);
                                }
                            }
                            comment.mentions = ((ActivityStoryCommentObject) story.getObject()).getMentions();
                            commentsAdapter.addItem(comment);
                            commentsAdapter.notifyDataSetChanged();
                            scrollToLatestComment();
                        }
                        // Runs after both success and error, so the list is always reconciled with
                        // the server. A pending reload suppresses another one.
                        if (!isStoryRefreshing) {
                            loadStory(activityStory.getRef());
                            isStoryRefreshing = true;
                        }
                    }
                });
                // The field is cleared and the guard released without waiting for onCreated.
                commentEditText.setText("");
                scrollToLatestComment();
                isSubmittingComment = false;
            }
        };
    }

    private void scrollToLatestComment() {
        // Posting defers the scroll until the current main-thread work finishes, so items added
        // just before are counted. Example: 5 items scroll to position 4.
        commentsListView.post(new Runnable() {
            @Override
            public void run() {
                // An empty list skips scrolling, since position -1 does not exist.
                if (commentsAdapter.getItemCount() > 0) {
                    commentsListView.scrollToPosition(commentsAdapter.getItemCount() - 1);
                }
            }
        });
    }

    /**
     * Overwrites any earlier subscription. Errors are logged and turned into null, which starts no
     * story load and shows the error state.
     */
    private void loadWorkout(WorkoutRef workoutRef) {
        // Fetches on an IO thread and delivers on the main thread. onErrorReturn turns any error
        // into a null result, so the subscriber below handles both outcomes.
        storySubscription = Observable.create(new WorkoutTimeSeriesOnSubscribe(workoutRef, workoutManager))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(new Func1<Throwable, Workout>() {
                    @Override
                    public Workout call(Throwable throwable) {
                        UaLog.error("WorkoutSummary: Error fetching workoutRef with time series.", throwable);
                        return null;
                    }
                }).subscribe(new Action1<Workout>() {
                    @Override
                    public void call(Workout workout) {
                        if (workout != null) {
                            WorkoutSummaryActivity.this.workout = workout;
                            // The story load only starts after the workout field is set, which the
                            // story listener depends on.
                            loadStoryFromWorkout(workout);
                        } else {
                            workoutSummaryModule.showErrorEmptyState(new WorkoutRetryCallback());
                        }
                    }
                });

    }
}
