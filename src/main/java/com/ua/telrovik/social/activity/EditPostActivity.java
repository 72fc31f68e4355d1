package com.ua.telrovik.social.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.social.fragment.EditPostFragment;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Reuses the create screen with its own layout, a "done" label on the post button and an existing
 * story to edit.
 */
public class EditPostActivity extends CreatePostActivity {

	public static void startEdit(Context context, ActivityStory story) {
		Intent i = new Intent(context, EditPostActivity.class);
		i.putExtra("edit_activity_story", story);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_edit_post;
	}
	
	@Override
	public void initMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_write_post, menu);
		this.menu = menu;
		
		MenuItem postButton = makeActionButton(menu.findItem(R.id.post), R.string.edit_done);

		if (postFragment != null) {
			postFragment.setMenuItem(postButton);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unlike the parent, no repost tracking is done. Home always routes through onBackPressed,
		// which still closes a preview first.
		boolean result = false;
		switch(item.getItemId()) {
		case R.id.post:
			postFragment.submitPost();
			result = true;
			break;

		case android.R.id.home:
			onBackPressed();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	@Override
	protected void handleIntent(Intent intent) {
		// Replaces the parent handling entirely, so only the edit story extra is read. The
		// layout's posting fragment must be an EditPostFragment for this cast.
		if (intent.hasExtra("edit_activity_story")) {
			ActivityStory story = intent.getParcelableExtra("edit_activity_story");
			((EditPostFragment) postFragment).bindStory(story);
		}
	}

	/**
	 * Empty, so tapping the workout data row does nothing while editing.
	 */
	@Override
	@OnClick(R.id.create_post_workout_data_layout)
	void workoutDataClicked() {}
	
}
