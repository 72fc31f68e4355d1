/*
 * Builds and fills MyDashboardActivity for Dagger 1. attach looks up one binding per injected
 * dependency, plus the members binding of BaseDashboardActionBarActivity. getDependencies reports
 * all of them to the graph, and injectMembers copies one instance from each binding into the
 * activity's fields. attach must run before injectMembers or get, because the binding fields stay
 * null until then. get makes a new activity with its no-argument constructor and injects it before
 * returning it.
 */
package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetDeeplinkGroupLoaderCallbacks;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoaderCallbacks;
import com.ua.telrovik.onboarding.parser.IOnboardingInterestParser;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates and injects {@link com.ua.telrovik.dashboard.activities.MyDashboardActivity}.
 */
public final class MyDashboardActivity$$InjectAdapter extends Binding<MyDashboardActivity>
        implements MembersInjector<MyDashboardActivity>, Provider<MyDashboardActivity> {
    /**
     * Null until attach runs. injectMembers calls get on each of these bindings, so using the
     * adapter before linking fails with a NullPointerException.
     */
    private Binding<SharedPreferencesUtils> sharedPreferencesProvider;
    private Binding<GetDashboardDataLoaderCallbacks> dashboardCallbackProvider;
    private Binding<UserManager> userManagerProvider;
    private Binding<SubscriptionsLoaderCallbacks> subscriptionsCallbackProvider;
    private Binding<IOnboardingInterestParser> interestParserProvider;
    private Binding<GetDeeplinkGroupLoaderCallbacks> groupCallbackProvider;
    /**
     * Members binding of the superclass, used only to inject the fields
     * BaseDashboardActionBarActivity declares. It is never asked to construct an instance.
     */
    private Binding<BaseDashboardActionBarActivity> baseActivityAdapter;

    /**
     * The first key provides instances and the second injects members into an existing one. false
     * marks the binding as not a singleton, which matches get building a new activity on each
     * call.
     */
    public MyDashboardActivity$$InjectAdapter() {
        super("com.ua.telrovik.dashboard.activities.MyDashboardActivity",
                "members/com.ua.telrovik.dashboard.activities.MyDashboardActivity",
                false, MyDashboardActivity.class);
    }

    /**
     * Keys are fully qualified type names, resolved through this adapter's class loader. The
     * base-class request uses the "members/" prefix, so only member injection is wanted from it,
     * not a provider.
     */
    @Override
    public void attach(Linker linker) {
        sharedPreferencesProvider = (Binding<SharedPreferencesUtils>) linker.requestBinding(
                "com.ua.telrovik.util.SharedPreferencesUtils", MyDashboardActivity.class,
                getClass().getClassLoader());
        dashboardCallbackProvider = (Binding<GetDashboardDataLoaderCallbacks>) linker.requestBinding(
                "com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks",
                MyDashboardActivity.class, getClass().getClassLoader());
        userManagerProvider = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager",
                MyDashboardActivity.class, getClass().getClassLoader());
        subscriptionsCallbackProvider = (Binding<SubscriptionsLoaderCallbacks>) linker.requestBinding(
                "com.ua.telrovik.gcm.loaders.SubscriptionsLoaderCallbacks",
                MyDashboardActivity.class, getClass().getClassLoader());
        interestParserProvider = (Binding<IOnboardingInterestParser>) linker.requestBinding(
                "com.ua.telrovik.onboarding.parser.IOnboardingInterestParser",
                MyDashboardActivity.class, getClass().getClassLoader());
        groupCallbackProvider = (Binding<GetDeeplinkGroupLoaderCallbacks>) linker.requestBinding(
                "com.ua.telrovik.dashboard.loaders.GetDeeplinkGroupLoaderCallbacks",
                MyDashboardActivity.class, getClass().getClassLoader());
        baseActivityAdapter = (Binding<BaseDashboardActionBarActivity>) linker.requestBinding(
                "members/com.ua.telrovik.dashboard.activities.BaseDashboardActionBarActivity",
                MyDashboardActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * All seven bindings count as member-injection dependencies. getBindings stays empty because
     * construction in get takes no arguments.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sharedPreferencesProvider);
        injectMembersBindings.add(dashboardCallbackProvider);
        injectMembersBindings.add(userManagerProvider);
        injectMembersBindings.add(subscriptionsCallbackProvider);
        injectMembersBindings.add(interestParserProvider);
        injectMembersBindings.add(groupCallbackProvider);
        injectMembersBindings.add(baseActivityAdapter);
    }

    /**
     * The activity's own six fields are set first, then the base binding fills the inherited
     * fields of the same object. Whether each get returns a new or shared object depends on how
     * that binding is scoped.
     */
    @Override
    public void injectMembers(MyDashboardActivity activity) {
        activity.mSharedPreferences = sharedPreferencesProvider.get();
        activity.mDeeplinkDashboardCallback = dashboardCallbackProvider.get();
        activity.mUserManager = userManagerProvider.get();
        activity.mSubscriptionsLoaderCallback = subscriptionsCallbackProvider.get();
        activity.mOnboardingInterestParser = interestParserProvider.get();
        activity.mDeeplinkGroupCallback = groupCallbackProvider.get();
        baseActivityAdapter.injectMembers(activity);
    }

    /**
     * Construction and injection happen together here, so the returned activity already has every
     * injected field set.
     */
    @Override
    public MyDashboardActivity get() {
        MyDashboardActivity result = new MyDashboardActivity();
        injectMembers(result);
        return result;
    }
}
