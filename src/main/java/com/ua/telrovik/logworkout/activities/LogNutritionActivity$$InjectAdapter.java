/*
 * Supplies LogNutritionActivity instances to Dagger's object graph and fills their injected
 * fields. attach must run first so the linker can resolve the four bindings. get and injectMembers
 * then read from those bindings: they set the activity's three manager fields, then hand the same
 * object to the base class's members binding.
 */
package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.zenvenix.dataseries.DataSeriesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.ua.telrovik.logworkout.activities.LogNutritionActivity
 */
public final class LogNutritionActivity$$InjectAdapter extends Binding<LogNutritionActivity>
        implements MembersInjector<LogNutritionActivity>, Provider<LogNutritionActivity> {

    /**
     * Each of these stays null until the linker calls attach, so calling get or injectMembers
     * before that would throw NullPointerException.
     */
    private Binding<ActigraphyCacheManager> actigraphyCacheManagerBinding;
    private Binding<DataSeriesManager> dataSeriesManagerBinding;
    private Binding<MfpApiManager> mfpApiManagerBinding;
    private Binding<BaseAppCompatActivity> baseActivityBinding;

    /**
     * The false flag marks this binding as not a singleton, so every get call builds a fresh
     * activity.
     */
    public LogNutritionActivity$$InjectAdapter() {
        super("com.ua.telrovik.logworkout.activities.LogNutritionActivity",
                "members/com.ua.telrovik.logworkout.activities.LogNutritionActivity",
                false,
                LogNutritionActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        actigraphyCacheManagerBinding = (Binding<ActigraphyCacheManager>) linker.requestBinding(
                "com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager",
                LogNutritionActivity.class,
                getClass().getClassLoader());
        dataSeriesManagerBinding = (Binding<DataSeriesManager>) linker.requestBinding(
                "com.ua.zenvenix.dataseries.DataSeriesManager",
                LogNutritionActivity.class,
                getClass().getClassLoader());
        mfpApiManagerBinding = (Binding<MfpApiManager>) linker.requestBinding(
                "com.ua.telrovik.data.jalrino.MfpApiManager",
                LogNutritionActivity.class,
                getClass().getClassLoader());
        // The "members/" key asks for the base class's field injector rather than a provider, so
        // BaseAppCompatActivity fields are filled on this same object instead of on a newly
        // created one.
        baseActivityBinding = (Binding<BaseAppCompatActivity>) linker.requestBinding(
                "members/com.ua.telrovik.config.BaseAppCompatActivity",
                LogNutritionActivity.class,
                getClass().getClassLoader(),
                false, true);
    }

    /**
     * All four bindings are reported as members dependencies only. getBindings is left untouched
     * because the activity is built with a no-argument constructor.
     */
    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(actigraphyCacheManagerBinding);
        injectMembersBindings.add(dataSeriesManagerBinding);
        injectMembersBindings.add(mfpApiManagerBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public LogNutritionActivity get() {
        LogNutritionActivity result = new LogNutritionActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LogNutritionActivity object) {
        object.actigraphyCacheManager = actigraphyCacheManagerBinding.get();
        object.dataSeriesManager = dataSeriesManagerBinding.get();
        object.mfpApiManager = mfpApiManagerBinding.get();
        // The subclass's own fields are assigned before the base class injection runs on the same
        // object.
        baseActivityBinding.injectMembers(object);
    }
}
