/*
 * Dagger adapter that creates ChooseInterestsActivity instances and fills their injected fields.
 * attach resolves one binding per dependency by key, and getDependencies reports them all as
 * member-injection dependencies. get builds a fresh activity and hands it to injectMembers, which
 * reads each binding and then delegates to the BaseActivity members binding. attach must run
 * before get or injectMembers, since the binding fields start out null.
 */
package com.ua.telrovik.onboarding.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.onboarding.parser.OnboardingInterestParser;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter to inject ChooseInterestsActivity members and to create ChooseInterestsActivity instances
 */
public final class ChooseInterestsActivity$$InjectAdapter extends Binding<ChooseInterestsActivity> implements MembersInjector<ChooseInterestsActivity>, Provider<ChooseInterestsActivity> {


    /**
     * Each of these binding fields is null until attach sets it; injectMembers reads all six.
     */
    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
    private Binding<Ua> uaSdkAdapter;
    private Binding<GetUserLoaderCallbacks> userCallbacksAdapter;
    private Binding<EventBus> eventBusAdapter;
    private Binding<OnboardingInterestParser> parserAdapter;
    private Binding<BaseActivity> baseActivityAdapter;


    @SuppressWarnings("unchecked")
    public ChooseInterestsActivity$$InjectAdapter() {
        // The arguments are the provide key, the members key, false for not a singleton (each get
        // makes a new activity), and the class that requires it.
        super("com.ua.telrovik.onboarding.activities.ChooseInterestsActivity", "members/com.ua.telrovik.onboarding.activities.ChooseInterestsActivity", false, ChooseInterestsActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", ChooseInterestsActivity.class, getClass().getClassLoader());
        uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ChooseInterestsActivity.class, getClass().getClassLoader());
        userCallbacksAdapter = (Binding<GetUserLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks", ChooseInterestsActivity.class, getClass().getClassLoader());
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", ChooseInterestsActivity.class, getClass().getClassLoader());
        // The key given here is the interface name, not the class in the field type, so whatever
        // binding serves that key supplies the parser.
        parserAdapter = (Binding<OnboardingInterestParser>) linker.requestBinding("com.ua.telrovik.onboarding.parser.IOnboardingInterestParser", ChooseInterestsActivity.class, getClass().getClassLoader());
        // The members/ key asks for a binding that injects BaseActivity's own fields into an
        // existing object rather than constructing one.
        baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", ChooseInterestsActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Gets the set of all injectable dependencies, including both
     * fields and parameters.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectGetBindings) {
        // All six go into the member-injection set and none into getBindings, because the activity
        // is built with its no-argument constructor.
        injectGetBindings.add(sharedPreferencesAdapter);
        injectGetBindings.add(uaSdkAdapter);
        injectGetBindings.add(userCallbacksAdapter);
        injectGetBindings.add(eventBusAdapter);
        injectGetBindings.add(parserAdapter);
        injectGetBindings.add(baseActivityAdapter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ChooseInterestsActivity get() {

        // Created with the plain constructor; all dependencies arrive afterwards through field
        // injection.
        ChooseInterestsActivity activity = new ChooseInterestsActivity();

        injectMembers(activity);

        return activity;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(ChooseInterestsActivity object) {
        object.mSharedPreference = sharedPreferencesAdapter.get();
        object.mUaSdk = uaSdkAdapter.get();
        object.mUserCallbacks = userCallbacksAdapter.get();
        object.mEventBus = eventBusAdapter.get();
        object.mOnboardingInterestParser = parserAdapter.get();
        // The superclass fields are injected after this class's own fields, through the
        // BaseActivity members binding.
        baseActivityAdapter.injectMembers(object);
    }
}
