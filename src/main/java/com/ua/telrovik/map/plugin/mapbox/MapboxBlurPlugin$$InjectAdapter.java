/*
 * Builds MapboxBlurPlugin for the Dagger 1 object graph. attach resolves a binding for the
 * application-qualified Context and the members binding of BaseMapboxPlugin. get creates the
 * plugin with its no-argument constructor. injectMembers sets the context field and then hands the
 * object to the base-class binding. attach must run before get or injectMembers, since both
 * bindings stay null until then.
 */
package com.ua.telrovik.map.plugin.mapbox;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** Injection adapter for MapboxBlurPlugin. */
public final class MapboxBlurPlugin$$InjectAdapter extends Binding<MapboxBlurPlugin>
        implements Provider<MapboxBlurPlugin>, MembersInjector<MapboxBlurPlugin> {
    private Binding<Context> context;
    private Binding<BaseMapboxPlugin> supertype;

    public MapboxBlurPlugin$$InjectAdapter() {
        super("com.ua.telrovik.map.plugin.mapbox.MapboxBlurPlugin", "members/com.ua.telrovik.map.plugin.mapbox.MapboxBlurPlugin", false, MapboxBlurPlugin.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", MapboxBlurPlugin.class, getClass().getClassLoader());
        supertype = (Binding<BaseMapboxPlugin>) linker.requestBinding("members/com.ua.telrovik.map.plugin.mapbox.BaseMapboxPlugin", MapboxBlurPlugin.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings serve member injection only; nothing goes into getBindings because
        // construction takes no arguments.
        injectMembersBindings.add(context);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MapboxBlurPlugin get() {
        MapboxBlurPlugin result = new MapboxBlurPlugin();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MapboxBlurPlugin object) {
        object.context = context.get();
        supertype.injectMembers(object);
    }
}
