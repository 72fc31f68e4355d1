/*
 * Dagger binding that supplies AboutActivity instances and fills their injected fields. The linker
 * calls attach first, which looks up one binding per dependency and stores it in a field.
 * getDependencies, get and injectMembers all read those fields, so they only work after attach has
 * run. get builds the activity with its no-argument constructor and then runs the same field
 * injection as injectMembers. That injection sets AboutActivity's own fields first and then hands
 * the object to the superclass's members binding.
 */
package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetBrandProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserProfileLoaderCallbacks;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class representing an injection adapter. It handles extracting dependencies
 * and injecting them into the object.
 */
public final class AboutActivity$$InjectAdapter extends Binding<AboutActivity> implements MembersInjector<AboutActivity>, Provider<AboutActivity> {
    /**
     * One binding per injected field of AboutActivity, each set in attach and null until then.
     */
    private Binding<Ua> uaSdkBinding;
    private Binding<UserManager> userManagerBinding;
    private Binding<GetUserProfileLoaderCallbacks> userProfileCallbacksBinding;
    private Binding<GetBrandProfileLoaderCallbacks> brandProfileCallbacksBinding;
    private Binding<GetAthleteProfileLoaderCallbacks> athleteProfileCallbacksBinding;
    private Binding<GetUserLoaderCallbacks> userCallbacksBinding;
    private Binding<GetDashboardDataLoaderCallbacks> dashboardDataCallbacksBinding;
    /**
     * Members-only binding for the superclass, used to inject the fields AboutActivity inherits.
     */
    private Binding<BaseDashboardModalActivity> baseActivityBinding;

    public AboutActivity$$InjectAdapter() {
        // The first key serves get() and the "members/" key serves injectMembers; false marks the
        // binding as not a singleton, so each get() builds a new activity.
        super("com.ua.telrovik.dashboard.activities.AboutActivity", "members/com.ua.telrovik.dashboard.activities.AboutActivity", false, AboutActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // AboutActivity.class is passed as the requester of each binding, and the adapter's class
        // loader is used to resolve the key.
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", AboutActivity.class, getClass().getClassLoader());
        userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", AboutActivity.class, getClass().getClassLoader());
        userProfileCallbacksBinding = (Binding<GetUserProfileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetUserProfileLoaderCallbacks", AboutActivity.class, getClass().getClassLoader());
        brandProfileCallbacksBinding = (Binding<GetBrandProfileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetBrandProfileLoaderCallbacks", AboutActivity.class, getClass().getClassLoader());
        athleteProfileCallbacksBinding = (Binding<GetAthleteProfileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoaderCallbacks", AboutActivity.class, getClass().getClassLoader());
        userCallbacksBinding = (Binding<GetUserLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks", AboutActivity.class, getClass().getClassLoader());
        dashboardDataCallbacksBinding = (Binding<GetDashboardDataLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks", AboutActivity.class, getClass().getClassLoader());
        // Unlike the other requests, this one asks for the superclass's members key and passes two
        // extra flags to the linker.
        baseActivityBinding = (Binding<BaseDashboardModalActivity>) linker.requestBinding("members/com.ua.telrovik.dashboard.activities.BaseDashboardModalActivity", AboutActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Collects the bindings that member injection depends on.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into injectMembersBindings and none into getBindings, because the
        // constructor takes no arguments and all dependencies are set as fields.
        injectMembersBindings.add(uaSdkBinding);
        injectMembersBindings.add(userManagerBinding);
        injectMembersBindings.add(userProfileCallbacksBinding);
        injectMembersBindings.add(brandProfileCallbacksBinding);
        injectMembersBindings.add(athleteProfileCallbacksBinding);
        injectMembersBindings.add(userCallbacksBinding);
        injectMembersBindings.add(dashboardDataCallbacksBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    /**
     * Returns a new, fully injected instance.
     */
    @Override
    public AboutActivity get() {
        // A direct constructor call, so the activity is built outside the platform's normal
        // activity creation.
        AboutActivity result = new AboutActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields on the given object.
     */
    @Override
    public void injectMembers(AboutActivity object) {
        // Writes straight to the activity's fields, so they must stay non-private in AboutActivity
        // for this to compile.
        object.mUaSdk = uaSdkBinding.get();
        object.mUserManager = userManagerBinding.get();
        object.mUserProfileCallbacks = userProfileCallbacksBinding.get();
        object.mBrandProfileCallbacks = brandProfileCallbacksBinding.get();
        object.mAthleteProfileCallbacks = athleteProfileCallbacksBinding.get();
        object.mUserCallbacks = userCallbacksBinding.get();
        object.mPageLoaderCallbacks = dashboardDataCallbacksBinding.get();
        // Runs last, so the inherited fields are injected after this class's own.
        baseActivityBinding.injectMembers(object);
    }
}
