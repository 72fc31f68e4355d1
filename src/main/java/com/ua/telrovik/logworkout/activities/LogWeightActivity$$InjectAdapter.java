/*
 * Creates LogWeightActivity objects and fills their injected fields from a Dagger 1 object graph.
 * attach asks the Linker for one binding per dependency by its string key, and getDependencies
 * reports those bindings so the graph can link and check them. get and injectMembers then copy a
 * value from each binding into the activity. attach must run before any injection, because every
 * binding field stays null until it does.
 */
package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.LogWeightLoaderCallbacks;
import com.ua.telrovik.logworkout.utils.GraphConversionUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LogWeightActivity$$InjectAdapter extends Binding<LogWeightActivity>
        implements MembersInjector<LogWeightActivity>, Provider<LogWeightActivity> {

    private Binding<SharedPreferencesUtils> sharedPreferencesUtilsBinding;
    private Binding<LogWeightLoaderCallbacks> logWeightLoaderCallbacksBinding;
    private Binding<AggregatesLoaderCallbacks> aggregatesLoaderCallbacksBinding;
    private Binding<GraphConversionUtils> graphConversionUtilsBinding;
    private Binding<UserManager> userManagerBinding;
    private Binding<Ua> uaBinding;
    private Binding<BaseActivity> baseActivityBinding;

    //region Constructor
    public LogWeightActivity$$InjectAdapter() {
        // The first key serves requests for the type itself and the "members/" key serves field
        // injection into an existing object; false marks the binding as not a singleton, so each
        // get builds a new activity.
        super("com.ua.telrovik.logworkout.activities.LogWeightActivity",
                "members/com.ua.telrovik.logworkout.activities.LogWeightActivity",
                false,
                LogWeightActivity.class);
    }
    //endregion

    //region Linker and injection support
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        sharedPreferencesUtilsBinding = (Binding<SharedPreferencesUtils>) linker
                .requestBinding("com.ua.telrovik.util.SharedPreferencesUtils",
                        LogWeightActivity.class,
                        getClass().getClassLoader());
        logWeightLoaderCallbacksBinding = (Binding<LogWeightLoaderCallbacks>) linker
                .requestBinding("com.ua.telrovik.logworkout.loaders.LogWeightLoaderCallbacks",
                        LogWeightActivity.class,
                        getClass().getClassLoader());
        aggregatesLoaderCallbacksBinding = (Binding<AggregatesLoaderCallbacks>) linker
                .requestBinding("com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks",
                        LogWeightActivity.class,
                        getClass().getClassLoader());
        graphConversionUtilsBinding = (Binding<GraphConversionUtils>) linker
                .requestBinding("com.ua.telrovik.logworkout.utils.GraphConversionUtils",
                        LogWeightActivity.class,
                        getClass().getClassLoader());
        userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager",
                LogWeightActivity.class,
                getClass().getClassLoader());
        uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", LogWeightActivity.class, getClass().getClassLoader());
        // Requested by its members key, not its type key, so this binding only fills
        // BaseActivity's own injected fields on an object that already exists; the two flags relax
        // the check that BaseActivity has injections and treat it as a library binding.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity",
                LogWeightActivity.class,
                getClass().getClassLoader(),
                false,
                true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> dependencies) {
        // Every binding goes into dependencies and none into injectables, so the graph checks all
        // seven before this adapter is used.
        dependencies.add(sharedPreferencesUtilsBinding);
        dependencies.add(logWeightLoaderCallbacksBinding);
        dependencies.add(aggregatesLoaderCallbacksBinding);
        dependencies.add(graphConversionUtilsBinding);
        dependencies.add(userManagerBinding);
        dependencies.add(uaBinding);
        dependencies.add(baseActivityBinding);
    }

    @Override
    public LogWeightActivity get() {
        return createInstance();
    }

    @Override
    public void injectMembers(LogWeightActivity object) {
        injectFields(object);
    }

    public LogWeightActivity createInstance() {
        // Android normally creates activities itself, so injectMembers is the usual path for a
        // live activity, while this path builds a detached instance through the no-argument
        // constructor.
        LogWeightActivity result = new LogWeightActivity();
        injectFields(result);
        return result;
    }

    public void injectFields(LogWeightActivity object) {
        // Each get call asks its binding for a value, and this class does no caching of its own.
        object.mSharedPreferencesUtils = sharedPreferencesUtilsBinding.get();
        object.mLogWeightLoaderCallbacks = logWeightLoaderCallbacksBinding.get();
        object.mAggregateLoaderCallbacks = aggregatesLoaderCallbacksBinding.get();
        object.mGraphConversionUtils = graphConversionUtilsBinding.get();
        object.mUserManager = userManagerBinding.get();
        object.mUaSdk = uaBinding.get();

        // The superclass fields are filled after this class's own fields; only the members binding
        // is used, so no second activity is created.
        baseActivityBinding.injectMembers(object);
    }
    //endregion

}
