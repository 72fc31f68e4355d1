package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for members injected by {@link com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity}
 */
public final class BaseAuthenticationActivity$$InjectAdapter extends Binding<BaseAuthenticationActivity>
        implements MembersInjector<BaseAuthenticationActivity> {
    /** The binding to inject the {@link com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity#mUaSdk} field */
    private Binding<Ua> uaBinding;
    /** A binding for all of the super class' dependencies. */
    private Binding<BaseActivity> baseActivityBinding;

    /** Creates a new binding to {@link com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity} members */
    public BaseAuthenticationActivity$$InjectAdapter() {
        // A null provide key makes this a members-only binding, so it never constructs the
        // abstract activity and only fills its fields.
        super(null, "members/com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity", false, BaseAuthenticationActivity.class);
    }

    /** Injects any dependencies needed to resolve {@link com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity}'s members. */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", BaseAuthenticationActivity.class, getClass().getClassLoader());
        // Chaining to BaseActivity's members binding lets the superclass's own injected fields be
        // filled in the same pass.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.ua.telrovik.config.BaseActivity", BaseAuthenticationActivity.class,
                    getClass().getClassLoader(), false, true);
    }

    /** Configures the dependencies needed by {@link com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity}. */
    @Override
    public void getDependencies(Set<Binding<?>> injectMembers,
            Set<Binding<?>> injectedFields) {
        // Both bindings are reported so the linker resolves them before any injectMembers call.
        injectedFields.add(uaBinding);
        injectedFields.add(baseActivityBinding);
    }

    /**
     * Injects the {@link com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity} members.
     *
     * @param object an instance of {@link com.ua.telrovik.dashboard.activities.BaseAuthenticationActivity}
     */
    @Override
    public void injectMembers(BaseAuthenticationActivity object) {
        object.mUaSdk = uaBinding.get();
        // This class's field is set first, then the superclass's fields go through the chained
        // binding. Without the chain, those fields stay null.
        baseActivityBinding.injectMembers(object);
    }
}
