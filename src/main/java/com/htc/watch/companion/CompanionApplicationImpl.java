/*
 * Repeats the application start-up work as a plain object driven by init(Application), which
 * PetraUtil.initApplication calls with the host Application. It chains a crash handler, tracks the
 * host's activities through lifecycle callbacks, enables one notification service by platform
 * version and sets up library config. The version it logs is a fixed string, not read from the
 * package. exit() finishes the tracked activities and ends the process.
 */
package com.htc.watch.companion;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.htc.common.LibraryConfig;
import com.htc.logging.Logger;
import com.htc.debug.DebugFlags;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.service.NotificationServiceJB;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.util.LinkedList;
import java.util.List;

public class CompanionApplicationImpl {
	

	
	private static final String TAG = "CompanionApplication";
	
	private static CompanionApplicationImpl instance = null;

	public void init(Application application) {
		Logger.debug(TAG, "version name: " + "201503301919");
		// The previous default handler is read before the new one is installed, so the crash
		// handler can hand each crash on to it rather than to itself.
		mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(mUnCaughtExceptionHandler);

		application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);

		if (PlatformVersionChecker.isKK44()) {
			ComponentName cn = new ComponentName(application, NotificationService.class);
			application.getPackageManager().setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		} else if (PlatformVersionChecker.isJB43()) {
			ComponentName cn = new ComponentName(application, NotificationServiceJB.class);
			application.getPackageManager().setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		}

		LibraryConfig.init(application);
		// The first object to run init becomes instance, unless getInstance() has already created
		// one.
		if(instance == null)
			instance = this;
		if(DebugFlags.enabled)
			Logger.info(TAG, "onCreate");
	}

	public static CompanionApplicationImpl getInstance() {
		if(null == instance)
			instance = new CompanionApplicationImpl();
		return instance;
	}

	public void exit(){
		// A failure while finishing one activity is logged, and the loop moves on to the rest.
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
	private Thread.UncaughtExceptionHandler mUnCaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
		@Override
		public void uncaughtException(Thread t, Throwable e) {
			Logger.error(TAG, "exception", e);
			// The context comes from CompanionApplication.getContext(), so it is whatever
			// setContext last stored there.
			CommonUtils.saveLog(CompanionApplication.getContext());

			mDefaultUEH.uncaughtException(t, e);
		}
	};
	
	private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		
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
			instance.mActivityList.add(activity);
		}
	};
	
	private List<Activity> mActivityList = new LinkedList<Activity>();

}
