/*
 * Dagger binding for AppConfig. attach looks up the application-qualified Context, and get builds
 * an AppConfig with its no-argument constructor, then fills applicationContext through
 * injectMembers. The false constructor flag means each get returns a new instance.
 */
package com.ua.telrovik.config;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppConfig$$InjectAdapter
    extends Binding<AppConfig>
    implements Provider<AppConfig>, MembersInjector<AppConfig> {
    private Binding<Context> applicationContextBinding;

    public AppConfig$$InjectAdapter() {
        super("com.ua.telrovik.config.AppConfig", "members/com.ua.telrovik.config.AppConfig", false, AppConfig.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // The key pairs the ForApplication qualifier with Context, so only a Context bound under
        // that qualifier satisfies it.
        applicationContextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", AppConfig.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(applicationContextBinding);
    }

    @Override
    public AppConfig get() {
        AppConfig result = new AppConfig();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AppConfig object) {
        // applicationContext is package-private in AppConfig, so this adapter has to stay in the
        // same package.
        object.applicationContext = applicationContextBinding.get();
    }

}
