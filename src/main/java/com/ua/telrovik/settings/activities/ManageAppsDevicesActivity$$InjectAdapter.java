/*
 * Supplies ManageAppsDevicesActivity to the Dagger 1 object graph and fills its @Inject fields.
 * The Linker first calls attach, which looks up one binding per injected type plus one for the
 * BaseAppCompatActivity members. getDependencies reports those bindings to the graph. get and
 * injectMembers then read from them, so attach must have run before either is called, or the
 * binding fields are still null.
 */
package com.ua.telrovik.settings.activities;

import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.gear.GearManager;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager;
import com.ua.zenvenix.remoteconnection.RemoteConnectionManager;
import com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A dagger injection adapter class for {@link ManageAppsDevicesActivity}.
 */
public final class ManageAppsDevicesActivity$$InjectAdapter extends Binding<ManageAppsDevicesActivity>
        implements MembersInjector<ManageAppsDevicesActivity>, Provider<ManageAppsDevicesActivity> {
    private Binding<DeviceManager> deviceManager;
    private Binding<DataSourceManager> dataSourceManager;
    private Binding<GearManager> gearManager;
    private Binding<RemoteConnectionManager> remoteConnectionManager;
    private Binding<RemoteConnectionTypeManager> remoteConnectionTypeManager;
    private Binding<RemoteConnectionInternalManager> remoteConnectionInternalManager;
    private Binding<MfpApiManager> mfpApiManager;
    /**
     * Injects the fields declared on BaseAppCompatActivity, so the subclass and base class are
     * both filled by one injectMembers call.
     */
    private Binding<BaseAppCompatActivity> supertype;

    /**
     * The plain key lets the graph provide instances, the "members/" key lets it inject into
     * existing ones, and false marks the binding as not a singleton, so each get builds a new
     * activity.
     */
    public ManageAppsDevicesActivity$$InjectAdapter() {
        super("com.ua.telrovik.settings.activities.ManageAppsDevicesActivity", "members/com.ua.telrovik.settings.activities.ManageAppsDevicesActivity", false, ManageAppsDevicesActivity.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each request names the activity class as the one needing the binding, which lets the
        // linker report the right class if a key cannot be resolved.
        deviceManager = (Binding<DeviceManager>) linker.requestBinding("com.ua.dalnelia.DeviceManager", ManageAppsDevicesActivity.class, getClass().getClassLoader());
        dataSourceManager = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", ManageAppsDevicesActivity.class, getClass().getClassLoader());
        gearManager = (Binding<GearManager>) linker.requestBinding("com.ua.zenvenix.gear.GearManager", ManageAppsDevicesActivity.class, getClass().getClassLoader());
        remoteConnectionManager = (Binding<RemoteConnectionManager>) linker.requestBinding("com.ua.zenvenix.remoteconnection.RemoteConnectionManager", ManageAppsDevicesActivity.class, getClass().getClassLoader());
        remoteConnectionTypeManager = (Binding<RemoteConnectionTypeManager>) linker.requestBinding("com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager", ManageAppsDevicesActivity.class, getClass().getClassLoader());
        remoteConnectionInternalManager = (Binding<RemoteConnectionInternalManager>) linker.requestBinding("com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager", ManageAppsDevicesActivity.class, getClass().getClassLoader());
        mfpApiManager = (Binding<MfpApiManager>) linker.requestBinding("com.ua.telrovik.data.jalrino.MfpApiManager", ManageAppsDevicesActivity.class, getClass().getClassLoader());
        // Uses the "members/" key because only the base class's field injection is wanted here,
        // not a way to construct it.
        supertype = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", ManageAppsDevicesActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and none into the get set, because the
        // activity's constructor takes no arguments and all wiring happens through field
        // assignment.
        injectMembersBindings.add(deviceManager);
        injectMembersBindings.add(dataSourceManager);
        injectMembersBindings.add(gearManager);
        injectMembersBindings.add(remoteConnectionManager);
        injectMembersBindings.add(remoteConnectionTypeManager);
        injectMembersBindings.add(remoteConnectionInternalManager);
        injectMembersBindings.add(mfpApiManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ManageAppsDevicesActivity get() {
        // Builds with the no-argument constructor and then injects, so callers of get receive a
        // fully wired activity.
        ManageAppsDevicesActivity result = new ManageAppsDevicesActivity();
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(ManageAppsDevicesActivity object) {
        // Each get() call asks its binding for a value at the moment of injection.
        object.deviceManager = deviceManager.get();
        object.dataSourceManager = dataSourceManager.get();
        object.gearManager = gearManager.get();
        object.remoteConnectionManager = remoteConnectionManager.get();
        object.remoteConnectionTypeManager = remoteConnectionTypeManager.get();
        object.remoteConnectionInternalManager = remoteConnectionInternalManager.get();
        object.mfpApiManager = mfpApiManager.get();
        // Runs last, so the base-class fields are filled only after every subclass field has been
        // assigned.
        supertype.injectMembers(object);
    }

}
