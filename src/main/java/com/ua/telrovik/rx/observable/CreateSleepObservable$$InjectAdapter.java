/*
 * Builds CreateSleepObservable objects for the Dagger object graph and fills their two injected
 * manager fields. The linker calls attach to look up both bindings by type key, then reads them
 * back through getDependencies. After that, get creates a new instance and injectMembers assigns
 * the fields. Using get before attach would read null binding fields.
 */
package com.ua.telrovik.rx.observable;

import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.sleep.SleepManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link CreateSleepObservable} instances and injects their members.
 */
public final class CreateSleepObservable$$InjectAdapter extends Binding<CreateSleepObservable>
    implements MembersInjector<CreateSleepObservable>, Provider<CreateSleepObservable> {

    private Binding<SleepManager> sleepManagerBinding;

    private Binding<DataSourceManager> dataSourceManagerBinding;

    public CreateSleepObservable$$InjectAdapter() {
        // The false singleton flag means each get call yields its own CreateSleepObservable.
        super("com.ua.telrovik.rx.observable.CreateSleepObservable", "members/com.ua.telrovik.rx.observable.CreateSleepObservable", false, CreateSleepObservable.class);
    }

    /**
     * Used internally by dagger to inject fields and provide transitive dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        sleepManagerBinding = (Binding<SleepManager>) linker.requestBinding("com.ua.zenvenix.sleep.SleepManager", CreateSleepObservable.class, getClass().getClassLoader());
        dataSourceManagerBinding = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", CreateSleepObservable.class, getClass().getClassLoader());
    }

    /**
     * Used internally to obtain dependencies for dependency resolution.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both managers are field dependencies, so they belong in the members set rather than
        // getBindings.
        injectMembersBindings.add(sleepManagerBinding);
        injectMembersBindings.add(dataSourceManagerBinding);
    }

    @Override public CreateSleepObservable get() {
        CreateSleepObservable result = new CreateSleepObservable();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(CreateSleepObservable object) {
        object.sleepManager = sleepManagerBinding.get();
        object.dataSourceManager = dataSourceManagerBinding.get();
    }

}
