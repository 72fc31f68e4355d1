/*
 * Supplies TosActivity to Dagger, either by building a new one or by filling in an existing one.
 * attach must run first: it looks up the bindings for the preference store, the promotional
 * manager, the ToS acceptance provider and the BaseAppCompatActivity members. getDependencies
 * reports those bindings. get and injectMembers then read them, and the inherited fields are
 * filled last through the base activity binding.
 */
package com.ua.telrovik.ui.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.rx.observable.AcceptTosObservable;
import com.ua.telrovik.util.sharedpref.TosPref;
import com.ua.zenvenix.internal.promotional.PromotionalManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by Dagger to inject the fields into TosActivity
 */
public final class TosActivity$$InjectAdapter extends Binding<TosActivity> implements MembersInjector<TosActivity>, Provider<TosActivity> {
    private Binding<TosPref> tosPrefBinding;
    private Binding<PromotionalManager> promoManagerBinding;
    private Binding<Provider<AcceptTosObservable>> acceptTosObservableBinding;
    private Binding<BaseAppCompatActivity> baseActivityBinding;

    public TosActivity$$InjectAdapter() {
        // Registers both the provide key and the members key for TosActivity, marks the binding as
        // not a singleton, and names TosActivity as the class that requires it.
        super("com.ua.telrovik.ui.activities.TosActivity", "members/com.ua.telrovik.ui.activities.TosActivity", false, com.ua.telrovik.ui.activities.TosActivity.class);
    }

    /**
     * Used internally by Dagger to fill in the dependencies for the {@link TosActivity} creation
     */
    @Override
    public void attach(Linker linker) {
        tosPrefBinding = (Binding<TosPref>) linker.requestBinding("com.ua.telrovik.util.sharedpref.TosPref",
                com.ua.telrovik.ui.activities.TosActivity.class, getClass().getClassLoader());
        promoManagerBinding = (Binding<PromotionalManager>) linker.requestBinding("com.ua.zenvenix.internal.promotional.PromotionalManager",
                com.ua.telrovik.ui.activities.TosActivity.class, getClass().getClassLoader());
        acceptTosObservableBinding = (Binding<Provider<AcceptTosObservable>>) linker.requestBinding("javax.inject.Provider<com.ua.telrovik.rx.observable.AcceptTosObservable>",
                TosActivity.class, getClass().getClassLoader());
        // This lookup uses the members key with the two extra flags, because it only fills fields
        // on an object that already exists and does not build a base activity.
        baseActivityBinding = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity",
                com.ua.telrovik.ui.activities.TosActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> deps, Set<Binding<?>> leaves) {
        // All four bindings go into the second set and none into the first.
        leaves.add(tosPrefBinding);
        leaves.add(promoManagerBinding);
        leaves.add(acceptTosObservableBinding);
        leaves.add(baseActivityBinding);
    }

    @Override
    public TosActivity get() {
        com.ua.telrovik.ui.activities.TosActivity tosActivity = new com.ua.telrovik.ui.activities.TosActivity();
        // A new instance gets the same field injection as an activity created by the system.
        injectMembers(tosActivity);
        return tosActivity;
    }

    @Override
    public void injectMembers(TosActivity tosActivity) {
        tosActivity.tosPref = tosPrefBinding.get();
        tosActivity.promoManager = promoManagerBinding.get();
        tosActivity.acceptTosObservableProvider = acceptTosObservableBinding.get();
        // The superclass fields are injected after TosActivity's own fields.
        baseActivityBinding.injectMembers(tosActivity);
    }
}
