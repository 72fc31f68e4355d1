package com.ua.telrovik.dash.modules.details;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter that creates {@link SleepQualityGraphModule} instances and injects their members
 * through the binding of {@link BaseDashboardDailySubmodule}.
 */
public final class SleepQualityGraphModule$$InjectAdapter extends Binding<SleepQualityGraphModule> implements Provider<SleepQualityGraphModule>, MembersInjector<SleepQualityGraphModule> {
    private Binding<BaseDashboardDailySubmodule> superAdapter;

    /**
     * Registers the provide key and the members key of {@link SleepQualityGraphModule}.
     */
    public SleepQualityGraphModule$$InjectAdapter() {
        // The third argument marks the binding as not a singleton, so each get() builds a new
        // module.
        super(
            "com.ua.telrovik.dash.modules.details.SleepQualityGraphModule",
            "members/com.ua.telrovik.dash.modules.details.SleepQualityGraphModule",
            false, SleepQualityGraphModule.class);
    }

    /**
     * Linking is done here
     */
    @Override
    public void attach(Linker linker) {
        // Only the superclass members binding is needed, because this class declares no injected
        // fields of its own.
        superAdapter = (Binding<BaseDashboardDailySubmodule>)linker.requestBinding(
            "members/com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule",
            SleepQualityGraphModule.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Collect dependencies of the superclass
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(superAdapter);
    }

    /**
     * Creates a new instance and injects its members
     */
    @Override
    public SleepQualityGraphModule get() {
        // Members are injected right after construction, so get() returns a fully injected module.
        SleepQualityGraphModule result = new SleepQualityGraphModule();
        injectMembers(result);
        return result;

    }

    /**
     * Delegating injection to the superclass injection  method
     */
    @Override
    public void injectMembers(SleepQualityGraphModule object) {
        superAdapter.injectMembers(object);
    }
}
