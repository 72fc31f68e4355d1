/*
 * Application that owns the root Dagger graph. attachBaseContext records the static instance.
 * onCreate sets up file logging, builds the graph from the module config, then starts the
 * lifecycle and outside SDKs and broadcasts APP_STARTED. Static helpers resolve strings, services,
 * analytics and injection through that instance, returning null or doing nothing when it is
 * absent. Many methods are aliases that delegate to one implementation.
 */
package com.ua.telrovik.config;

import android.content.Context;
import android.content.Intent;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.module.DefaultModuleConfig;
import com.ua.telrovik.logging.FileLogger;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.zenvenix.UaLog;

import dagger.ObjectGraph;

import java.util.Map;

import javax.inject.Inject;

public class BaseApplication extends android.support.multidex.MultiDexApplication implements GraphProvider {

    /**
     * Set in attachBaseContext, before onCreate runs.
     */
    private static BaseApplication instance;


    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    protected ApplicationLifecycle applicationLifecycle;
    private ObjectGraph objectGraph;
    private ModuleConfig moduleConfig;

    public static boolean isDebugMode() {
		return false;
	}

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Does nothing if there is no instance or no graph yet, that is before setModuleConfig.
     */
    public static void inject2(Object object) {
        if (instance != null && instance.getObjectGraph() != null) {
            instance.getObjectGraph().inject(object);
        }
    }

    public static void inject(Object object) {
        inject2(object);
    }

    public static boolean isDebugBuild() {
        return isDebugMode();
    }

    /**
     * Null without an instance; mAnalyticsManager is also null until setModuleConfig injects the
     * application.
     */
    public static AnalyticsManager getAnalytics() {
        return instance == null ? null : instance.mAnalyticsManager;
    }

    // The names that other generations of callers use for the same things.

    public static AnalyticsManager getTracker() {
        return getAnalytics();
    }

    public static AnalyticsManager getAnalyticsManager() {
        return getAnalytics();
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static String getResourceString(int name) {
        return getStringResource(name);
    }

    public static String getStringById(int name) {
        return getStringResource(name);
    }

    public static String getAppString(int name) {
        return getStringResource(name);
    }

    /**
     * Uses getText rather than getString, so any styling in the resource is kept.
     */
    public static CharSequence getCoachmarkText(int name) {
        return instance == null ? null : instance.getResources().getText(name);
    }

    public static Object getAppSystemService(String name) {
        return instance == null ? null : instance.getSystemService(name);
    }

    public static String getStringResource(int name) {
        return instance == null ? null : instance.getResources().getString(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UaLog.debug("### Application onCreate ###");

        FileLogger fileLogger = new FileLogger(getApplicationContext());
        UaLog.setLogger(fileLogger);
        // Logging goes to the file logger from here on, so later startup messages reach it.
        fileLogger.initialize();

        // Has to precede applicationLifecycle.start, because that field is injected only when the
        // graph is built.
        setModuleConfig(createModuleConfig());
        applicationLifecycle.start();
        DisplayUtils.init(getApplicationContext());
        com.fiksu.asotracking.FiksuTrackingManager.initialize(this);
        // The band companion runs inside this app: it gets this application and the shared Ua.
        com.htc.watch.companion.PetraUtil.initApplication(this);
        // Passes the Ua instance already injected into the lifecycle, so both share it.
        com.htc.watch.companion.PetraUtil.setUaSDK(applicationLifecycle.mUaSdk);

        sendBroadcast(new Intent().setAction("com.ua.telrovik.sensor.APP_STARTED"));
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Earliest application callback, so the static helpers work from onCreate on.
        instance = this;
    }

    /**
     * Subclasses can override this to supply other modules before the graph is built.
     */
    public ModuleConfig createModuleConfig() {
        return new DefaultModuleConfig();
    }


    public void trackScreen(String screenName) {
        mAnalyticsManager.trackScreen(screenName);
    }

    public void trackAction(String actionName) {
        mAnalyticsManager.trackAction(actionName);
    }

    public void trackEvent(String eventName, Map<String, Object> args) {
        mAnalyticsManager.trackEvent(eventName, args);
    }

    public void trackEvent(String eventName) {
        mAnalyticsManager.trackEvent(eventName);
    }

    public void track(String eventName) {
        trackEvent(eventName);
    }

    public void tagEvent(String eventName) {
        trackEvent(eventName);
    }

    public void trackView(String screenName) {
        trackScreen(screenName);
    }

    /**
     * A user made on this device is signed in from now on: analytics reports under that user.
     */
    public void onNewUserCreated() {
        mAnalyticsManager.onUserLoggedIn();
    }

    public EventBus getEventBus() {
        // Looks the bus up in the graph on each call; before setModuleConfig the graph is null.
        return objectGraph.get(EventBus.class);
    }

    public EventBus getBus() {
        return getEventBus();
    }

    public void startSession() {
        mAnalyticsManager.startSession();
    }

    public void stopSession() {
        mAnalyticsManager.stopSession();
    }


    /**
     * Each call builds a new graph, injects static fields, then re-injects this application;
     * activities created earlier keep children of the previous graph.
     */
    public void setModuleConfig(ModuleConfig moduleConfig) {
        this.moduleConfig = moduleConfig;
        objectGraph = ObjectGraph.create(moduleConfig.getApplicationModules(this));
        objectGraph.injectStatics();
        objectGraph.inject(this);
    }

    @Override
    public ModuleConfig getModuleConfig() {
        return moduleConfig;
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

}
