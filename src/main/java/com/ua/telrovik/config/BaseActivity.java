/*
 * Abstract activity that extends the application's Dagger graph with activity modules, injects
 * itself, then sets layout, toolbar and title. Lifecycle methods are final and hand work to
 * overridable hooks, whose exceptions are caught, logged and shown as an error toast. Each start
 * runs a force-upgrade check against values cached in mSharedPreferences, either showing the
 * stored upgrade dialog or starting the network loader that onStop stops. Subclasses report
 * timeouts and lost connections to handleRetryableError, which queues their loader callbacks
 * behind a retry dialog, and report a 400 grant error to handleGrantError, which logs the user
 * out.
 */
package com.ua.telrovik.config;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.loaders.ForceUpgradeListener;
import com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks;
import com.ua.telrovik.gcm.DisconnectNotificationsService;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.login.activities.LoginTourActivity;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.FontHelper;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.AppVersionUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity
		implements GraphProvider {

    @Inject
    public EventBus mEventBus;

	@Inject
	Toast mToast;

    @Inject
    ITwitterSDKManager mTwitterSDKManager;

    @Inject
    IFacebookSDKManager mFacebookSDKManager;

    @Inject
    SharedPreferencesUtils mSharedPreferences;

    @Inject
    ForceUpgradeLoaderCallbacks mForceUpgradeLoaderCallbacks;

    /**
     * Shown from cached force-upgrade data and dismissed in onStopCleanup.
     */
    Dialog upgradeDialog;
	
    /**
     * Built once on the first retryable error and reused; dismissed in onDestroy if still showing.
     */
    private AlertDialog networkErrorDialog;
    
    /**
     * Loader callbacks waiting for the user to press retry; drained by retryPendingLoaders and
     * cleared by dismissNetworkErrorDialog.
     */
    private List<BaseLoaderCallbacks> pendingRetryLoaders = new ArrayList<>();

	/**
	 * Only onStop sets this to true; restoring a saved state copies the saved value back.
	 */
	private boolean backgrounded;

	/**
	 * Child of the application graph; set to null in onDestroy, so getObjectGraph returns null
	 * afterwards.
	 */
	private ObjectGraph objectGraph;

	private View spinnerView;

	/**
	 * Makes trackScreen report at most once per activity instance.
	 */
	protected boolean screenTracked;

	public Toolbar toolbar;

	public abstract int getLayoutResId();

	@Override
	protected final void onCreate(Bundle savedState) {
        // The graph is built and fields injected before super.onCreate, so they are set for every
        // later step.
        GraphProvider app = (GraphProvider) getApplication();
        objectGraph = app.getObjectGraph().plus(app.getModuleConfig().getActivityModules(this));
        objectGraph.inject(this);
		super.onCreate(savedState);
		setLayout();

        // Only layouts containing empty_tool_bar get a toolbar; otherwise toolbar stays null and
        // both setTitle overrides do nothing.
        toolbar = (Toolbar) findViewById(R.id.empty_tool_bar);
        if(toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Uses this activity's manifest label; any failure falls back to R.string.ua_record.
        try {
			this.setTitle(getPackageManager().getActivityInfo(this.getComponentName(), 0).labelRes);
		} catch (Exception e) {
			this.setTitle(R.string.ua_record);
		}
		// Runs after setLayout so the views it binds already exist.
		ButterKnife.inject(this);
		// If onActivityCreated throws, the force-upgrade listener is not set either, because both
		// share this try.
		try {
			onActivityCreated(savedState);
			mForceUpgradeLoaderCallbacks.setListener(createUpgradeLoaderCallbacks());

		} catch (Exception e) {
			logException(e);

		}
	}

    @Override
    public void setTitle(CharSequence title) {
		if(toolbar != null) {
			// The toolbar must contain a toolbar_title view of this app's TextView type.
			TextView tb_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
			tb_title.setText(title);
		}
    }

    @Override
    public void setTitle(int titleId) {
		if(toolbar != null) {
			TextView tb_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
			tb_title.setText(titleId);
		}
    }

    protected void setLayout() {
		setContentView(getLayoutResId());
	}

    private ForceUpgradeListener createUpgradeLoaderCallbacks() {
        return new ForceUpgradeLoader2(this);
    }

    /**
	 * Screen name reported to analytics on resume; null reports nothing.
	 */
	public String getScreenName() {
		return null;
	}
	
	protected void onActivityCreated(Bundle savedState) { }
	
	@Override
	protected final void onStart() {
		super.onStart();
		try {
			onStartChecks();
		} catch (Exception e) {
			logException(e);
		}
	}
	
	protected void onStartChecks() {
		checkForceUpgrade();
	}
	
	/**
	 * Goes to the network when the cached version differs from the running one or is null, or when
	 * more than 3600000 ms have passed since the last check. Otherwise it relies on the cached
	 * flag. Example: last check 10:00, now 10:30, same version, so no request, and the stored URL
	 * dialog shows if the flag is set. At 11:01 the loader starts.
	 */
	private void checkForceUpgrade() {

		//Check for force upgrade message
        String forceUpdateVersion = mSharedPreferences.getForceUpdateTimestampVersion();
        long now = new Date().getTime();
        long lastCheck = mSharedPreferences.getCheckForceUpdateTimestamp();
        boolean forceUpdate = mSharedPreferences.isShouldForceUpdate();

        boolean networkCheck = forceUpdateVersion == null || !forceUpdateVersion.equals(AppVersionUtils.getVersionName());
        boolean timeCheck = now - lastCheck > 3600000L;

        if (!networkCheck && !timeCheck) {
            if (forceUpdate) {
                	upgradeDialog = ConfirmDialog.create(this, mSharedPreferences.getForceUpdateUrl());
                    upgradeDialog.show();
            }
        } else {
            // The loader takes mSharedPreferences, from which this method reads the cached
            // version, timestamp, flag and URL.
            mForceUpgradeLoaderCallbacks.startLoader(getSupportLoaderManager(), mSharedPreferences);
            UaLog.debug("Checking force upgrade: going to network");
        }

	}
	
	@Override
	protected final void onRestart() {
		super.onRestart();
		try {
			onRestartHook();
		} catch (Exception e) {
			logException(e);
		}
	}
	
	protected void onRestartHook() {}
	
	@Override
	protected final void onResume() {
		super.onResume();
		try {
            com.a.a.t.a(this);
			FontHelper.init(this);
            // Null names report nothing, so subclasses override getScreenName to be tracked.
            trackScreen(getScreenName());
            onResumeHook();
		} catch (Exception e) {
			logException(e);

		}
	}
	
	protected void onResumeHook() {}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Android calls this only with a saved bundle, so the read cannot meet a null bundle.
		backgrounded = savedInstanceState.getBoolean("key_backgrounded_flag");
	}
	
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key onRestoreInstanceState reads; it is written before the subclass hook
        // runs.
        outState.putBoolean("key_backgrounded_flag", backgrounded);
        
        try {
			onSaveState(outState);
		} catch (Exception e) {
			logException(e);
		}
    }
    
    protected void onSaveState(Bundle outState) {}

	@Override
	protected final void onPause() {
		super.onPause();
		try {
            com.a.a.t.a();
			onPauseHook();
		} catch (Exception e) {
			logException(e);

		}
	}
	
	protected void onPauseHook() {}
	
	@Override
	protected final void onStop() {
		super.onStop();
		try {
			onStopCleanup();
		} catch (Exception e) {
			logException(e);
		}
		
		// Set after cleanup, even when cleanup threw.
		backgrounded = true;
	}
	
	protected void onStopCleanup() {
		if (upgradeDialog != null) {
			upgradeDialog.dismiss();
		}
		
		// Pairs with startLoader in checkForceUpgrade, so a loader started on start does not
		// outlive the stop.
		mForceUpgradeLoaderCallbacks.stopLoader(getSupportLoaderManager());
	}
	
	@Override
	protected final void onDestroy() {
		// onDestroyHook runs outside the try, so an exception from it propagates; only
		// super.onDestroy's exceptions are logged here.
		objectGraph = null;
		if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
			networkErrorDialog.dismiss();
		}
		onDestroyHook();
		try {
			super.onDestroy();
		} catch (Exception e) {
			logException(e);
		}
	}
	
	protected void onDestroyHook() {}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like back.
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
	public boolean onNavigateUp() {
		onBackPressed();
		return true;
	}
    
    public void runOnUiSafely(Runnable action) {
		this.runOnUiThread(new UiThreadRunnable(this, action));
	}
    
    protected void trackScreen(String screenName) {
    	// Sets the flag before reporting, so one resume per instance reaches analytics.
    	if (!screenTracked && screenName != null) {
            screenTracked = true;
            BaseApplication.getInstance().trackScreen(screenName);
        }
	}
	
	@Override
	public ModuleConfig getModuleConfig() {
        return ((GraphProvider) getApplication()).getModuleConfig();
	}

	@Override
	public ObjectGraph getObjectGraph() {
		return objectGraph;
	}
	
	/**
	 * Shows a generic error toast after logging, so a failing hook is visible to the user.
	 */
	private void logException(Exception e) {
		UaLog.debug("Exception in Activity lifecycle.");
		e.printStackTrace();
		Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
	}
	
	public void showSpinner() {
		// The spinner is inflated once, added to the window's decor view, and then only shown or
		// hidden.
		if(spinnerView == null) {
			spinnerView = View.inflate(this, R.layout.view_spinner, null);
			((ViewGroup) getWindow().getDecorView()).addView(spinnerView);
		}
		
		spinnerView.setVisibility(View.VISIBLE);
	}
	
	public void hideSpinner() {
		if(spinnerView != null) {
			spinnerView.setVisibility(View.GONE);
		}
	}
	
	public void showDebugToast(int stringId) {
		// BaseApplication.isDebugMode returns false as shown, so this shows nothing.
		if(BaseApplication.isDebugMode()) {
			mToast.setText(stringId);
			mToast.show();
		}
	}
	
	/**
	 * Reuses the one injected Toast, changing its text before each show.
	 */
	public void showToast(int stringId) {
		mToast.setText(stringId);
		mToast.show();
	}
	
	public void showToast(String msg) {
		mToast.setText(msg);
		mToast.show();
	}
	
	/**
	 * Replaces the item's view with a padded TextView; its colour reflects isEnabled at call time,
	 * and clicks go through MenuItemClickListener.
	 */
	protected MenuItem makeActionButton(MenuItem item, int stringRes) {
		int paddingRight = (int) getResources().getDimension(R.dimen.action_bar_right_padding);
		TextView view = new TextView(this);
		view.setGravity(Gravity.CENTER);
		view.setPadding(paddingRight, 0, paddingRight, 0);
		view.append(getString(stringRes));
		view.setBackgroundResource(R.drawable.selector_background);
		view.setTypeface(FontHelper.getTypeface(this, "OpenSans-Light.ttf"));
		view.setTextColor(item.isEnabled() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.darker_light_gray_text));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.action_bar_text_size));
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setOnClickListener(new MenuItemClickListener(this, item));
		item.setActionView(view);
		return item;
	}
	
	/**
	 * When the container already holds a fragment, that one is returned, cast to T, and the
	 * argument is dropped; otherwise the argument is added and returned.
	 */
	protected <T extends Fragment> T addFragmentIfAbsent(T fragment, int containerId) {
		android.support.v4.app.FragmentManager ft = getSupportFragmentManager();
		
		if (ft.findFragmentById(containerId) != null) {
			fragment = (T) ft.findFragmentById(containerId);
		} else {
			ft.beginTransaction()
				.add(containerId, fragment)
				.commit();
		}

		return fragment;
	}
	
	public boolean isBackgrounded() {
		return backgrounded;
	}

    /**
     * Opens the login tour first, marks the user for logout, disconnects notifications, signs out
     * of Twitter and Facebook where signed in, resets the measurement system, then finishes this
     * activity.
     */
    private void logout() {
        LoginTourActivity.start(this);
        mSharedPreferences.setShouldLogUserOut(true);
        DisconnectNotificationsService.startDisconnect(this, true);
        if (mTwitterSDKManager.isLoggedIntoTwitter()) {
            mTwitterSDKManager.twitterLogout(this);
        }
        if (mFacebookSDKManager.isLoggedIn()) {
            mFacebookSDKManager.logout(this);
        }
        mSharedPreferences.resetMeasurementSystem();
        finish();
    }

    /**
     * Only a NetworkError with response code 400 logs out and returns true; other NetworkError
     * codes are logged and return false.
     */
    public boolean handleGrantError(Exception exc) {
        boolean handled = false;
        if (exc instanceof NetworkError) {
            UaLog.error("UASDK ERROR: " + exc);
             if (((NetworkError) exc).getResponseCode() == 400) {
                 UaLog.error("INVALID GRANT ERROR, FORCING LOGOUT");
                 handled = true;
                 logout();
                 return handled;
            }
        }
		return handled;
	}
    
    public boolean handleRetryableError(Exception exc, BaseLoaderCallbacks callbacks) {
		boolean result = false;

		if (exc instanceof UaException) {
			// Only TIMEOUT and NOT_CONNECTED are queued; any other exception returns false and is
			// left to the caller.
			if (((UaException) exc).getCode() == UaException.Code.TIMEOUT ||
                    ((UaException) exc).getCode() == UaException.Code.NOT_CONNECTED) {

				// The list allows duplicates, so callbacks reported twice are restarted twice.
				pendingRetryLoaders.add(callbacks);
				
				if (networkErrorDialog == null) {
					
					DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							retryPendingLoaders();
						}
					};

					AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(this);
					errorDialogBuilder.setMessage(getResources().getString(R.string.error_network));
					// Not cancelable, so the only way out is retry or dismissNetworkErrorDialog.
					errorDialogBuilder.setPositiveButton(R.string.retry, okClickListener).setCancelable(false);
					networkErrorDialog = errorDialogBuilder.create();
				}
				
				if (!networkErrorDialog.isShowing()) {
					networkErrorDialog.show();
				}
				
				result = true;
			}
		}
		return result;
	}
    
    private void retryPendingLoaders() {
    	// Restarting may report new errors that add to the list; copying first keeps those for the
    	// next retry.
    	List<BaseLoaderCallbacks> callbacksCopy = new ArrayList<>(pendingRetryLoaders);
    	pendingRetryLoaders.removeAll(pendingRetryLoaders);
    	
    	for (BaseLoaderCallbacks callbacks : callbacksCopy) {
    		callbacks.restartLoader(getSupportLoaderManager());
    	}
    }
    
    public void dismissNetworkErrorDialog() {
    	// Pending loaders are cleared only when the dialog was showing.
    	if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
    		networkErrorDialog.dismiss();
    		
    		pendingRetryLoaders.removeAll(pendingRetryLoaders);
    	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// On LGE devices with SDK 16 or lower, the menu key press is consumed here so onKeyUp can
    	// open the options menu.
    	return keyCode == KeyEvent.KEYCODE_MENU
        		&& android.os.Build.VERSION.SDK_INT <= 16
        		&& Build.MANUFACTURER.compareTo(new String("LGE")) == 0 ? true : super.onKeyDown(keyCode, event);
    }
    
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_MENU
				&& android.os.Build.VERSION.SDK_INT <= 16
				&& Build.MANUFACTURER.compareTo(new String("LGE")) == 0) {
			openOptionsMenu();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
