package com.ua.telrovik.map.plugin.mapbox;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for {@link MapboxLiveTrackingPlugin} injecting the dependencies
 */
public final class MapboxLiveTrackingPlugin$$InjectAdapter extends Binding<MapboxLiveTrackingPlugin>
        implements MembersInjector<MapboxLiveTrackingPlugin>, Provider<MapboxLiveTrackingPlugin> {

    private Binding<SharedPreferencesUtils> sharedPreferencesUtils;
    /**
     * Members binding for MapboxRoutePlugin, so fields injected in superclasses are also set.
     */
    private Binding<MapboxRoutePlugin> supertype;

    public MapboxLiveTrackingPlugin$$InjectAdapter() {
        // false marks the binding as not a singleton, so every get() creates a new plugin.
        super("com.ua.telrovik.map.plugin.mapbox.MapboxLiveTrackingPlugin", "members/com.ua.telrovik.map.plugin.mapbox.MapboxLiveTrackingPlugin", false, MapboxLiveTrackingPlugin.class);
    }

    /**
     * Requests the bindings for the injected field and for the members of the supertype
     *
     * @param linker the linker that resolves the requested bindings
     */
    @Override
    public void attach(Linker linker) {
        // Unqualified key, so any binding of SharedPreferencesUtils without a qualifier satisfies
        // it.
        sharedPreferencesUtils = (Binding<SharedPreferencesUtils>) linker.requestBinding(
                "com.ua.telrovik.util.SharedPreferencesUtils",
                MapboxLiveTrackingPlugin.class,
                getClass().getClassLoader()
        );

        supertype = (Binding<MapboxRoutePlugin>) linker.requestBinding(
                "members/com.ua.telrovik.map.plugin.mapbox.MapboxRoutePlugin",
                MapboxLiveTrackingPlugin.class,
                getClass().getClassLoader(),
                false,
                true
        );
    }

    /**
     * Adds the bindings needed to inject the members of the plugin.
     *
     * @param getBindings bindings needed to construct the plugin; none are added
     * @param injectMembersBindings receives the bindings needed to inject the members
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add( sharedPreferencesUtils );
        injectMembersBindings.add( supertype );
    }

    /**
     * Creates a new instance and injects its members
     *
     * @return an instance of {@link MapboxLiveTrackingPlugin}
     */
    @Override
    public MapboxLiveTrackingPlugin get() {
    	// The constructor runs before injection, so sharedPreferencesUtils is still null inside
    	// it.
    	MapboxLiveTrackingPlugin mapboxLiveTrackingPlugin = new MapboxLiveTrackingPlugin();
        injectMembers( mapboxLiveTrackingPlugin );
        return mapboxLiveTrackingPlugin;
    }

    /**
     * Injects any member fields on the given instance
     *
     * @param object the plugin to inject
     */
    @Override
    public void injectMembers(MapboxLiveTrackingPlugin object) {
        // Sets the own field before the superclass's members. Both are set before get() returns
        // the plugin.
        object.sharedPreferencesUtils = sharedPreferencesUtils.get();
        supertype.injectMembers( object );
    }

}
