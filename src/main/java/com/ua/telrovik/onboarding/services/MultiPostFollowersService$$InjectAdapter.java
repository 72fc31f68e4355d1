/*
 * Dagger binding for MultiPostFollowersService. attach resolves a binding for the Ua SDK and the
 * members binding of BaseIntentService, and getDependencies lists both as needed for member
 * injection. get constructs the service and calls injectMembers, which assigns mUaSdk and then
 * lets the superclass binding inject the inherited fields. Both get and injectMembers depend on
 * attach having run first.
 */
package com.ua.telrovik.onboarding.services;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MultiPostFollowersService$$InjectAdapter extends Binding<MultiPostFollowersService> implements Provider<MultiPostFollowersService>, MembersInjector<MultiPostFollowersService> {
    private Binding<Ua> uaSdkBinding;
    private Binding<BaseIntentService> baseIntentServiceBinding;

    public MultiPostFollowersService$$InjectAdapter() {
        // The false flag means the binding is not a singleton, so every get yields a fresh service
        // object.
        super("com.ua.telrovik.onboarding.services.MultiPostFollowersService", "members/com.ua.telrovik.onboarding.services.MultiPostFollowersService", false, MultiPostFollowersService.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", MultiPostFollowersService.class, getClass().getClassLoader());
        // This members/ request covers only the superclass fields, and the false argument accepts
        // a superclass with no injected fields.
        baseIntentServiceBinding = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", MultiPostFollowersService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(uaSdkBinding);
        injectMembersBindings.add(baseIntentServiceBinding);
    }

    @Override
    public MultiPostFollowersService get() {
        MultiPostFollowersService result = new MultiPostFollowersService();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MultiPostFollowersService object) {
        object.mUaSdk = uaSdkBinding.get();
        baseIntentServiceBinding.injectMembers(object);
    }

}
