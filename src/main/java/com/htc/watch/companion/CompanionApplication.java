/*
 * Acts as the app's Android Application. On start it logs the package version, builds the SDK
 * client, chains a crash handler in front of the previous default one, enables one notification
 * service chosen by platform version, and sets up library config and a static context. A lifecycle
 * callback keeps mActivityList in step with created and destroyed activities, and exit() uses that
 * list to finish them all before ending the process. Other classes share the static instance and
 * context, and both stay unset until onCreate runs.
 */
package com.htc.watch.companion;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.htc.common.LibraryConfig;
import com.htc.logging.Logger;
import com.htc.debug.DebugFlags;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.service.NotificationServiceJB;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.ua.zenvenix.premium.Ua;

import java.util.LinkedList;
import java.util.List;

public class CompanionApplication extends Application {
	

	
	private static final String TAG = "CompanionApplication";
	
	private static CompanionApplication instance = null;

	@Override
	public void onCreate() {

		super.onCreate();

		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			Logger.debug(TAG, "version name: " + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package only loses the version log line, and start-up goes on.
			Logger.error(TAG, "", e);
		}
		
		mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		mUASDK = Ua.getBuilder()
				.setClientId("YOUR_CLIENT_ID")
				.setClientSecret("YOUR_CLIENT_SECRET")
				.setContext(getApplicationContext())  
				.setDebug(true).build();
		
		Thread.setDefaultUncaughtExceptionHandler(mUnCaughtExceptionHandler);
		
		registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
		
		// isKK44 is tested first, so at most one of the two services is enabled, and on any other
		// version neither is. DONT_KILL_APP keeps the running process alive while the component
		// state changes.
		if(PlatformVersionChecker.isKK44())
		{
			ComponentName cn = new ComponentName(this, NotificationService.class);
			this.getPackageManager().setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		} else if(PlatformVersionChecker.isJB43()) {
			ComponentName cn = new ComponentName(this, NotificationServiceJB.class);
			this.getPackageManager().setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		}

		LibraryConfig.init(this);
		setContext(getApplicationContext());
		// The first stored instance is kept, so an object already made by getInstance() is not
		// replaced by this one.
		if(instance == null)
			instance = this;
		if(DebugFlags.enabled)
			Logger.info(TAG, "onCreate");
	}

	public static CompanionApplication getInstance() {
		if(null == instance)
			instance = new CompanionApplication();
		return instance;
	}

	
	private static Context mContext = null;
	public static Context getContext() {
		return mContext;
	}

	public static void setContext(Context mContext) {
		if(DebugFlags.enabled)
			Logger.info(TAG, "setContext");
		CompanionApplication.mContext = mContext;
	}
	
	public void exit(){
		// Each activity is finished inside its own try block, so one failure is logged and the
		// loop goes on. Activities that are already finishing are skipped.
		for(Activity temp:instance.mActivityList){
			if(temp!=null){
				try{
					if(!temp.isFinishing()){
						temp.finish();
					}
				}catch(Exception e){
					Logger.debug(TAG, "close activity failed", e);
				}
			}
		}
		if(instance.mActivityList!=null){
			instance.mActivityList.clear();
		}
		System.exit(0);
	}
	
	private Thread.UncaughtExceptionHandler mDefaultUEH;
	/**
	 * Logs the throwable and saves the log, then passes the same thread and throwable to the
	 * handler captured in onCreate, so the previous crash handling still runs.
	 */
	private Thread.UncaughtExceptionHandler mUnCaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
		@Override
		public void uncaughtException(Thread t, Throwable e) {
			Logger.error(TAG, "exception", e);
			CommonUtils.saveLog(getApplicationContext());


			mDefaultUEH.uncaughtException(t, e);
		}
	};
	
	private ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
		
		@Override
		public void onActivityStopped(Activity activity) {
		}
		
		@Override
		public void onActivityStarted(Activity activity) {
		}
		
		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		}
		
		@Override
		public void onActivityResumed(Activity activity) {
		}
		
		@Override
		public void onActivityPaused(Activity activity) {
		}
		
		@Override
		public void onActivityDestroyed(Activity activity) {
			instance.mActivityList.remove(activity);
		}
		
		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {
			if(DebugFlags.enabled)
				Logger.debug(TAG, "onActivityCreated:" + activity.getClass().getSimpleName());
			// Activities are added here and removed in onActivityDestroyed.
			instance.mActivityList.add(activity);
		}
	};
	
	/**
	 * Holds activities in creation order from creation until destruction. The callbacks reach it
	 * through instance, not through this object.
	 */
	private List<Activity> mActivityList = new LinkedList<Activity>();
	
	private Ua mUASDK = null;

	public Ua getUASDK() {
		return mUASDK;
	}

	public void setUASDK(Ua mUASDK) {
		this.mUASDK = mUASDK;
	}
}
