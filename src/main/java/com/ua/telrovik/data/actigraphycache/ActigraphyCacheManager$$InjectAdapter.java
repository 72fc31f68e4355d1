package com.ua.telrovik.data.actigraphycache;

import android.content.Context;

import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.actigraphy.ActigraphyManager;
import com.ua.zenvenix.aggregate.AggregateManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * [Dagger] Injection adapter that enables Dagger to handle classes that have a field annotated with
 * @Inject. This allows Dagger to inject the context, managers and preferences of the cache manager.
 */
public final class ActigraphyCacheManager$$InjectAdapter extends Binding<ActigraphyCacheManager>
        implements MembersInjector<ActigraphyCacheManager>, Provider<ActigraphyCacheManager> {

    private Binding<ActigraphyManager> actigraphyManager;
    private Binding<AggregateManager> aggregateManager;
    private Binding<SharedPreferencesUtils> sharedPreferences;
    private Binding<Context> context;

    /**
     * Constructor, call super to support the various parts of this adapter
     */
    public ActigraphyCacheManager$$InjectAdapter() {
        // The first key is the provide key and the second is the members key. The true marks the
        // binding as a singleton, matching @Singleton on the class.
        super("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager",
                "members/com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager",
                true, ActigraphyCacheManager.class);
    }

    /**
     * Linker attach, link the variables required for injection
     *
     * @param linker Linker to use
     */
    @Override
    public void attach(Linker linker) {

        // The key must carry the @ForApplication qualifier exactly as written, or a different
        // Context binding would be requested.
        context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/"
                + "android.content.Context",
                ActigraphyCacheManager.class, getClass().getClassLoader());
        actigraphyManager = (Binding<ActigraphyManager>) linker.requestBinding(
                "com.ua.zenvenix.actigraphy.ActigraphyManager", ActigraphyCacheManager.class,
                getClass().getClassLoader());
        aggregateManager = (Binding<AggregateManager>) linker.requestBinding(
                "com.ua.zenvenix.aggregate.AggregateManager", ActigraphyCacheManager.class,
                getClass().getClassLoader());
        sharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding(
                "com.ua.telrovik.util.SharedPreferencesUtils", ActigraphyCacheManager.class,
                getClass().getClassLoader());
    }


    /**
     * Add the fields to the dependencies for allocation
     *
     * @param getBindings Existing dependencies
     * @param injectMembersBindings Injectable dependencies
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(context);
        injectMembersBindings.add(actigraphyManager);
        injectMembersBindings.add(aggregateManager);
        injectMembersBindings.add(sharedPreferences);
    }

    /**
     * Get the object that is being dependency injected
     *
     * @return Object with its members injected
     */
    @Override
    public ActigraphyCacheManager get() {
        // Fields are assigned only after the constructor returns. Anything the constructor needs
        // from them comes from its own inject call.
        ActigraphyCacheManager result = new ActigraphyCacheManager();
        injectMembers(result);
        return result;
    }

    /**
     * [Dagger] method called to inject the members into the object
     *
     * @param object The object that will be injected
     */
    @Override
    public void injectMembers(ActigraphyCacheManager object) {
        object.context = context.get();
        object.actigraphyManager = actigraphyManager.get();
        object.aggregateManager = aggregateManager.get();
        object.sharedPreferences = sharedPreferences.get();
    }
}
