package com.ua.telrovik.social.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity;
import com.ua.telrovik.logworkout.activities.LogWorkoutActivity;
import com.ua.telrovik.social.fragment.CreatePostFragment;
import com.ua.telrovik.social.fragment.CreatePostPreviewFragment;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.workout.WorkoutNameGeneratorInternal;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutBuilder;

import java.io.File;

import javax.inject.Inject;

/**
 * The Create Post Activity receives the necessary information and hands it to the fragment which handles
 * post creation
 */
public class CreatePostActivity extends BaseAuthenticationActivity {

	CreatePostFragment postFragment;

	@Inject RecorderManager recorderManager;

	protected Menu menu;

    protected PostMode mode = PostMode.WRITE_POST;
	private CreatePostPreviewFragment previewFragment;
	private boolean fromRecorder;
	private boolean defaultStartTime = false;
	private boolean isRepost;

	/**
	 * Every start helper adds FLAG_ACTIVITY_CLEAR_TOP, so any activities stacked above an existing
	 * instance of this screen are removed.
	 */
	public static void start(Context context){
		Intent i = new Intent(context, CreatePostActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	/**
	 * Used to start Create Post Activity with the attachment dialog already showing
	 * @param context
	 */
	public static void startWithAttachmentDialog(Context context, boolean showDialog){
		Intent i = new Intent(context, CreatePostActivity.class);
		i.putExtra("should_show_attachment_dialog", showDialog);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	public static void startWithRepost(Context context, ActivityStory repostStory){
		Intent i = new Intent(context, CreatePostActivity.class);
		i.putExtra("repost_activity_story", repostStory);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	public static void startWithActivityType(Context context, ActivityTypeRef ref){
		Intent i = new Intent(context, CreatePostActivity.class);
		i.putExtra("activity_type_ref", ref);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	/**
	 * basketballWorkouts may be null. handleIntent passes it to the fragment unchanged, and
	 * workoutDataClicked picks the LogWorkoutActivity overload by whether it is null.
	 */
	public static void startWithWorkout(Context context, WorkoutBuilder workout, Parcelable basketballWorkouts, boolean defaultStartTime){
		Intent i = new Intent(context, CreatePostActivity.class);
		i.putExtra("workout_builder", workout);
		i.putExtra("basketball_builder", basketballWorkouts);
		i.putExtra("default_start_time", defaultStartTime);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	public static void startForRepostResult(Activity context, ActivityStory repostStory, int requestCode){
		Intent i = new Intent(context, CreatePostActivity.class);
		i.putExtra("repost_activity_story", repostStory);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivityForResult(i, requestCode);
	}

	/**
	 * Does nothing for posts built from the recorder. Request code 100 is the one onActivityResult
	 * feeds back through handleIntent.
	 */
	@OnClick(R.id.create_post_workout_data_layout)
	void workoutDataClicked() {
		if (!fromRecorder) {
			if (postFragment.getBasketballBuilder() != null) {
				LogWorkoutActivity.launch(this, 100, postFragment.getWorkoutBuilder(), postFragment.getBasketballBuilder(), defaultStartTime);
			}
			else {
				LogWorkoutActivity.launch(this, 100, postFragment.getWorkoutBuilder(), defaultStartTime);
			}
		}
	}
	
	@Override
	public int getLayoutResId() {
		return R.layout.activity_create_post;
	}

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

		// The fragment must be resolved before handleIntent, because every branch there calls
		// postFragment.
		findPostingFragment();
		// A preview that the system made again (its state saved before the stop that closed it) is
		// back in preview mode, so back closes it.
		Fragment preview = getSupportFragmentManager().findFragmentById(R.id.create_post_fragment_frame);
		if (preview != null && preview.isAdded()) {
			previewFragment = (CreatePostPreviewFragment) preview;
			mode = PostMode.ATTACHMENT_PREVIEW;
			getSupportActionBar().hide();
		}

        Intent newIntent = getIntent();
        handleIntent(newIntent);
    }

	/**
	 * Looks up the Create Post Fragment by its id.
	 */
	protected void findPostingFragment() {
		// The lookup runs once, and later calls keep the cached fragment.
		if (postFragment == null) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.posting_fragment);
			if (fragment instanceof CreatePostFragment) {
				postFragment = (CreatePostFragment) fragment;
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}
	
	/**
	 * Extras are checked in a fixed order: repost, workout builder, activity type, attachment
	 * dialog, then a shared ACTION_SEND. Only the first match is handled. defaultStartTime is read
	 * again on every intent and falls back to false when absent.
	 */
	protected void handleIntent(Intent intent) {
		defaultStartTime = intent.getBooleanExtra("default_start_time", false);
		if (intent.hasExtra("repost_activity_story")) {
			ActivityStory story = intent.getParcelableExtra("repost_activity_story");
			isRepost = true;
			postFragment.attachActivityStory(story);
		}
		else if (intent.hasExtra("workout_builder")) {
			// A passed-in builder makes the workout data row editable, while the activity type
			// branch below turns that off.
			fromRecorder = false;
			WorkoutBuilder workout = intent.getParcelableExtra("workout_builder");
			Parcelable basketballWorkouts = intent.getParcelableExtra("basketball_builder");
			postFragment.setBasketballBuilder(basketballWorkouts);
			postFragment.setWorkoutBuilder(workout);
		}
		else if (intent.hasExtra("activity_type_ref")) {
			fromRecorder = true;
			// If no "RecordSession" recorder exists, only an error is logged and no workout is
			// attached.
			Recorder recorder = recorderManager.getRecorder("RecordSession");
			if (recorder != null) {
				Workout workout = recorder.getRecorderWorkoutConverter().generateWorkout(new WorkoutNameGeneratorInternal());

				ActivityTypeRef activityTypeRef = intent.getParcelableExtra("activity_type_ref");
				postFragment.attachWorkout(workout, activityTypeRef);
			} else {
				UaLog.error("Unable to grab workout from recorder!");
			}
		}
		else if (intent.hasExtra("should_show_attachment_dialog")) {
			if(intent.getBooleanExtra("should_show_attachment_dialog", false)){
				postFragment.getPicture();
			}
		} else if (Intent.ACTION_SEND.equals(intent.getAction())) {
			// Types containing neither "image" nor "video" are ignored. Media flagged as a locally
			// cached supported file goes to the photo or video pick path; any other media is
			// handed over as a raw stream URI.
			if ("text/plain".equals(intent.getType())) {
				handleSendText(intent);
			} else if (intent.getType().contains("image") || intent.getType().contains("video")) {
				if (intent.getBooleanExtra("local_file_cached_supported_file", false)) {
					handleSendMedia(intent, intent.getType().contains("image"));
				} else {
					handleSendStream(intent);
				}
			}
		}
	}

	private void handleSendStream(Intent intent) {
		Uri streamUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		postFragment.onMediaUriSelected(streamUri);
	}

	private void handleSendMedia(Intent intent, boolean isImage) {
		Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		if (isImage) {
			postFragment.onPhotoPicked(fileUri);
		} else {
			postFragment.onVideoPicked(fileUri);
		}
	}

	private void handleSendText(Intent intent) {
		postFragment.setStatusText(intent.getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Override
	public void onBackPressed() {
		// In write mode, back defers to the fragment's cancel handling. In preview mode it only
		// closes the preview and stays on this screen.
		if (mode == PostMode.WRITE_POST) {
			postFragment.onCancelPressed();
		} else if (mode == PostMode.ATTACHMENT_PREVIEW){
			hideAttachmentPreview();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		initMenu(menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	public void initMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_write_post, menu);
		this.menu = menu;

		// The post button is handed to the fragment, which holds it from here on.
		MenuItem postButton = makeActionButton(menu.findItem(R.id.post), R.string.action_write_post);

		if (postFragment != null) {
			postFragment.setMenuItem(postButton);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch(item.getItemId()) {
		case R.id.post:
			if (isRepost) {
				BaseApplication.getInstance().trackAction("repost_post");
			}
			postFragment.submitPost();
			result = true;
			break;

		case android.R.id.home:
			if (mode == PostMode.WRITE_POST) {
				onBackPressed();
			} else {
				hideAttachmentPreview();
			}
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	private void updatePostMenuVisibility() {
		// menu is assigned in initMenu, so this needs the options menu to have been created first.
		MenuItem item = menu.findItem(R.id.post);
		
		item.setVisible(mode == PostMode.WRITE_POST);
	}

	/**
	 * Hides the keyboard, switches to preview mode (which hides the post button) and adds the
	 * preview under the back stack entry "last". While previewFragment is non-null, later calls
	 * change the mode but add no second preview.
	 */
	public void showAttachmentPreview( MediaPlayer.OnCompletionListener videoCompletionListener, File file ) {
		getSupportActionBar().hide();
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		
		mode = PostMode.ATTACHMENT_PREVIEW;
		updatePostMenuVisibility();
		
		if (previewFragment == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			previewFragment = new CreatePostPreviewFragment(file, videoCompletionListener);

			transaction.add(R.id.create_post_fragment_frame, previewFragment);
			transaction.addToBackStack("last").commit();
		}
	}

	/**
	 * Can be called with no preview showing. In that case mode and menu are left alone, and only
	 * the field reset runs.
	 */
	public void hideAttachmentPreview() {
		if (previewFragment != null) {
			getSupportActionBar().show();

			mode = PostMode.WRITE_POST;
			updatePostMenuVisibility();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			transaction.remove(previewFragment);
			transaction.commitAllowingStateLoss();

			if (getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
			}
		}
		previewFragment = null;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results for request 100 come from LogWorkoutActivity and are re-read as a workout
		// intent, and a null result intent is dropped. All other request codes go to the fragment.
		if (requestCode == 100) {
			if (intent != null) {
				handleIntent(intent);
			}
		}
		else {
			postFragment.onActivityResultSafe(requestCode, resultCode, intent);
		}
	}

	@Override
	protected void onStopCleanup() {
		super.onStopCleanup();
		// The preview is closed whenever the activity stops. Only state saved before that stop
		// brings it back, and onActivityCreated then returns to preview mode.
		hideAttachmentPreview();
	}
}
