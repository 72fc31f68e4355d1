/*
 * Injects the two dependencies of BaseDashboardDetailActivity using Dagger's runtime Binding API.
 * attach must run first, because it resolves both bindings from the Linker. getDependencies then
 * reports them to the graph as members-injection dependencies. injectMembers sets this class's own
 * dataSourceManager field and then hands the same object to the base activity's members binding,
 * so the superclass's fields are filled too.
 */
package com.ua.telrovik.dash.activities.details;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class representing the component injection requirements for the
 * com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity class.
 */
public final class BaseDashboardDetailActivity$$InjectAdapter extends Binding<BaseDashboardDetailActivity> implements MembersInjector<BaseDashboardDetailActivity> {
    /**
     * Resolved in attach; injectMembers calls get() on it, so it is null until attach has run.
     */
    private Binding<DataSourceManager> dataSourceManagerAdapter;
    /**
     * Members binding of the superclass; injectMembers calls it so BaseAppCompatActivity's fields
     * are filled on the same instance.
     */
    private Binding<BaseAppCompatActivity> baseActivityMembersAdapter;

    public BaseDashboardDetailActivity$$InjectAdapter() {
        // Registers under the "members/" key with no provide key and as not a singleton, so this
        // binding only injects fields into an existing object.
        super(null, "members/com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity", false, BaseDashboardDetailActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        dataSourceManagerAdapter = (Binding<DataSourceManager>)linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", BaseDashboardDetailActivity.class, getClass().getClassLoader());
        baseActivityMembersAdapter = (Binding<BaseAppCompatActivity>)linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", BaseDashboardDetailActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to acquire the transitive dependencies of these bindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are reported as members-injection dependencies, so the graph links them
        // before injectMembers is used.
        injectMembersBindings.add(dataSourceManagerAdapter);
        injectMembersBindings.add(baseActivityMembersAdapter);
    }

    /**
     * Injects the members.
     */
    @Override
    public void injectMembers(BaseDashboardDetailActivity object) {
        object.dataSourceManager = dataSourceManagerAdapter.get();
        // Runs after the own field is set; both steps act on the same object.
        baseActivityMembersAdapter.injectMembers(object);
    }

}
