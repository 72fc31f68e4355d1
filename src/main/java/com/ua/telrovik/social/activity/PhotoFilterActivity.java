package com.ua.telrovik.social.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.social.fragment.PhotoFilterFragment;

public class PhotoFilterActivity extends BaseActivity {
	PhotoFilterFragment photoFilterFragment;
	/**
	 * Registered in onActivityCreated and unregistered in onDestroyHook, so it lives for the
	 * activity's lifetime.
	 */
	private PhotoFilterEventSubscriber eventSubscriber = new PhotoFilterEventSubscriber(this);
	MenuItem doneMenuItem;
	boolean doneEnabled;
	@Override
	public int getLayoutResId() {
		return R.layout.activity_photo_filter;
	}
	
	@Override
	protected void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Done starts disabled. onCreateOptionsMenu applies this flag, so it has to be set before
		// the menu is built.
		doneEnabled = false;
		
		mEventBus.register(eventSubscriber);
		if (photoFilterFragment == null) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.photo_filter_fragment);
			if (fragment instanceof PhotoFilterFragment) {
				photoFilterFragment = (PhotoFilterFragment) fragment;
				// The photo URI extra is optional, and when it is absent the fragment is not given
				// one.
				Uri photoUri = getIntent().getParcelableExtra("key_photo_uri");
				if (photoUri != null) {
					photoFilterFragment.setPhotoUri(photoUri);
				}
			}
			// The redo source falls back to 0 when the extra is missing.
			photoFilterFragment.setRedoSource(getIntent().getIntExtra("key_redo_source", 0));
		}
		
		toolbar.setNavigationIcon(R.drawable.ic_retake);
		toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
	}
	
	@Override
	protected void onDestroyHook() {
		// Unregistered before the base teardown runs.
		mEventBus.unregister(eventSubscriber);
		super.onDestroyHook();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_photo_filters, menu);
		doneMenuItem = menu.findItem(R.id.done_filters);
		doneMenuItem.setEnabled(doneEnabled);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.done_filters:
			photoFilterFragment.saveFilteredPhoto();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
