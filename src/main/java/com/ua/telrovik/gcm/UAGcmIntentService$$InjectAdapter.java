package com.ua.telrovik.gcm;

import com.ua.telrovik.util.NotificationUtils;
import com.ua.zenvenix.internal.gcm.services.GcmIntentService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class to handle injection and instantiation of an unloaded {@link UAGcmIntentService},
 * by holding onto its dependencies until they are actually needed.
 */
public final class UAGcmIntentService$$InjectAdapter extends Binding implements MembersInjector, Provider {
    private Binding<NotificationUtils> notificationUtilsBinding;
    private Binding<GcmIntentService> gcmIntentServiceBinding;

    public UAGcmIntentService$$InjectAdapter() {
        // Provide and members keys are both set, so the graph can create this service or inject
        // one the system already made.
        super("com.ua.telrovik.gcm.UAGcmIntentService", "members/com.ua.telrovik.gcm.UAGcmIntentService", false, UAGcmIntentService.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach( Linker linker) {
        // NotificationUtils is requested by its fully qualified class name, which must match the
        // key it is bound under.
        notificationUtilsBinding = (Binding<NotificationUtils>) linker.requestBinding("com.ua.telrovik.util.NotificationUtils", UAGcmIntentService.class, getClass().getClassLoader());
        // The superclass is requested as a members binding. The false argument lets
        // GcmIntentService have no injected fields.
        gcmIntentServiceBinding = (Binding<GcmIntentService>) linker.requestBinding("members/com.ua.zenvenix.internal.gcm.services.GcmIntentService", UAGcmIntentService.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally gather dependencies for this adapter.
     */
    @Override
    public void getDependencies( Set providerBindings, Set memberBindings) {
        // Both are member dependencies that the graph checks and links before injection.
        memberBindings.add(notificationUtilsBinding);
        memberBindings.add(gcmIntentServiceBinding);
    }

    /**
     * Returns a new instance with its dependencies injected.
     */
    @Override
    public UAGcmIntentService get() {
        // Uses the no-argument constructor. Fields are set only by the injectMembers call that
        // follows.
        UAGcmIntentService result = new UAGcmIntentService();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(Object object) {
        injectMembers((UAGcmIntentService) object);
    }

    /**
     * Used internally to inject dependencies into fields of {@link com.ua.telrovik.gcm.UAGcmIntentService}.
     */
    public void injectMembers( UAGcmIntentService uaGcmIntentService) {
        // This class's field is set first, then the superclass binding fills inherited fields.
        uaGcmIntentService.notificationUtils = notificationUtilsBinding.get();
        gcmIntentServiceBinding.injectMembers(uaGcmIntentService);
    }
}
