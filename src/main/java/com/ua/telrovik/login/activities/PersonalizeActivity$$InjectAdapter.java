/*
 * Dagger binding for PersonalizeActivity that can both create and inject it. attach() resolves a
 * CacheFileLoaderCallbacks binding and the members binding of BaseActivity. injectMembers() sets
 * the activity's own field and then hands the inherited fields to the BaseActivity binding, and
 * get() builds an instance with the no-arg constructor before injecting it.
 */
package com.ua.telrovik.login.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Class that references the injections that need to happen to PersonalizeActivity
 */
public final class PersonalizeActivity$$InjectAdapter extends Binding<PersonalizeActivity>
        implements MembersInjector<PersonalizeActivity>, Provider<PersonalizeActivity> {
    private Binding<CacheFileLoaderCallbacks> cacheCallbacksAdapter;
    private Binding<BaseActivity> baseActivityAdapter;

    public PersonalizeActivity$$InjectAdapter() {
        // The first key lets the graph provide instances through get(), and the second registers
        // members injection.
        super("com.ua.telrovik.login.activities.PersonalizeActivity", "members/com.ua.telrovik.login.activities.PersonalizeActivity", false,
                PersonalizeActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        cacheCallbacksAdapter = (Binding<CacheFileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.util.CacheFileLoaderCallbacks", PersonalizeActivity.class,
                getClass().getClassLoader());
        // Requesting BaseActivity's members key yields a binding that injects only the fields
        // declared on the superclass.
        baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", PersonalizeActivity.class, getClass().getClassLoader(),
                false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injections, Set<Binding<?>> injectMembers) {
        injectMembers.add(cacheCallbacksAdapter);
        // Both are field-injection dependencies; the activity has no injected constructor
        // arguments.
        injectMembers.add(baseActivityAdapter);
    }

    @Override
    public PersonalizeActivity get() {
        PersonalizeActivity result = new PersonalizeActivity();
        injectMembers(result);
        return result;
    }


    @Override
    public void injectMembers(PersonalizeActivity object) {
        object.mCacheFileLoaderCallbacks = cacheCallbacksAdapter.get();
        // The subclass field is set first, then the BaseActivity binding fills the inherited ones.
        baseActivityAdapter.injectMembers(object);
    }
}
