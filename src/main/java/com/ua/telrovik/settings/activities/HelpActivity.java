/*
 * Hosts four help screens in one fragment container and switches among them. The HelpScreen field
 * screen records which screen is showing; it drives back handling, result forwarding and what
 * onSaveState stores. A fresh launch reads the start screen from the intent and calls navigateTo.
 * Its helpers create the screen's fragment on first use, replace the container with it under a
 * fixed tag, set the title and update screen. After recreation only the screen name comes back,
 * and restoreFragment re-links the matching field by that tag.
 */
package com.ua.telrovik.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.login.fragments.TermsOfServiceFragment;
import com.ua.telrovik.settings.fragments.CustomerServiceFragment;
import com.ua.telrovik.settings.fragments.HelpFragment;
import com.ua.telrovik.settings.fragments.ReportAProblemFragment;

public class HelpActivity extends BaseActivity {

	/**
	 * One field per screen, each null until that screen is first shown or restored. After
	 * recreation only the current screen's field is re-linked, so the others are built anew when
	 * next navigated to.
	 */
	private HelpFragment helpFragment;
	private CustomerServiceFragment customerServiceFragment;
	private TermsOfServiceFragment termsOfServiceFragment;
	private ReportAProblemFragment reportAProblemFragment;
	/**
	 * Starts at HELP_SCREEN, so back and result handling have a screen even before navigateTo
	 * runs.
	 */
	private HelpScreen screen = HelpScreen.HELP_SCREEN;
	private HelpEventSubscriber eventSubscriber;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_help;
	}
	
	public static void start(Context context) {
		Intent intent = new Intent(context, HelpActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The enum is stored through toString and read back with HelpScreen.valueOf, so this
		// round-trips only while toString returns the constant's name.
		intent.putExtra("key_start_state", HelpScreen.HELP_SCREEN.toString());
		context.startActivity(intent);
	}
	public static void start(Context context, HelpScreen state) {
		Intent intent = new Intent(context, HelpActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("key_start_state", state.toString());
		context.startActivity(intent);
	}
	
	@Override
	protected void onActivityCreated(Bundle savedState) {
		eventSubscriber = new HelpEventSubscriber(this);
		if (savedState == null) {
			// Only a fresh creation navigates. On recreation the fragment manager brings back the
			// shown fragment itself and onRestoreInstanceState re-links it. Both start methods
			// always set this extra.
			final HelpScreen state = HelpScreen.valueOf(getIntent().getStringExtra("key_start_state"));
			navigateTo(state);
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		// Reads the name that onSaveState wrote under key_state.
		screen = HelpScreen.valueOf(savedState.getString("key_state"));
		restoreFragment(screen);
	}
	
	/**
	 * Instead of saving the associated fragment with its state, just save what kind of fragment it was.
	 * During onRestoreInstanceState, we put back the correct reference based on that value.
	 */
	private void restoreFragment(HelpScreen state) {
		// Each tag here must match the one showFragment used for that screen, or the lookup yields
		// null.
		switch (state) {
			case CUSTOMER_SERVICE:
				customerServiceFragment = (CustomerServiceFragment) getSupportFragmentManager().findFragmentByTag("help_customer_service_fragment");
				break;
			case HELP_SCREEN:
				helpFragment = (HelpFragment) getSupportFragmentManager().findFragmentByTag("help_fragment");
				break;
			case REPORT_A_PROBLEM:
				reportAProblemFragment = (ReportAProblemFragment) getSupportFragmentManager().findFragmentByTag("help_report_a_problem_fragment");
				break;
			case TERMS_OF_SERVICE:
				termsOfServiceFragment = (TermsOfServiceFragment) getSupportFragmentManager().findFragmentByTag("terms_of_service_fragment");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onSaveState(Bundle savedState) {
		// Only the screen name is kept, not the fragment.
		savedState.putString("key_state", screen.toString());
		super.onSaveState(savedState);
	}

	@Override
	protected void onStartChecks() {
		super.onStartChecks();
		// Registered here and unregistered in onStopCleanup, so eventSubscriber gets events only
		// between start and stop.
		mEventBus.register(eventSubscriber);
	}

	@Override
	protected void onStopCleanup() {
		super.onStopCleanup();
		mEventBus.unregister(eventSubscriber);
	}

	@Override
	public void onBackPressed() {
		// showFragment adds nothing to the back stack, so back is handled by hand. Any other
		// screen returns to HELP_SCREEN, and HELP_SCREEN closes the activity.
		switch (screen) {
			case HELP_SCREEN:
				finish();
				break;
			default:
				navigateTo(HelpScreen.HELP_SCREEN);
				break;
		}
	}
	
	/**
	 * The parameter shadows the field; each helper called here sets the field itself after showing
	 * its fragment. For example, REPORT_A_PROBLEM goes to checkForceUpgrade, which shows
	 * reportAProblemFragment and sets screen to REPORT_A_PROBLEM.
	 */
	private void navigateTo(HelpScreen screen) {
		switch (screen) {
			case CUSTOMER_SERVICE:
				retryPendingLoaders();
				break;
			case HELP_SCREEN:
				createUpgradeLoaderCallbacks();
				break;
			case REPORT_A_PROBLEM:
				checkForceUpgrade();
				break;
			case TERMS_OF_SERVICE:
				logout();
				break;
			default:
				break;
		}
	}
	
	private void createUpgradeLoaderCallbacks() {
		if (helpFragment == null) {
			helpFragment = new HelpFragment();
		}
		showFragment(R.string.settings_help, helpFragment, "help_fragment");
		screen = HelpScreen.HELP_SCREEN;
	}

	final void checkForceUpgrade() {
		if (reportAProblemFragment == null) {
			reportAProblemFragment = new ReportAProblemFragment();
		}
		showFragment(R.string.settings_report_a_problem, reportAProblemFragment, "help_report_a_problem_fragment");
		screen = HelpScreen.REPORT_A_PROBLEM;
	}

	final void logout() {
		if (termsOfServiceFragment == null) {
			termsOfServiceFragment = new TermsOfServiceFragment();
		}
		
		showFragment(R.string.terms_of_service, termsOfServiceFragment, "terms_of_service_fragment");
		screen = HelpScreen.TERMS_OF_SERVICE;
	}
	
	final void retryPendingLoaders() {
		if (customerServiceFragment == null) {
			customerServiceFragment = new CustomerServiceFragment();
		}
		showFragment(R.string.settings_customer_service_and_support, customerServiceFragment, "help_customer_service_fragment");
		screen = HelpScreen.CUSTOMER_SERVICE;
	}
	
	private void showFragment(int stringId, BaseFragment fragment, String key) {
		// replace removes whatever fragment the container held. The tag is what restoreFragment
		// looks up after recreation.
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.help_fragment_container, fragment, key)
			.commit();
		setTitle(stringId);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the fragment of the current screen receives the result.
		switch (screen) {
			case CUSTOMER_SERVICE:
				customerServiceFragment.onActivityResultSafe(requestCode, resultCode, data);
				break;
			case HELP_SCREEN:
				helpFragment.onActivityResultSafe(requestCode, resultCode, data);
				break;
			case REPORT_A_PROBLEM:
				reportAProblemFragment.onActivityResultSafe(requestCode, resultCode, data);
				break;
			case TERMS_OF_SERVICE:
				termsOfServiceFragment.onActivityResultSafe(requestCode, resultCode, data);
				break;
			default:
				break;
		}
	}
}
