package com.ua.telrovik.gcm;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class to handle injection and instantiation of an unloaded {@link UAGcmActionIntentService},
 * by holding onto its dependencies until they are actually needed.
 */
public final class UAGcmActionIntentService$$InjectAdapter extends Binding implements MembersInjector, Provider {
    /**
     * The SDK binding supplies mUaSdk, which every action branch uses.
     */
    private Binding<Ua> uaSdkBinding;
    private Binding<BaseIntentService> baseIntentServiceBinding;

    public UAGcmActionIntentService$$InjectAdapter() {
        // Provide and members keys are both set, so the graph can create this service or inject an
        // existing instance.
        super("com.ua.telrovik.gcm.UAGcmActionIntentService", "members/com.ua.telrovik.gcm.UAGcmActionIntentService", false, UAGcmActionIntentService.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach( Linker linker) {
        // Ua is requested by its fully qualified class name, which must match the key it is bound
        // under.
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", UAGcmActionIntentService.class, getClass().getClassLoader());
        // The superclass is requested as a members binding. The false argument lets
        // BaseIntentService have no injected fields.
        baseIntentServiceBinding = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", UAGcmActionIntentService.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally gather dependencies for this adapter.
     */
    @Override
    public void getDependencies( Set providerBindings, Set memberBindings) {
        // Both bindings count as member dependencies for graph validation.
        memberBindings.add(uaSdkBinding);
        memberBindings.add(baseIntentServiceBinding);
    }

    /**
     * Returns a new instance with its dependencies injected.
     */
    @Override
    public UAGcmActionIntentService get() {
        // The no-argument constructor passes the worker name to the superclass. Dependencies are
        // set only afterwards.
        UAGcmActionIntentService result = new UAGcmActionIntentService();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(Object object) {
        injectMembers((UAGcmActionIntentService) object);
    }

    /**
     * Used internally to inject dependencies into fields of {@link com.ua.telrovik.gcm.UAGcmActionIntentService}.
     */
    public void injectMembers( UAGcmActionIntentService uaGcmActionIntentService) {
        // mUaSdk is assigned before the superclass binding injects inherited fields.
        uaGcmActionIntentService.mUaSdk = uaSdkBinding.get();
        baseIntentServiceBinding.injectMembers(uaGcmActionIntentService);
    }
}
