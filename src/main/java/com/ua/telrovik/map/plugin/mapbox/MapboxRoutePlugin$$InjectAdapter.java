package com.ua.telrovik.map.plugin.mapbox;

import android.content.Context;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MapboxRoutePlugin>} implementation which satisfies
 * dependencies, injects requested members, and notifies implementations of
 * {@link dagger.internal.InjectionAdapter InjectionAdapter}. You can feed an
 * instance to a {@link dagger.ObjectGraph ObjectGraph} using a {@link dagger.Module Module}
 * with {@code injectableTypes} or {@code staticInjections}.
 *
 * This class is not referenced by an application's code, but by generated code.
 */
public final class MapboxRoutePlugin$$InjectAdapter extends Binding<MapboxRoutePlugin>
        implements MembersInjector<MapboxRoutePlugin>, Provider<MapboxRoutePlugin> {
    private Binding<Context> context;
    private Binding<UserManager> userManager;
    private Binding<BaseMapboxPlugin> supertype;

    public MapboxRoutePlugin$$InjectAdapter() {
        // The provide key and members key must match the strings other bindings request for this
        // type. Passing false makes it unscoped, so each get() builds a new instance.
        super("com.ua.telrovik.map.plugin.mapbox.MapboxRoutePlugin", "members/com.ua.telrovik.map.plugin.mapbox.MapboxRoutePlugin", false, MapboxRoutePlugin.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // The key includes the ForApplication qualifier, so only the application-qualified Context
        // satisfies it.
        context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", MapboxRoutePlugin.class, getClass().getClassLoader());
        userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", MapboxRoutePlugin.class, getClass().getClassLoader());
        supertype = (Binding<BaseMapboxPlugin>) linker.requestBinding("members/com.ua.telrovik.map.plugin.mapbox.BaseMapboxPlugin", MapboxRoutePlugin.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the binding's dependencies by adding them to the given sets.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go to the members set because the constructor takes no arguments. Every
        // dependency is a field.
        injectMembersBindings.add(context);
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns this binding's instance.
     */
    @Override
    public MapboxRoutePlugin get() {
        // The constructor already injects itself through BaseApplication. The next call sets the
        // same fields again from this graph.
        MapboxRoutePlugin result = new MapboxRoutePlugin();
        injectMembers(result);
        return result;
    }

    /**
     * Injects on named members on {@code object} of type {@link MapboxRoutePlugin}.
     */
    @Override
    public void injectMembers(MapboxRoutePlugin object) {
        // Subclass fields are set first, then the base class fields are filled through the
        // supertype binding.
        object.context = context.get();
        object.userManager = userManager.get();
        supertype.injectMembers(object);
    }

}
