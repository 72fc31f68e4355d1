/*
 * Shows a privacy screen and, on request, a privacy policy screen in one fragment container,
 * switching by replacing the container and setting the title. The screen field records which one
 * is shown, so back from the policy returns to the privacy screen. From any other state, back
 * closes the activity.
 */
package com.ua.telrovik.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.settings.fragments.PrivacyFragment;
import com.ua.telrovik.settings.fragments.PrivacyPolicyFragment;

public class PrivacyActivity extends BaseActivity {

	private PrivacyFragment privacyFragment;
	private PrivacyPolicyFragment privacyPolicyFragment;
	/**
	 * Null until createUpgradeLoaderCallbacks or checkForceUpgrade runs, and not saved across
	 * recreation; while null, back finishes the activity.
	 */
	private PrivacyScreen screen;
	private PrivacyEventSubscriber eventSubscriber;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_privacy;
    }

	public static void start(Context context) {
		Intent intent = new Intent(context, PrivacyActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		eventSubscriber = new PrivacyEventSubscriber(this);
		
		// Both fragments are created on every creation. The first display goes through
		// addFragmentIfAbsent, not through createUpgradeLoaderCallbacks, so screen stays unset.
		privacyPolicyFragment = new PrivacyPolicyFragment();
		privacyFragment = new PrivacyFragment();
		addFragmentIfAbsent(privacyFragment, R.id.privacy_fragment_container);
	}

	private void createUpgradeLoaderCallbacks() {
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.privacy_fragment_container, privacyFragment)
			.commit();
		
		setTitle(R.string.settings_privacy);
		screen = PrivacyScreen.PRIVACY;
	}

	final void checkForceUpgrade() {
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.privacy_fragment_container, privacyPolicyFragment)
			.commit();
		
		setTitle(R.string.privacy_policy_title);
		screen = PrivacyScreen.PRIVACY_POLICY;
	}

	@Override
	protected void onStartChecks() {
		super.onStartChecks();
		// Paired with the unregister in onStopCleanup, so events reach eventSubscriber only while
		// started.
		mEventBus.register(eventSubscriber);
	}

	@Override
	protected void onStopCleanup() {
		super.onStopCleanup();
		mEventBus.unregister(eventSubscriber);
	}

	@Override
	public void onBackPressed() {
		if (screen == PrivacyScreen.PRIVACY_POLICY) {
			// Back on Privacy Policy --> show the Privacy screen
			createUpgradeLoaderCallbacks();
		} else {
			finish();
		}
	}
}
