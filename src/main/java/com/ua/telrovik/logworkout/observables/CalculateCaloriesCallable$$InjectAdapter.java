/*
 * Dagger members-injection binding for CalculateCaloriesCallable. attach must run first: it asks
 * the Linker for the binding keyed by the Ua class name. getDependencies reports that binding, and
 * injectFields then copies its instance into the target's uaSdk field.
 */
package com.ua.telrovik.logworkout.observables;

import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the @Inject fields of CalculateCaloriesCallable.
 */
public final class CalculateCaloriesCallable$$InjectAdapter extends Binding implements MembersInjector {

    private Binding<Ua> uaSdkAdapter;

    public CalculateCaloriesCallable$$InjectAdapter() {
        // A null provide key means this binding only injects members and never provides instances;
        // false marks it non-singleton.
        super(null, "members/com.ua.telrovik.logworkout.observables.CalculateCaloriesCallable", false,
                CalculateCaloriesCallable.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua",
                CalculateCaloriesCallable.class, this.getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(uaSdkAdapter);
    }

    @Override
    public void injectMembers(Object o) {
        injectFields((CalculateCaloriesCallable) o);
    }

    public void injectFields(CalculateCaloriesCallable object){
        // Throws NullPointerException if attach has not yet filled uaSdkAdapter.
        object.uaSdk = uaSdkAdapter.get();
    }
}
