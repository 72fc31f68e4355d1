/*
 * Dagger members-injection binding for DeleteSleepCallable. attach resolves the SleepManager
 * binding through the Linker, and getDependencies lists it as a member dependency. injectFields
 * then assigns its instance to the target's sleepManager field; attach has to run before any
 * injection.
 */
package com.ua.telrovik.logworkout.observables;

import com.ua.zenvenix.sleep.SleepManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the @Inject fields of DeleteSleepCallable.
 */
public final class DeleteSleepCallable$$InjectAdapter extends Binding implements MembersInjector {

    private Binding<SleepManager> sleepManagerAdapter;

    public DeleteSleepCallable$$InjectAdapter() {
        // A null provide key makes this binding inject members only; false marks it non-singleton.
        super(null, "members/com.ua.telrovik.logworkout.observables.DeleteSleepCallable", false,
                DeleteSleepCallable.class);
    }

    @Override
    public void attach(Linker linker) {
        sleepManagerAdapter = (Binding<SleepManager>) linker.requestBinding("com.ua.zenvenix.sleep.SleepManager",
                DeleteSleepCallable.class, this.getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(sleepManagerAdapter);
    }

    @Override
    public void injectMembers(Object o) {
        // The cast throws ClassCastException for any object that is not a DeleteSleepCallable.
        injectFields((DeleteSleepCallable) o);
    }

    public void injectFields(DeleteSleepCallable object){
        object.sleepManager = sleepManagerAdapter.get();
    }
}
