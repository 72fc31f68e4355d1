package com.ua.telrovik.gcm;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class to handle injection and instantiation of an unloaded {@link UpdateSubscriptionService},
 * by holding onto its dependencies until they are actually needed.
 */
public final class UpdateSubscriptionService$$InjectAdapter extends Binding implements MembersInjector, Provider {
    private Binding<Ua> uaSdkBinding;
    private Binding<BaseIntentService> baseIntentServiceBinding;

    public UpdateSubscriptionService$$InjectAdapter() {
        // Provide and members keys are both set, so the graph can create this service or inject an
        // existing instance.
        super("com.ua.telrovik.gcm.UpdateSubscriptionService", "members/com.ua.telrovik.gcm.UpdateSubscriptionService", false, UpdateSubscriptionService.class);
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
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", UpdateSubscriptionService.class, getClass().getClassLoader());
        // The superclass is requested as a members binding. The false argument lets
        // BaseIntentService have no injected fields.
        baseIntentServiceBinding = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", UpdateSubscriptionService.class, getClass().getClassLoader(), false, true);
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
    public UpdateSubscriptionService get() {
        // Constructed first. mUaSdk stays null until injectMembers runs.
        UpdateSubscriptionService result = new UpdateSubscriptionService();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(Object object) {
        injectMembers((UpdateSubscriptionService) object);
    }

    /**
     * Used internally to inject dependencies into fields of {@link com.ua.telrovik.gcm.UpdateSubscriptionService}.
     */
    public void injectMembers( UpdateSubscriptionService updateSubscriptionService) {
        // mUaSdk is assigned before the superclass binding injects inherited fields.
        updateSubscriptionService.mUaSdk = uaSdkBinding.get();
        baseIntentServiceBinding.injectMembers(updateSubscriptionService);
    }
}
