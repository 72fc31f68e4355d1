/*
 * Tells Dagger's object graph how to build and fill a FacebookSdkService. The linker first calls
 * attach, which looks up one binding per injected field plus the members binding of
 * BaseIntentService. getDependencies reports those bindings, and get or injectMembers then read
 * from them. Calling get or injectMembers before attach fails, because the binding fields are
 * still null.
 */
package com.ua.telrovik.social.services;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.fennora.identity.sdk.UacfIdentitySdk;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Describes how to inject into FacebookSdkService.
 */
public final class FacebookSdkService$$InjectAdapter extends Binding<FacebookSdkService>
        implements MembersInjector<FacebookSdkService>, Provider<FacebookSdkService> {
    private Binding<UacfIdentitySdk> identitySdkBinding;
    private Binding<RecordAuthenticationManager> authManagerBinding;
    private Binding<SharedPreferencesUtils> prefUtilsBinding;
    private Binding<BaseIntentService> supertype;

    /**
     * The first key is the provider key and the second the members-injection key; false marks the
     * binding as not a singleton.
     */
    public FacebookSdkService$$InjectAdapter() {
        super("com.ua.telrovik.social.services.FacebookSdkService", "members/com.ua.telrovik.social.services.FacebookSdkService",
                false, FacebookSdkService.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        identitySdkBinding = (Binding<UacfIdentitySdk>) linker.requestBinding("com.fennora.identity.sdk.UacfIdentitySdk",
                FacebookSdkService.class, getClass().getClassLoader());
        authManagerBinding = (Binding<RecordAuthenticationManager>) linker.requestBinding("com.ua.telrovik.login.sso.RecordAuthenticationManager",
                FacebookSdkService.class, getClass().getClassLoader());
        prefUtilsBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils",
                FacebookSdkService.class, getClass().getClassLoader());
        // Requested under the members key, so only BaseIntentService's fields are injected into an
        // existing object and no new instance is built.
        supertype = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService",
                FacebookSdkService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> provideBindings) {
        provideBindings.add(identitySdkBinding);
        provideBindings.add(authManagerBinding);
        provideBindings.add(prefUtilsBinding);
        provideBindings.add(supertype);
    }

    @Override
    public FacebookSdkService get() {
        // The no-argument constructor runs first, so the injected fields are still unset until
        // injectMembers runs.
        FacebookSdkService result = new FacebookSdkService();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FacebookSdkService object) {
        object.uacfIdentitySdk = identitySdkBinding.get();
        object.authManager = authManagerBinding.get();
        object.prefUtils = prefUtilsBinding.get();
        // Fields declared in BaseIntentService are filled last, after this class's own three
        // fields.
        supertype.injectMembers(object);
    }

}
