/*
 * Injects GoogleFitDataLoader's googleFitManager field at runtime through Dagger's Binding API.
 * attach must run first to resolve the GoogleFitManager binding and the BaseLoader members
 * binding, and getDependencies reports both to the linker. injectMembers assigns googleFitManager
 * from its provider, then lets the BaseLoader binding fill inherited fields.
 */
package com.ua.telrovik.settings.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.sensor.managers.GoogleFitManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GoogleFitDataLoader$$InjectAdapter extends Binding<GoogleFitDataLoader> implements MembersInjector<GoogleFitDataLoader> {
    private Binding<GoogleFitManager> googleFitManagerProvider;
    private Binding<BaseLoader> baseLoaderProvider;

    public GoogleFitDataLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.settings.loaders.GoogleFitDataLoader", false, GoogleFitDataLoader.class);
    }

    @Override
    public void attach(Linker $linker) {
        this.googleFitManagerProvider = (Binding<GoogleFitManager>) $linker.requestBinding("com.ua.telrovik.sensor.managers.GoogleFitManager", GoogleFitDataLoader.class, getClass().getClassLoader());
        this.baseLoaderProvider = (Binding<BaseLoader>) $linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GoogleFitDataLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.googleFitManagerProvider);
        injectMembersBindings.add(this.baseLoaderProvider);
    }

    @Override
    public void injectMembers(GoogleFitDataLoader object) {
        // get() returns whatever the GoogleFitManager binding provides; whether that is a shared
        // instance depends on how that binding is declared.
        object.googleFitManager = (GoogleFitManager) this.googleFitManagerProvider.get();
        this.baseLoaderProvider.injectMembers(object);
    }
}
