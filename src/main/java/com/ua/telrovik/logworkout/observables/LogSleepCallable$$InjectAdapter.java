/*
 * Dagger members-injection binding for LogSleepCallable that also injects the fields declared by
 * BaseDataSourceCallable. attach must come first and requests two bindings from the Linker:
 * SleepManager by its class key, and the superclass's members binding by its members/ key.
 * getDependencies reports both, and injectFields sets sleepManager and then hands the same object
 * to the superclass binding.
 */
package com.ua.telrovik.logworkout.observables;

import com.ua.telrovik.observables.BaseDataSourceCallable;
import com.ua.zenvenix.sleep.SleepManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the @Inject fields of LogSleepCallable, including those of its superclass.
 */
public final class LogSleepCallable$$InjectAdapter extends Binding implements MembersInjector {

    private Binding<SleepManager> sleepManagerAdapter;
    private Binding<BaseDataSourceCallable> baseDataSourceAdapter;

    public LogSleepCallable$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.logworkout.observables.LogSleepCallable", false,
                LogSleepCallable.class);
    }

    @Override
    public void attach(Linker linker) {
        sleepManagerAdapter = (Binding<SleepManager>) linker.requestBinding("com.ua.zenvenix.sleep.SleepManager",
                LogSleepCallable.class, this.getClass().getClassLoader());
        // The members/ prefix asks for a binding that injects fields into an existing object
        // rather than one that provides a new instance.
        baseDataSourceAdapter = (Binding<BaseDataSourceCallable>) linker.requestBinding("members/com.ua.telrovik.observables.BaseDataSourceCallable",
                LogSleepCallable.class, this.getClass().getClassLoader(),false,true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(sleepManagerAdapter);
        injectMembersBindings.add(baseDataSourceAdapter);
    }

    @Override
    public void injectMembers(Object o) {
        injectFields((LogSleepCallable) o);
    }

    public void injectFields(LogSleepCallable object){
        object.sleepManager = sleepManagerAdapter.get();
        // Without this call, the @Inject fields declared in BaseDataSourceCallable would stay
        // unset on the object.
        baseDataSourceAdapter.injectMembers(object);
    }
}
