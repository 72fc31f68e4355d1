/*
 * Supplies PetraSyncService instances and fills their injected fields. attach requests one binding
 * per injected field, plus a members-only binding for BaseService. getDependencies reports all of
 * them as members-injection dependencies. injectFields copies each binding's value into the
 * service and then injects the BaseService members on the same object. attach has to run before
 * get, injectMembers or newInstance, because the binding fields stay null until it does.
 */
package com.ua.telrovik.petra.services;

import android.app.NotificationManager;

import com.ua.telrovik.config.BaseService;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.petra.cache.PetraOfflineCache;
import com.ua.telrovik.rx.observable.CreateSleepObservable;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@code com.ua.telrovik.petra.services.PetraSyncService} that links the bindings
 * of its member fields and returns fully injected instances.
 */
public final class PetraSyncService$$InjectAdapter extends Binding<PetraSyncService> implements MembersInjector<PetraSyncService>, Provider<PetraSyncService> {

    //Field Bindings
    private Binding<Ua> uaBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<Petra> petraBinding;
    private Binding<PetraManager> petraManagerBinding;
    private Binding<PetraOfflineCache> cacheBinding;
    private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
    /**
     * Binds the Provider itself rather than a CreateSleepObservable, so the service can call get
     * on it each time it sends sleep data.
     */
    private Binding<Provider<CreateSleepObservable>> sleepProviderBinding;
    private Binding<NotificationManager> notificationManagerBinding;

    //Members injector of the supertype, called every time members are injected.
    private Binding<BaseService> baseServiceBinding;

    public PetraSyncService$$InjectAdapter() {
        // Registers both the plain key and the members/ key for PetraSyncService. This one binding
        // therefore serves both building new instances and injecting ones that already exist.
        super("com.ua.telrovik.petra.services.PetraSyncService", "members/com.ua.telrovik.petra.services.PetraSyncService", false, PetraSyncService.class);
    }

    /**
     * Requests the bindings this binding depends on.
     *
     * @param linker used to create bindings dependant on other bindings.
     */
    @Override
    public void attach(Linker linker) {
        // member field bindings.
        uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", PetraSyncService.class, getClass().getClassLoader());
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", PetraSyncService.class, getClass().getClassLoader());
        petraBinding = (Binding<Petra>) linker.requestBinding("com.ua.zenvenix.healthbox.device.integration.Petra", PetraSyncService.class, getClass().getClassLoader());
        petraManagerBinding = (Binding<PetraManager>) linker.requestBinding("com.ua.telrovik.petra.PetraManager", PetraSyncService.class, getClass().getClassLoader());
        cacheBinding = (Binding<PetraOfflineCache>) linker.requestBinding("com.ua.telrovik.petra.cache.PetraOfflineCache", PetraSyncService.class, getClass().getClassLoader());
        sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", PetraSyncService.class, getClass().getClassLoader());
        // The key spells out the Provider type with its generic argument, matching the
        // Provider<CreateSleepObservable> field it fills.
        sleepProviderBinding = (Binding<Provider<CreateSleepObservable>>) linker.requestBinding("javax.inject.Provider<com.ua.telrovik.rx.observable.CreateSleepObservable>", PetraSyncService.class, getClass().getClassLoader());
        notificationManagerBinding = (Binding<NotificationManager>) linker.requestBinding("android.app.NotificationManager", PetraSyncService.class, getClass().getClassLoader());

        // members injector of the supertype.
        baseServiceBinding = (Binding<BaseService>) linker.requestBinding("members/com.ua.telrovik.config.BaseService", PetraSyncService.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Return the bindings associated with this instance.
     *
     * @param getBindings getBindings
     * @param injectMembersBindings Set of dependencies that require members injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All nine bindings go into injectMembersBindings, and nothing is added to getBindings.
        injectMembersBindings.add(uaBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(petraBinding);
        injectMembersBindings.add(petraManagerBinding);
        injectMembersBindings.add(cacheBinding);
        injectMembersBindings.add(sharedPreferencesBinding);
        injectMembersBindings.add(sleepProviderBinding);
        injectMembersBindings.add(notificationManagerBinding);
        injectMembersBindings.add(baseServiceBinding);
    }

    /**
     * Return a fully injected instance of type {@code com.ua.telrovik.petra.services.PetraSyncService}.
     */
    @Override
    public PetraSyncService get() {
        // Each call builds and injects a new service object; no instance is kept here.
        return newInstance();
    }

    @Override
    public void injectMembers(PetraSyncService object) {
        // Fills the fields of a service constructed elsewhere without creating a new one.
        injectFields(object);
    }

    public PetraSyncService newInstance() {
        // Uses the public no-argument constructor; the injected fields are null until injectFields
        // runs on the next line.
        PetraSyncService result = new PetraSyncService();
        injectFields(result);
        return result;
    }

    /**
     * Reads the current value of each binding into the matching package-visible field of the
     * service. It then passes the same object to the BaseService members binding, so fields
     * declared by the superclass are filled too. Running this before attach would hit null binding
     * fields.
     */
    public void injectFields(PetraSyncService object) {
        // Let dagger inject members on fields.
        object.ua = uaBinding.get();
        object.eventBus = eventBusBinding.get();
        object.petra = petraBinding.get();
        object.petraManager = petraManagerBinding.get();
        object.cache = cacheBinding.get();
        object.sharedPreferencesUtils = sharedPreferencesBinding.get();
        object.createSleepObservableProvider = sleepProviderBinding.get();
        object.notificationManager = notificationManagerBinding.get();
        // Let dagger inject members on super type.
        baseServiceBinding.injectMembers(object);
    }
}
