/*
 * Builds CheckTosObservable objects for the Dagger object graph and fills their five injected
 * fields. attach must run first; it looks up one binding per dependency by its type key.
 * getDependencies exposes those bindings to the linker, and get or injectMembers then pull a value
 * from each one. Before attach, the binding fields are null and injection would fail.
 */
package com.ua.telrovik.rx.observable;

import com.ua.telrovik.util.TosHelper;
import com.ua.telrovik.util.sharedpref.TosPref;
import com.ua.zenvenix.premium.tos.TosManager;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link CheckTosObservable} instances and injects their members.
 */
public final class CheckTosObservable$$InjectAdapter extends Binding<CheckTosObservable>
    implements MembersInjector<CheckTosObservable>, Provider<CheckTosObservable> {

    private Binding<TosManager> tosManagerBinding;

    private Binding<UserTosAcceptanceManager> userTosAcceptanceManagerBinding;

    private Binding<UserManager> userManagerBinding;

    private Binding<TosPref> tosPrefBinding;

    private Binding<TosHelper> tosHelperBinding;

    public CheckTosObservable$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get call constructs a
        // separate CheckTosObservable. The two string keys identify the provided type and its
        // members-injection form.
        super("com.ua.telrovik.rx.observable.CheckTosObservable", "members/com.ua.telrovik.rx.observable.CheckTosObservable", false, CheckTosObservable.class);
    }

    /**
     * Used internally by dagger to inject fields and provide transitive dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        tosManagerBinding = (Binding<TosManager>) linker.requestBinding("com.ua.zenvenix.premium.tos.TosManager", CheckTosObservable.class, getClass().getClassLoader());
        userTosAcceptanceManagerBinding = (Binding<UserTosAcceptanceManager>) linker.requestBinding("com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManager", CheckTosObservable.class, getClass().getClassLoader());
        userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", CheckTosObservable.class, getClass().getClassLoader());
        tosPrefBinding = (Binding<TosPref>) linker.requestBinding("com.ua.telrovik.util.sharedpref.TosPref", CheckTosObservable.class, getClass().getClassLoader());
        // TosHelper is requested here in addition to the four dependencies shared with the accept
        // path, because the check path asks it for the final result.
        tosHelperBinding = (Binding<TosHelper>) linker.requestBinding("com.ua.telrovik.util.TosHelper", CheckTosObservable.class, getClass().getClassLoader());
    }

    /**
     * Used internally to obtain dependencies for dependency resolution.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency is field-injected, so each one is added to the members set and none to
        // getBindings.
        injectMembersBindings.add(tosManagerBinding);
        injectMembersBindings.add(userTosAcceptanceManagerBinding);
        injectMembersBindings.add(userManagerBinding);
        injectMembersBindings.add(tosPrefBinding);
        injectMembersBindings.add(tosHelperBinding);
    }

    @Override public CheckTosObservable get() {
        CheckTosObservable result = new CheckTosObservable();
        // Construction leaves the fields empty, and injectMembers fills them before the object is
        // returned.
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(CheckTosObservable object) {
        object.tosManager = tosManagerBinding.get();
        object.userTosAcceptanceManager = userTosAcceptanceManagerBinding.get();
        object.userManager = userManagerBinding.get();
        object.tosPref = tosPrefBinding.get();
        object.tosHelper = tosHelperBinding.get();
    }

}
