package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for members injected by {@link com.ua.telrovik.dashboard.activities.DrawerActivity}
 */
public final class DrawerActivity$$InjectAdapter extends Binding<DrawerActivity>
        implements MembersInjector<DrawerActivity> {
    /** The binding to inject the {@link com.ua.telrovik.dashboard.activities.DrawerActivity#mUserCallbacks} field */
    private Binding<GetUserLoaderCallbacks> userCallbacksBinding;
    /** The binding to inject the {@link com.ua.telrovik.dashboard.activities.DrawerActivity#mPendingFriendRequestsCallbacks} field */
    private Binding<GetPendingFriendRequestsLoaderCallbacks> pendingRequestsBinding;
    /** The binding to inject the {@link com.ua.telrovik.dashboard.activities.DrawerActivity#mSharedPreferencesUtils} field */
    private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
    /** A binding for all of the super class' dependencies. */
    private Binding<BaseActivity> baseActivityBinding;

    /** Creates a new binding to {@link com.ua.telrovik.dashboard.activities.DrawerActivity} members */
    public DrawerActivity$$InjectAdapter() {
        // A null provide key makes this members-only; the abstract activity is never constructed
        // here.
        super(null, "members/com.ua.telrovik.dashboard.activities.DrawerActivity", false, DrawerActivity.class);
    }

    /** Injects any dependencies needed to resolve {@link com.ua.telrovik.dashboard.activities.DrawerActivity}'s members. */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each field binding is looked up by the fully qualified name of its declared type.
        userCallbacksBinding = (Binding<GetUserLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks", DrawerActivity.class, getClass().getClassLoader());
        pendingRequestsBinding = (Binding<GetPendingFriendRequestsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks", DrawerActivity.class, getClass().getClassLoader());
        sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", DrawerActivity.class, getClass().getClassLoader());
        // Chaining to BaseActivity's members binding fills the superclass's own injected fields
        // too.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.ua.telrovik.config.BaseActivity", DrawerActivity.class,
                    getClass().getClassLoader(), false, true);
    }

    /** Configures the dependencies needed by {@link com.ua.telrovik.dashboard.activities.DrawerActivity}. */
    @Override
    public void getDependencies(Set<Binding<?>> injectMembers,
            Set<Binding<?>> injectedFields) {
        // All four bindings are reported so the linker resolves them before injection.
        injectedFields.add(userCallbacksBinding);
        injectedFields.add(pendingRequestsBinding);
        injectedFields.add(sharedPreferencesBinding);
        injectedFields.add(baseActivityBinding);
    }

    /**
     * Injects the {@link com.ua.telrovik.dashboard.activities.DrawerActivity} members.
     *
     * @param object an instance of {@link com.ua.telrovik.dashboard.activities.DrawerActivity}
     */
    @Override
    public void injectMembers(DrawerActivity object) {
        // onActivityCreated, onStartChecks and onStopCleanup dereference these three fields.
        // Injection must complete before those callbacks, or they throw.
        object.mUserCallbacks = userCallbacksBinding.get();
        object.mPendingFriendRequestsCallbacks = pendingRequestsBinding.get();
        object.mSharedPreferencesUtils = sharedPreferencesBinding.get();
        // The superclass's fields are injected last, after this class's own three.
        baseActivityBinding.injectMembers(object);
    }
}
