/*
 * Dagger members-injection binding for LogWeightCallable, covering its two own @Inject fields and
 * those of BaseDataSourceCallable. attach must run first and fetches three bindings from the
 * Linker: BodyMassManager and UserManager by class key, and the superclass's members binding by
 * its members/ key. getDependencies lists all three as member dependencies. injectFields assigns
 * both managers, then delegates to the superclass binding for the remaining fields of the same
 * object.
 */
package com.ua.telrovik.logworkout.observables;

import com.ua.telrovik.observables.BaseDataSourceCallable;
import com.ua.zenvenix.bodymass.BodyMassManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the @Inject fields of LogWeightCallable, including those of its superclass.
 */
public final class LogWeightCallable$$InjectAdapter extends Binding implements MembersInjector {

    private Binding<BodyMassManager> bodyMassManagerAdapter;
    private Binding<UserManager> userManagerAdapter;
    private Binding<BaseDataSourceCallable> baseDataSourceAdapter;

    public LogWeightCallable$$InjectAdapter() {
        // A null provide key makes this binding inject members only, never provide instances;
        // false marks it non-singleton.
        super(null, "members/com.ua.telrovik.logworkout.observables.LogWeightCallable", false,
                LogWeightCallable.class);
    }

    @Override
    public void attach(Linker linker) {
        bodyMassManagerAdapter = (Binding<BodyMassManager>) linker.requestBinding("com.ua.zenvenix.bodymass.BodyMassManager",
                LogWeightCallable.class, this.getClass().getClassLoader());
        userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager",
                LogWeightCallable.class, this.getClass().getClassLoader());
        // The members/ key selects the binding that fills the fields of an existing
        // BaseDataSourceCallable instead of creating one.
        baseDataSourceAdapter = (Binding<BaseDataSourceCallable>) linker.requestBinding("members/com.ua.telrovik.observables.BaseDataSourceCallable",
                LogWeightCallable.class, this.getClass().getClassLoader(),false,true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(bodyMassManagerAdapter);
        injectMembersBindings.add(userManagerAdapter);
        injectMembersBindings.add(baseDataSourceAdapter);
    }

    @Override
    public void injectMembers(Object o) {
        // A ClassCastException results when the object is not a LogWeightCallable.
        injectFields((LogWeightCallable) o);
    }

    public void injectFields(LogWeightCallable object){
        object.bodyMassManager = bodyMassManagerAdapter.get();
        object.userManager = userManagerAdapter.get();
        // Superclass fields are injected last, after both managers are set.
        baseDataSourceAdapter.injectMembers(object);
    }
}
