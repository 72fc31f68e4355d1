/*
 * Provides StepDetailsGraphModule instances to the Dagger object graph: each request builds a new
 * module with its no-argument constructor and then runs the members injection of
 * BaseDashboardDailySubmodule on it. The linker must call attach before any get or injectMembers,
 * because the superclass binding stays null until then.
 */
package com.ua.telrovik.dash.modules.details;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link StepDetailsGraphModule} and injects the members it inherits.
 */
public final class StepDetailsGraphModule$$InjectAdapter extends Binding<StepDetailsGraphModule>
        implements MembersInjector<StepDetailsGraphModule>, Provider<StepDetailsGraphModule> {

    private Binding<BaseDashboardDailySubmodule> superAdapter;

    public StepDetailsGraphModule$$InjectAdapter() {
        // Registers the provider key and the members key for the module; the false flag marks the
        // binding as not a singleton, so get returns a new instance on every call.
        super(
                "com.ua.telrovik.dash.modules.details.StepDetailsGraphModule",
                "members/com.ua.telrovik.dash.modules.details.StepDetailsGraphModule",
                false,
                StepDetailsGraphModule.class
        );
    }

    @Override
    public void attach(Linker linker) {
        // Looks up the members binding of the superclass, requested on behalf of
        // StepDetailsGraphModule through this class's loader.
        superAdapter = (Binding<BaseDashboardDailySubmodule>)
                linker.requestBinding("members/com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule",
                        StepDetailsGraphModule.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listing the superclass binding as a members dependency lets the linker resolve it before
        // this binding is used.
        injectMembersBindings.add(superAdapter);
    }

    @Override
    public StepDetailsGraphModule get() {
        return newModule();
    }

    @Override
    public void injectMembers(StepDetailsGraphModule member) {
        injectModule(member);
    }

    public StepDetailsGraphModule newModule() {
        StepDetailsGraphModule member = new StepDetailsGraphModule();
        injectModule(member);
        return member;
    }

    public void injectModule(StepDetailsGraphModule member) {
        superAdapter.injectMembers(member);
    }

}
