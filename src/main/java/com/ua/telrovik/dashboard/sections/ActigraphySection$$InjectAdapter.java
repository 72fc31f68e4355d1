/*
 * Injects an ActigraphySection for Dagger's runtime graph. attach requests the analytics-manager
 * binding and the members binding of BaseAnimationSection, and getDependencies reports both.
 * inject sets mAnalyticsManager, then hands the same object to the superclass's members injector
 * so its inherited injected fields are filled too.
 */
package com.ua.telrovik.dashboard.sections;

import com.ua.telrovik.analytic.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding to inject the dependencies of {@link ActigraphySection}. This adapter provides no
 * bindings but can still be used to satisfy Dagger injections.
 */
public final class ActigraphySection$$InjectAdapter extends Binding implements MembersInjector {
    private Binding<AnalyticsManager> analyticsManagerAdapter;
    private Binding<BaseAnimationSection> baseAnimationSectionAdapter;

    @Override
    public void injectMembers(Object object) {
        inject((ActigraphySection) object);
    }

    public ActigraphySection$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.dashboard.sections.ActigraphySection", false, ActigraphySection.class);
    }

    @Override
    public void attach(Linker linker) {
        analyticsManagerAdapter = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", ActigraphySection.class, getClass().getClassLoader());
        // A members binding rather than a provided instance; it is used only to inject the
        // superclass fields of this section.
        baseAnimationSectionAdapter = (Binding<BaseAnimationSection>) linker.requestBinding("members/com.ua.telrovik.dashboard.sections.BaseAnimationSection", ActigraphySection.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(analyticsManagerAdapter);
        injectMembersBindings.add(baseAnimationSectionAdapter);
    }

    public void inject(ActigraphySection section) {
        section.mAnalyticsManager = analyticsManagerAdapter.get();
        // Without this delegation, fields injected through the BaseAnimationSection binding would
        // stay unset.
        baseAnimationSectionAdapter.injectMembers(section);
    }
}
