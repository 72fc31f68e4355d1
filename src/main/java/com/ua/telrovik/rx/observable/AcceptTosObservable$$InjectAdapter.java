/*
 * Builds AcceptTosObservable objects for the Dagger object graph and fills their four injected
 * fields. The linker calls attach first, which looks up one binding per dependency by its type
 * key. getDependencies then reports those bindings so the graph can link them, and get and
 * injectMembers read from them afterwards. Calling get or injectMembers before attach would
 * dereference binding fields that are still null.
 */
package com.ua.telrovik.rx.observable;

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
 * Dagger binding that creates {@link AcceptTosObservable} instances and injects their members.
 */
public final class AcceptTosObservable$$InjectAdapter extends Binding<AcceptTosObservable>
    implements MembersInjector<AcceptTosObservable>, Provider<AcceptTosObservable> {

    private Binding<TosManager> tosManagerBinding;

    private Binding<UserTosAcceptanceManager> userTosAcceptanceManagerBinding;

    private Binding<UserManager> userManagerBinding;

    private Binding<TosPref> tosPrefBinding;

    public AcceptTosObservable$$InjectAdapter() {
        // The arguments are the key for requesting the type itself, the key for members injection,
        // a false singleton flag so every get call builds a new instance, and the class that owns
        // the binding.
        super("com.ua.telrovik.rx.observable.AcceptTosObservable", "members/com.ua.telrovik.rx.observable.AcceptTosObservable", false, AcceptTosObservable.class);
    }

    /**
     * Used internally by dagger to inject fields and provide transitive dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // Each key is the bare class name with no qualifier, and this adapter's class loader is
        // passed along for loading that dependency's binding.
        tosManagerBinding = (Binding<TosManager>) linker.requestBinding("com.ua.zenvenix.premium.tos.TosManager", AcceptTosObservable.class, getClass().getClassLoader());
        userTosAcceptanceManagerBinding = (Binding<UserTosAcceptanceManager>) linker.requestBinding("com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManager", AcceptTosObservable.class, getClass().getClassLoader());
        userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", AcceptTosObservable.class, getClass().getClassLoader());
        tosPrefBinding = (Binding<TosPref>) linker.requestBinding("com.ua.telrovik.util.sharedpref.TosPref", AcceptTosObservable.class, getClass().getClassLoader());
    }

    /**
     * Used internally to obtain dependencies for dependency resolution.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go into the members set because they are assigned to fields after construction,
        // not passed to a constructor.
        injectMembersBindings.add(tosManagerBinding);
        injectMembersBindings.add(userTosAcceptanceManagerBinding);
        injectMembersBindings.add(userManagerBinding);
        injectMembersBindings.add(tosPrefBinding);
    }

    @Override public AcceptTosObservable get() {
        AcceptTosObservable result = new AcceptTosObservable();
        // The no-argument constructor leaves the injected fields unset, so injection has to run
        // before the instance is handed out.
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(AcceptTosObservable object) {
        object.tosManager = tosManagerBinding.get();
        object.userTosAcceptanceManager = userTosAcceptanceManagerBinding.get();
        object.userManager = userManagerBinding.get();
        object.tosPref = tosPrefBinding.get();
    }

}
