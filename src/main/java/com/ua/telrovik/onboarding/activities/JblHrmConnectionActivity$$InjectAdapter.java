/*
 * Supplies Dagger with the binding for JblHrmConnectionActivity. The linker first calls attach to
 * resolve the three dependency bindings, and getDependencies then reports all of them as
 * members-injection dependencies. After that, get or injectMembers fills the activity's device
 * manager and data source manager fields and hands the same object to the JblOobeActivity members
 * binding, so the inherited injected fields are set too. attach must run before get or
 * injectMembers, because the adapter fields stay null until then.
 */
package com.ua.telrovik.onboarding.activities;

import com.ua.dalnelia.DeviceManager;
import com.ua.ralteto.oobe.JblOobeActivity;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class representing injections of the JblHrmConnectionActivity
 * @see Binding
 */
public final class JblHrmConnectionActivity$$InjectAdapter extends Binding<JblHrmConnectionActivity> implements Provider<JblHrmConnectionActivity>, MembersInjector<JblHrmConnectionActivity> {
    private Binding<DeviceManager> deviceManagerAdapter;
    private Binding<DataSourceManager> dataSourceManagerAdapter;
    private Binding<JblOobeActivity> jblOobeActivityAdapter;

    /**
     * Creates a binding to the JblHrmConnectionActivity class.
     */
    public JblHrmConnectionActivity$$InjectAdapter() {
        // The first key lets the activity be provided by type, and the second, with the members/
        // prefix, lets an existing instance be injected. The false marks the binding as not a
        // singleton, so each get call builds a new activity.
        super("com.ua.telrovik.onboarding.activities.JblHrmConnectionActivity", "members/com.ua.telrovik.onboarding.activities.JblHrmConnectionActivity", false, JblHrmConnectionActivity.class);
    }

    /**
     * attach to the Linker
     * @param linker The linker
     */
    @Override
    public void attach(Linker linker) {
        deviceManagerAdapter = (Binding<DeviceManager>) linker.requestBinding("com.ua.dalnelia.DeviceManager", JblHrmConnectionActivity.class, getClass().getClassLoader());
        dataSourceManagerAdapter = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", JblHrmConnectionActivity.class, getClass().getClassLoader());
        // Requested by its members-only key because only the fields JblOobeActivity declares are
        // needed here, not a way to construct a JblOobeActivity.
        jblOobeActivityAdapter = (Binding<JblOobeActivity>) linker.requestBinding("members/com.ua.ralteto.oobe.JblOobeActivity", JblHrmConnectionActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * get the Dependencies
     * @param getBindings collection of getBindings
     * @param injectMembersBindings collection of getBindings
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set and none into getBindings, since get builds the
        // activity with its no-argument constructor and needs them only after construction.
        injectMembersBindings.add(deviceManagerAdapter);
        injectMembersBindings.add(dataSourceManagerAdapter);
        injectMembersBindings.add(jblOobeActivityAdapter);
    }

    /**
     * get the JblHrmConnectionActivity instance
     * @return instance of JblHrmConnectionActivity
     */
    @Override
    public JblHrmConnectionActivity get() {
        JblHrmConnectionActivity result = new JblHrmConnectionActivity();
        injectMembers(result);
        return result;
    }

    /**
     * inject members to JblHrmConnectionActivity
     * @param object the JblHrmConnectionActivity
     */
    @Override
    public void injectMembers(JblHrmConnectionActivity object) {
        object.deviceManager = deviceManagerAdapter.get();
        object.dataSourceManager = dataSourceManagerAdapter.get();
        // Runs after this class's own two fields are set and injects the fields that
        // JblOobeActivity declares on the same object.
        jblOobeActivityAdapter.injectMembers(object);
    }
}
