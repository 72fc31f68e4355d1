/*
 * Builds PostStatusToUaService instances and fills their injected fields for a Dagger 1 object
 * graph. attach resolves one binding for each dependency through the Linker, and getDependencies
 * reports those bindings to the graph. injectMembers then copies a value from each binding into
 * the matching field of the service and finishes by running the superclass's members injection.
 * get is the provider path: it calls the no-argument constructor and then injectMembers. attach
 * must run before get or injectMembers, because every adapter field stays null until then.
 */
package com.ua.telrovik.social.services;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.util.NotificationUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.VideoUtils;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.recorder.RecorderManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PostStatusToUaService$$InjectAdapter extends Binding<PostStatusToUaService> implements MembersInjector<PostStatusToUaService>, Provider<PostStatusToUaService> {
    private Binding<VideoUtils> videoUtilsAdapter;
    private Binding<RecorderManager> recorderManagerAdapter;
    private Binding<Ua> uaSdkAdapter;
    private Binding<EventBus> eventBusAdapter;
    private Binding<NotificationUtils> notificationUtilsAdapter;
    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
    private Binding<GoogleFitManager> googleFitManagerAdapter;
    private Binding<BaseIntentService> baseIntentServiceAdapter;

    public PostStatusToUaService$$InjectAdapter() {
        // Passes the provide key, the members-injection key (with the "members/" prefix), false
        // for singleton, and the class. Each get therefore returns a new service.
        super("com.ua.telrovik.social.services.PostStatusToUaService", "members/com.ua.telrovik.social.services.PostStatusToUaService", false, PostStatusToUaService.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each key is the dependency's fully qualified class name, so it must match the type of
        // the field it fills. PostStatusToUaService is given as the requiring class for error
        // reporting.
        videoUtilsAdapter = (Binding<VideoUtils>) linker.requestBinding("com.ua.telrovik.util.VideoUtils", PostStatusToUaService.class, getClass().getClassLoader());
        recorderManagerAdapter = (Binding<RecorderManager>) linker.requestBinding("com.ua.zenvenix.recorder.RecorderManager", PostStatusToUaService.class, getClass().getClassLoader());
        uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", PostStatusToUaService.class, getClass().getClassLoader());
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", PostStatusToUaService.class, getClass().getClassLoader());
        notificationUtilsAdapter = (Binding<NotificationUtils>) linker.requestBinding("com.ua.telrovik.util.NotificationUtils", PostStatusToUaService.class, getClass().getClassLoader());
        sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", PostStatusToUaService.class, getClass().getClassLoader());
        googleFitManagerAdapter = (Binding<GoogleFitManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.GoogleFitManager", PostStatusToUaService.class, getClass().getClassLoader());
        // Asks for the members binding of BaseIntentService rather than for a provider, so that
        // its own @Inject fields get filled. The two extra flags are Dagger 1's mustHaveInjections
        // (false) and library (true).
        baseIntentServiceAdapter = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", PostStatusToUaService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        // Every binding goes into injectBindings and none into getBindings, because the
        // constructor takes no arguments and everything is field-injected.
        injectBindings.add(videoUtilsAdapter);
        injectBindings.add(recorderManagerAdapter);
        injectBindings.add(uaSdkAdapter);
        injectBindings.add(eventBusAdapter);
        injectBindings.add(notificationUtilsAdapter);
        injectBindings.add(sharedPreferencesAdapter);
        injectBindings.add(googleFitManagerAdapter);
        injectBindings.add(baseIntentServiceAdapter);
    }

    @Override
    public PostStatusToUaService get() {
        PostStatusToUaService result = new PostStatusToUaService();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PostStatusToUaService object) {
        object.videoUtils = videoUtilsAdapter.get();
        object.recorderManager = recorderManagerAdapter.get();
        object.mUaSdk = uaSdkAdapter.get();
        object.mEventBus = eventBusAdapter.get();
        object.mNotificationUtils = notificationUtilsAdapter.get();
        object.mSharedPreferences = sharedPreferencesAdapter.get();
        object.googleFitManager = googleFitManagerAdapter.get();
        // Superclass injection runs after the subclass fields are set.
        baseIntentServiceAdapter.injectMembers(object);
    }
}
