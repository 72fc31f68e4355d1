/*
 * Dagger members-injection binding for SocialJoinLoader. attach asks the Linker for bindings to
 * the three injected services and to BaseLoader's members binding, getDependencies reports those
 * four bindings, and injectMembers copies their values into the loader's fields. attach must run
 * before getDependencies or injectMembers, because until then every binding field is null.
 */
package com.ua.telrovik.login.loaders;

import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;
import com.fennora.identity.sdk.UacfIdentitySdk;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger adapter for members injection of SocialJoinLoader.
 */
public final class SocialJoinLoader$$InjectAdapter extends Binding<SocialJoinLoader> implements MembersInjector<SocialJoinLoader> {
    private Binding<Ua> uaSdkBinding;
    private Binding<RecordAuthenticationManager> authManagerBinding;
    private Binding<UacfIdentitySdk> identitySdkBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    public SocialJoinLoader$$InjectAdapter() {
        // The null provide key and the "members/" key register this binding for field injection
        // only, not for building instances, and false marks it as not a singleton.
        super(null, "members/com.ua.telrovik.login.loaders.SocialJoinLoader", false, SocialJoinLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SocialJoinLoader.class, getClass().getClassLoader());
        authManagerBinding = (Binding<RecordAuthenticationManager>) linker.requestBinding("com.ua.telrovik.login.sso.RecordAuthenticationManager", SocialJoinLoader.class, getClass().getClassLoader());
        identitySdkBinding = (Binding<UacfIdentitySdk>) linker.requestBinding("com.fennora.identity.sdk.UacfIdentitySdk", SocialJoinLoader.class, getClass().getClassLoader());
        // Superclass members binding, requested with two extra flags, through which BaseLoader's
        // own injected fields are filled on the same object.
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", SocialJoinLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> dependencies) {
        dependencies.add(uaSdkBinding);
        dependencies.add(authManagerBinding);
        dependencies.add(identitySdkBinding);
        dependencies.add(baseLoaderBinding);
    }

    @Override
    public void injectMembers(SocialJoinLoader object) {
        object.uasdk = uaSdkBinding.get();
        object.authManager = authManagerBinding.get();
        object.uacfIdentitySdk = identitySdkBinding.get();
        // Runs after this class's fields are set and passes the same instance on, so inherited
        // fields are injected too.
        baseLoaderBinding.injectMembers(object);
    }

}
