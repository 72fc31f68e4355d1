/*
 * Dagger binding that builds and injects the GoogleFitManager singleton. attach resolves the five
 * dependency bindings, and getDependencies reports them so the linker can check that they exist.
 * get creates the manager, and injectMembers assigns each field from its binding. A call to get or
 * injectMembers before attach would dereference unset binding fields.
 */
package com.ua.telrovik.sensor.managers;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Fills all five fields after a no-argument construction. Nothing goes through a constructor.
 */
public final class GoogleFitManager$$InjectAdapter extends Binding<GoogleFitManager> implements Provider<GoogleFitManager>, MembersInjector<GoogleFitManager> {
    private Binding<Context> contextBinding;
    private Binding<GoogleApiClient> clientBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
    private Binding<AllDayActivityTimeSeriesManager> allDayActivityTimeSeriesManagerBinding;

    public GoogleFitManager$$InjectAdapter() {
        // The true flag marks a singleton binding, in line with @Singleton on GoogleFitManager, so
        // the graph hands out one shared manager.
        super("com.ua.telrovik.sensor.managers.GoogleFitManager", "members/com.ua.telrovik.sensor.managers.GoogleFitManager", true, GoogleFitManager.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key carries the ForApplication qualifier, so this resolves the application Context
        // and not an unqualified Context binding.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", GoogleFitManager.class, getClass().getClassLoader());
        clientBinding = (Binding<GoogleApiClient>) linker.requestBinding("com.google.android.gms.common.api.GoogleApiClient", GoogleFitManager.class, getClass().getClassLoader());
        // EventBus is requested by its plain key, which its own adapter serves as a singleton, so
        // the manager posts to the shared bus.
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", GoogleFitManager.class, getClass().getClassLoader());
        sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", GoogleFitManager.class, getClass().getClassLoader());
        allDayActivityTimeSeriesManagerBinding = (Binding<AllDayActivityTimeSeriesManager>) linker.requestBinding("com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager", GoogleFitManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five are member dependencies because the manager has no injected constructor. None
        // go into getBindings.
        injectMembersBindings.add(contextBinding);
        injectMembersBindings.add(clientBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(sharedPreferencesBinding);
        injectMembersBindings.add(allDayActivityTimeSeriesManagerBinding);
    }

    @Override
    public GoogleFitManager get() {
        // The no-argument constructor does no setup; every dependency arrives in injectMembers
        // right after.
        GoogleFitManager result = new GoogleFitManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(GoogleFitManager object) {
        // Fields are written straight from each binding's get, which requires them to be
        // non-private, as they are in GoogleFitManager.
        object.appContext = contextBinding.get();
        object.client = clientBinding.get();
        object.eventBus = eventBusBinding.get();
        object.sharedPreferences = sharedPreferencesBinding.get();
        object.allDayActivityTimeSeriesManager = allDayActivityTimeSeriesManagerBinding.get();
    }

}
