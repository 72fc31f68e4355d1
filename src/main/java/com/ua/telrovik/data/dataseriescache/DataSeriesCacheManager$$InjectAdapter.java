/*
 * Wires DataSeriesCacheManager into the dependency graph by field injection. attach looks up
 * bindings for the application-qualified Context and the DataSeriesManager, and getDependencies
 * reports them as members dependencies. get creates the instance with its no-arg constructor and
 * then fills both fields. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.ua.telrovik.data.dataseriescache;

import android.content.Context;

import com.ua.zenvenix.dataseries.DataSeriesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DataSeriesCacheManager$$InjectAdapter extends Binding<DataSeriesCacheManager>
        implements MembersInjector<DataSeriesCacheManager>, Provider<DataSeriesCacheManager> {
    private Binding<Context> context;
    private Binding<DataSeriesManager> dataSeriesManager;

    public DataSeriesCacheManager$$InjectAdapter() {
        // The true marks the binding as a singleton, in line with the @Singleton class.
        super("com.ua.telrovik.data.dataseriescache.DataSeriesCacheManager", "members/com.ua.telrovik.data.dataseriescache.DataSeriesCacheManager", true, DataSeriesCacheManager.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key string carries the @ForApplication qualifier, so only a Context bound with that
        // qualifier satisfies it.
        context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", DataSeriesCacheManager.class, getClass().getClassLoader());
        dataSeriesManager = (Binding<DataSeriesManager>) linker.requestBinding("com.ua.zenvenix.dataseries.DataSeriesManager", DataSeriesCacheManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(context);
        injectMembersBindings.add(dataSeriesManager);
    }

    @Override
    public DataSeriesCacheManager get() {
        DataSeriesCacheManager result = new DataSeriesCacheManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DataSeriesCacheManager object) {
        object.context = context.get();
        object.dataSeriesManager = dataSeriesManager.get();
    }
}
