/*
 * Supplies fully injected MapController objects to a Dagger 1 object graph. The constructor
 * registers both the provide key and the members key for the class. attach asks the Linker for a
 * binding for each of the eleven dependencies. getDependencies reports those bindings, and get
 * builds an instance with the no-argument constructor and hands it to injectMembers. injectMembers
 * copies each binding's value into the matching package-private field. attach must run before get
 * or injectMembers, because every binding field stays null until then.
 */
package com.ua.telrovik.map.controller;

import android.content.Context;
import android.location.LocationManager;

import com.ua.telrovik.map.plugin.google.GoogleMapBlurPlugin;
import com.ua.telrovik.map.plugin.google.GoogleMapLiveTrackingPlugin;
import com.ua.telrovik.map.plugin.google.GoogleMapLocationPlugin;
import com.ua.telrovik.map.plugin.google.GoogleMapRoutePlugin;
import com.ua.telrovik.map.plugin.mapbox.MapboxBlurPlugin;
import com.ua.telrovik.map.plugin.mapbox.MapboxLiveTrackingPlugin;
import com.ua.telrovik.map.plugin.mapbox.MapboxLocationPlugin;
import com.ua.telrovik.map.plugin.mapbox.MapboxRoutePlugin;
import com.ua.telrovik.otto.EventBus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A injector for the
 * {@link MapController} class.
 */

public final class MapController$$InjectAdapter extends Binding<MapController>
        implements Provider<MapController>, MembersInjector<MapController> {

    private Binding<Lazy<GoogleMapBlurPlugin>> googleMapBlurPluginProvider;
    private Binding<Lazy<GoogleMapLiveTrackingPlugin>> googleMapLiveTrackingPluginProvider;
    private Binding<Lazy<GoogleMapLocationPlugin>> googleMapLocationPluginProvider;
    private Binding<Lazy<GoogleMapRoutePlugin>> googleMapRoutePluginProvider;
    private Binding<Lazy<MapboxLiveTrackingPlugin>> mapboxLiveTrackingPluginProvider;
    private Binding<Lazy<MapboxBlurPlugin>> mapboxBlurPluginProvider;
    private Binding<Lazy<MapboxLocationPlugin>> mapboxLocationPluginProvider;
    private Binding<Lazy<MapboxRoutePlugin>> mapboxRoutePluginProvider;
    private Binding<Context> context;
    private Binding<LocationManager> androidLocationManager;
    private Binding<EventBus> eventBus;

    public MapController$$InjectAdapter() {
        // The third argument marks this binding as a singleton, matching @Singleton on
        // MapController, so the graph keeps one instance. The class literal is the object that
        // requires the binding.
        super("com.ua.telrovik.map.controller.MapController", "members/com.ua.telrovik.map.controller.MapController", true, MapController.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is a string. A Lazy key resolves to a wrapper, so no plugin is built at attach
        // time; only the wrapper is produced. Passing MapController.class as the requirer tells
        // the Linker which class needs the binding, which is used when it reports a missing one.
        googleMapBlurPluginProvider = (Binding<Lazy<GoogleMapBlurPlugin>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.map.plugin.google.GoogleMapBlurPlugin>", MapController.class, getClass().getClassLoader());
        googleMapLiveTrackingPluginProvider = (Binding<Lazy<GoogleMapLiveTrackingPlugin>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.map.plugin.google.GoogleMapLiveTrackingPlugin>", MapController.class, getClass().getClassLoader());
        googleMapLocationPluginProvider = (Binding<Lazy<GoogleMapLocationPlugin>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.map.plugin.google.GoogleMapLocationPlugin>", MapController.class, getClass().getClassLoader());
        googleMapRoutePluginProvider = (Binding<Lazy<GoogleMapRoutePlugin>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.map.plugin.google.GoogleMapRoutePlugin>", MapController.class, getClass().getClassLoader());
        mapboxLiveTrackingPluginProvider = (Binding<Lazy<MapboxLiveTrackingPlugin>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.map.plugin.mapbox.MapboxLiveTrackingPlugin>", MapController.class, getClass().getClassLoader());
        mapboxBlurPluginProvider = (Binding<Lazy<MapboxBlurPlugin>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.map.plugin.mapbox.MapboxBlurPlugin>", MapController.class, getClass().getClassLoader());
        mapboxLocationPluginProvider = (Binding<Lazy<MapboxLocationPlugin>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.map.plugin.mapbox.MapboxLocationPlugin>", MapController.class, getClass().getClassLoader());
        mapboxRoutePluginProvider = (Binding<Lazy<MapboxRoutePlugin>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.map.plugin.mapbox.MapboxRoutePlugin>", MapController.class, getClass().getClassLoader());
        // The qualifier is part of the key, so only a Context bound with @ForApplication can
        // satisfy this field. An unqualified Context does not.
        context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", MapController.class, getClass().getClassLoader());
        androidLocationManager = (Binding<LocationManager>) linker.requestBinding("android.location.LocationManager", MapController.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", MapController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All eleven bindings go into injectMembersBindings and none into getBindings.
        // MapController receives everything through fields, and its constructor takes no
        // parameters.
        injectMembersBindings.add(googleMapBlurPluginProvider);
        injectMembersBindings.add(googleMapLiveTrackingPluginProvider);
        injectMembersBindings.add(googleMapLocationPluginProvider);
        injectMembersBindings.add(googleMapRoutePluginProvider);
        injectMembersBindings.add(mapboxLiveTrackingPluginProvider);
        injectMembersBindings.add(mapboxBlurPluginProvider);
        injectMembersBindings.add(mapboxLocationPluginProvider);
        injectMembersBindings.add(mapboxRoutePluginProvider);
        injectMembersBindings.add(context);
        injectMembersBindings.add(androidLocationManager);
        injectMembersBindings.add(eventBus);
    }

    @Override
    public MapController get() {
        // MapController's constructor calls BaseApplication.inject(this) and uses context before
        // returning. The injectMembers call that follows therefore assigns these fields again
        // after the constructor's own injection.
        MapController result = new MapController();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MapController object) {
        // Each get here returns the Lazy wrapper, not the plugin. The plugin is created only when
        // MapController calls get on that wrapper.
        object.googleMapBlurPluginProvider = googleMapBlurPluginProvider.get();
        object.googleMapLiveTrackingPluginProvider = googleMapLiveTrackingPluginProvider.get();
        object.googleMapLocationPluginProvider = googleMapLocationPluginProvider.get();
        object.googleMapRoutePluginProvider = googleMapRoutePluginProvider.get();
        object.mapboxLiveTrackingPluginProvider = mapboxLiveTrackingPluginProvider.get();
        object.mapboxBlurPluginProvider = mapboxBlurPluginProvider.get();
        object.mapboxLocationPluginProvider = mapboxLocationPluginProvider.get();
        object.mapboxRoutePluginProvider = mapboxRoutePluginProvider.get();
        object.context = context.get();
        object.androidLocationManager = androidLocationManager.get();
        object.eventBus = eventBus.get();
    }
}
