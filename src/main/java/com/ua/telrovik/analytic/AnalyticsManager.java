/*
 * Sends analytics to the Google Tag Manager data layer and to two side channels. Every report
 * becomes a map pushed through pushToDataLayer: screen views carry the VIEW event name and the
 * screen name, and events carry the EVENT name, the event's own name and any extra params. User
 * identity is kept under "user_id", set from the signed-in user and cleared with an empty string.
 * Events whose name is in trackedEvents are also logged under the configured prefix, and names
 * found in asoEventMap upload a purchase through FiksuTrackingManager; each tracking alias ends in
 * trackScreenView or trackEventWithParams.
 */
package com.ua.telrovik.analytic;

import android.content.Context;

import com.fiksu.asotracking.FiksuTrackingManager;
import com.fiksu.asotracking.PurchaseEvent;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.ua.telrovik.R;
import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsManager {

    /**
     * isTrackedEvent matches these without regard to case, and only these names reach the extra
     * log in logPrefixedEvent.
     */
    private static final String[] trackedEvents = {
            "like_post",
            "submit_comment",
            "repost_post",
            "submit_post",
            "share_post",
            "log_workout",
            "track_workout"
    };

    /**
     * reportRevenueEvent looks events up here by name, and a name with no entry uploads nothing.
     */
    private static final Map<String, PurchaseEvent> asoEventMap =
            new AsoEventMap();

    @Inject protected Ua mUaSdk;
    @Inject protected AppConfig appConfig;

    @ForApplication
    @Inject protected Context context;

    /**
     * Set by onContainerLoaded, and it can hold null if the load passed back no holder.
     */
    private ContainerHolder containerHolder;



    public void loadContainer() {
        TagManager tm = TagManager.getInstance(context);
        // The container id comes from AppConfig, with the bundled raw resource as the fallback;
        // the load is asynchronous, and its result goes to a ContainerLoadedCallback that holds
        // this manager.
        tm.loadContainerPreferNonDefault(appConfig.getGtmContainerId(), R.raw.gtm_default_container).setResultCallback(new ContainerLoadedCallback(this));
        // These pushes go to the data layer at once, without waiting for the container to finish
        // loading.
        configureContainerEnvironment();
        identifyCurrentUser();
    }

    public void identifyCurrentUser() {
        // A session can be authenticated and still have no current user ref; if either check fails
        // nothing is pushed, so any earlier user_id is left as it was.
        if (mUaSdk.isAuthenticated() && mUaSdk.getUserManager().getCurrentUserRef() != null) {
            pushToDataLayer(buildParams("user_id",
                    mUaSdk.getUserManager().getCurrentUserRef().getId()));
        }
    }

    public void resetUser() {
        // Pushing an empty string overwrites the user_id that identifyCurrentUser pushed.
        pushToDataLayer(buildParams("user_id", ""));
    }

    public void trackScreenView(String screenName) {
        // A null screen name is dropped silently, without the warning that trackEventWithParams
        // gives for a null event name.
        if (screenName != null) {
            Map<String, Object> screenView = new HashMap<String, Object>(2);
            screenView.put("event", EventType.VIEW.getEventName());
            screenView.put("screenName", screenName);

            UaLog.info("[Analytics] User view - " + screenName.toString());
            pushToDataLayer(screenView);
        }
    }

    /**
     * Run once at start: loads the tag container and reports under the signed-in user, if any.
     */
    public void initialize() {
        loadContainer();
    }

    public void onUserLoggedIn() {
        identifyCurrentUser();
    }

    public void startSession() {
        // Each new session pushes the signed-in user again, and stopSession below blanks it
        // through resetUser.
        identifyCurrentUser();
    }

    public void stopSession() {
        resetUser();
    }

    public void clearUser() {
        resetUser();
    }

    public void trackSessionStart() {
        trackEvent("session_start");
    }

    public void trackEvent(String name) {
        trackEventWithParams(name, null);
    }

    public void trackEvent(String name, Map<String, Object> params) {
        trackEventWithParams(name, params);
    }

    // The names that other generations of callers use for the same two reports.

    public void trackScreen(String screenName) {
        trackScreenView(screenName);
    }

    public void trackPageView(String screenName) {
        trackScreenView(screenName);
    }

    public void trackState(String screenName) {
        trackScreenView(screenName);
    }

    public void trackAction(String name) {
        trackEvent(name);
    }

    public void trackAction(String name, Map<String, Object> params) {
        trackEventWithParams(name, params);
    }

    public void trackSimpleEvent(String name) {
        trackEvent(name);
    }

    public void logEvent(String name) {
        trackEvent(name);
    }

    public void track(String name) {
        trackEvent(name);
    }

    public void logEventWithAttributes(String name, Map<String, Object> params) {
        trackEventWithParams(name, params);
    }

    public void trackEventWithAttributes(String name, Map<String, Object> params) {
        trackEventWithParams(name, params);
    }

    public void trackCategoryEvent(String category, Map<String, Object> params) {
        // The category is sent as the event name, so it goes through the same prefix and purchase
        // checks as any other name.
        trackEventWithParams(category, params);
    }

    public static Map<String, Object> buildAttributes(String key, String value) {
        // Both helpers wrap a single key/value pair; for example ("plan", "gold") gives a
        // one-entry map.
        return buildParams(key, value);
    }

    public static Map<String, Object> createParams(String key, String value) {
        return buildParams(key, value);
    }

    /**
     * For example, ("like_post", {"post_id": 7}) pushes {event: EVENT's name, name: "like_post",
     * post_id: 7}, logs it under the prefix because like_post is tracked, and uploads a purchase
     * only if asoEventMap has like_post.
     */
    public void trackEventWithParams(String name, Map<String, Object> params) {
        EventType eventType = EventType.EVENT;
        if (name != null)
        {
            Map<String, Object> event = new HashMap<String, Object>();
            event.put("event", eventType.getEventName());
            event.put("name", name);

            // Params are added after the two fixed keys, so a params entry named "event" or "name"
            // replaces them.
            if (params != null) {
                event.putAll(params);
            }
            UaLog.info("[Analytics] User event - " + name.toString());
            pushToDataLayer(event);

            logPrefixedEvent(name, event);
            reportRevenueEvent(name);
        } else {
            // A null name pushes nothing and only logs a warning naming the EVENT method.
            warnMissingArgs(eventType);
        }
    }

    public static Map<String, Object> buildParams(Object ...args){
        // Arguments alternate key and value; an odd count throws before anything is built, and
        // zero arguments give an empty map.
        int len = args.length;
        if (len % 2 != 0) {
            throw new IllegalArgumentException("invalid key/value pairs");
        }

        Map<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < len; i+=2) {
            // Each key is cast to String, so a non-String key throws ClassCastException, and a
            // repeated key keeps its last value.
            String key = (String) args[i];
            Object val = args[i+1];
            params.put(key, val);
        }
        return params;
    }

    private void onContainerUpdate(com.google.android.gms.tagmanager.Container holder) {
        /* noop */
    }

    void onContainerLoaded(ContainerHolder container) {
        // The holder is stored even when null, and only a non-null one has its container read.
        containerHolder = container;

        if (container != null) {
            com.google.android.gms.tagmanager.Container latest = container.getContainer();
            onContainerUpdate(latest);
        }
    }

    private DataLayer getDataLayer() {
        // The data layer is fetched from the TagManager instance on each push instead of being
        // kept in a field.
        TagManager tm = TagManager.getInstance(context);
        return tm.getDataLayer();
    }

    private void pushToDataLayer(Map<String, Object> map) {
        DataLayer datalayer = getDataLayer();
        datalayer.push(map);
    }

    /**
     * Logs the event under the app's event prefix if it is one of the tracked events.
     *
     * @param name the name of the event.
     * @param params the event params.
     */
    private void logPrefixedEvent(String name, Map<String, Object> params) {
        if (isTrackedEvent(name)) {
            // If getEventPrefix returns P, the event like_post is logged as P.like_post, with the
            // full event map as its params.
            String prefixedEventToLog = appConfig.getEventPrefix() + "." + name;
            com.a.a.d.a(prefixedEventToLog, params);
        }
    }

    private void reportRevenueEvent(String name) {
        PurchaseEvent event = asoEventMap.get(name);
        if (event != null) {
            // Each matching event uploads a fixed amount of 1.0 in USD, whatever its params held.
            FiksuTrackingManager.uploadPurchase(context, event, 1.0, "USD");
        }
    }

    private boolean isTrackedEvent(String name) {
        boolean isTracked = false;
        if (name != null) {
            // The scan returns at the first case-insensitive match, so "Like_Post" counts; a null
            // name skips the scan and returns false.
            for (String trackEvent : trackedEvents) {
                if (trackEvent.equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }

        return isTracked;
    }


    /*-*****************************-*/
    /*-           Helpers           -*/
    /*-*****************************-*/

    private void warnMissingArgs(EventType eventType) {
        // The %s is filled with the EventType's method name.
        UaLog.warn("AnalyticsManager.%s has null args!", eventType.getMethodName());
    }

    private void configureContainerEnvironment() {
        String environment = "";

        // The first comparison is between two equal literals, so environment is set to "release"
        // and that value is pushed under "configuration".
        if ("release".equals("release")) {
            environment = "release";
        } else if ("release".equals("beta")) {
            environment = "beta";
        } else {
            environment = "debug";
            TagManager tm = TagManager.getInstance(context);
            boolean useDevContainer = true;
            tm.setVerboseLoggingEnabled(useDevContainer);
        }

        pushToDataLayer(buildParams("configuration", environment));
    }

}
